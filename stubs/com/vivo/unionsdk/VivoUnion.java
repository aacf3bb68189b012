package com.vivo.unionsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ixrilor.huochaiZZX.vivo.pay.Callback;
import com.ixrilor.huochaiZZX.vivo.pay.OrderItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the vivo union SDK's payment, login and missing-order calls. Nothing is charged:
 * a payment answers unpaid (UNPAID) on the main looper, unless a test has called payNext first.
 * There is no vivo account here, so a login is always refused.
 */
public class VivoUnion {

    public static final int UNPAID = -1;

    private static boolean payNext = false;
    private static boolean dropNext = false;
    private static final List<String> missingOrders = new ArrayList<>();

    /**
     * For tests only: the next payment is paid. When undelivered, its answer never comes, which
     * leaves a missing order for queryMissOrders.
     */
    public static void payNext(boolean undelivered) {
        payNext = true;
        dropNext = undelivered;
    }

    public static void pay(Activity activity, OrderItem item, String extInfo, final Callback callback) {
        final boolean paid = payNext;
        boolean dropped = dropNext;
        payNext = false;
        dropNext = false;
        if (paid && dropped) {
            missingOrders.add(extInfo);
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (paid) callback.onSuccess();
                else callback.onFailed(UNPAID);
            }
        });
    }

    /**
     * The extInfo of each paid order whose answer never came; each is handed out once.
     */
    public static List<String> queryMissOrders(Activity activity) {
        List<String> orders = new ArrayList<>(missingOrders);
        missingOrders.clear();
        return orders;
    }

    public static boolean login(Activity activity) {
        return false;
    }
}
