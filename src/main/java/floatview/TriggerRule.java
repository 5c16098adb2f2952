/*
 * Describes one trigger response from the server and drives showing it. parse turns the JSON reply
 * into a rule. show fetches that reply on a background thread, settles the three on/off options
 * against the config defaults, loads the icon, and posts the rule to a main-thread handler. That
 * handler either opens the action URL or asks FloatManager to place an icon. dismiss clears every
 * float FloatManager tracks.
 */
package floatview;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.pelnovik.hezisdk.bean.TriggerConfig;
import com.pelnovik.hezisdk.utils.FileHelper;
import com.pelnovik.hezisdk.utils.ImageLoader;
import com.pelnovik.hezisdk.utils.Logger;
import com.pelnovik.hezisdk.utils.Prefs;

import app.network.HttpRequester;

import java.io.InputStream;
import java.lang.ref.SoftReference;

import org.json.JSONException;
import org.json.JSONObject;

public class TriggerRule {
    /**
     * The URL opened through FloatManager.openWebView when the rule is routed as an action.
     */
    public String action;

    public int width;
    public int height;

    public String icon;
    public String iconExt;
    public int iconStay;
    /**
     * With an icon URL, 0 is the small icon and any other value goes to a window layout; with no
     * icon URL, only 2 does anything, opening the action URL.
     */
    public int iconSize=0;
    /**
     * Held softly so the bitmap can be reclaimed; null when no bitmap was loaded.
     */
    public SoftReference<Bitmap> iconBitmap;

    /**
     * beside, transparent and hidden are tri-state values: 0 turns the matching Enabled flag off,
     * 1 turns it on, and anything else, including the default 2, takes the TriggerConfig default
     * in show.
     */
    public int beside=2;
    public boolean besideEnabled;

    public int transparent=2;
    public boolean transparentEnabled;

    public int hidden=2;
    public boolean hiddenEnabled;

    public int iconTop;
    public int iconRight;
    public String screen;

    /**
     * Used as Message.what codes between the loading thread and the main-thread handler.
     */
    private final int typeAction=4;
    private final int typeIconView=2;
    private final int typeNone=1;

