/*
 * Sends event, banner and generic data requests to the server as form-encoded POSTs and returns
 * the response text. A parameter map, often built from an EventBean, goes to buildQuery.
 * buildQuery adds device and app fields, joins everything as key=value pairs and encrypts the
 * string with CryptoHelper. postData then inserts a key-derived tag into the URL and posts "data="
 * plus the payload over HTTPS or plain HTTP. deviceId and deviceKey are static, so every instance
 * shares them once they are set.
 */
package app.network;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.pelnovik.hezisdk.bean.EventBean;
import com.pelnovik.hezisdk.utils.ApiPaths;
import com.pelnovik.hezisdk.utils.DeviceInfo;
import com.pelnovik.hezisdk.utils.FileHelper;
import com.pelnovik.hezisdk.utils.Logger;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Iterator;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import config.AppConfig;
import app.sdk.HzSdkManager;

public class HttpRequester {
    /**
     * Both timeouts are in milliseconds and apply to the HTTPS and plain HTTP paths alike.
     */
    private final int connectTimeout = 30000;
    private final int readTimeout = 20000;
    private Context context;
    private FileHelper storage;
    /**
     * Set only while empty, so later instances reuse the first value. buildQuery sends it as
     * device_id.
     */
    public static String deviceId;
    /**
     * Caches a 10-character slice of the MD5 of the app key. appendDeviceId computes it on first
     * need.
     */
    private static String deviceKey;

