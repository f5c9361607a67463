/*
 * Builds and shows alert and progress dialogs. The confirm-dialog overloads chain down to the
 * eight-argument one and fill in defaults. A negative button appears only when its listener is
 * non-null, so the shorter overloads give single-button dialogs even though they pass a cancel
 * text.
 */
package app.util;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import app.resources.StringRes;

public class DialogUtils {

	public static AlertDialog showMessageDialog(Context context, String message) {
		// Uses a fixed title and OK text. Its null negative listener means no cancel button is
		// shown.
		return showConfirmDialog(context, message, "提示", "确定",null,	"取消", null) ;
	}

	/**
	 * 弹出一个按钮的对话框, dissmisslistener没有
	 */
	public static AlertDialog showConfirmDialog(Context context, String message,
			String title, String positiveBtnText,
            OnClickListener positiveBtnListener) {
		return showConfirmDialog(context, message, title, positiveBtnText,
                positiveBtnListener, "取消", null);
	}

	/**
	 * 弹出一个两个按钮的对话框， dissmisslistener没有
	 */
	public static AlertDialog showConfirmDialog(Context context, String message,
			String title, String positiveBtnText,
            OnClickListener positiveBtnListener,
            String negativeBtnText, OnClickListener negativeBtnListener) {
		return showConfirmDialog(context, message, title, positiveBtnText,
                positiveBtnListener, negativeBtnText, negativeBtnListener, null);
	}

	/**
	 * 弹出一个两个按钮的对话框
	 */
	public static AlertDialog showConfirmDialog(Context context, String message,
			String title, String positiveBtnText,
            OnClickListener positiveBtnListener,
            String negativeBtnText, OnClickListener negativeBtnListener,
            DialogInterface.OnCancelListener cancelListener) {
		Builder builder = new Builder(context);
		builder.setTitle(title);
		builder.setMessage(message);
		// A null positive listener is replaced by NoOpClickListener, and the button is shown
		// either way.
		builder.setPositiveButton(positiveBtnText, positiveBtnListener != null? positiveBtnListener:new NoOpClickListener());
		if (negativeBtnListener != null) {
			builder.setNegativeButton(negativeBtnText, negativeBtnListener);
		}
		if (cancelListener != null) {
			builder.setOnCancelListener(cancelListener);
		}

		// Builder.show creates and displays the dialog at once, so context must be able to host a
		// window, such as an activity.
		return builder.show();
	}

	/**
	 * 显示一个加载的进度对话框
	 */
	public static ProgressDialog showProgress(Context context, ProgressDialog progress) {
		return showProgress(context, progress, context.getString(StringRes.loadTitle), context.getString(StringRes.LoadContent));
	}

	/**
	 * 显示一个进度对话框
	 */
	public static ProgressDialog showProgress(Context context, ProgressDialog progress,
			String title, String msg) {
		// 如果为null，则创建一个
		if (progress == null) {
			progress = new ProgressDialog(context);
		}
		// A dialog that is already visible is returned as it is, without updating its title or
		// message.
		if(progress.isShowing()){
			return progress;
		}
		progress.setTitle(title);
		progress.setMessage(msg);
		progress.show();
		
		return progress ;
	}

	/**
	 * 关闭对话框
	 */
	public static void dismissProgress(ProgressDialog progress) {
		// Safe with a null dialog and does nothing when it is hidden, so it can be called for
		// requests that never showed one.
		if (progress!= null && progress.isShowing()) {
			progress.dismiss();
		}
	}
}
