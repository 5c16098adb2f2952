/*
 * Native messages reach the page by evaluating a call to
 * WebViewJavascriptBridge._handleMessageFromNative with a BridgeMessage's JSON. Page messages come
 * back through NativeEndpoint.postMessage, which reposts them to the main thread before
 * handleMessageFromJs routes them. Each side tags a call with a callback id and keeps the callback
 * in a map until a message whose responseId equals that id arrives. startupMessages is the gate:
 * it is reset to a list when a page starts, and when the page finishes BRIDGE_JS is injected, the
 * queue is flushed and the field is set to null.
 */
package com.beltatro.android_m.jsbridge;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 带jsbridge的WebView。
 * 页面中的 window.WebViewJavascriptBridge 在每个页面加载完成时注入：
 * 页面 callHandler(name, data, callback) 调用这里 registerHandler 注册的处理者，结果经 callback 回到页面；
 * native callHandler(name, data, callback) 调用页面 registerHandler 注册的函数，页面的回复交给 callback。
 * 页面加载完成前 native 发出的消息先排队，注入后再发送。
 */
public class BridgeWebView extends WebView {

    /** 页面调用native时使用的对象名 */
    private static final String NATIVE_OBJECT = "WebViewJavascriptBridgeNative";

    /**
     * dispatchMessage fills %s with a quoted JavaScript string, because the page side calls
     * JSON.parse on its argument.
     */
    private static final String JS_HANDLE_MESSAGE_FROM_NATIVE = "WebViewJavascriptBridge._handleMessageFromNative(%s);";

    /** 注入页面的桥接脚本 */
    private static final String BRIDGE_JS = "(function(){"
            + "if(window.WebViewJavascriptBridge){return;}"
            + "var nativeBridge=window." + NATIVE_OBJECT + ";"
            + "var messageHandlers={};"
            + "var responseCallbacks={};"
            + "var uniqueId=1;"
            + "var defaultHandler=null;"
            + "function init(handler){defaultHandler=handler;}"
            + "function registerHandler(name,handler){messageHandlers[name]=handler;}"
            + "function send(data,responseCallback){doSend({data:data},responseCallback);}"
            + "function callHandler(name,data,responseCallback){doSend({handlerName:name,data:data},responseCallback);}"
            + "function doSend(message,responseCallback){"
            + "if(responseCallback){var callbackId='cb_'+(uniqueId++)+'_'+new Date().getTime();"
            + "responseCallbacks[callbackId]=responseCallback;message.callbackId=callbackId;}"
            + "nativeBridge.postMessage(JSON.stringify(message));}"
            + "function handleMessageFromNative(messageJSON){"
            + "var message=JSON.parse(messageJSON);var responseCallback;"
            + "if(message.responseId){"
            + "responseCallback=responseCallbacks[message.responseId];"
            + "if(!responseCallback){return;}"
            + "delete responseCallbacks[message.responseId];"
            + "responseCallback(message.responseData);"
            + "}else{"
            + "if(message.callbackId){var callbackResponseId=message.callbackId;"
            + "responseCallback=function(responseData){doSend({responseId:callbackResponseId,responseData:responseData});};}"
            + "var handler=message.handlerName?messageHandlers[message.handlerName]:defaultHandler;"
            + "if(handler){handler(message.data,responseCallback);}"
            + "}}"
            + "window.WebViewJavascriptBridge={init:init,send:send,registerHandler:registerHandler,"
            + "callHandler:callHandler,_handleMessageFromNative:handleMessageFromNative};"
            + "var readyEvent=document.createEvent('Events');"
            + "readyEvent.initEvent('WebViewJavascriptBridgeReady');"
            + "readyEvent.bridge=window.WebViewJavascriptBridge;"
            + "document.dispatchEvent(readyEvent);"
            + "})();";

