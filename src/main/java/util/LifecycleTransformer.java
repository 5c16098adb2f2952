package util;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.beltatro.commonlibrary.exception.ResultException;

import api.ApiResult;
import mvp.IView;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Transformers that bind a request to a screen: the work runs on the io scheduler, results
 * arrive on the main thread, and nothing more is delivered once the screen is gone (an activity
 * finishing, a fragment no longer added). The bindToLifecycle and applySchedulers forms also
 * unwrap an ApiResult: its data when the code is ApiResult.CODE_RESULT_OK, otherwise a
 * ResultException with the server's message and code. The loading forms show the view's loading
 * state when the request starts and hide it when it ends.
 */
public class LifecycleTransformer {

    private LifecycleTransformer() {
    }

    /**
     * Unwraps the ApiResult and binds to the view, without a loading state.
     */
    public static <T> Observable.Transformer<ApiResult<T>, T> bindToLifecycle(IView view) {
        return bindToLifecycle(view, false);
    }

    /**
     * Unwraps the ApiResult and binds to the view; showLoading adds the loading state.
     */
    public static <T> Observable.Transformer<ApiResult<T>, T> bindToLifecycle(final IView view, final boolean showLoading) {
        return new Observable.Transformer<ApiResult<T>, T>() {
            @Override
            public Observable<T> call(Observable<ApiResult<T>> observable) {
                return observable
                        .map(new Func1<ApiResult<T>, T>() {
                            @Override
                            public T call(ApiResult<T> result) {
                                return unwrap(result);
                            }
                        })
                        .compose(LifecycleTransformer.<T>bind(view, showLoading));
            }
        };
    }

    /**
     * Unwraps the ApiResult and binds to the view, with the loading state.
     */
    public static <T> Observable.Transformer<ApiResult<T>, T> applySchedulers(IView view) {
        return bindToLifecycle(view, true);
    }

    /**
     * Binds to the view without unwrapping and without a loading state.
     */
    public static <T> Observable.Transformer<T, T> bindLifecycle(IView view) {
        return bind(view, false);
    }

    /**
     * Binds to the view without unwrapping, with the loading state.
     */
    public static <T> Observable.Transformer<T, T> bindLifecycleWithLoading(IView view) {
        return bind(view, true);
    }

    /**
     * TextUtils.equals treats a null code as not OK, giving a ResultException; a null result
     * throws NullPointerException inside map.
     */
    private static <T> T unwrap(ApiResult<T> result) {
        if (TextUtils.equals(result.code, ApiResult.CODE_RESULT_OK)) {
            return result.data;
        }
        ResultException exception = new ResultException(result.errorMessage);
        exception.setResultCode(result.code);
        // Thrown inside map, it becomes onError and ends the stream.
        throw exception;
    }

    private static <T> Observable.Transformer<T, T> bind(final IView view, final boolean showLoading) {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // In RxJava 1 the subscribeOn nearest the source decides where the source runs, so
                // the request stays on io.
                Observable<T> scheduled = observable.subscribeOn(Schedulers.io());
                if (showLoading) {
                    // doOnSubscribe runs on the thread of the subscribeOn below it, so the
                    // following subscribeOn(mainThread) makes showLoading run on the main thread
                    // before the work moves to io.
                    scheduled = scheduled
                            .doOnSubscribe(new Action0() {
                                @Override
                                public void call() {
                                    view.showLoading();
                                }
                            })
                            .subscribeOn(AndroidSchedulers.mainThread());
                }
                // From here onNext, onError and the hooks below run on the main thread.
                scheduled = scheduled.observeOn(AndroidSchedulers.mainThread());
                if (showLoading) {
                    // Runs after onCompleted or onError, so loading is hidden on success and
                    // failure alike.
                    scheduled = scheduled.doAfterTerminate(new Action0() {
                        @Override
                        public void call() {
                            view.hideLoading();
                        }
                    });
                }
                // Checked before each item; once the view is gone the stream completes and
                // unsubscribes. Errors are not filtered and still reach the subscriber.
                return scheduled.takeWhile(new Func1<T, Boolean>() {
                    @Override
                    public Boolean call(T t) {
                        return isAlive(view);
                    }
                });
            }
        };
    }

    /**
     * An activity is alive until it finishes, a fragment while it is added; other views always.
     */
    private static boolean isAlive(IView view) {
        if (view instanceof Activity) {
            // An activity counts as gone once finish() has been called.
            return !((Activity) view).isFinishing();
        }
        if (view instanceof Fragment) {
            // Support-library fragments only; a fragment is gone once detached from its activity.
            return ((Fragment) view).isAdded();
        }
        // Other views, such as custom views implementing IView, are never treated as gone.
        return true;
    }
}
