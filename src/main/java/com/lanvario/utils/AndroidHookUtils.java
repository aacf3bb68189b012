package com.lanvario.utils;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.google.stick.StickUtil;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class AndroidHookUtils {

    private final static String TAG = "AndroidHookUtils_long";

    private AndroidHookUtils(){}

    private static AndroidHookUtils mInstance;

    /**
     * Created lazily on first call and then reused; the check and assignment are not synchronized.
     */
    public static AndroidHookUtils getAndroidHookUtils(){
        if (mInstance != null) {
            return mInstance;
        } else {
            mInstance = new AndroidHookUtils();
            return mInstance;
        }
    }


    /**
     * 替换 Toast 的 sService，检测是否有包含 "testtoast" 的调用参数
     * @param context
     */
    public void hookToastShow(Context context) {
        if (context == null) {
            Log.e(TAG, "hook failed => context is null");
            return;
        }
        try {
            @SuppressLint("ShowToast") Toast mToast = Toast.makeText(context, "", Toast.LENGTH_SHORT);

            // getService is called first so that the cached sService field already holds the real
            // service; the set below then overwrites it, and later getService calls return the
            // proxy instead of creating a new binder.
            Method getServiceMethod = Toast.class.getDeclaredMethod("getService");
            getServiceMethod.setAccessible(true);
            final Object iNotificationManager = getServiceMethod.invoke(mToast);

            Class iNotificationManagerCls = Class.forName("android.app.INotificationManager");
            Object iNotificationManagerProxy = Proxy.newProxyInstance(
                    this.getClass().getClassLoader(),
                    new Class[]{iNotificationManagerCls},
                    new InvocationHandler() {
                        @Override
                        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                            if (args != null) {
                                for (int i=0; i<args.length; i++){
                                    // Every argument of every call is checked as text,
                                    // case-insensitively, so the flag is set whichever method
                                    // carries the marker.
                                    String str = args[i].toString();
                                    if (str.toLowerCase().contains("TestToast".toLowerCase())){
                                        StickUtil.has_vivo_toast = true;
                                    }
                                }
                            }
                            return method.invoke(iNotificationManager, args);
                        }
                    }
            );

            Field sServiceField = Toast.class.getDeclaredField("sService");
            sServiceField.setAccessible(true);
            sServiceField.set(mToast, iNotificationManagerProxy);

            Log.e(TAG, "hook success...");
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "hook error...");
        }
    }

    public void other_method_hook(Context context) {
        if (context == null) {
            Log.e(TAG, "hook failed => context is null");
            return;
        }
    }

    /**
     * Same replacement as for Toast, but every call is only logged and answered with null (zero or
     * false where a primitive is expected), so notifications from this process stop reaching the
     * system.
     */
    public void hookNotificationManager(Context context){
        try {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            Method getServiceMethod = NotificationManager.class.getDeclaredMethod("getService");
            getServiceMethod.setAccessible(true);
            getServiceMethod.invoke(notificationManager);

            Class iNotificationManagerCls = Class.forName("android.app.INotificationManager");
            Object iNotificationManagerProxy = Proxy.newProxyInstance(
                    this.getClass().getClassLoader(),
                    new Class[]{iNotificationManagerCls},
                    new InvocationHandler() {
                        @Override
                        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                            Log.e(TAG, "invoke(). method:" + method.getName());
                            Class<?> type = method.getReturnType();
                            return type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
                        }
                    }
            );

            Field sServiceField = NotificationManager.class.getDeclaredField("sService");
            sServiceField.setAccessible(true);
            sServiceField.set(notificationManager, iNotificationManagerProxy);
        } catch (Exception e) {
            Log.e(TAG, "Hook NotificationManager failed!");
        }
    }
}
