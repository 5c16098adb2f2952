/*
 * Mutable holder for one update-check result: status, download address, package size, force flag
 * and version details, each set and read through plain accessors.
 */
package app.update;

public class UpdateInfo {
	private int status=0; // 0:没有更新 ; 1：有新版本;3:无网络连接
	private String downloadUrl=null; // 下载地址
	private long size=0; // 文件大小
	/**
	 * The default "0" means an update is not forced until the flag is set to "1".
	 */
	private String enforceFlag = "0"; // 强制升级
	private int versionNo=1;
	private String version=null;
	private String versionInfo=null;
	public int getStatus() {return status;}
	public void setStatus(int status) {this.status = status;}
	public String getDownloadUrl() {return downloadUrl;}
	public void setDownloadUrl(String downloadUrl) {this.downloadUrl = downloadUrl;}
	public long getSize() {return size;}
	public void setSize(long size) {this.size = size;}
	/**
	 * Ignores its versionNo argument and returns true only when the flag equals "1". A null flag
	 * gives false rather than an exception.
	 */
	public boolean isForce(int versionNo) {
		return "1".equals(enforceFlag);
	}
	public void setEnforceFlag(String enforceFlag) {this.enforceFlag = enforceFlag;}
	public int getVersionNo() {return versionNo;}
	public void setVersionNo(int versionNo) {this.versionNo = versionNo;}
	public String getVersion() {return version;}
	public void setVersion(String version) {this.version = version;}
	public String getVersionInfo() {return versionInfo;}
	public void setVersionInfo(String versionInfo) {this.versionInfo = versionInfo;}
}
