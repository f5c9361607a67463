/*
 * Confirms the smart-verification dialog by posting code 3 to the activity's handler, which
 * LoginHandler answers by attempting login.
 */
package com.renvaza.vehicle.ui.activity;

import android.content.DialogInterface;

/**
 * 验证码对话框的按钮点击事件监听器
 */
class CodeDialogClickListener implements DialogInterface.OnClickListener {
    final LoginHandler handler;

    CodeDialogClickListener(LoginHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.activity.handler.sendEmptyMessage(3);
    }
}
