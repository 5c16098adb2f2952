/*
 * Places the SDK's floating icons for a trigger rule, opens a rule's web page, and removes the
 * icons again. One shared instance is used by TriggerRule's main-thread handler. showViewFloat
 * adds a float inside a given ViewGroup, showFloatLayout adds either a small window layout or a
 * big layout, and openWebView starts the H5 activity. Each float created is recorded, weakly for
 * small ones and by a field for the big one, so dismissAll can later dismiss whichever are still
 * alive.
 */
package floatview;

import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import com.pelnovik.hezisdk.web.H5;
import com.pelnovik.hezisdk.utils.DeviceInfo;
import com.pelnovik.hezisdk.utils.Logger;
import com.pelnovik.hezisdk.views.HzSDKBigFloatViewLayout;
import com.pelnovik.hezisdk.views.HzSDKFloatViewLayout;
import com.pelnovik.hezisdk.views.HzSDKViewFloat;

import app.sdk.HzSdkManager;
import share.ShareHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class FloatManager {

    public static synchronized FloatManager getInstance() {
        return instance;
    }

    /**
     * Built when the class loads, so every caller shares the same bigLayout and position fields.
     */
    private final static FloatManager instance=new FloatManager();
    /**
     * Weak references let dismissAll reach floats that are still alive without keeping discarded
     * views in memory.
     */
    private static ArrayList<WeakReference<HzSDKViewFloat>> floatViews=new ArrayList<>();
    private  static ArrayList<WeakReference<HzSDKFloatViewLayout>> floatLayouts=new ArrayList<>();
    FloatManager(){

    }

    /**
     * Only the most recent big layout is held; a later big rule replaces the reference, and
     * dismissAll removes just that one.
     */
    private HzSDKBigFloatViewLayout bigLayout;

    public void showFloatLayout( Context context, TriggerRule rule, ShareHelper shareHelper){
        if (rule != null) {
            // iconSize 0 selects the small window layout at a computed point; any other value
            // shows the big layout, which is given no position here.
            if(rule.iconSize==0){
                int offset;
                if(rule.iconBitmap!=null){
                    offset=DeviceInfo.dpToPx(rule.iconBitmap.get().getWidth()/4);
                }else{
                    offset=DeviceInfo.dpToPx(40);
                }
                int x = HzSdkManager.getInstance().getScreenWidth(context) - offset;
                // iconTop is in 86ths of screen height and iconRight in 84ths of the remaining
                // width, both in integer arithmetic: on a 1720 px tall, 1080 px wide screen with a
                // 120 px offset, iconTop 10 and iconRight 42 give y = 10 * 20 + 120 = 320 and x =
                // 960 * 42 / 84 = 480.
                float y = rule.iconTop * (HzSdkManager.getInstance().getScreenHeight(context) / 86);
                position.y = y+offset;
                position.x = x * (84 - rule.iconRight) / 84;
                final HzSDKFloatViewLayout layout = new HzSDKFloatViewLayout(context);
                layout.show( shareHelper,rule.iconBitmap!=null?rule.iconBitmap.get():null,rule);
                // The shared position field is filled in, and that same PointF object is handed to
                // each small layout.
                layout.setPosition(position);
                WeakReference<HzSDKFloatViewLayout> w = new WeakReference<>(layout);
                floatLayouts.add(w);
            }else{
                bigLayout = new HzSDKBigFloatViewLayout(context);
                bigLayout.show(rule.iconBitmap!=null?rule.iconBitmap.get():null,shareHelper,rule);
            }

        }
    }
    public void showViewFloat(Context context,ViewGroup parent,TriggerRule rule,ShareHelper shareHelper){
        if(rule==null||context==null||parent==null){
            return;
        }
        // The icon's extent is half its longer side, treated as dp, plus 8 px; for example, a 200
        // x 100 bitmap gives dpToPx(100) + 8. Without a bitmap, 80 dp is used.
        int height=0;
        if (rule.iconBitmap!=null){
            if (rule.iconBitmap.get().getHeight() >= rule.iconBitmap.get().getWidth()) {
                height =DeviceInfo.dpToPx(rule.iconBitmap.get().getHeight() / 2)+8;
            } else {
                height = DeviceInfo.dpToPx(rule.iconBitmap.get().getWidth() / 2)+8;
            }
        }
        if(height==0){
            height=DeviceInfo.dpToPx(80);
        }
        // x keeps that extent inside the right edge and is then scaled by iconRight in float math,
        // so unlike showFloatLayout the fraction is not truncated; y gets no added offset here.
        int x = HzSdkManager.getInstance().getScreenWidth(context) -height;
        final HzSDKViewFloat viewFloat = new HzSDKViewFloat(context);
        viewFloat.show(parent,shareHelper,rule.iconBitmap!=null?rule.iconBitmap.get():null,rule);
        PointF position = new PointF();
        float y = rule.iconTop * (HzSdkManager.getInstance().getScreenHeight(context) / 86);
        position.y = y;
        position.x = (x * ((84 - (float) rule.iconRight) / 84.0f));
        viewFloat.setPosition(position);
        WeakReference<HzSDKViewFloat> w = new WeakReference<>(viewFloat);
        floatViews.add(w);

    }

    PointF position=new PointF();
    public void openWebView(Context context,final String url, final ShareHelper shareHelper) {
        if(context!=null) {
            if (!TextUtils.isEmpty(url)) {
                boolean canOpen=true;
                // A ShareHelper can block the page by returning false from onWebViewOpen; with no
                // helper, the page always opens.
                if(shareHelper!=null){
                    if(!shareHelper.onWebViewOpen(context,url)){
                        canOpen=false;
                    }
                }
                if(canOpen){
                    Intent h5Intent = new Intent(context, H5.class);
                    h5Intent.putExtra("url", url);
                    // The helper reaches the activity through H5's static field, set before
                    // startActivity so the new screen can read it; each call overwrites it.
                    H5.shareHelper = shareHelper;
                    context.startActivity(h5Intent);
                }else{
                    Logger.log("HZSDK show webview","the open action has been stop,if you want to open,please make HzSDKListener's onWebViewOpen method return true");
                }
            } else {
                Toast.makeText(context, "the url is not found", Toast.LENGTH_SHORT).show();
            }
        }else{
            Logger.log("HZSDK show webview","the activity has finish");
        }
    }

    public void dismissAll(int type){
        // The big layout is removed only while shown and with a window manager present; its images
        // are then recycled and both references cleared, so a repeated call skips it.
        if(bigLayout!=null) {
            if (bigLayout.isShown()) {
                final WindowManager wm = bigLayout.floater.windowManager;
                if (wm != null) {
                    wm.removeView(bigLayout);
                    DeviceInfo.recycleImage(bigLayout);
                    bigLayout.floater.windowManager = null;
                    bigLayout = null;
                }
            }
        }
        if(floatViews!=null&&floatViews.size()>0){
            // Floats already reclaimed come back as null and are skipped.
            for (WeakReference<HzSDKViewFloat> floatViewWeakReference : floatViews) {
                if(floatViewWeakReference!=null) {
                    HzSDKViewFloat viewFloat=floatViewWeakReference.get();
                    if(viewFloat!=null){
                        viewFloat.dismiss();
                    }
                }
            }
        }
        if(floatLayouts!=null&&floatLayouts.size()>0){
            for (WeakReference<HzSDKFloatViewLayout> floatViewWeakReference : floatLayouts) {
                if(floatViewWeakReference!=null){
                    HzSDKFloatViewLayout viewFloat=floatViewWeakReference.get();
                    if(viewFloat!=null){
                        viewFloat.dismiss();
                    }
                }
            }
        }
    }


}
