package app.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipFile;

/**
 * Small helpers for messages, input, text checks, the device and downloaded files.
 */
public class DownloadUtils {

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * A dialog on an Activity; a context without a window (the application) gets a toast.
     */
    public static void showMessageDialog(Context context, String message) {
        if (context instanceof Activity) {
            DialogUtils.showMessageDialog(context, message);
        } else {
            showMessage(context, message);
        }
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** True when the text holds more than blanks. */
    public static boolean hasText(String text) {
        return text != null && text.trim().length() > 0;
    }

    public static boolean isNotEmpty(String text) {
        return !TextUtils.isEmpty(text);
    }

    /** A count is valid when not negative; 0 is a valid total. */
    public static boolean isValid(int total) {
        return total >= 0;
    }

    public static String getImei(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getDeviceId();
    }

    public static boolean isSdCardMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** Free bytes on the external storage. */
    public static long getAvailableSpace() {
        return Environment.getExternalStorageDirectory().getUsableSpace();
    }

    /**
     * The file path behind a file: URI, or the _data column of a content: URI; null otherwise.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            Cursor c = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (c != null) {
                try {
                    if (c.moveToFirst()) {
                        return c.getString(0);
                    }
                } finally {
                    c.close();
                }
            }
        }
        return null;
    }

    /**
     * An APK is a zip archive holding AndroidManifest.xml.
     */
    public static boolean isApkValid(String filePath) {
        if (filePath == null || !new File(filePath).isFile()) {
            return false;
        }
        try (ZipFile zip = new ZipFile(filePath)) {
            return zip.getEntry("AndroidManifest.xml") != null;
        } catch (IOException e) {
            return false;
        }
    }

    public static Uri getFileUri(Context context, File file) {
        return Uri.fromFile(file);
    }
}
