/*
 * Turns a JSON update-check response into an UpdateInfo for the BaseUpdateObserver flow, and
 * leaves every download callback as an empty stub. parseResponse reads the literal "cancel" as a
 * cancelled check and an "update" flag of true as an available update, filled from the other keys
 * with defaults. A false or missing flag means no update, and text that JSONObject cannot parse
 * becomes a parse error.
 */
package app.update;

import android.content.Context;

import app.download.DownloadInfo;

import com.beltatro.android_m.R;
import com.beltatro.android_m.utils.ResourceUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUpdateObserver extends BaseUpdateObserver {

    /*
        {
            "update":true
            "downUrl":"...apk"
            "tarSize":15000000
            "version":"2.0.3"
            "versionInfo":"更新\n1.xxx\n2.yyy\n3.zzz"
            "enforceFlag":"1"
            "versionCode":23
        }
     */
    public JsonUpdateObserver(Context context,  String _version, int _versionNo, String _channel, String _url, boolean forceUpdate) {
        super(context, _version, _versionNo, _channel, _url, forceUpdate);
    }

    @Override
    public UpdateInfo parseResponse(String result) {
        UpdateInfo item = new UpdateInfo();
        // The literal "cancel" is checked before parsing because it is not JSON and would
        // otherwise land in the parse-error branch.
        if( "cancel".equals(result) ){
            item.setStatus(UpdateObserver.STATE_CANCEL);
            return item;
        }

        try{
            JSONObject obj = new JSONObject(result);
            // A missing "update" key counts as false, so an empty object {} yields STATE_NO_UPDATE
            // rather than an error.
            boolean update = obj.optBoolean("update", false);
            if( update ){
                //需要更新
                item.setStatus(UpdateObserver.STATE_UPDATE);
                item.setVersionNo(obj.optInt("versionCode", 0));
                item.setVersion(obj.optString("version", "？？？"));
                item.setVersionInfo(obj.optString("versionInfo", ResourceUtils.getString(R.string.no_version_info)));
                // enforceFlag is kept as a string defaulting to "0"; this method sets STATE_UPDATE
                // whatever the flag holds.
                item.setEnforceFlag(obj.optString("enforceFlag", "0"));
                item.setDownloadUrl(obj.optString("downUrl", ""));
                // A missing tarSize leaves the size at 0, and a missing downUrl leaves an empty
                // URL.
                item.setSize(obj.optInt("tarSize", 0));
            }else{
                //不需要更新
                item.setStatus(UpdateObserver.STATE_NO_UPDATE);
            }
        }catch(JSONException ex) {
            ex.printStackTrace();
            //解析数据错误
            item.setStatus(UpdateObserver.ERROR_PARSE);
        }

        return item;
    }

    /**
     * The download lifecycle callbacks from here on are empty, so this observer reacts to nothing
     * while a file downloads.
     */
    @Override
    public void onStart(DownloadInfo info) {

    }

    @Override
    public void onProgress(DownloadInfo info, long finishSize, long totalSize) {

    }

    @Override
    public void onPause(DownloadInfo info) {


    }

    @Override
    public void onResume(DownloadInfo info) {

    }

    @Override
    public void onFinish(DownloadInfo info) {

    }

    @Override
    public void onStop(DownloadInfo info) {

    }

    @Override
    public void onError(DownloadInfo info) {

    }

    @Override
    public void onCancel(DownloadInfo info) {

    }
}