    /**
     * Returns null for empty or malformed JSON. Missing integers read as 0, except beside,
     * transparent and hidden, which read as 2; missing strings read as empty.
     */
    public static TriggerRule parse(String json) {
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject object = new JSONObject(json);
                TriggerRule rule = new TriggerRule();
                rule.action = object.optString("action");
                rule.icon = object.optString("icon");
                rule.iconStay = object.optInt("icon_stay");
                rule.iconTop = object.optInt("icon_top");
                rule.iconRight = object.optInt("icon_right");
                rule.screen = object.optString("screen");
                rule.iconSize = object.optInt("icon_size");
                rule.width = object.optInt("width");
                rule.height = object.optInt("height");
                rule.beside=object.optInt("beside",2);
                rule.transparent=object.optInt("transparent",2);
                rule.hidden=object.optInt("hidden",2);
                // iconExt is whatever follows the last dot, so "img/icon.gif" gives "gif"; show
                // uses it to choose the GIF path.
                if (!TextUtils.isEmpty(rule.icon)&&rule.icon.contains(".")) {
                    rule.iconExt = rule.icon.substring(rule.icon.lastIndexOf(".")+1, rule.icon.length());
                }
            // content is only logged, not kept on the rule.
            String content=object.optString("content");
            if(!TextUtils.isEmpty(content)){
                Logger.log("HdhzSDK_trigger match rules==>", content);
            }
            return rule;
            } catch (JSONException e) {
                e.printStackTrace();
                Logger.log("HdhzSDK_trigger parseError", " " + e);
            }
        }
        return null;
    }

    public void show( final Context context, final ViewGroup group, boolean netType, final TriggerConfig config) {
        // A null context is only logged; the method still goes on.
        if(context==null){
            Logger.log("hdhzSdk","activity is destroy!");
        }
        final HttpRequester r = new HttpRequester(context);
        // Bound to the main looper so every view and activity call runs on the UI thread, while
        // the request below runs on its own thread.
        final Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Messages without a rule are ignored; msg.what chooses between opening the URL
                // and placing an icon.
                if (msg.obj == null || !(msg.obj instanceof TriggerRule)) return;
                TriggerRule rule = (TriggerRule) msg.obj;
                int action = msg.what;
                if(action==rule.typeAction) {
                    FloatManager.getInstance().openWebView(context, rule.action, config.getCallback());
                }else if(action==rule.typeIconView){
                    // A parent ViewGroup with a small icon gets a float inside that parent. A
                    // missing group or a nonzero iconSize falls back to showFloatLayout, which
                    // splits small from big again.
                    if(group!=null&&rule.iconSize==0) {
                        FloatManager.getInstance().showViewFloat( context, group, rule, config.getCallback());
                    }else{
                        // The shared manager is used here, so dismiss can also remove this
                        // layout's big layout.
                        FloatManager manager=FloatManager.getInstance();
                        manager.showFloatLayout(context, rule,config.getCallback());
                    }
                }
            }
        };
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    // This is a blocking request, kept off the main thread. When parse returns
                    // null, an empty reply gets the fixed timeout message and any other text is
                    // passed to onFail unchanged.
                    String content = r.sendTrigger(config);
                    TriggerRule rule = parse(content);
                    if(rule==null){
                        if(config.getCallback()!=null){
                            if(TextUtils.isEmpty(content)){
                                config.getCallback().onFail("服务器请求超时,请稍后再试!");
                            }else{
                                config.getCallback().onFail(content);
                            }
                        }

                    }else {
                        // Callbacks run on this background thread, and uid and mobile are saved
                        // only once a rule has parsed.
                        if (config.getCallback() != null) {
                            config.getCallback().onSuccess();
                        }
                        Prefs.putString(context, "uid", config.getUid());
                        Prefs.putString(context, "mobile", config.getMobile());

                        if(rule.beside==0){
                            rule.besideEnabled=false;
                        }else if(rule.beside==1){
                            rule.besideEnabled=true;
                        }else{
                            rule.besideEnabled=config.isBesideDefault();
                        }

                        if(rule.transparent==0){
                            rule.transparentEnabled=false;
                        }else if(rule.transparent==1){
                            rule.transparentEnabled=true;
                        }else{
                            rule.transparentEnabled=config.isTransparentDefault();
                        }

                        if(rule.hidden==0){
                            rule.hiddenEnabled=false;
                        }else if(rule.hidden==1){
                            rule.hiddenEnabled=true;
                        }else{
                            rule.hiddenEnabled=config.isHiddenDefault();
                        }

                        Message message = new Message();
                        message.obj = rule;
                        // A message is sent only when there is an icon URL or iconSize is 2; a
                        // rule with neither shows nothing.
                        if (!TextUtils.isEmpty(rule.icon)) {
                            if (!TextUtils.isEmpty(rule.iconExt)&&rule.iconExt.equals("gif")) {
                                // A GIF is streamed to storage through FileHelper, and a bitmap is
                                // also loaded only for iconSize 1.
                                InputStream stream = ImageLoader.getInstance(context).openStream(rule.icon);
                                FileHelper helper = new FileHelper(context);
                                helper.saveGif(stream, rule);
                                Bitmap bitmap = null;
                                if (rule.iconSize == 1) {
                                    bitmap = ImageLoader.getInstance(context).loadBitmap(rule.icon, 0, 0);
                                }
                                if (bitmap != null) {
                                    rule.iconBitmap = new SoftReference<>(bitmap);
                                }
                                message.what = rule.typeIconView;
                                handler.sendMessage(message);
                            } else {
                                Bitmap bitmap = null;
                                // Other images load for iconSize 1, and for 0 with 100, 100
                                // passed; for any other size no bitmap is set, and the view
                                // receives null.
                                if (rule.iconSize == 1) {
                                   bitmap= ImageLoader.getInstance(context).loadBitmap(rule.icon, 0, 0);
                                }else if(rule.iconSize==0){
                                   bitmap= ImageLoader.getInstance(context).loadBitmap(rule.icon, 100, 100);
                                }
                                if(bitmap!=null) {
                                    rule.iconBitmap = new SoftReference<Bitmap>(bitmap);
                                }
                                message.what = rule.typeIconView;
                                handler.sendMessage(message);
                            }
                        }else if(rule.iconSize==2){
                            message.what=rule.typeAction;
                            handler.sendMessage(message);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * This goes through the shared manager, so it dismisses every tracked float, not only this
     * rule's.
     */
    public void dismiss() {
        FloatManager.getInstance().dismissAll(0);
    }

}
