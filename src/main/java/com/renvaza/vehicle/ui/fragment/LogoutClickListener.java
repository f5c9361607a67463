/*
 * Positive-button handler for the logout confirmation dialog. It ignores which button was pressed
 * and forwards the Uri it was given to the owning MyFragment's host.
 */
package com.renvaza.vehicle.ui.fragment;

import android.content.DialogInterface;
import android.net.Uri;

class LogoutClickListener implements DialogInterface.OnClickListener {
    final MyFragment fragment;
    final Uri uri;

    LogoutClickListener (MyFragment fragment, Uri uri) {
        this.fragment = fragment;
        this.uri = uri;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Reads fragment.listener at click time, and onDetach sets it to null.
        fragment.listener.onNavigate(uri);
    }
}
