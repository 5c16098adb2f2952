/*
 * Hook around OkHttp calls: one method may act on the outgoing request, the other on the response
 * together with its body text.
 */
package interceptor;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public interface HttpInterceptor {

    Request interceptRequest(Interceptor.Chain chain, Request request);

    Response interceptResponse(String bodyString, Interceptor.Chain chain, Response response);

    /**
     * Default implementation that does nothing and returns null from both hooks.
     */
    HttpInterceptor NO_OP = new HttpInterceptor() {

        @Override
        public Response interceptResponse(String bodyString, Interceptor.Chain chain, Response response) {
            return null;
        }

        @Override
        public Request interceptRequest(Interceptor.Chain chain, Request request) {
            return null;
        }
    };
}
