/*
 * Checks a server JSON response for a newer version and shows download progress in an ongoing
 * status-bar notification instead of a dialog. parseResponse turns the response into an UpdateInfo
 * status. The download callbacks then drive the notification: onStart builds it, onProgress
 * redraws it, onStop, onError and onCancel remove it, and onFinish installs the APK from the
 * download's save path. The layout resource id also serves as the notification id.
 * notificationManager, notification and remoteViews are only assigned in showDownloadNotification,
 * so onProgress and onFinish depend on onStart having run first.
 */
package app.update;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.RemoteViews;

import app.download.DownloadInfo;

import com.beltatro.android_m.R;
import com.beltatro.android_m.utils.IoUtils;
import com.beltatro.android_m.utils.ResourceUtils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationUpgradeTask extends BaseUpdateObserver {
	private NotificationManager notificationManager;
	private Notification notification;
	private RemoteViews remoteViews;
	
	public NotificationUpgradeTask(Context context, String url, int versionCode, String savePath, String appName, boolean notify) {
		super(context, url, versionCode, savePath, appName, notify);
		// Turns off the inherited showDialog flag, because this observer reports through a
		// notification.
		showDialog = false;
	}

	@Override
	public UpdateInfo parseResponse(String response) {
		UpdateInfo info = new UpdateInfo();
		// The literal "cancel" maps to status 3 without any JSON parsing.
		if("cancel".equals(response)){
			info.setStatus(3);	
		}else{
			try {
				JSONObject jsonObject = new JSONObject(response);
				if (jsonObject != null) {
					int versionNo = jsonObject.optInt("versionNo", 0);
					info.setVersionNo(versionNo);
					// An update counts as newer only when the server's versionNo exceeds this
					// install's versionCode. A missing versionNo reads as 0, so it means no
					// update. For example, versionCode 12 and versionNo 13 give status 1.
					if(versionCode < versionNo ){ // 有新版本
						info.setStatus(1);
						info.setVersion(jsonObject.optString("version","？？？"));
						info.setVersionInfo(jsonObject.optString("versionInfo", ResourceUtils.getString(R.string.no_version_info)));
						info.setEnforceFlag(jsonObject.optString("enforceFlag", "0"));
						info.setDownloadUrl(jsonObject.optString("downUrl", ""));
						info.setSize(jsonObject.optLong("tarSize", 0));
					}else{ // 最新版本，无需更新
						info.setStatus(0);
					}
				}else{
					info.setStatus(0); // 最新版本，无需更新
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// Malformed JSON yields status -3.
				info.setStatus(-3); // 异常
			}
		}
		return info;
	}

	@Override
	public void onStart(DownloadInfo info) {
		showDownloadNotification();
	}

	@Override
	public void onStop(DownloadInfo info) {
		// Cancels by the same id passed to notify; the null check covers callbacks that arrive
		// before onStart.
		if (notificationManager != null) notificationManager.cancel(R.layout.layout_upgrade_notification);
	}

	@Override
	public void onWait(DownloadInfo info) {
	}

	@Override
	public void onFinish(DownloadInfo info) {
		String savePath = info.getSavePath();
		File apkFile = new File(savePath);
		// The install uses the path from DownloadInfo, not the savePath given to the constructor.
		UpdateUtils.installApk(context, apkFile);
		// 下载完成关闭下载通知
		this.notificationManager.cancelAll();		
	}

	@Override
	public void onError(DownloadInfo info) {
		if (notificationManager != null) notificationManager.cancel(R.layout.layout_upgrade_notification);
	}

	@Override
	public void onDelete(DownloadInfo info) {
		try {
			String savePath = info.getSavePath();
			File apkFile = new File(savePath);
			if(apkFile.exists()){
				// Deletes the downloaded file when its download is removed; failures are only
				// logged.
				IoUtils.deleteFile(apkFile);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCancel(DownloadInfo info) {
		if (notificationManager != null) notificationManager.cancel(R.layout.layout_upgrade_notification);
	}
	
	/**
	 * 开始下载，显示下载通知提示
	 */
	public void showDownloadNotification(){
		notification = new Notification(R.mipmap.placehold, context.getString(R.string.app_name) + context.getString(R.string.downloading), System.currentTimeMillis());
        // FLAG_ONGOING_EVENT keeps the user from clearing the notification during the download.
        notification.flags = Notification.FLAG_ONGOING_EVENT; // 不能clear事件

        remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_upgrade_notification);
        remoteViews.setTextViewText(R.id.app_name, context.getString(R.string.app_name) + context.getString(R.string.downloading));
        remoteViews.setTextViewText(R.id.progress_txt, "0%");
        remoteViews.setProgressBar(R.id.progress_bar, 100, 0, false);
        notification.contentView = remoteViews;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Because the layout id is also the notification id, later notify calls replace this
        // notification instead of adding new ones.
        notificationManager.notify(R.layout.layout_upgrade_notification, notification);
	}

	@Override
	public void onProgress(DownloadInfo info, long finishSize, long totalSize) {
		// The percentage comes from info's sizes rather than the finishSize and totalSize
		// parameters; 3 MB of 12 MB gives 25.
		int progress = (int) (info.getFinishedSize() * 100 / info.getTotalSize());
        remoteViews.setTextViewText(R.id.progress_txt, progress + "%");
        remoteViews.setProgressBar(R.id.progress_bar, 100, progress, false);
        notification.contentView = remoteViews;
        // Calling notify again with the same id redraws the bar in place.
        notificationManager.notify(R.layout.layout_upgrade_notification, notification);
	}

}
