/*
 * Receives barcode broadcasts for the bind screen. Each scan plays the scan sound, vibrates for
 * 100 ms and decodes the barcode bytes. It writes the text into the field tied to the button held
 * in scanningView, or into the focused EditText when none is set, then calls stopScan.
 */
package com.renvaza.vehicle.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

// 扫描结果接收器
class ScanReceiver extends BroadcastReceiver {
    final BindVehicleActivity activity;

    ScanReceiver(BindVehicleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.soundPool.play(activity.scanSoundId, 1, 1, 0, 0, 1);
        // The remote-id field is cleared on every scan, even when the code goes into a battery or
        // VIN field.
        activity.remoteIdEdit.setText("");
        activity.vibrator.vibrate(100L);
        byte[] byteArrayExtra = intent.getByteArrayExtra("barcode");
        int contentLength = intent.getIntExtra("length", 0); // 数据长度
        byte internalByter = intent.getByteExtra("barcodeType", (byte) 0);
        Log.i("debug", "----codetype--" + internalByter);
        // Only the first length bytes are decoded, with the platform default charset. A missing
        // length extra gives 0 and so an empty string.
        String barcodeStr = new String(byteArrayExtra, 0, contentLength);
        View view = activity.getCurrentFocus();
        if (activity.scanningView != null) {
            if (activity.scanningView == activity.scanButton) {
                activity.remoteIdEdit.setText(barcodeStr);
            } else if (activity.scanningView == activity.scanBattery1Button) {
                activity.battery1Edit.setText(barcodeStr);
            } else if (activity.scanningView == activity.scanBattery2Button) {
                activity.battery2Edit.setText(barcodeStr);
            } else if (activity.scanningView == activity.scanBattery3Button) {
                activity.battery3Edit.setText(barcodeStr);
            } else if (activity.scanningView == activity.scanBattery4Button) {
                activity.battery4Edit.setText(barcodeStr);
            } else if (activity.scanningView == activity.scanVinButton) {
                activity.vinEdit.setText(barcodeStr);
            }
            // The matched button's label is set back to the scan caption. A scanningView matching
            // none of the six buttons fills no field.
            activity.scanningView.setText("扫码");
        } else {
            if (view instanceof EditText) {
                ((EditText) view).setText(barcodeStr);
            }
        }
        activity.stopScan();
    }
}
