/*
 * Sets up one of three push channels based on the device ROM (MiPush on Xiaomi, HMS on Huawei,
 * Getui otherwise), and turns incoming payloads into listener callbacks, activity launches or
 * notifications. A single shared instance, reached through getInstance, holds the Activity passed
 * to init and, on Huawei, the HuaweiApiClient. bindAlias, unbindAlias and the Huawei callbacks all
 * use that shared state, so init must run first, and release clears the Activity. Payloads enter
 * through dispatchPush, which informs every registered PushListener and then routes by type to
 * handleMessagePush or handleUrlPush. A resolvable Huawei connection error goes through the HMS
 * resolution screen, and its outcome comes back through onActivityResult.
 */
package app.push;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.ResultCallback;
import com.huawei.hms.support.api.push.HuaweiPush;
import com.huawei.hms.support.api.push.TokenResult;
import com.igexin.sdk.PushManager;
import com.beltatro.android_m.core.AppLike;
import com.beltatro.android_m.entity.NewsBean;
import com.beltatro.android_m.exception.PushLackParamException;
import com.beltatro.android_m.push.service.GTCustomIntentService;
import com.beltatro.android_m.push.service.PushService;
import com.beltatro.android_m.utils.ActivityStack;
import com.beltatro.android_m.vp.main.WebViewActivity;
import com.beltatro.android_m.vp.search.SearchActivity;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushMessage;

import util.DebugLog;
import util.PrefUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

/**
 *  不同手机有不同的push方式
 *  个推、小米、华为
 */
public class PushHelper implements HuaweiApiClient.ConnectionCallbacks, HuaweiApiClient.OnConnectionFailedListener {

    /**
     * Context for every SDK call. It is set by init and cleared by release, so bindAlias and
     * unbindAlias need init to have run.
     */
    private  Activity activity;
    /**
     * Built only when init detects a Huawei ROM and null otherwise, so the Huawei branches below
     * depend on that path having run.
     */
    private HuaweiApiClient huaweiClient;
    static String TAG = " PUSH MANAGER";
    /**
     * 处理解决方案的startActivityForResult请求码
     */
    public static final int REQUEST_RESOLVE_CODE = 1000;

    /**
     * Extra key that onActivityResult reads the resolution outcome from; a missing extra reads as
     * 0 and counts as resolved.
     */
    public static final String RESULT_EXTRA = "intent.extra.RESULT";

    /**
     * Called by the HMS client once connect() succeeds; starts an asynchronous token request.
     */
    @Override
    public void onConnected() {
        DebugLog.log("huawei push connected", " 连接成功，异步获取TOKEN");
        HuaweiPush.HuaweiPushApi.getToken(huaweiClient).setResultCallback(new ResultCallback<TokenResult>() {
            @Override
            public void onResult(TokenResult result) {

            }

        });
    }

    @Override
    public void onConnectionSuspended(int i) {
        // A suspended connection is reconnected at once on the same client instead of building a
        // new one.
        huaweiClient.connect();
        DebugLog.log("huawei push disConnected"," 短线重连");
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        DebugLog.log("huawei push failed"," errorMsg:"+result.getErrorCode());
        // Resolvable errors open the HMS resolution UI. Its result reaches onActivityResult under
        // REQUEST_RESOLVE_CODE only if the hosting activity forwards it there.
        if (HuaweiApiAvailability.getInstance().isUserResolvableError(result.getErrorCode())) {
            HuaweiApiAvailability.getInstance().resolveError(activity, result.getErrorCode(), REQUEST_RESOLVE_CODE);

        }
       // For error codes 1, 2 and 3, PushNotifier.disableRomCheck is called and Getui is
       // initialised as the fallback channel; this runs even when resolveError was called above.
       if(result.getErrorCode() == 1 || result.getErrorCode() == 2 || result.getErrorCode() ==3) {
               PushNotifier.disableRomCheck();
               initGeTui(activity);
       }
    }

    /**
     * Disconnects the Huawei client if one was built and drops the Activity reference;
     * huaweiClient itself is kept, so a later init on a Huawei ROM replaces it.
     */
    public void release() {
        if(huaweiClient != null) {
            huaweiClient.disconnect();
        }
        activity = null;
    }

    /**
     * Holder class idiom: the instance is created when getInstance first touches this class, and
     * JVM class initialisation makes that happen once.
     */
    static class SingletonHolder {
        static PushHelper instance = new PushHelper();
    }

    public static PushHelper getInstance() {
        return SingletonHolder.instance;
    }


    private PushHelper() {
    }


    /**
     * The Activity is stored before the process check, so a secondary process keeps a reference
     * but registers no channel. Xiaomi is tested before Huawei, so a device matching both uses
     * MiPush.
     */
    public void init( Activity activity ) {
        this.activity = activity;
        if( !PushNotifier.isMainProcess(activity)) {
            return;
        }

        if( PushNotifier.isXiaomiRom() ) {
            MiPushClient.registerPush(activity, PushConstants.XIAOMI_APP_ID, PushConstants.XIAOMI_APP_KEY);
        } else if (PushNotifier.isHuaweiRom()) {


            // The helper registers itself for both connection callbacks; connect() reports back
            // asynchronously through onConnected or onConnectionFailed.
            huaweiClient = new HuaweiApiClient.Builder(activity)
                                    .addApi(HuaweiPush.PUSH_API)
                                    .addConnectionCallbacks(this)
                                    .addOnConnectionFailedListener(this)
                                    .build();
            huaweiClient.connect();


        } else {

            initGeTui(activity);
        }

    }

