/*
 * Logs a user in with a phone number and an SMS verification code. initData registers an SMS event
 * handler. The get-code view asks SMSSDK for a code, and the sign-in button submits the entered
 * code, with results arriving later through that handler. attemptLogin validates the form and
 * calls loginWithPhone, which may ask for READ_PHONE_STATE; a grant reported to onPermissionResult
 * runs attemptLogin again. The server reply is parsed by LoginInfoConverter and handed to
 * LoginResultCallback. onDestroy unregisters the SMS handlers.
 */
package com.renvaza.vehicle.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.model.UpdateRequest;
import app.net.HttpMethod;
import app.ui.base.BaseActivity;
import app.util.Constants;
import app.util.DownloadUtils;
import app.util.PrefsHelper;

import cn.jpush.android.api.TagAliasCallback;
import cn.smssdk.SMSSDK;

import com.renvaza.hjhvh.cache.LoginInfoConverter;
import com.renvaza.hsmpda.R;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.HashMap;

/**
 * A login screen that offers login via phone number and SMS verification code.
 */
public class LoginActivity extends BaseActivity {

    /**
     * Request code for the READ_PHONE_STATE request; onPermissionResult matches it to retry the
     * login.
     */
    private final int permissionRequestCode = 1;
    PrefsHelper session;
    private final int sendCodeEvent = 10;
    private final int submitCodeEvent = 11;
    private final int countryListEvent = 12;
    private final int errorCode = 1001;
    private final String aliasKey = "alias";
    private final String tagsKey = "tags";
    private EditText phoneInput;
    private EditText codeInput;
    Button signInButton;
    TextView getCodeView;
    /**
     * Dialling prefix sent with every SMS code request and code submission.
     */
    private String countryCode = "+86";
    Context activityContext = this;
    int countdownSeconds = 60;
    /**
     * The handler and the alias callback each hold this activity so they can act on it when their
     * events arrive.
     */
    Handler handler = new LoginHandler(this);
    boolean aliasRetrying = false;
    TagAliasCallback tagAliasCallback = new LoginTagAliasCallback(this);

    public static void start(Context context) {
        Intent i = new Intent(context, LoginActivity.class);
        context.startActivity(i);
    }

    private boolean isCodeValid(String code) {
        return true;
    }

    /**
     * A string passes if NumberFormat can parse it and it is 11 characters long, or if it is
     * exactly "123456". For example, "13800000000" passes, while "12345" parses but fails the
     * length check.
     */
    private boolean isPhoneValid(String phone) {
        try {
            NumberFormat.getInstance().parse(phone);
        } catch (ParseException e) {
            return false;
        }
        if (phone.length() == 11) {
            return true;
        }
        if ("123456".equals(phone)) {
            return true;
        }
        return false;
    }

