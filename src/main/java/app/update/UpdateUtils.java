/*
 * Entry point for checking app updates: it stores shared settings in UpdateConfig, reuses or
 * builds an UpdateObserver, and runs the check as an RxJava chain against the common API. The
 * chain turns a successful ApiResult into JSON, hands it to the observer's parseResponse and
 * dispatches the resulting status to onUpdate, onCancel or onError. Failures go to the network
 * error hub. Static helpers restart the app and launch the system package installer for a
 * downloaded APK.
 */
package app.update;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.beltatro.android_m.core.AppLike;
import com.beltatro.android_m.entity.UpdateEntity;
import com.beltatro.android_m.utils.ActivityStack;
import com.beltatro.commonlibrary.exception.ResultException;

import api.ApiResult;

import subscriber.NetworkSubscriber;
import app.json.JsonUtils;

import rx.functions.Action0;
import rx.functions.Func1;

import scheduler.RxSchedulers;

import java.io.File;

import rx.schedulers.Schedulers;

public class UpdateUtils {
	private static final String TAG = "UpdateUtils";
	/**
	 * Values accepted by setMode: when no observer is supplied, MODE_DEFAULT builds a
	 * NotificationUpgradeTask and MODE_JSON builds a JsonUpdateObserver.
	 */
	public static final int MODE_DEFAULT = 0;
	public static final int MODE_JSON = 1;

	private Context context = null;
	private String channel = null;
	private boolean forceUpdate = false;
	/**
	 * Optional caller-supplied observer; when it is null, checkUpdate builds a fresh one from
	 * UpdateConfig.mode on each call.
	 */
	private UpdateObserver observer = null;
	private UpdateThread updateThread = null;

	/**
	 * Leaves channel and observer null and forceUpdate false, so checkUpdate builds its observer
	 * from the configured mode.
	 */
	public UpdateUtils(Context _context) {
		context = _context;
	}
	public UpdateUtils(Context _context, String _channel, boolean _forceUpdate, UpdateObserver _observer) {
		context = _context;
		channel = _channel;
		forceUpdate = _forceUpdate;
		observer = _observer;
	}
	/**
	 * 运行方式，一共有两种
	 * @param mode
	 */
	public void setMode(int mode) {
		// Writes the static UpdateConfig, so the mode applies to every UpdateUtils instance; any
		// other value throws before anything changes.
		switch (mode) {
		case MODE_DEFAULT:
		case MODE_JSON:
			UpdateConfig.mode = mode;
			break;
		default:
			throw new IllegalArgumentException("UpdateUtils:set mode error");
		}
	}
	/**
	 * 设置检查新版本信息的地址
	 * @param _url
	 */
	public void setUrl(String _url) {
		// Null or empty URLs throw, unlike setFileName, which ignores them.
		if (TextUtils.isEmpty(_url)) {
			throw new IllegalArgumentException("UpdateUtils:url is empty");
		}
		UpdateConfig.url = _url;
	}
	/**
	 * 设置新版本apk下载到本地之后的文件名
	 * @param _fileName
	 */
	public void setFileName(String _fileName) {
		// Null or empty names are ignored and the previous name stays, which is my_download.apk at
		// first.
		if (TextUtils.isEmpty(_fileName)) {
			return;
		}
		UpdateConfig.fileName = _fileName;
	}
	/**
	 * 获取新版本apk下载到本地之后的文件名
	 */
	public static String getFileName() {
		return UpdateConfig.fileName;
	}