    /**
     * Starts the Getui SDK with PushService and routes its payloads to GTCustomIntentService. It
     * is used both for other ROMs and as the Huawei failure fallback.
     */
    private void initGeTui(Activity activity) {
        PushManager.getInstance().initialize(activity, PushService.class);
        PushManager.getInstance().registerPushIntentService(activity, GTCustomIntentService.class);

    }

    /**
     * Only the Xiaomi branch extracts anything: the MiPushMessage serialized under key_message is
     * wrapped with its content. Huawei, other ROMs, or a missing extra give null.
     */
    public PushMessage parseMessage(Intent intent) {

        if( PushNotifier.isXiaomiRom() ) {
            MiPushMessage miMsg = (MiPushMessage) intent.getSerializableExtra("key_message");
            if (miMsg != null) {
                String content = miMsg.getContent();
                return new PushMessage(content);
            }
        } else if (PushNotifier.isHuaweiRom()) {
            return null;
        } else {
            return null;
        }
        return null;
    }
    /**
     * Receivers of every raw payload. Because this is a HashSet, a listener added twice is stored
     * once and called once.
     */
    Set<PushListener> listeners = new HashSet<PushListener>();

    public void addListener(PushListener l) {
        if(!listeners.contains(l)) {
            listeners.add(l);
        }
    }

    public void removeListener(PushListener l) {
        if(listeners.contains(l)) {
            listeners.remove(l);
        }
    }

    /**
     * Listeners get the raw string first, whatever the type. Type 0 then goes to handleMessagePush
     * and type 1 to handleUrlPush; any other value stops after the listeners.
     */
    public void dispatchPush(int type,String msg) {
        for(PushListener l: listeners ) {
            l.onMessage(msg);
        }
        DebugLog.log("push msg",msg+" type:"+type);
        Log.e("noti_data0",msg+"----");
        switch(type) {
            case PushConstants.TYPE_MESSAGE:
                handleMessagePush(msg);
                break;
            case PushConstants.TYPE_NOTIFICATION:
                handleUrlPush(msg);
                break;

        }
    }

