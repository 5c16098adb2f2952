/*
 * RxJava Subscriber with empty start and completion hooks; an error prints its stack trace, then
 * goes to the HandlerFactory taken from the hub when the subscriber is built.
 */
package subscriber;

import event.RequestErrorHub;
import rx.Subscriber;

/**
 * Subscriber whose errors go to the app's error handler; subclasses handle the results.
 */
public abstract class BaseSubscriber<T> extends Subscriber<T> {

    private final HandlerFactory handlerFactory;

    public BaseSubscriber(RequestErrorHub errorHandler) {
        this.handlerFactory = errorHandler.handlerFactory();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        handlerFactory.handleError(e);
    }
}
