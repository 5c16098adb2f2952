/*
 * Turns a share request from the page into a share button. When the activity is a WebViewActivity,
 * process() fills a ShareEntity from the JSON params and builds a copy link from the current page
 * URL. It then puts a share icon with a click listener on the title bar, and tapping it opens a
 * ShareDetailDialog for that entity. Other activities are left untouched, and null is always
 * returned.
 */
package app.jsbridge.handler;

import android.view.View;

import com.beltatro.android_m.R;
import com.beltatro.android_m.core.AppBaseActivity;
import com.beltatro.android_m.entity.TalentShareEntity;
import com.beltatro.android_m.vp.main.WebViewActivity;
import com.beltatro.android_m.widget.TitleHeaderBar;
import com.beltatro.android_m.widget.dialog.ShareDetailDialog;

import util.StringUtils;

import org.json.JSONObject;

/**
 * 分享
 */

public class ShareHandler extends JsBridgeHandler {
    public ShareHandler(AppBaseActivity activity) {
        super(activity);
    }

    /**
     * This is replaced on each process() call, and the click listener reads the field when tapped,
     * so an earlier button shares the latest entity.
     */
    TalentShareEntity.ShareEntity shareEntity;
    @Override
    public Object process(String params) {
        try {
            if(activity instanceof WebViewActivity){
                String currentUrl= ((WebViewActivity)activity).getCurrentUrl();
                JSONObject object = new JSONObject(params);
                // ShareEntity is an inner class, so a TalentShareEntity instance is needed to
                // create it.
                shareEntity = new TalentShareEntity().new ShareEntity();
                shareEntity.rarPicture = object.optString("imgSrc");
                shareEntity.url = object.optString("link");
                shareEntity.title = object.optString("title");
                shareEntity.price = object.optString("price");
                shareEntity.copyLink= StringUtils.concat(
                        currentUrl, "&title="+shareEntity.title, "&price="+shareEntity.price, "&imgSrc="+shareEntity.rarPicture);
                TitleHeaderBar headerBar= ((WebViewActivity)activity).getTitleHeaderBar();
                headerBar.setCustomizedRightView(R.mipmap.white_share);
                headerBar.setRightOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShareDetailDialog shareDetailDialog = new ShareDetailDialog(activity, shareEntity);
                        shareDetailDialog.show(R.style.AnimBottom);
                        shareDetailDialog.setCanceledOnTouchOutside(true);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