    public HttpRequester(Context context) {
        // Keeps the application context rather than the one passed in, so a shorter-lived context
        // is not retained.
        this.context = context.getApplicationContext();
        storage = new FileHelper(this.context);
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = DeviceInfo.getDeviceId();
        }
    }

    /**
     * 发送触发请求
     */
    public String sendTrigger(EventBean eventBean) {
        // Returns null when validation fails and "" when postData throws. postData usually reports
        // failures as a message string instead of throwing.
        String result = null;
        if (TextUtils.isEmpty(eventBean.getEvent())) {
            Logger.log("hdhzSdk", "event value is null!");
        } else if (TextUtils.isEmpty(eventBean.getUsername())) {
            Logger.log("hdhzSdk", "username value is null!");
        } else {
            String data = buildQuery(buildParams(eventBean), true);
            try {
                Logger.log("request URL=", ApiPaths.BASE_URL + ApiPaths.TRIGGER_PATH);
                result = postData(ApiPaths.BASE_URL + ApiPaths.TRIGGER_PATH, data);
                Logger.log("HdhzSDK trigger result==>", result + "");
            } catch (Exception e) {
                e.printStackTrace();
                result = "";
            }
        }
        return result;
    }

    /**
     * 构建请求参数
     */
    private HashMap<String, String> buildParams(EventBean eventBean) {
        // key, username and mobile are always added. "" + turns a null username or mobile into the
        // text "null". The other fields are added only when non-empty.
        HashMap<String, String> params = new HashMap<>();
        params.put("key", AppConfig.getInstance().getKey());
        if (!TextUtils.isEmpty(eventBean.getPositionKey())) {
            params.put("position_key", eventBean.getPositionKey());
        }
        if (!TextUtils.isEmpty(eventBean.getEvent())) {
            params.put("event", eventBean.getEvent());
        }
        params.put("username", "" + eventBean.getUsername());
        params.put("mobile", "" + eventBean.getMobile());
        if (!TextUtils.isEmpty(eventBean.getProvince())) {
            params.put("province", eventBean.getProvince());
        }
        if (!TextUtils.isEmpty(eventBean.getCity())) {
            params.put("city", eventBean.getCity());
        }

        if (!TextUtils.isEmpty(eventBean.getSex())) {
            params.put("sex", eventBean.getSex());
        }
        if (!TextUtils.isEmpty(eventBean.getPrice())) {
            params.put("price", eventBean.getPrice());
        }

        // Extra entries go in last, so they replace same-named standard ones; an extra "city"
        // overrides the bean's city.
        if (eventBean.getExtraParams() != null && eventBean.getExtraParams().size() > 0) {
            params.putAll(eventBean.getExtraParams());
        }
        return params;
    }

    /**
     * 请求banner数据
     */
    public String sendBanner(String channel, EventBean eventBean) {
        String result = null;
        // Needs a non-empty channel and position key, though channel itself is not put into the
        // request. A failure leaves the result null.
        if (!TextUtils.isEmpty(channel) && !TextUtils.isEmpty(eventBean.getPositionKey())) {
            HashMap<String, String> params = buildParams(eventBean);
            try {
                Logger.log("request URL=", ApiPaths.BASE_URL + ApiPaths.BANNER_PATH);
                String data = buildQuery(params, true);
                result = postData(ApiPaths.BASE_URL + ApiPaths.BANNER_PATH, data);
                Logger.log("HdhzSDK banner result==>", result + "");
            } catch (Exception e) {
                Logger.log("HdhzSDK_request", "request error :" + e);
            }

        } else {
            Logger.log("HdhzSDK_result", "ERROR:key value or positionkey is null");
        }
        return result;
    }

    /**
     * 发送请求带参数
     */
    public String sendRequest(HashMap<String, String> params) {
        String result = null;
        // A null map returns null without sending anything. An empty map still gets the device
        // fields from buildQuery.
        if (params == null) {
            Logger.log("HdhzSDK_result", "params =null");
        } else {

            try {
                result = postData(ApiPaths.BASE_URL + ApiPaths.DATA_PATH, buildQuery(params, true));
            } catch (Exception e) {
                Logger.log("HdhzSDK_request", "request error :" + e);
            }
        }

        return result;
    }

    /**
     * Post 数据
     */
    public String postData(String url, String data) {
        // The URL is rewritten before the scheme check, so both transports use the tagged URL.
        url = appendDeviceId(url);
        String res = null;
        try {
            URL u = new URL(url);
            //判断url是否为https请求
            if (url.startsWith("https://")) {
                try {
                    // Initialising with a null KeyStore uses the system's default CA store. The
                    // first manager is taken as the X509 one.
                    TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                    factory.init((KeyStore) null);
                    final X509TrustManager systemTrustManager = (X509TrustManager) factory.getTrustManagers()[0];
                    //证书管理器,记录证书情况后交由系统默认校验
                    TrustManager[] tm = new TrustManager[]{
                            new X509TrustManager() {
                                public X509Certificate[] getAcceptedIssuers() {
                                    return new X509Certificate[0];
                                }

                                public void checkClientTrusted(X509Certificate[] chain,
                                                               String authType) throws CertificateException {
                                }

                                // Logs a null or empty chain, then leaves the decision to the
                                // system manager. That manager throws CertificateException on
                                // rejection, which aborts the handshake.
                                public void checkServerTrusted(X509Certificate[] chain,
                                                               String authType) throws CertificateException {
                                    if (chain == null) {
                                        Logger.log("https reque checkServerTrusted ", "X509Certificate is null");
                                    } else if (chain.length == 0) {
                                        Logger.log("https reque checkServerTrusted ", "X509Certificate is empty");
                                    }
                                    systemTrustManager.checkServerTrusted(chain, authType);
                                }
                            }
                    };

                    try {
                        SSLContext sc = SSLContext.getInstance("TLS");
                        // No key managers means no client certificate is offered. A null
                        // SecureRandom uses the default source.
                        sc.init(null, tm, null);
                        HttpsURLConnection httpsUrl = (HttpsURLConnection) u.openConnection();
                        httpsUrl.setConnectTimeout(connectTimeout);
                        httpsUrl.setReadTimeout(readTimeout);
                        httpsUrl.setDoInput(true);
                        httpsUrl.setDoOutput(true);
                        httpsUrl.setRequestMethod("POST");
                        httpsUrl.setSSLSocketFactory(sc.getSocketFactory());
                        //主机名交由系统默认校验
                        HostnameVerifier ignoreHostnameVerifier = new HostnameVerifier() {
                            public boolean verify(String s,
                                                  SSLSession sslsession) {
                                return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslsession);
                            }
                        };
                        httpsUrl.setHostnameVerifier(ignoreHostnameVerifier);

                        // The form has a single field, data, whose value is the payload from
                        // buildQuery passed through DeviceInfo.encode.
                        String sendData = "data=" + DeviceInfo.encode(data);
                        Logger.log("request data:", sendData);
                        httpsUrl.setRequestProperty("Connection", "keep-alive");
                        httpsUrl.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                        httpsUrl.addRequestProperty("Sdk-Version", "2.7.0");
                        // Content-Length counts default-charset bytes, while writeBytes writes the
                        // low byte of each char. The two agree while sendData is ASCII.
                        httpsUrl.setRequestProperty("Content-Length", String.valueOf(sendData.getBytes().length));
                        DataOutputStream out = new DataOutputStream(httpsUrl.getOutputStream());
                        out.writeBytes(sendData);
                        out.flush();
                        out.close();
                        // A non-200 status reads the error stream instead. readStream returns null
                        // if that stream is absent.
                        if (httpsUrl.getResponseCode() == 200) {
                            //读取网页
                            res = readStream(httpsUrl.getInputStream());
                        } else {
                            //读取错误服务器
                            res = readStream(httpsUrl.getErrorStream());
                        }
                    }catch (NoClassDefFoundError e){
                        e.printStackTrace();
                        res = postOverHttp(u, data);
                    }
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                    res = postOverHttp(u, data);
                } catch (KeyManagementException e) {
                    e.printStackTrace();
                    res = postOverHttp(u, data);
                }
            } else {
                res = postOverHttp(u, data);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            res = e.getMessage();
        } catch (IOException e) {
            e.printStackTrace();
            res = e.getMessage();
        }
        catch (Exception e){
            e.printStackTrace();
            res = e.getMessage();
        }
        return res;
    }

    /**
     * post HTTP
     */
    private String postOverHttp(URL u, String data) throws Exception {
        // Sends the same headers and body as the HTTPS branch without custom SSL setup. Its
        // exceptions propagate to postData's handlers.
        String res;
        HttpURLConnection httpUrl = (HttpURLConnection) u.openConnection();
        httpUrl.setConnectTimeout(connectTimeout);
        httpUrl.setReadTimeout(readTimeout);
        httpUrl.setDoInput(true);
        httpUrl.setDoOutput(true);
        httpUrl.setRequestMethod("POST");
        String sendData = "data=" + DeviceInfo.encode(data);
        Logger.log("request data:", sendData);
        httpUrl.setRequestProperty("Connection", "keep-alive");
        httpUrl.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        httpUrl.addRequestProperty("Sdk-Version", "2.7.0");
        httpUrl.setRequestProperty("Content-Length", String.valueOf(sendData.getBytes().length));
        DataOutputStream out = new DataOutputStream(httpUrl.getOutputStream());
        out.writeBytes(sendData);
        out.flush();
        out.close();

        if (httpUrl.getResponseCode() == 200) {
            res = readStream(httpUrl.getInputStream());
        } else {
            res = readStream(httpUrl.getErrorStream());
        }
        return res;
    }

    /**
     * 创建HTTP Post数据
     */
    public String buildQuery(HashMap<String, String> params, boolean isEncrypt) {
        // A null map yields "", with no encryption applied.
        String data = "";

        if (params != null) {
            if (Logger.debugEnabled) {
                // These writes change the caller's map and overwrite same-named entries, such as a
                // caller-supplied device_id.
                params.put("debug", "1");
            }
            params.put("app_name", context.getPackageName());
            params.put("sdk_version", "2.7.0");
            params.put("device_id", "" + deviceId);
            params.put("width", "" + HzSdkManager.getInstance().getScreenWidth(context));
            params.put("height", "" + HzSdkManager.getInstance().getScreenHeight(context));
            params.put("os", "android");
            params.put("browser", "default");
            params.put("hardware", Build.MODEL);

            StringBuffer sb = null;
            // HashMap iteration order is unspecified, so the order of the pairs can vary between
            // calls.
            Iterator keys = params.keySet().iterator();

            while (keys.hasNext()) {
                String k = (String) keys.next();
                String v = (String) params.get(k);
                // The map always holds the fields added above, so sb is non-null by the time
                // toString runs.
                if (sb == null) {
                    sb = new StringBuffer();
                } else {
                    sb.append("&");
                }

                sb.append(k).append("=").append(DeviceInfo.encode(v));
            }
            data = sb.toString();

            // If encryption throws, the unencrypted query string is returned as it is.
            if (isEncrypt) {
                try {
                    data = CryptoHelper.getInstance().encrypt(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return data;
    }

    /**
     * 从输入流读取字符串
     */
    private String readStream(InputStream is) {
        // A null stream returns null. Bytes are decoded with the platform default charset only
        // after the whole stream is read.
        String s = null;
        if (is != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            try {
                int len = -1;
                while ((len = is.read(buffer, 0, buffer.length)) != -1) {
                    baos.write(buffer, 0, len);
                }
                s = new String(baos.toByteArray());
            } catch (IOException e) {
                e.printStackTrace();
                // A read error returns the exception message in place of the body. The finally
                // block still closes both streams.
                s = e.getMessage();
            } finally {
                try {
                    if (is != null) {
                        is.close();
                    }
                    if (baos != null) {
                        baos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return s;
    }

    /**
     * 在URL中插入 MD5(key)[8:18]
     */
    public static String appendDeviceId(String url) {
        // Handles two URL forms. A template containing "emma%s" gets "-" plus the key substituted
        // at %s. A host containing the emma domain marker gets "-" plus the key inserted just
        // before ".huodonghezi", giving emma-<10 chars>.huodonghezi. Any other URL is returned
        // unchanged.
        if (url.contains("emma%s")) {
            if (TextUtils.isEmpty(deviceKey)) {
                // md5Hex returns 32 characters, and substring(8, 18) keeps 10 of them. An empty
                // app key gives "", which leaves deviceKey empty so it is recomputed on the next
                // call.
                deviceKey = CryptoHelper.md5Hex(AppConfig.getInstance().getKey());
                if (!TextUtils.isEmpty(deviceKey) && deviceKey.length() >= 18) {
                    deviceKey = deviceKey.substring(8, 18);
                }
            }
            // Only a 10-character key is applied. Otherwise the URL stays as given, and in the
            // template case %s is left unreplaced.
            if (!TextUtils.isEmpty(deviceKey) && deviceKey.length() == 10) {
                url = String.format(url, "-" + deviceKey);
            }
        } else if (url.contains("emma.huodonghezi")) {
            if (TextUtils.isEmpty(deviceKey)) {
                deviceKey = CryptoHelper.md5Hex(AppConfig.getInstance().getKey());
                if (!TextUtils.isEmpty(deviceKey) && deviceKey.length() >= 18) {
                    deviceKey = deviceKey.substring(8, 18);
                }
            }
            if (!TextUtils.isEmpty(deviceKey) && deviceKey.length() == 10) {
                // Splits at the first ".huodonghezi", so start holds everything before it,
                // including the scheme.
                String start = url.substring(0, url.indexOf(".huodonghezi"));
                String last = url.substring(url.indexOf(".huodonghezi"), url.length());
                url = start + "-" + deviceKey + last;
            }
        }
        return url;
    }

}
