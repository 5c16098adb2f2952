package app.di;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Base addresses for each backend area; all but imagesUrl end with a slash so relative paths
 * resolve under them.
 */
public class ApiUrls {

    /**
     * 图片接口
     */
    public final static String imagesUrl = "http://images.media.example/images";



    /**
     * The setting (a system property) that points the app's server addresses at another scheme,
     * host and port, e.g. -Dapp.server=http://127.0.0.1:8080 for runs against the backend
     * stand-in. Unset, the app's own server stands.
     */
    public final static String SERVER_PROPERTY = "app.server";
    /**
     * 应用服务器
     */
    public final static String appServerUrl = "https://app.mall.example";
    public final static String serverUrl = System.getProperty(SERVER_PROPERTY, appServerUrl);

    /**
     * 用户中心
     */
    public final static String centerUrl = serverUrl + "/center/";
    /**
     * 圈子相关接口
     */
    public final static String communityUrl = serverUrl + "/community/";
    /**
     * 内容建模
     */
    public final static String cmsUrl = serverUrl + "/cms/";
    /**
     * 内容建模H5
     */
    public final static String cmsH5Url = serverUrl + "/cms/h5/";

    /**
     * With the setting given, an interceptor that sends the requests written with absolute
     * addresses on the app's own server (in the API interfaces and presenters) to the set server,
     * keeping their paths; null when the setting is unset.
     */
    public static Interceptor serverInterceptor() {
        final HttpUrl appServer = HttpUrl.parse(appServerUrl);
        final HttpUrl server = HttpUrl.parse(serverUrl);
        if (server == null || appServerUrl.equals(serverUrl)) {
            return null;
        }
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                HttpUrl url = request.url();
                if (!url.host().equals(appServer.host())) {
                    return chain.proceed(request);
                }
                HttpUrl target = url.newBuilder()
                        .scheme(server.scheme())
                        .host(server.host())
                        .port(server.port())
                        .build();
                return chain.proceed(request.newBuilder().url(target).build());
            }
        };
    }
}
