/*
 * Callback contract through which a fragment hands a navigation Uri to its host.
 */
package com.renvaza.hjhvh.ui.fragment.contract;

import android.net.Uri;

public interface OnFragmentInteractionListener {
    void onNavigate(Uri uri);
}
