/*
 * Answers the page's version query with the app's version name reformatted: dots become
 * underscores, the result is cut to at most five characters, and "v" is put in front. For example,
 * "2.10.3" becomes "v2_10_".
 */
package app.jsbridge.handler;

import com.beltatro.android_m.core.AppBaseActivity;
import com.beltatro.android_m.core.AppLike;

import app.util.AppVersionUtils;

public class VersionBridgeHandler extends JsBridgeHandler {

    public VersionBridgeHandler(AppBaseActivity activity) {
        super(activity);
    }

    @Override
    Object process(String data) {
        String s = AppVersionUtils.getVersionName(AppLike.getContext());
        String sReplace = s.replace(".", "_");
        String temp = sReplace.substring(0, Math.min(5, sReplace.length()));
        String versionCode = "v" +temp ;
        return versionCode;
    }
}
