/*
 * Reuses one Toast for every message. A different message is shown at once; a repeated one is
 * shown again only if more than 1 ms has passed since lastShowTime.
 */
package com.beltatro.android_m.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 相同信息的toast复用同一个实例，以减少用户多次连续点击引起的多次提示
 */
public class UniqueToast {
	private static Toast toast = null;
	private static long lastShowTime = 0;
	private static String lastMessage;
	private static long currentTime = 0;

	public static void showMessage(Context context, String message) {
		if (toast == null) {
			// The toast is built from the first caller's context and kept for all later calls.
			toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
			toast.show();
			lastShowTime = System.currentTimeMillis();
		} else {
			currentTime = System.currentTimeMillis();
			if (message.equals(lastMessage)) {
				if (currentTime - lastShowTime > 1) {
					toast.show();
				}
			} else {
				lastMessage = message;
				toast.setText(message);
				toast.show();
			}
		}
		// On the first call currentTime has not been updated, so lastShowTime is set to its
		// earlier value, which starts at 0.
		lastShowTime = currentTime;
	}
}
