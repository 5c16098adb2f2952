/*
 * Subscriber that checks connectivity when a subscription starts, records the result in the shared
 * AppLike.isNetConn flag, and ignores each emitted item.
 */
package subscriber;

import com.beltatro.android_m.core.AppLike;
import com.beltatro.android_m.utils.UniqueToast;

import util.NetworkUtils;

import event.RequestErrorHub;

public class NetworkSubscriber<T> extends BaseSubscriber<T> {
    private HandlerFactory mHandlerFactory;

    public NetworkSubscriber(RequestErrorHub errorHandler) {
        super(errorHandler);
        mHandlerFactory = errorHandler.handlerFactory();
    }

    @Override
    public void onStart() {
        super.onStart();

        if (!NetworkUtils.isNetworkAvailable(AppLike.getContext())) {
            // When offline it shows a toast saying the network is unavailable and asking the user
            // to retry, then clears the flag.
            UniqueToast.showMessage(AppLike.getContext(), "网络连接不可用，请重试");
            AppLike.isNetConn = false;
        } else {
            AppLike.isNetConn = true;
        }
    }

    @Override
    public void onNext(T t) {

    }
}
