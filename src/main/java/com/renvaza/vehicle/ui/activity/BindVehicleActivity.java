/*
 * Screen for binding, viewing or changing a vehicle's VIN, ECU number, model and battery record,
 * with the mode taken from the activity_type extra that launch() puts in the intent. initArgs,
 * initLayout, initData and initEvents set the layout, find the views, apply the mode and attach
 * listeners. onResume opens the hardware scanner and registers scanReceiver, and onPause closes
 * both. A scan button tapped in onScanClicked becomes scanningView, and the next decoded barcode
 * is length-checked and written into that button's field. onViewClicked posts the form through
 * submitBind, resends the stored record through submitConfirm in view mode, or opens the unbind,
 * photo and instruction flows.
 */
package com.renvaza.vehicle.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.device.ScanManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.renvaza.hjhvh.bean.fast.BatteryInfo;
import com.renvaza.hjhvh.bean.fast.VehicleBindListInfo;
import com.renvaza.hjhvh.bean.fast.VehicleBindResult;
import com.renvaza.hjhvh.bean.fast.VehicleUnbindResult;
import com.renvaza.hjhvh.cache.BatteryInfoListConverter;
import com.renvaza.hjhvh.cache.VehicleBindResultConverter;
import com.renvaza.hjhvh.weidgt.SimpleTitle;
import com.renvaza.hsmpda.R;
import app.net.HttpMethod;
import app.model.UpdateRequest;
import app.ui.base.BaseActivity;
import app.util.DialogUtils;
import app.util.DownloadUtils;
import app.util.MaskTransformation;
import app.util.PrefsHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BindVehicleActivity extends BaseActivity {
    /**
     * 左侧导航标题
     */
    private TextView backButton;
    /**
     * 中间标题
     */
    private SimpleTitle titleBar;
    /**
     * 右侧标题
     */
    private TextView rightTitleView;
    /**
     * 解绑
     */
    private TextView unbindButton;
    /**
     * 绑定
     */
    private TextView submitButton;
    /**
     * 绑定车辆信息
     */
    VehicleBindListInfo vehicleBindInfo;
    /**
     * 扫描车架号
     */
    TextView scanVinButton;
    /**
     * 显示车架号
     */
    EditText vinEdit;
    /**
     * 显示ECU编号
     */
    EditText remoteIdEdit;
    /**
     * ECU扫码
     */
    TextView scanButton;
    /**
     * 是否更改车辆信息
     */
    private RadioGroup changeGroup;
    /**
     * 剪叉
     */
    private RadioButton scissorsRadio;
    /**
     * 直臂
     */
    private RadioButton straightArmRadio;
    /**
     * 车型选择框
     */
    private Spinner typeSpinner;
    /**
     * GPS模块厂商
     */
    private Spinner gpsSpinner;
    /**
     * 控制系统厂商
     */
    private Spinner csmSpinner;
    /**
     * 电池OEM
     */
    private Spinner batteryOemSpinner;
    /**
     * 电池布局
     */
    LinearLayout batteryLayout;
    /**
     * Battery number fields 1 to 4; fillBatteryNums, initData and the scan receiver write them by
     * position, and submitBind reads them back in the same order.
     */
    EditText battery1Edit;
    EditText battery2Edit;
    EditText battery3Edit;
    EditText battery4Edit;
    /**
     * Scan buttons for battery fields 1 to 4; scanReceiver compares scanningView with each of them
     * by reference to pick the field to fill.
     */
    TextView scanBattery1Button;
    TextView scanBattery2Button;
    TextView scanBattery3Button;
    TextView scanBattery4Button;
    /**
     * 拍照按钮
     */
    private TextView viewPictureButton;
    /**
     * 用户ID
     */
    private int userId;
    /**
     * 用于存放用户数据
     */
    PrefsHelper prefs;
    /**
     * 扫码管理
     */
    private ScanManager scanManager;
    /**
     * 震动管理器
     */
    Vibrator vibrator;
    /**
     * 扫码播放音效
     */
    SoundPool soundPool;
    /**
     * 扫码音效ID
     */
    int scanSoundId;
    /**
     * 记录扫码状态的View
     */
    TextView scanningView;
    /**
     * 上下文Context
     */
    Context activityContext = this;
    /**
     * 是否已选择车型
     */
    Boolean typeSelected = false;
    /**
     * ECU才有的选项（是否更改车辆信息）
     */
    View extraView;
    /**
     * 车型
     */
    String vehType;
    /**
     * 屏幕显示类型（0 绑定、1 查看、2 修改）
     */
    int activityType;
    /**
     * 车架号/ECU编号/电池编号输入框的显示转换
     */
    private MaskTransformation maskTransformation = new MaskTransformation();
    /**
     * 绑定
     */
    private ResultListener<VehicleBindResult> bindCallback = new ResultListener<VehicleBindResult>() {
        @Override
        public void onLoading(boolean show) {
            // Shows the shared progress indicator while the request runs and hides it when the
            // base class reports that loading has ended.
            if (show)
                showProgress();
            else
                dismissProgress();
        }

        @Override
        public void onResult(VehicleBindResult vehicleBindResult, boolean isSuccess) {
            // Only a successful, non-null result closes the screen; a failed call and a null
            // parsed body both get the same network-error dialog.
            if (isSuccess && vehicleBindResult != null)
                finish();
            else
                DialogUtils.showMessageDialog(activityContext, "网络异常");
        }
    };
    /**
     * 解除绑定
     */
    ResultListener<VehicleUnbindResult> unbindCallback = new ResultListener<VehicleUnbindResult>() {
        @Override
        public void onLoading(boolean show) {
            if (show)
                showProgress();
            else
                dismissProgress();
        }

        @Override
        public void onResult(VehicleUnbindResult vehicleUnbindResult, boolean isSuccess) {
            // A failed or null result shows nothing; code 1 is a successful unbind, and any other
            // code shows the failure dialog.
            if (isSuccess && vehicleUnbindResult != null) {
                int code = vehicleUnbindResult.getCode();
                if (code == 1)
                    DownloadUtils.showToast(activityContext, "解绑成功");
                else
                    DialogUtils.showMessageDialog(activityContext, "解绑失败");
            }
        }
    };
    /**
     * 扫码结果的广播接收者
     */
    private BroadcastReceiver scanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 播放音效、震动代表扫描到了
            Boolean result = false;
            // Feedback comes for every broadcast, before the code is checked, so an empty or
            // rejected barcode still beeps (full volume, no loop, normal rate) and vibrates for
            // 100 ms.
            soundPool.play(scanSoundId, 1, 1, 0, 0, 1);
            vibrator.vibrate(100);
            //获取扫码结果
            String codeId = intent.getStringExtra(ScanManager.BARCODE_STRING_TAG);
            // With no text or no active scan button the receiver returns without stopping or
            // restarting the decoder, and the button label is left as it is.
            if (TextUtils.isEmpty(codeId) || scanningView == null)
                return;
            // 记录扫码结果
            if (scanningView.getId() == scanButton.getId()) {
                // ECU numbers are accepted only at 10 or 12 characters; an 11-character code, for
                // example, leaves result false and the decoder is restarted below.
                result = (codeId.length() == 10) || (codeId.length() == 12);
                if (result) {
                    remoteIdEdit.setText(codeId);
                }
            } else if (scanningView.getId() == scanVinButton.getId()) {
                // A VIN must be exactly 17 characters; an accepted VIN also starts a server lookup
                // of the batteries last bound to it.
                result = codeId.length() == 17;
                if (result) {
                    vinEdit.setText(codeId);
                    // 根据VIN码获取最近的已绑定的电池号
                    queryBatteriesByVin(codeId);
                }
            } else {
                // 电池编号
                result = codeId.length() <= 16;
                // Any other active button is a battery scan button; codes of up to 16 characters
                // pass (empty ones already returned above), and the target field is found by
                // reference comparison.
                if (result) {
                    if (scanningView == scanBattery1Button)
                        battery1Edit.setText(codeId);
                    else if (scanningView == scanBattery2Button)
                        battery2Edit.setText(codeId);
                    else if (scanningView == scanBattery3Button)
                        battery3Edit.setText(codeId);
                    else if (scanningView == scanBattery4Button)
                        battery4Edit.setText(codeId);
                }
            }
            // On acceptance decoding stops and the label returns to the idle text 扫码, which
            // onScanClicked reads as not scanning; on rejection the decoder restarts so the user
            // can scan again without tapping.
            if (result) {
                // 扫码成功后，停止扫码、显示扫码状态
                stopScan();
                scanningView.setText("扫码");
            } else
                restartScan();
        }
    };

    /**
     * 初始化扫码插件
     */
    private void initScanner() {
        // The vibrator and sound player set up here are what scanReceiver uses for feedback on
        // each decoded barcode.
        vibrator = (Vibrator)
                getSystemService(Context.VIBRATOR_SERVICE);
        scanManager = new ScanManager();
        // The scanner is opened on every resume, because onResume calls this method each time;
        // onPause closes it.
        scanManager.openScanner();

        scanManager.switchOutputMode(0);
        // A new sound player on every resume too; onPause releases it.
        soundPool = new SoundPool(1, AudioManager.STREAM_NOTIFICATION, 100);
        // Loads the beep from a fixed file path on the device; the returned id is the one
        // scanReceiver plays.
        scanSoundId = soundPool.load("/etc/Scan_new.ogg", 1);
    }

    /**
     * 显示界面（不能编辑）
     */
    private void showViewOnlyMode() {
        // 禁用 输入框和扫码按钮
        vinEdit.setEnabled(false);
        scanVinButton.setEnabled(false);
        remoteIdEdit.setEnabled(false);
        scanButton.setEnabled(false);
        // 禁用 车辆型号选择
        typeSpinner.setEnabled(false);
        batteryOemSpinner.setEnabled(false);
        csmSpinner.setEnabled(false);
        gpsSpinner.setEnabled(false);
        // 禁用 是否更改车辆信息
        changeGroup.setEnabled(false);

        // 禁用 扫描电池编号
        battery1Edit.setEnabled(false);
        battery2Edit.setEnabled(false);
        battery3Edit.setEnabled(false);
        battery4Edit.setEnabled(false);
        scanBattery1Button.setEnabled(false);
        scanBattery2Button.setEnabled(false);
        scanBattery3Button.setEnabled(false);
        scanBattery4Button.setEnabled(false);
        scissorsRadio.setEnabled(false);
        straightArmRadio.setEnabled(false);
        // 不显示右侧提示
        titleBar.setRightTitleVisible(false);
        // 显示 拍照按钮
        viewPictureButton.setVisibility(View.VISIBLE);
        // In view mode the submit button reads 确定 and, through onViewClicked, runs submitConfirm
        // instead of submitBind; unbind and the instructions link are hidden.
        submitButton.setText("确定");
        unbindButton.setVisibility(View.GONE);
        rightTitleView.setVisibility(View.GONE);
    }

    /**
     * 在扫码失败后继续扫码
     */
    private void restartScan() {
        // Stops any running decode, waits 100 ms on the calling thread, then starts decoding
        // again; every exception, including one from a scanManager not yet created, is swallowed,
        // so the caller sees no failure.
        try {
            scanManager.stopDecode();
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            scanManager.startDecode();
        } catch (Exception e) {
        }
    }

    /**
     * 显示绑定详细说明
     */
    private void showBindInstructions() {
        DialogUtils.showConfirmDialog(activityContext, getResources().getString(R.string.bind_desc),
                "绑定操作说明", "确定", new ClosePromptListener(this));
    }

    /**
     * 停止扫码
     */
    final void stopScan() {
        // Scanner errors, including a scanManager that does not exist yet, are ignored; onDestroy,
        // onPause, the receiver and onScanClicked all call this without checking scanner state.
        try {
            scanManager.stopDecode();
        } catch (Exception e) {
        }
    }

    /**
     * 显示解绑确认提示，并且执行操作
     */
    private void confirmUnbind() {
        // Without a bind record, as when binding a new vehicle, no prompt appears; the confirm and
        // cancel choices are handled by UnbindClickListener and UnbindCancelListener.
        if (vehicleBindInfo == null)
            return;
        DialogUtils.showConfirmDialog(activityContext, "请确认执行解绑操作", "提示", "确定",
                new UnbindClickListener(this), "取消", new UnbindCancelListener(this));
    }

    /**
     * 跳转到拍照界面，对车辆进行拍照
     */
    private void takeVehiclePhoto() {
        // The photo screen is keyed by the VIN text and also gets the current activityType; an
        // empty VIN field only shows a toast.
        Editable vin = vinEdit.getText();
        if (TextUtils.isEmpty(vin))
            DownloadUtils.showToast(activityContext, "请填写车架号，再拍摄照片");
        else
            VehMaintenanceActivity.start(activityContext, vin.toString(), activityType);
    }

    /**
     * 跳转到当前界面
     */
    public static void launch(Context context, String title, VehicleBindListInfo bindInfo, int activityType) {
        // The extra keys title, bind_info and activity_type must match what initData reads;
        // bindInfo may be null for a new binding, and activityType 0, 1 or 2 selects bind, view or
        // change mode.
        Intent intent = new Intent(context, BindVehicleActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("bind_info", bindInfo);
        intent.putExtra("activity_type", activityType);
        context.startActivity(intent);
    }

    /**
     * 根据车架号查询对应的电池信息
     */
    private void queryBatteriesByVin(String vehicleVin) {
        // A null VIN sends no request; an empty string is still sent.
        if (vehicleVin == null)
            return;
        UpdateRequest request = new UpdateRequest();
        request.context = activityContext;
        request.requestType = R.string.url_get_battery_num_by_vin;
        HashMap<String, Object> param = new HashMap<>();
        param.put("vin", vehicleVin);
        request.payload = param;
        request.parser = new BatteryInfoListConverter();
        // Sent as a GET with the single parameter vin; the list parsed by BatteryInfoListConverter
        // goes to a new BatteryInfoCallback.
        fetchData(request, new BatteryInfoCallback(this), true, HttpMethod.get);
    }

    /**
     * 查询电池信息的回调
     */
    private ResultListener batteryCallback = new ResultListener<List<BatteryInfo>>() {
        @Override
        public void onLoading(boolean show) { }

        @Override
        public void onResult(List<BatteryInfo> batteryInfos, boolean isSuccess) {
            // Only a successful, non-empty list reaches fillBatteryNums, so an empty answer keeps
            // whatever battery numbers are on screen.
            if (isSuccess && batteryInfos != null && batteryInfos.size() > 0)
                fillBatteryNums(batteryInfos);
        }
    };

    /**
     * 将电池编号填入到界面
     */
    void fillBatteryNums(List<BatteryInfo> batteryInfos) {
        // Entries 0 to 3 fill battery fields 1 to 4; entries past the fourth are ignored and a
        // null entry leaves its field unchanged.
        if (batteryInfos.size() > 0) {
            BatteryInfo battery = batteryInfos.get(0);
            if (battery != null) {
                battery1Edit.setText(battery.getBatteryNum());
                Resources resources = getResources();
                // Only the first battery's OEM sets the OEM spinner; e.g. if it equals the third
                // item of battery_oem, the search below stops at i = 2 and that item is selected.
                String[] batteryOemItems = resources.getStringArray(R.array.battery_oem);

                int i = 0;
                // The empty-bodied loop leaves i at the first exact match, or at the array length
                // when nothing matches, in which case the spinner keeps its current selection.
                for (; i < batteryOemItems.length && !batteryOemItems[i].equals(battery.getBatteryOem()); i++) ;

                if (i < batteryOemItems.length) {
                    batteryOemSpinner.setSelection(i);
                }
            }
        }
        if (batteryInfos.size() > 1) {
            BatteryInfo battery = batteryInfos.get(1);
            if (battery != null) {
                battery2Edit.setText(battery.getBatteryNum());
            }
        }
        if (batteryInfos.size() > 2) {
            BatteryInfo battery = batteryInfos.get(2);
            if (battery != null) {
                battery3Edit.setText(battery.getBatteryNum());
            }
        }
        if (batteryInfos.size() > 3) {
            BatteryInfo battery = batteryInfos.get(3);
            if (battery != null) {
                battery4Edit.setText(battery.getBatteryNum());
            }
        }
    }

    /**
     * 更新扫码显示
     */
    private void onScanClicked(View view) {
        // Only one scan button is active at a time: tapping a different one resets the previous
        // button's label and stops decoding before the new one takes over.
        if (scanningView != null && scanningView != view) {
            scanningView.setText("扫码");
            stopScan();
        }
        scanningView = (TextView) view;
        // The button's own label is the scan state: 扫码 means idle, so a tap starts decoding and
        // shows the cancel text; any other text means scanning, so a tap stops it. Tapping the VIN
        // button twice starts and then stops one scan.
        if (scanningView.getText().equals("扫码")) {
            // 如果是重新开始扫码
            scanningView.setText(R.string.dialog_cancel);
            restartScan();
        } else {
            scanningView.setText("扫码");
            // 如果是停止扫码
            stopScan();
        }
    }

    /**
     * 根据当前车辆类型选择项
     */
    void setupVehicleTypes(String vehType) {
        // A type containing GTB uses the veh_type_zhibi list; every other value, GTJ or not, keeps
        // the veh_type list that id starts with.
        int id = R.array.veh_type;
        Resources resources = getResources();
        String[] vehTypeItems = resources.getStringArray(id);
        if (vehType.contains("GTB")) {
            // 如果当前是直臂， 则取直臂的列表项
            id = R.array.veh_type_zhibi;
            vehTypeItems = resources.getStringArray(id);
        } else if (vehType.contains("GTJ")) {
            // 如果当前是剪叉， 则取剪叉的列表项
            id = R.array.veh_type;
            vehTypeItems = resources.getStringArray(id);
        }

        // A fresh adapter starts at the first item, so the loop below moves the selection only
        // when an item equals vehType exactly; a bare GTJ with no item of that text stays on the
        // first model.
        typeSpinner.setAdapter(new ArrayAdapter<>(activityContext, android.R.layout.simple_spinner_dropdown_item, vehTypeItems));

        int i = 0;
        for (; i < vehTypeItems.length && !vehTypeItems[i].equals(vehType); i++) ;

        if (i < vehTypeItems.length) {
            typeSpinner.setSelection(i);
        }

    }

    /**
     * 绑定/修改
     */
    final void submitBind() {
        // 检查并提交
        Editable vinEditable = vinEdit.getText();
        // Checks run in order: VIN, ECU number, model choice, then the three spinners; the first
        // failure ends the submission, and the spinner checks return without a message.
        if (TextUtils.isEmpty(vinEditable)) {
            DownloadUtils.showToast(activityContext, "VIN码不可为空");
            return;
        }
        CharSequence remoteID = remoteIdEdit.getText();
        if (remoteID == null || remoteID.length() == 0) {
            DownloadUtils.showToast(activityContext, "ECU编号不可为空");
            return;
        }
        if (!typeSelected) {
            DownloadUtils.showToast(activityContext, "请选择车型！");
            return;
        }
        Object typeObject = typeSpinner.getSelectedItem();
        vehType = typeObject.toString();
        if (typeObject == null)
            return;

        Object gpsObject = gpsSpinner.getSelectedItem();
        if (gpsObject == null)
            return;
        Object csmObject = csmSpinner.getSelectedItem();
        if (csmObject == null)
            return;

        // 更改车辆信息，Upgrade：1：yes，0：No
        int selectedRadioButtonId = changeGroup.getCheckedRadioButtonId();
        // Upgrade is 1 only when rb_ok is checked; with rb_no or no choice at all (id -1) it is
        // sent as 0.
        boolean upgrade = (selectedRadioButtonId == R.id.rb_ok);

        // The progress is shown before the request is built, so fetchData's own onLoading calls
        // also pass through VehicleBindCallback.
        showProgress();
        // 发送请求
        UpdateRequest request = new UpdateRequest();
        request.context = activityContext;
        // Mode 0 posts to the bind URL and mode 2 to the change URL, with the same parameter set
        // for both.
        if (activityType == 0) request.requestType = R.string.url_bind;
        else if (activityType == 2) request.requestType = R.string.url_change;
        HashMap<String, Object> params = new HashMap<>();
        params.put("UserId", userId);
        // The VIN is upper-cased with the default locale whatever case was typed; the ECU number
        // is sent exactly as typed.
        params.put("VIN", vinEditable.toString().toUpperCase());
        params.put("RemoteId", remoteID.toString());
        params.put("Veh_Type", vehType); // 车型
        params.put("gpsTM", gpsObject.toString());  // GPS模块厂商
        params.put("CSM", csmObject.toString());  // 控制系统厂商
        params.put("Upgrade", upgrade ? 1 : 0);//更改车辆信息？1:0
        // OEM, VEH_SysType and pcu_num are fixed values, not taken from the form.
        params.put("OEM", "示例机械");
        // VEH_Spec is the 5th and 6th characters of the selected model text, e.g. an item GTJ-0808
        // gives 08; an item shorter than 6 characters makes substring throw.
        params.put("VEH_Spec", typeObject.toString().substring(4, 6));
        params.put("VEH_SysType", "ECU4.5");
        // Each field whose text is non-null adds one entry, empty text included, so a blank field
        // is sent as an empty string in its position.
        List<String> batteryNums = new ArrayList<>();
        Editable text = battery1Edit.getText();
        if (text != null)
            batteryNums.add(text.toString());
        text = battery2Edit.getText();
        if (text != null)
            batteryNums.add(text.toString());
        text = battery3Edit.getText();
        if (text != null)
            batteryNums.add(text.toString());
        text = battery4Edit.getText();
        if (text != null)
            batteryNums.add(text.toString());
        params.put("battery_num", batteryNums);
        Object object = batteryOemSpinner.getSelectedItem();
        // A missing OEM selection is sent as an empty string instead of stopping the submission.
        params.put("battery_oem", object != null ? object.toString() : "");
        params.put("pcu_num", "");
        HashMap<String, Object> parameter = new HashMap<>();
        // The whole parameter map is serialized by fastjson into one JSON string under the key
        // param, the only form field posted.
        parameter.put("param", JSON.toJSONString(params));
        request.payload = parameter;
        request.parser = new VehicleBindResultConverter();
        fetchData(request, new VehicleBindCallback(this), true, HttpMethod.post);
    }

    /**
     * 确认绑定信息并提交
     */
    private void submitConfirm() {
        // View mode resends only the VIN and ECU number from the launching bind info, not the
        // fields on screen. It shares VehicleBindCallback, so success closes the screen.
        if (vehicleBindInfo == null)
            return;
        UpdateRequest request = new UpdateRequest();
        request.context = activityContext;
        request.requestType = R.string.url_confirm;
        HashMap<String, Object> params = new HashMap<>();
        params.put("UserId", userId);
        params.put("VIN", vehicleBindInfo.getVIN());
        params.put("RemoteId", vehicleBindInfo.getRemoteID());
        HashMap<String, Object> parameter = new HashMap<>();
        parameter.put("param", JSON.toJSONString(params));
        request.payload = parameter;
        request.parser = new VehicleBindResultConverter();
        fetchData(request, new VehicleBindCallback(this), true, HttpMethod.post);
    }

    /**
     * 当前是 绑定 显示状态，在显示相应的选项
     */
    private void showBindMode() {
        // Bind mode shows the 操作说明 link that opens showBindInstructions, hides the photo and
        // unbind buttons and labels the submit button 绑定.
        titleBar.setRightTitleVisible(true);
        titleBar.setRightTitleText("操作说明");
        viewPictureButton.setVisibility(View.GONE);
        unbindButton.setVisibility(View.GONE);
        submitButton.setText("绑定");
        rightTitleView.setVisibility(View.VISIBLE);
    }

    /**
     * 设置电池厂商列表项
     */
    private void setupBatteryOemSpinner() {
        int id = R.array.battery_oem;
        Resources resources = getResources();
        String[] items = resources.getStringArray(id);
        batteryOemSpinner.setAdapter(new ArrayAdapter<>(activityContext, android.R.layout.simple_spinner_dropdown_item, items));
        // The list is set in every mode; only with a bind record is the stored OEM searched, and a
        // null or unknown OEM leaves the first item selected.
        if (vehicleBindInfo == null)
            return;
        String batteryOem = vehicleBindInfo.getBattery_oem();
        int i = 0;
        for (; i < items.length && !items[i].equals(batteryOem); i++) ;
        if (i < items.length) {
            batteryOemSpinner.setSelection(i);
        }
    }

    /**
     * 当前是 修改 显示状态，在显示相应的选项
     */
    private void showChangeMode() {
        // Change mode locks the VIN and ECU fields and their scan buttons but leaves the spinners,
        // battery fields and battery scan buttons editable; submit reads 修改 and unbind is shown.
        remoteIdEdit.setEnabled(false);
        scanVinButton.setEnabled(false);
        vinEdit.setEnabled(false);
        scanButton.setEnabled(false);
        unbindButton.setVisibility(View.VISIBLE);
        scissorsRadio.setEnabled(false);
        straightArmRadio.setEnabled(false);
        titleBar.setRightTitleVisible(false);
        viewPictureButton.setVisibility(View.VISIBLE);
        submitButton.setText("修改");
        unbindButton.setVisibility(View.VISIBLE);
        rightTitleView.setVisibility(View.GONE);
    }

    /**
     * 控制系统厂商
     */
    private void setupCsmSpinner() {
        int id = R.array.control_system_manufacturer;
        Resources resources = getResources();
        String[] items = resources.getStringArray(id);
        csmSpinner.setAdapter(new ArrayAdapter<>(activityContext, android.R.layout.simple_spinner_dropdown_item, items));
        if (vehicleBindInfo == null)
            return;
        String csm = vehicleBindInfo.getCSM();
        // An empty stored value skips the search and leaves the first manufacturer selected;
        // setupGpsSpinner follows the same rule.
        if (DownloadUtils.isNotEmpty(csm)) {
            int i = 0;
            for (; i < items.length && !items[i].equals(csm); i++) ;
            if (i < items.length)
                csmSpinner.setSelection(i);
        }
    }

    /**
     * GPS模块厂商
     */
    private void setupGpsSpinner() {
        // GPS模块厂商
        int id = R.array.gps_terminal_manufacturer;
        Resources resources = getResources();
        String[] items = resources.getStringArray(id);
        gpsSpinner.setAdapter(new ArrayAdapter<>(activityContext, android.R.layout.simple_spinner_dropdown_item, items));
        if (vehicleBindInfo == null)
            return;
        String gpsTM = vehicleBindInfo.getGpsTM();
        if (DownloadUtils.isNotEmpty(gpsTM)) {
            int i = 0;
            for (; i < items.length && !items[i].equals(gpsTM); i++) ;
            if (i < items.length)
                gpsSpinner.setSelection(i);
        }
    }

    /**
     * View被点击时触发的回调
     */
    @Override
    protected void onViewClicked(View view) {
        // Views are matched by reference; in change mode submit first asks for confirmation
        // through RetryClickListener, bind mode submits at once, and view mode resends the stored
        // record.
        if (unbindButton == view)
            confirmUnbind();
        else if (submitButton == view)
            // 修改 绑定
        {
            if (activityType == 0) //绑定
                submitBind();
            else if (activityType == 2)  //修改
                DialogUtils.showConfirmDialog(activityContext, "请确认执行修改操作", "提示", "确定", new RetryClickListener(this),
                        "取消", new CloseDialogListener(this));
            else if (activityType == 1)
                submitConfirm();
        } else if (scanButton == view ||
                scanBattery1Button == view ||
                scanBattery2Button == view ||
                scanBattery3Button == view ||
                scanBattery4Button == view ||
                scanVinButton == view) {
            // The six scan buttons share one handler, and the button passed in becomes
            // scanningView for the receiver.
            onScanClicked(view);
        } else if (viewPictureButton == view)
            takeVehiclePhoto();
        else if (rightTitleView == view)
            showBindInstructions();
        else if (backButton == view)
            finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // On each touch-down the keyboard is hidden for the focused view, then the event is
        // dispatched as usual, so taps still reach their targets.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (view != null)
                DownloadUtils.hideKeyboard(activityContext, view);
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    /**
     * 初始化界面
     */
    @Override
    protected void initLayout() {
        titleBar = findViewById(R.id.simple_title);
        titleBar.setRightTitleVisible(true);
        backButton = findViewById(R.id.txt_left_title);
        rightTitleView = findViewById(R.id.txt_right_title);
        // 解绑
        unbindButton = findViewById(R.id.tv_unbind);
        submitButton = findViewById(R.id.tv_submit);
        vinEdit = findViewById(R.id.edt_bind_vin);
        // The transformation changes only how the text is drawn; getText, used by submitBind and
        // takeVehiclePhoto, still returns the typed value.
        vinEdit.setTransformationMethod(maskTransformation);
        scanVinButton = findViewById(R.id.tv_scan_vin);
        remoteIdEdit = findViewById(R.id.edt_bind_remote_id);
        remoteIdEdit.setTransformationMethod(maskTransformation);
        scanButton = findViewById(R.id.tv_scan);
        // 车辆类型 剪叉还是直臂
        scissorsRadio = findViewById(R.id.rb_type_scissors);
        straightArmRadio = findViewById(R.id.rb_type_straight_arm);
        // 车型选择框
        typeSpinner = findViewById(R.id.spinner_type);
        gpsSpinner = findViewById(R.id.spinner_gps_terminal_manufacturer);
        csmSpinner = findViewById(R.id.spinner_control_system_manufacturer);
        batteryOemSpinner = findViewById(R.id.spinner_battery_oem);
        // 是否更改车辆信息按钮
        changeGroup = findViewById(R.id.bind_info_change);
        // extraView is the same RadioGroup under a second name.
        extraView = changeGroup;
        battery1Edit = findViewById(R.id.edt_battery1);
        battery1Edit.setTransformationMethod(maskTransformation);
        battery2Edit = findViewById(R.id.edt_battery2);
        battery2Edit.setTransformationMethod(maskTransformation);
        battery3Edit = findViewById(R.id.edt_battery3);
        battery3Edit.setTransformationMethod(maskTransformation);
        battery4Edit = findViewById(R.id.edt_battery4);
        battery4Edit.setTransformationMethod(maskTransformation);
        scanBattery1Button = findViewById(R.id.tv_scan_battery1);
        scanBattery2Button = findViewById(R.id.tv_scan_battery2);
        scanBattery3Button = findViewById(R.id.tv_scan_battery3);
        scanBattery4Button = findViewById(R.id.tv_scan_battery4);
        batteryLayout = findViewById(R.id.layout_battery);
        viewPictureButton = findViewById(R.id.tv_view_picture);
    }

    @Override
    protected void onDestroy() {
        // Stops decoding once more; stopScan ignores the error if onPause has already closed the
        // scanner.
        super.onDestroy();
        stopScan();
    }

    /**
     * 暂停时停止扫码并注销广播
     */
    @Override
    protected void onPause() {
        // The receiver is unregistered, and the scanner and sound player released, only when a
        // scanner exists. A failed unregister, such as one with no matching registration, is
        // caught and logged.
        super.onPause();
        try {
            if (scanManager != null) {
                stopScan();
                unregisterReceiver(scanReceiver);
                scanManager.closeScanner();
                soundPool.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Setup and registration share one try block: if initScanner throws, the ECU field is not
        // reset and no receiver is registered, and the error is only logged.
        try {
            // 初始化扫码并重新设置ECU编号
            initScanner();
            // Each resume resets the ECU field from the bind record, or clears it without one, so
            // an ECU number entered before leaving the screen is not kept.
            if (vehicleBindInfo == null)
                remoteIdEdit.setText("");
            else
                remoteIdEdit.setText(vehicleBindInfo.getRemoteID());

            if (scanManager != null) {
                IntentFilter filter = new IntentFilter();
                // The broadcast action is read from the scanner's parameters; when the first
                // returned value is null or empty, the default decode action is registered
                // instead.
                int[] idbuffer = new int[]{200000, 200002};
                String[] value_buf = scanManager.getParameterString(idbuffer);
                if (value_buf != null && value_buf[0] != null && !value_buf[0].equals("")) {
                    filter.addAction(value_buf[0]);
                } else {
                    filter.addAction("android.intent.ACTION_DECODE_DATA");
                }
                registerReceiver(scanReceiver, filter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置布局并读取用户ID
     */
    @Override
    protected void initArgs() {
        // initLayout's findViewById calls need this layout to be set first; userId falls back to 0
        // when no user_id is stored.
        setContentView(R.layout.activity_bind_vehicle2);
        prefs = new PrefsHelper(activityContext);
        userId = prefs.getInt("user_id", 0);
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        Intent intent = getIntent();
        // bind_info is absent for a new binding; vehicleBindInfo then stays null and the
        // record-dependent steps at the end are skipped.
        VehicleBindListInfo bindVehicle = (VehicleBindListInfo) intent.getSerializableExtra("bind_info");
        if (bindVehicle != null)
            vehicleBindInfo = bindVehicle;
        String title = intent.getStringExtra("title");
        titleBar.setMainTitle(title);
        activityType = intent.getIntExtra("activity_type", 0);
        //根据车辆绑定信息获取车型，如果没有绑定则默认车型为剪叉
        String vehicleType = (vehicleBindInfo == null) ? "GTJ" : vehicleBindInfo.getVeh_Type();
        if (TextUtils.isEmpty(vehicleType))
            vehicleType = "GTJ";
        //读取保存的车型
        vehType = prefs.getString("VEH_TYPE", "");
        // Bind mode uses the saved VEH_TYPE preference instead, also defaulting to GTJ; e.g. a
        // saved GTB with activityType 0 checks the straight-arm radio and loads the veh_type_zhibi
        // list.
        vehType = TextUtils.isEmpty(vehType) ? "GTJ" : vehType;
        if (activityType == 1) //查看操作，只显示车辆信息
            showViewOnlyMode();
        else if (activityType == 0) { //绑定操作，使用保存的车型
            showBindMode();
            vehicleType = vehType;
        } else if (activityType == 2) //修改操作
            showChangeMode();

        // A type containing neither GTB nor GTJ checks no radio, but setupVehicleTypes still fills
        // the spinner from veh_type.
        if (vehicleType.contains("GTB")) {
            straightArmRadio.setChecked(true);
        } else if (vehicleType.contains("GTJ")) {
            scissorsRadio.setChecked(true);
        }
        setupVehicleTypes(vehicleType);
        // 设置GPS模块厂商
        setupGpsSpinner();
        // 控制系统厂商
        setupCsmSpinner();
        // 电池厂商
        setupBatteryOemSpinner();
        // The spinner lists are set up in every mode; only the field values below need a bind
        // record.
        if (vehicleBindInfo == null)
            return;
        String remoteID = vehicleBindInfo.getRemoteID();
        remoteID = (TextUtils.isEmpty(remoteID)) ? "" : remoteID;
        String vin = vehicleBindInfo.getVIN();
        if (!TextUtils.isEmpty(vin))
            vinEdit.setText(vin);
        remoteIdEdit.setText(remoteID);
        List<String> batteryNums = vehicleBindInfo.getBattery_num();
        // Up to four stored battery numbers fill fields 1 to 4 by list position; extra entries are
        // ignored.
        if (batteryNums != null) {
            if (batteryNums.size() >= 4)
                battery4Edit.setText(batteryNums.get(3));
            if (batteryNums.size() >= 3)
                battery3Edit.setText(batteryNums.get(2));
            if (batteryNums.size() >= 2)
                battery2Edit.setText(batteryNums.get(1));
            if (batteryNums.size() >= 1)
                battery1Edit.setText(batteryNums.get(0));
        }
        // 根据VIN码获取最近的已绑定的电池号
        queryBatteriesByVin(vin);
    }

    /**
     * 添加事件
     */
    @Override
    protected void initEvents() {
        // Toolbar事件
        titleBar.setLeftTitleClickListener(this);
        titleBar.setRightTitleClickListener(this);
        // These views all use the activity as their click listener, so each tap goes through
        // onViewClicked.
        unbindButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        scanVinButton.setOnClickListener(this);
        scanButton.setOnClickListener(this);
        rightTitleView.setOnClickListener(this);
        // 是否更改车辆信息
        changeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // rb_ok shows the battery section and rb_no hides it, matching the Upgrade flag
                // that submitBind sends.
                if (i == R.id.rb_ok)
                    batteryLayout.setVisibility(View.VISIBLE);
                else if (i == R.id.rb_no)
                    batteryLayout.setVisibility(View.GONE);
            }
        });
        scanBattery1Button.setOnClickListener(this);
        scanBattery2Button.setOnClickListener(this);
        scanBattery3Button.setOnClickListener(this);
        scanBattery4Button.setOnClickListener(this);
        viewPictureButton.setOnClickListener(this);
        // 剪叉
        scissorsRadio.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // Checking scissors enables the model spinner only in bind mode, then forwards
                // every change, checked or not, to a new EcuCheckedListener.
                if (checked && activityType == 0) //绑定操作
                    typeSpinner.setEnabled(true);
                new EcuCheckedListener(BindVehicleActivity.this).onCheckedChanged(compoundButton, checked);
            }
        });
        // 直臂
        straightArmRadio.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // Straight arm enables the model spinner in bind and change modes, and every
                // change is forwarded to a new TerminalCheckedListener.
                if (checked && (activityType == 0 || activityType == 2)) {  //绑定，修改操作
                    typeSpinner.setEnabled(true);
                }
                new TerminalCheckedListener(BindVehicleActivity.this).onCheckedChanged(compoundButton, checked);
            }
        });
    }
}