	/**
	 * 检查更新
	 */
	public void checkUpdate() {

		final String _version;
		final int _versionCode;
		try {
			// The installed versionName and versionCode go to the observer; if the package lookup
			// fails, the check is abandoned without any callback.
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			_version = packageInfo.versionName;
			_versionCode = packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException ex) {
			ex.printStackTrace();
			return ;
		}

		UpdateObserver observer = this.observer;
		if (observer == null) {
			if (UpdateConfig.mode == MODE_DEFAULT) {
				observer = new NotificationUpgradeTask(context, _version, _versionCode, channel, UpdateConfig.url, forceUpdate);
			} else if (MODE_JSON == UpdateConfig.mode) {
				observer = new JsonUpdateObserver(context, _version, _versionCode, channel, UpdateConfig.url, forceUpdate);
			} else {
				throw new IllegalArgumentException("UpdateUtils : make UpdateObserver error");
			}
		}

		// Only a NotificationUpgradeTask has the force flag set here; other observers keep
		// whatever they were built with.
		if (forceUpdate && observer instanceof NotificationUpgradeTask) {
			NotificationUpgradeTask task = (NotificationUpgradeTask) observer;
			task.setForceUpdate(true);
		}

        // Final copy so that the anonymous classes below can use the chosen observer.
        final UpdateObserver updateObserver = observer;
        // In RxJava 1 the subscribeOn nearest the source wins, so the request is made on the IO
        // scheduler, while observeOn moves the maps and the subscriber onto the main thread.
        AppLike.getAppComponent().provideApiService().commonApi().checkUpdate()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .subscribeOn(RxSchedulers.mainThread())
                .observeOn(RxSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .map(new Func1<ApiResult<UpdateEntity>, String>() {                   //数据提解

                    @Override
                    public String call(ApiResult<UpdateEntity> apiResult) {
                        // Only code A00000 passes. For example, code 004 raises a ResultException
                        // carrying that code and the message, which skips the next map and reaches
                        // onError.
                        if (TextUtils.equals(apiResult.code, ApiResult.CODE_RESULT_OK)){
                            // The payload is serialised back to JSON so that the observer parses
                            // it the same way as a raw response string.
                            return JsonUtils.toJson(apiResult.data);
                        }else {
                            String errorMsg = apiResult.errorMessage;
                            ResultException resultException = new ResultException(errorMsg);
                            resultException.setResultCode(apiResult.code);
                            throw resultException;
                        }
                    }
                })
                .map(new Func1<String, UpdateInfo>() {          //map String ====> UpdateInfo

                    @Override
                    public UpdateInfo call(String s) {
                        // For a JsonUpdateObserver, malformed JSON comes back as status
                        // ERROR_PARSE rather than as a thrown exception.
                        UpdateInfo updateInfo = updateObserver.parseResponse(s);
                        return updateInfo;
                    }
                })
                .subscribe(new NetworkSubscriber(AppLike.getAppComponent().provideRequestErrorHub()) {
                    @Override
                    public void onNext(Object updateInfo) {
                        handleUpdate((UpdateInfo) updateInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors, including the ResultException from the first map, are left to
                        // NetworkSubscriber and its request error hub.
                        super.onError(e);
                    }

                    // Same dispatch as UpdateThread.run: both non-error statuses go to onUpdate
                    // and everything else goes to onError, with the status as the code.
                    public void handleUpdate(UpdateInfo item) {
                        switch(item.getStatus()){
                            case UpdateObserver.STATE_NO_UPDATE:
                            case UpdateObserver.STATE_UPDATE:
                                updateObserver.onUpdate(UpdateUtils.this.context, item);
                                break;
                            case UpdateObserver.STATE_CANCEL:
                                updateObserver.onCancel(UpdateUtils.this.context);
                                break;
                            default:
                                updateObserver.onError(UpdateUtils.this.context, item.getStatus());
                        }
                    }
                });
	}

	/**
	 * 取消检查更新
	 */
	public void cancel() {
		try {
			if (updateThread != null) {
				updateThread.cancel();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * 重新启动应用.
	 * @param context
	 */
	public static void restartApp(Context context) {
		// Waits 500 ms on the main looper and then finishes every tracked activity; the process is
		// killed only if finishing throws.
		Handler handler = new Handler(context.getMainLooper());
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				try{
					ActivityStack.finishAllActivities();
				}catch(Exception ex){
					ex.printStackTrace();
					try{
						android.os.Process.killProcess(android.os.Process.myPid());
					}catch(Exception ex2){
						ex2.printStackTrace();
					}
				}
			}
		}, 500);
	}

	public static void installApk(Context context, File file){
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");

		// NEW_TASK lets startActivity work from a context that is not an Activity, such as the
		// application.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		// From SDK 24 a file URI may not leave the app: the installer reads the package through the
		// app's FileProvider. A failing startActivity is logged and ignored.
		Uri uri;
		if (Build.VERSION.SDK_INT >= 24) {
			// The authority is the package name plus ".fileprovider" and must match a FileProvider
			// the app declares.
			uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
			// Gives the installer temporary read access to the content URI.
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		} else {
			uri = Uri.fromFile(file);
		}
		// The APK MIME type routes the view intent to the package installer.
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		try{
			context.startActivity(intent);
		}catch (Exception ex){
			ex.printStackTrace();
		}
	}
}
