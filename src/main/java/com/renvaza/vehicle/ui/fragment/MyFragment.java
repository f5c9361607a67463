/*
 * Account screen that shows the stored phone number and a version line, and turns three clickable
 * views into navigation requests for the host. Each click builds a Uri whose fragment is this
 * class's simple name and whose path names the action. Update and support go to the host at once.
 * Logout goes only after the user confirms, through LogoutClickListener. onAttach checks the host
 * and creates preferences, which onCreateView then reads, so attaching has to happen before the
 * view is built.
 */
package com.renvaza.vehicle.ui.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.util.DialogUtils;
import app.util.PrefsHelper;

import com.renvaza.hjhvh.ui.fragment.contract.OnFragmentInteractionListener;
import com.renvaza.hsmpda.R;

public class MyFragment extends Fragment implements View.OnClickListener {
    private TextView phoneNumberView;
    private Button logoutButton;
    private TextView versionView;
    private TextView checkVersionView;
    private TextView techSupportView;
    private Context context;

    private PrefsHelper preferences;

    /**
     * Package-private so that LogoutClickListener can reach the host when its dialog button is
     * pressed.
     */
    OnFragmentInteractionListener listener;

    public static MyFragment newInstance() {
        return new MyFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
        // These lines run only after the host passes the listener check.
        this.context = context;
        preferences = new PrefsHelper(context);
    }

    @Override
    public void onClick(View v) {
        Uri uri = null;

        // Compares by reference with the views stored in onCreateView, so only those exact view
        // instances match.
        if (v == logoutButton) {
            uri = new Uri.Builder()
                    .fragment(MyFragment.class.getSimpleName())
                    .appendPath("action_my_fragment_logout")
                    .build();
           // Navigation waits for the positive button. The negative button gets no listener.
           DialogUtils.showConfirmDialog(getContext(),
                    "确定退出登录？",
                    "提示",
                    "确定",
                    new LogoutClickListener(this, uri),
                    "取消",
                    null);
        } else if (v == checkVersionView) {
            uri = new Uri.Builder()
                    .fragment(MyFragment.class.getSimpleName())
                    .appendPath("action_my_fragment_update")
                    .build();
            listener.onNavigate(uri);
        } else if (techSupportView == v) {
            uri = new Uri.Builder().fragment(MyFragment.class.getSimpleName())
                    .appendPath("action_my_fragment_call").build();
            listener.onNavigate(uri);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my, container, false);
        phoneNumberView = view.findViewById(R.id.my_phone_number);
        logoutButton = view.findViewById(R.id.btn_my_logout);
        logoutButton.setOnClickListener(this);
        // Shows an empty string when no phone number is stored under "user_phone".
        phoneNumberView.setText(preferences.getString("user_phone", ""));

        versionView = view.findViewById(R.id.version);
        // Fills the R.string.version template with a fixed number and version string written in
        // the code, not read from the installed package.
        String version = String.format(getResources().getString(R.string.version), 24, "1.1.1");
        versionView.setText(version);
        checkVersionView = view.findViewById(R.id.check_version);
        techSupportView = view.findViewById(R.id.tv_technical_support);
        checkVersionView.setOnClickListener(this);
        techSupportView.setOnClickListener(this);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the host so that a stale activity is not kept, and LogoutClickListener reads this
        // same field.
        listener = null;
    }
}
