/*
 * Dialog button listener with an empty body. DialogUtils uses it in place of a null positive
 * listener.
 */
package app.util;

import android.content.DialogInterface;

// Stub listener doing nothing
final class NoOpClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {}
}
