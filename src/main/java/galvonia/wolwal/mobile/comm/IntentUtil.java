/*
 * Holds two helpers for activities: one opens another screen by class, the other asks before
 * closing the current one.
 */
package galvonia.wolwal.mobile.comm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import galvonia.wolwal.mobile.translate.R;

public class IntentUtil {
	
	/**
	 * 打开目标Activity
	 */
	public static void intentNavi(Activity activity, Class<?> cls){
		activity.startActivity(new Intent(activity, cls));
	}
	
	/**
	 * 退出确认对话框, 确定后关闭Activity
	 */
	public static void alertDialogClose(final Activity activity){
		// The dialog finishes the activity only on the positive button. The negative button has no
		// listener, so it just dismisses the dialog.
		new AlertDialog.Builder(activity)
			.setTitle(R.string.quit_title)
			.setMessage(R.string.quit_message)
			.setPositiveButton(R.string.quit_ok, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					activity.finish();
				}
			})
			.setNegativeButton(R.string.quit_cancel, null)
			.show();
	}
}