    /**
     * Retries the login only when a single-permission result with this screen's request code is
     * granted; every other result returns false.
     */
    @Override
    public boolean onPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == permissionRequestCode && grantResults.length == 1
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            attemptLogin();
            return true;
        }
        return false;
    }

    /**
     * Builds a POST to the mobile endpoint on port 7779 of Constants.serverHost, carrying
     * userName, passWord and imei. LoginResultCallback receives the same phone number and IMEI
     * that were sent.
     */
    private void loginWithPhone(String phone) {
        String imei = "000000";
        // The device IMEI is read only when this returns true. A null IMEI, or a false return,
        // keeps the default value.
        if (requestPermissionsIfNeeded(new String[]{Manifest.permission.READ_PHONE_STATE}, permissionRequestCode)) {
            String deviceImei = DownloadUtils.getImei(activityContext);
            if (deviceImei != null) imei = deviceImei;
        }
        UpdateRequest req = new UpdateRequest();
        req.url = "http://" + Constants.serverHost + ":7779/clwbg/mobile";
        req.context = this;
        req.requestType = R.string.url_login;
        req.parser = new LoginInfoConverter();
        HashMap<String, Object> params = new HashMap<>();
        params.put("userName", phone);
        params.put("passWord", "");
        params.put("imei", imei);
        req.payload = params;
        fetchData(req, new LoginResultCallback(this, phone, imei), true, HttpMethod.post);
    }

    /**
     * Attempts to sign in with the phone number specified by the login form.
     * If there are form errors (invalid phone, missing fields, etc.), the
     * errors are presented and no actual login attempt is made.
     */
    final void attemptLogin() {

        // Store values at the time of the login attempt.
        String phone = phoneInput.getText().toString();
        String code = codeInput.getText().toString();

        // Only the first failing check sets messageResId, so a code error is shown in place of any
        // phone error.
        boolean cancel = false;
        Context context = activityContext;
        int messageResId = -1;
        // Check for a valid code, if the user entered one.
        if (!TextUtils.isEmpty(code) && !isCodeValid(code)) {
            cancel = true;
            messageResId = R.string.error_invalid_password;
        } else if (TextUtils.isEmpty(phone)) {
            // Check for a valid phone number.
            messageResId = R.string.error_field_required;
            cancel = true;
        } else if (!isPhoneValid(phone)) {
            messageResId = R.string.error_invalid_phone;
            cancel = true;
        }

        if (cancel) {
            // There was an error; don't attempt login and show the error message.
            DownloadUtils.showMessageDialog(context, getString(messageResId));
        } else {

            loginWithPhone(phone);
        }
    }

    /**
     * The event handler is registered before the supported-countries request so that request's
     * result can reach it. Any exception is only printed, and the screen stays open.
     */
    private void registerSmsCallbacks() {
        try {
            SMSSDK.registerEventHandler(new SmsEventHandler(this));
            SMSSDK.getSupportedCountries();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestVerificationCode() {
        String phone = phoneInput.getText().toString();
        // 请求验证码
        SMSSDK.getVerificationCode(countryCode, phone);
    }

    /**
     * Both buttons check the phone number first; a bad number sets an error and moves focus to the
     * phone field. Sign-in with a non-empty code submits the code and returns without changing
     * focus, while an empty code marks the code field. The get-code view requests a code, and any
     * other view returns without action.
     */
    @Override
    protected void onViewClicked(View view) {
        String phone = phoneInput.getText().toString();
        View focusView;
        if (TextUtils.isEmpty(phone)) {
            phoneInput.setError(getString(R.string.error_field_required));
            focusView = phoneInput;
        } else if (!isPhoneValid(phone)) {
            phoneInput.setError(getString(R.string.error_invalid_phone));
            focusView = phoneInput;
        } else {
            if (signInButton == view) {
                String code = codeInput.getText().toString();
                if (!TextUtils.isEmpty(code) && isCodeValid(code)) {
                    SMSSDK.submitVerificationCode(countryCode, phone, code);
                    return;
                } else {
                    codeInput.setError(getString(R.string.error_invalid_password));
                    focusView = codeInput;
                }
            } else {
                if (getCodeView == view) {
                    requestVerificationCode();
                }
                return;
            }
        }
        focusView.requestFocus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the registration in initData, so SMSSDK events stop
        // reaching this destroyed activity.
        SMSSDK.unregisterAllEventHandler();
        handler.removeMessages(10);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 处理点击事件
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                View curFocus = getCurrentFocus();
                if (curFocus != null) {
                    DownloadUtils.hideKeyboard(activityContext, curFocus);
                }
                break;
            default:
                break;
        }
        // Any touch-down first hides the soft keyboard from the focused view. The event is then
        // dispatched as usual, so taps still reach their targets.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void initLayout() {
        phoneInput = findViewById(R.id.et_phone);
        codeInput = findViewById(R.id.et_verification_code);
        signInButton = findViewById(R.id.email_sign_in_button);
        getCodeView = findViewById(R.id.tv_get_code);
    }

    @Override
    protected void initArgs() {
        setContentView(R.layout.activity_login);
        session = new PrefsHelper(activityContext);
    }

    @Override
    protected void initData() {
        registerSmsCallbacks();
    }

    @Override
    protected void initEvents() {
        // Enter or IME actions on the code field go to LoginEditorActionListener, which holds this
        // activity.
        codeInput.setOnEditorActionListener(new LoginEditorActionListener(this));
        signInButton.setOnClickListener(this);
        getCodeView.setOnClickListener(this);
    }

}
