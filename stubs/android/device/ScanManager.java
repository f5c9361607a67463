/*
 * Stand-in for the PDA's built-in barcode scanner (a device that is not here). It keeps the
 * scanner's state; a read (read(..)) while decoding in broadcast mode (0) is sent as a broadcast
 * (action: parameter 200000, the text under BARCODE_STRING_TAG, also as bytes) and ends that decode.
 */
package android.device;

import android.content.Context;
import android.content.Intent;

public class ScanManager {
    public static final String BARCODE_STRING_TAG = "barcode_string";
    private static final String ACTION_DECODE = "android.intent.ACTION_DECODE_DATA";
    /** One scanner per device: its state is shared by every ScanManager. */
    private static boolean open, decoding;
    private static int outputMode;

    public boolean openScanner() {
        return open = true;
    }

    public boolean closeScanner() {
        open = decoding = false;
        return true;
    }

    public void switchOutputMode(int mode) {
        outputMode = mode;
    }

    public boolean startDecode() {
        return decoding = open;
    }

    public boolean stopDecode() {
        decoding = false;
        return true;
    }

    public String[] getParameterString(int[] ids) {
        String[] values = new String[ids.length];
        for (int i = 0; i < ids.length; i++)
            values[i] = ids[i] == 200000 ? ACTION_DECODE
                    : ids[i] == 200002 ? BARCODE_STRING_TAG : "";
        return values;
    }

    /** The reader sees a barcode; returns whether it was sent. */
    public static boolean read(Context context, String barcode) {
        if (!decoding || outputMode != 0)
            return false;
        decoding = false;
        byte[] bytes = barcode.getBytes();
        context.sendBroadcast(new Intent(ACTION_DECODE)
                .putExtra(BARCODE_STRING_TAG, barcode).putExtra("barcode", bytes).putExtra("length", bytes.length));
        return true;
    }
}
