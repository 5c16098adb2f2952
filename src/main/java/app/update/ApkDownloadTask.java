/*
 * Downloads an APK from a URL to a save path on a background thread while a horizontal progress
 * dialog that cannot be dismissed shows the percentage, then installs the file and restarts the
 * app, or shows an error dialog. The task takes two arguments, the URL and then the save path.
 * doInBackground returns the save path on success or an empty string on any exception, and
 * onPostExecute branches on that result and on the cancelled flag. Progress travels as pairs of
 * bytes received so far and total length.
 */
package app.update;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.beltatro.android_m.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ApkDownloadTask extends AsyncTask<String, Long, String> {

	/**
	 * Set by onCancelled on the UI thread and read by the download loop on the worker thread,
	 * hence volatile; it is checked before each read, so a cancel stops the copy at the next
	 * buffer boundary.
	 */
	private volatile boolean cancelled = false;
	private Context context = null;
	/**
	 * Server-reported content length; HttpURLConnection gives -1 when it is unknown, which
	 * onProgressUpdate shows as 0%.
	 */
	private long totalLength = 0;
	private ProgressDialog progressDialog = null;

	public ApkDownloadTask(Context context) {
		this.context = context;
	}
	
	/**
	 * 判断apk是否要内置保存
	 */
	private boolean isInternalPath(String path){
		// Paths under the app's private files directory are written through openFileOutput instead
		// of a FileOutputStream on the path.
		return !TextUtils.isEmpty(path) && path.contains(context.getFilesDir().getAbsolutePath());
	}
	
	@Override
	protected void onPreExecute() {
		// Created on the UI thread before doInBackground starts, so later progress callbacks and
		// dismissals find it set.
		progressDialog = new ProgressDialog(context);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setMax(100);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}
	
	
	@SuppressLint("WorldReadableFiles")
	@Override
	protected String doInBackground(String... args){
		String url = args[0];
		String savePath = args[1];
		FileOutputStream fileOutputStream = null;
		BufferedOutputStream bufferedOutputStream = null;
		HttpURLConnection httpConnection = null;
		BufferedInputStream bufferedInputStream = null;
		File file = null;
		try {
			file = new File(savePath);
			// Removes an earlier copy so bytes left from a previous download are never mixed into
			// this one.
			if (file.exists()) {
				file.delete();
			}
			// The pair (0, 1) puts the bar at 0% before the connection opens.
			publishProgress(0L, 1L);
			URL httpUrl = new URL(url);
			httpConnection = (HttpURLConnection)httpUrl.openConnection();
			httpConnection.setConnectTimeout(10000);
			httpConnection.setReadTimeout(10000);
			httpConnection.setUseCaches(true);
			httpConnection.connect();
			InputStream in = httpConnection.getInputStream();
			bufferedInputStream = new BufferedInputStream(in);
			if(isInternalPath(savePath)){
				// 内置保存
				bufferedOutputStream = new BufferedOutputStream(context.openFileOutput(UpdateUtils.getFileName(), Context.MODE_PRIVATE));
			}else{
				// 外部保存
				fileOutputStream = new FileOutputStream(file);
				bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
			}
			totalLength = httpConnection.getContentLength();
			publishProgress(0L, totalLength);
			byte[] buffer = new byte[4 * 1024];
			int bufferLength = 0;
			long totalBufferLength = 0;
			while (!cancelled) {
				bufferLength = bufferedInputStream.read(buffer);
				// read returns -1 at end of stream.
				if(bufferLength == -1)break; // 读完了
				bufferedOutputStream.write(buffer, 0, bufferLength);
				totalBufferLength = totalBufferLength + bufferLength;
				// With 2048 bytes of 8192 received, onProgressUpdate shows 25%.
				publishProgress(totalBufferLength, totalLength);
			}
			bufferedOutputStream.flush();
			// A cancelled download is deleted, but savePath is still returned.
			if (cancelled) {
				if(file.exists()){
					file.delete();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			if(file != null && file.exists()){
				file.delete();
			}
			// An empty result makes onPostExecute show the failure dialog.
			return "";
		} finally {
			if (bufferedOutputStream != null) {
				try {
					bufferedOutputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (fileOutputStream != null) {
				try {
					fileOutputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if(bufferedInputStream != null){
				try {
					bufferedInputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (httpConnection != null) {
				try {
					httpConnection.disconnect();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return savePath;
	}
	
	
	
	protected void onProgressUpdate(Long... progress){
		if(!cancelled){
			long currentSize = progress[0];
			long finalSize = progress[1];
			if(finalSize > 0){
				// Multiplies before dividing so integer division keeps precision: 2048 * 100 /
				// 8192 = 25.
				int per = (int)(currentSize * 100 / finalSize);
				progressDialog.setProgress(per);
			} else {
				progressDialog.setProgress(0);
			}
		}
	}
	
	protected void onPostExecute(String savePath){
		File file = new File(savePath);
		if(cancelled){
			UpdateUtils.restartApp(context);
		} else if(!TextUtils.isEmpty(savePath) && file.exists()){
			UpdateUtils.installApk(context, file);
			UpdateUtils.restartApp(context);
		} else {
			// 下载失败
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle(R.string.update_alert_title);
			// The failure dialog can only be closed with its button, which restarts the app.
			builder.setCancelable(false);
			builder.setMessage(context.getString(R.string.update_alert_error));
			builder.setPositiveButton(R.string.update_alert_ok,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							UpdateUtils.restartApp(context);
						}
					});
			builder.create().show();
		}
		// 销毁下载进度
		progressDialog.dismiss();
	}
	
	@Override
	protected void onCancelled(){
		// Makes the worker loop stop at its next check.
		cancelled = true;
		// 销毁下载进度
		progressDialog.dismiss();
	}
}