    /**
     * Picks a target screen from the JSON. Type search opens SearchActivity; otherwise a non-empty
     * url is loaded as a fully qualified class name, so url app.x.Detail resolves that class. The
     * param string is passed on to PushNotifier.startTargetActivity.
     */
    private void handleUrlPush(String msg) {

        try {
            JSONObject json = new JSONObject(msg);
            String type = json.optString(PushConstants.KEY_TYPE);
            String url = json.optString(PushConstants.KEY_URL);
            String param = json.optString(PushConstants.KEY_PARAM);

            Class targetClass = null;
            if( type != null && "search".equals(type)  ) {
                json.optString("mall");
                targetClass = SearchActivity.class;

            } else	if( !TextUtils.isEmpty(url)) {

                try {
                    // An unknown class name leaves targetClass null, so nothing is launched.
                    targetClass = Class.forName(url);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }

            // The top activity is preferred for the launch; with no activity on the stack, the
            // application context is used.
            Activity activity = ActivityStack.getInstance().getTopActivity();
            if(targetClass != null) {
                if (activity != null) {
                    PushNotifier.startTargetActivity(activity, param, targetClass);
                } else {
                    PushNotifier.startTargetActivity(AppLike.getContext(), param, targetClass);
                }
            }


        }catch(Exception e) {
            // Malformed JSON or a failed launch is only printed, and the push is dropped.
            e.printStackTrace();
        }

    }

    /**
     * Handles a data payload whose EGPUSH_CINFO field holds a nested JSON string with ACTION and
     * ACTIONTYPE.
     */
    private void handleMessagePush(String msg) {
        Log.e("noti_data000",msg+"----");

        try {
            JSONObject json = new JSONObject(msg);
            String type = json.optString(PushConstants.KEY_TYPE);
            String topic = json.optString(PushConstants.KEY_TOPIC);
            String message = json.optString(PushConstants.KEY_MESSAGE);
            String EGPUSH_CINFO = json.optString("EGPUSH_CINFO");
            // A missing or non-JSON EGPUSH_CINFO makes this constructor throw. The catch below
            // then shows nothing, because the exception is not a PushLackParamException.
            JSONObject json2 = new JSONObject(EGPUSH_CINFO);
            String ACTION = json2.optString("ACTION");
            String ACTIONTYPE = json2.optString("ACTIONTYPE");
            // ACTIONTYPE 2 opens ACTION as a URL in WebViewActivity right away, titled with the
            // topic or a default title when the topic is empty, and clears the stored news list.
            // Processing then continues below.
            if(ACTIONTYPE.equals("2")) {
                Log.e("noti_data01_01",ACTION+"----"+ACTIONTYPE+"----"+type);
                Intent intent = new Intent(AppLike.getContext(),WebViewActivity.class);
                intent.putExtra("url",ACTION);
                intent.putExtra("title",topic.equals("")?"最新活动":topic);
                // FLAG_ACTIVITY_NEW_TASK is required because the launch uses the application
                // context rather than an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppLike.getContext().startActivity(intent);
                AppLike.news.clear();
            }

            // With neither message nor topic there is nothing to show, so the method ends here.
            if(TextUtils.isEmpty(message) && TextUtils.isEmpty(topic)) {
                return;
            }

            String url = json.optString(PushConstants.KEY_URL);
            String param = json.optString(PushConstants.KEY_PARAM);


            Activity activity = ActivityStack.getInstance().getTopActivity();
            Class targetClass = null;
            // targetClass is null at this check, so the payload is recorded in AppLike.news. The
            // PushLackParamException then carries topic, message, url, ACTION and ACTIONTYPE to
            // the catch block, and the showNotification calls below are not reached.
            if( targetClass == null) {
                AppLike.news.add(new NewsBean(topic.equals("")?"最新活动":topic,url));
                throw new PushLackParamException("推送缺少参数，找不到目标类",topic,message,url,ACTION,ACTIONTYPE);
            }

            if( activity != null ) {
                PushNotifier.showNotification(activity,topic,message,param,targetClass);
            } else {
                PushNotifier.showNotification(AppLike.getContext(),topic,message,param,targetClass);
            }
        } catch( Exception e ) {
            e.printStackTrace();
            // Only this exception type produces output: an action notification of type
            // TYPE_NOTIFICATION built from the carried fields.
            if(e instanceof PushLackParamException) {
                PushNotifier.showActionNotification(
                        AppLike.getContext(),
                        PushConstants.TYPE_NOTIFICATION,
                        ((PushLackParamException) e).getTopic(),
                        ((PushLackParamException) e).getMsg(),
                        ((PushLackParamException) e).getUrl(),
                        ((PushLackParamException) e).getAction(),
                        ((PushLackParamException) e).getActiontype());
            }
        }
    }

    /**
     * The hosting activity must forward its results here, and only REQUEST_RESOLVE_CODE is
     * handled. After RESULT_OK with code 0, the client reconnects unless it is already connecting
     * or connected, so no second connect is started; other outcomes are only logged.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode==REQUEST_RESOLVE_CODE){
            if (resultCode == Activity.RESULT_OK) {
                int errorCode = data.getIntExtra(RESULT_EXTRA, 0);
                if (errorCode == 0) {
                    Log.i(TAG, "错误成功解决");
                    if(!huaweiClient.isConnecting()&&!huaweiClient.isConnected()){
                        huaweiClient.connect();
                    }
                }else if(errorCode == 13){
                    Log.i(TAG, "解决错误过程被用户取消");
                }else if(errorCode == 8) {
                    Log.i(TAG, "发生内部错误，重试可以解决");
                }else{
                    Log.i(TAG, "未知返回码");
                }
            } else {
                Log.i(TAG, "调用解决方案发生错误");
            }
        }
    }

    /**
     * Binds the alias, then saves userId under KEY_BIND_ALIAS_FLAG in preferences, using the
     * Activity from init.
     */
    public void bindAliasWithFlag( String userId ) {

        PrefUtils.getString(activity, PushConstants.KEY_BIND_ALIAS_FLAG,"");

        getInstance().bindAlias(userId);
        PrefUtils.saveString(activity, PushConstants.KEY_BIND_ALIAS_FLAG, userId);
    }

    /**
     * Routed by the same ROM checks as init, so it reaches the channel that init registered. The
     * Huawei branch makes no alias call; it stores userId as the value of a tag named mobile.
     */
    public void bindAlias( String userId ) {

        if( PushNotifier.isXiaomiRom() ) {

            MiPushClient.setAlias(activity, userId, null);

        }  else if (PushNotifier.isHuaweiRom()) {

            HashMap<String, String> userTags = new HashMap<String, String>();
            userTags.put("mobile", userId);           //设置标签
            HuaweiPush.HuaweiPushApi.setTags(huaweiClient, userTags);

        } else {

            PushManager.getInstance().bindAlias(activity,userId);
        }

    }

    /**
     * Follows bindAlias channel by channel. On Huawei, a one-element tag list holding userId is
     * passed to deleteTags; on Getui, unBindAlias is called with true.
     */
    public void unbindAlias(String userId) {
        if( PushNotifier.isXiaomiRom() ) {
            MiPushClient.unsetAlias(activity, userId, null);

        } else if (PushNotifier.isHuaweiRom()) {
            List<String> tags = new ArrayList<String>();
            tags.add(userId);
            HuaweiPush.HuaweiPushApi.deleteTags(huaweiClient, tags);
        } else {
            PushManager.getInstance().unBindAlias(activity, userId, true);
        }
    }

    /**
     * Callback for raw push strings, invoked synchronously from dispatchPush before type routing.
     */
    public interface PushListener {
        public void onMessage(String msg);
    }
}
