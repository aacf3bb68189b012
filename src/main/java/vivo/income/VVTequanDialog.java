/*
 * Shows an in-window panel over the activity's decor view. With the game center present, the OK
 * button opens a vivogame deep link for this package and marks StickConfig as waiting for the game
 * center's call. It then closes the panel and hides the related button through VivoApi. Without
 * the game center the button is hidden and the text changes. Call setMsg before show to pick the
 * variant.
 */
package vivo.income;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.stick.LayoutUtil;
import com.google.stick.StickConfig;

import vivo.VivoApi;

public class VVTequanDialog implements View.OnClickListener {

    TextView msg;
    View dialogView;
    View btnOk;
    View btnClose;

    Activity mActivity;
    ViewGroup root;

    public VVTequanDialog(Activity act) {
        mActivity = act;
        // The panel is a child of the decor view, so show and dismiss are plain addView and
        // removeView calls.
        root = LayoutUtil.getDecorView(mActivity);
        initView();
        btnClose.setOnClickListener(this);
        btnOk.setOnClickListener(this);
    }

    public void setMsg(boolean hasVvHome) {
        if (hasVvHome) {
            btnOk.setVisibility(View.VISIBLE);
            msg.setText("1. 点击游戏中心(我) - (我的游戏) 页面找到游戏图标。\n2. 点击打开(启动游戏)即可获得奖励。");
        } else {
            btnOk.setVisibility(View.GONE);
            msg.setText("奖励已发放，可在游戏中查看");
        }
    }

    public void show() {
        // Removing first, then adding, means repeated show calls never attach the view twice.
        dismiss();
        if (dialogView.getParent() == null) {
            root.addView(dialogView);
        }
    }

    public void dismiss() {
        if (dialogView.getParent() != null) {
            root.removeView(dialogView);
        }
    }


    @Override
    public void onClick(View v) {
        if (v == btnClose) {
            dismiss();
        }
        if (v == btnOk) {
            Intent it = new Intent();
            it.setAction(Intent.ACTION_VIEW);
            String pkg = mActivity.getPackageName();
            // The package name fills both pkgName and the t_from value, so package a.b gives
            // t_from=Privilege_a.b.
            Uri uri = Uri.parse("vivogame://game.vivo.com/openjump?j_type=1&pkgName=" + pkg + "&t_from=Privilege_" + pkg);
            it.setData(uri);
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mActivity.startActivity(it);
            StickConfig.waiting_game_center_call = true;
            dismiss();
            VivoApi.hideVVBtn();
        }
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        // Inflating with the decor view as parent but attachToRoot false gives proper layout
        // params without attaching the view yet.
        dialogView = inflater.inflate(LayoutUtil.getLayoutResourceId(mActivity, "vv_tequan_layout"), LayoutUtil.getDecorView(mActivity), false);
        msg = dialogView.findViewById(LayoutUtil.getIdResourceId(mActivity,"tv_msg"));
        btnOk = dialogView.findViewById(LayoutUtil.getIdResourceId(mActivity,"iv_btn"));
        btnClose = dialogView.findViewById(LayoutUtil.getIdResourceId(mActivity,"iv_close"));
    }

}
