/*
 * Abstract base that stores the update-check settings as protected fields for subclasses: check
 * address, local version code, package save path, app name and notification switch.
 */
package app.update;

public abstract class AbstractUpgradeTask implements UpdateObserver{
	// 升级检测地址
	protected String url = null;

	// 本地版本号
	protected int versionCode = 0;

	// 升级包保存路径
	protected String savePath = null;

	// app名称
	protected String appName = null;

	// 是否显示通知
	protected boolean notify = true;

	/**
	 * Copies all five arguments as given, with no null or range checks.
	 */
	public AbstractUpgradeTask(String url, int versionCode, String savePath,
			String appName, boolean notify) {
		this.url = url;
		this.versionCode = versionCode;
		this.savePath = savePath;
		this.appName = appName;
		this.notify = notify;
	}
}