    /**
     * Keyed by the handler name the page sends; registering the same name again replaces the
     * earlier handler.
     */
    private final Map<String, JsHandler> messageHandlers = new HashMap<>();
    /**
     * Native callbacks awaiting a page reply, keyed by the callbackId sent out; an entry is
     * removed by its first reply, so a repeated reply with the same id is ignored.
     */
    private final Map<String, JsBridge> responseCallbacks = new HashMap<>();
    /**
     * Used when a page message has no handlerName; if it is set to null, such messages get no
     * handler and no reply.
     */
    private JsHandler defaultHandler = new DefaultBridgeHandler();
    /** 页面尚未注入桥接脚本时待发的消息；为null时直接发送 */
    private List<BridgeMessage> startupMessages = new ArrayList<>();
    /**
     * Counter for native callback ids; together with the time and the JAVA_CB_ prefix it keeps
     * them apart from the page's own ids, which start with cb_.
     */
    private long uniqueId = 0;
    private PageListener pageListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // JavaScript must be on and the interface added before a page loads, since the injected
        // script reads window.WebViewJavascriptBridgeNative once, when it runs.
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new NativeEndpoint(), NATIVE_OBJECT);
        setWebViewClient(new BridgeWebViewClient());
    }

    /**
     * 注册页面可调用的处理者
     */
    public void registerHandler(String handlerName, JsHandler handler) {
        // A null handler is ignored, leaving any earlier handler under that name in place.
        if (handler != null) {
            messageHandlers.put(handlerName, handler);
        }
    }

    /**
     * 页面消息未指定处理者名称时使用
     */
    public void setDefaultHandler(JsHandler handler) {
        this.defaultHandler = handler;
    }

    /**
     * 调用页面注册的处理函数；callback不为空时接收页面的回复
     */
    public void callHandler(String handlerName, String data, JsBridge callback) {
        BridgeMessage message = new BridgeMessage();
        // Empty data is left null, so the key is omitted and the page handler receives undefined
        // as its data.
        if (!TextUtils.isEmpty(data)) {
            message.setData(data);
        }
        if (callback != null) {
            // For example, the first call gives an id of JAVA_CB_1_ followed by the current
            // milliseconds.
            String callbackId = "JAVA_CB_" + (++uniqueId) + "_" + System.currentTimeMillis();
            responseCallbacks.put(callbackId, callback);
            message.setCallbackId(callbackId);
        }
        if (!TextUtils.isEmpty(handlerName)) {
            message.setHandlerName(handlerName);
        }
        queueMessage(message);
    }

    /**
     * 页面加载状态（开始、完成、出错）的监听
     */
    public void setOnReceivedErrorListener(PageListener listener) {
        this.pageListener = listener;
    }

    private void queueMessage(BridgeMessage message) {
        // A non-null list means the current page has not finished loading, so the bridge script
        // may not be there yet.
        if (startupMessages != null) {
            startupMessages.add(message);
        } else {
            dispatchMessage(message);
        }
    }

    private void dispatchMessage(BridgeMessage message) {
        // Example: toJson gives {"data":"x"}; JSONObject.quote escapes its inner quotes and wraps
        // it in quotes, so the page receives that same text as a string argument.
        String script = String.format(JS_HANDLE_MESSAGE_FROM_NATIVE, JSONObject.quote(message.toJson()));
        runScript(script);
    }

    private void runScript(String script) {
        // evaluateJavascript needs API 19; older versions run the script through a javascript:
        // URL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            evaluateJavascript(script, null);
        } else {
            loadUrl("javascript:" + script);
        }
    }

    /**
     * 处理页面发来的消息：回复交给对应的callback，调用交给注册的处理者
     */
    void handleMessageFromJs(String json) {
        // Invalid JSON yields a message with every field null, which falls through to the default
        // handler with null data.
        BridgeMessage message = BridgeMessage.fromJson(json);
        String responseId = message.getResponseId();
        // A responseId marks the page's reply to an earlier native callHandler; it never reaches a
        // handler, and an unknown id is dropped.
        if (!TextUtils.isEmpty(responseId)) {
            JsBridge callback = responseCallbacks.remove(responseId);
            if (callback != null) {
                callback.onResult(message.getResponseData());
            }
            return;
        }
        JsBridge responder;
        final String callbackId = message.getCallbackId();
        if (!TextUtils.isEmpty(callbackId)) {
            // The reply goes through queueMessage rather than straight out, so if a new page has
            // started meanwhile, it waits for that page's bridge.
            responder = new JsBridge() {
                @Override
                public void onResult(String data) {
                    BridgeMessage response = new BridgeMessage();
                    response.setResponseId(callbackId);
                    response.setResponseData(data);
                    queueMessage(response);
                }
            };
        } else {
            // A no-op responder lets handlers call onResult unconditionally even when the page
            // wanted no answer.
            responder = new JsBridge() {
                @Override
                public void onResult(String data) {
                }
            };
        }
        JsHandler handler;
        // A name that is set but not registered leaves handler null, so the message is dropped
        // without reaching the default handler.
        if (!TextUtils.isEmpty(message.getHandlerName())) {
            handler = messageHandlers.get(message.getHandlerName());
        } else {
            handler = defaultHandler;
        }
        if (handler != null) {
            handler.handle(message.getData(), responder);
        }
    }

    /**
     * 页面通过 window.WebViewJavascriptBridgeNative.postMessage 把消息交给native；在主线程处理
     */
    private class NativeEndpoint {

        @JavascriptInterface
        public void postMessage(final String json) {
            // JavascriptInterface methods are not called on the main thread; posting here keeps
            // the maps and handlers on the UI thread.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    handleMessageFromJs(json);
                }
            });
        }
    }

    private class BridgeWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // A list is created only when none exists, so messages queued before an earlier load
            // finished stay queued.
            if (startupMessages == null) {
                startupMessages = new ArrayList<>();
            }
            if (pageListener != null) {
                pageListener.onPageStarted();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The script is issued before the queued messages so that _handleMessageFromNative
            // exists when they run; it returns at once if the bridge is already defined.
            runScript(BRIDGE_JS);
            List<BridgeMessage> pending = startupMessages;
            startupMessages = null;
            if (pending != null) {
                for (BridgeMessage message : pending) {
                    dispatchMessage(message);
                }
            }
            if (pageListener != null) {
                pageListener.onPageFinished();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (pageListener != null) {
                pageListener.onReceivedError(errorCode, description, failingUrl);
            }
        }
    }

    /**
     * 页面加载状态回调
     */
    public interface PageListener {

        void onReceivedError(int errorCode, String description, String failingUrl);

        void onPageStarted();

        void onPageFinished();
    }
}
