package com.renvaza.vehicle.ui.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.renvaza.hsmpda.R;

/**
 * 点击登陆的事件处理
 */
class LoginEditorActionListener implements TextView.OnEditorActionListener {
    final LoginActivity activity;

    LoginEditorActionListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
        // IME_NULL is what Enter sends when there is no IME action. It acts as the sign-in button,
        // which verifies the SMS code first. Returning true marks the event as consumed.
        if (id == R.id.login || id == EditorInfo.IME_NULL) {
            activity.onViewClicked(activity.signInButton);
            return true;
        }
        return false;
    }
}
