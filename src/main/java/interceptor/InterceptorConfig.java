package interceptor;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.GzipSource;

/**
 * The OkHttp interceptor around the app's HttpInterceptor: the request goes through
 * interceptRequest, the response body is read (unzipped when the server sent it gzipped) and
 * handed with the response to interceptResponse. A null from either hook means no change.
 */
public class InterceptorConfig implements Interceptor {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final HttpInterceptor httpInterceptor;

    public InterceptorConfig(HttpInterceptor httpInterceptor) {
        this.httpInterceptor = httpInterceptor;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The hook sees the original request; a null return keeps it.
        Request changedRequest = httpInterceptor.interceptRequest(chain, request);
        if (changedRequest != null) {
            request = changedRequest;
        }

        Response response = chain.proceed(request);

        // Read after proceed; interceptResponse gets null when the response has no body.
        String bodyString = readBody(response);
        Response changedResponse = httpInterceptor.interceptResponse(bodyString, chain, response);
        return changedResponse != null ? changedResponse : response;
    }

    /**
     * Reads the body text without consuming it, so the response can still be read later.
     */
    private String readBody(Response response) throws IOException {
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        BufferedSource source = body.source();
        // Long.MAX_VALUE asks for the whole body, so all of it is held in memory before the hook
        // runs.
        source.request(Long.MAX_VALUE);
        // Cloned so reading the copy leaves the source buffer intact for the real consumer of the
        // body.
        Buffer buffer = source.buffer().clone();

        // Only a Content-Encoding of gzip, in any letter case, is unzipped; other encodings are
        // read as raw bytes.
        if ("gzip".equalsIgnoreCase(response.header("Content-Encoding"))) {
            Buffer unzipped = new Buffer();
            GzipSource gzipSource = new GzipSource(buffer);
            try {
                unzipped.writeAll(gzipSource);
            } finally {
                // Closing the GzipSource closes the cloned buffer, not the response.
                gzipSource.close();
            }
            buffer = unzipped;
        }

        Charset charset = UTF8;
        MediaType contentType = body.contentType();
        if (contentType != null) {
            // Falls back to UTF-8 when the content type names no charset.
            charset = contentType.charset(UTF8);
        }
        return buffer.readString(charset);
    }
}
