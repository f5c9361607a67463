/*
 * Routes the welcome screen onward when a message with what 0 arrives. A logged-in session opens
 * the main screen, otherwise the login screen opens. The custom transition is then applied and the
 * welcome activity finishes, so back navigation does not return to it.
 */
package com.renvaza.vehicle.ui.activity;

import android.os.Handler;
import android.os.Message;

import app.util.PrefsHelper;

import com.renvaza.hsmpda.R;

class WelcomeHandler extends Handler {
    final WelcomeActivity activity;

    WelcomeHandler(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0) {
            PrefsHelper session = new PrefsHelper(activity.activityContext);
            if (!session.isLoggedIn()) {
                LoginActivity.start(activity.activityContext);
            } else {
                MainActivity.start(activity.activityContext);
            }
            // The transition is set right after startActivity so that it applies to that switch.
            activity.overridePendingTransition(
                    R.anim.activity_enter, R.anim.activity_exit);
            activity.finish();
        }
    }
}
