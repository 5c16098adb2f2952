package mvp;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of the screen presenters: holds the model and the view, and the subscriptions made for
 * the view, which onDestroy cancels.
 */
public class BasePresenter<M, V extends IView> implements IPresenter {

    /**
     * Taken from the runtime class, so each subclass logs under its own simple name.
     */
    protected final String TAG = getClass().getSimpleName();

    protected M mModel;
    protected V mRootView;

    private CompositeSubscription mCompositeSubscription;

    /**
     * For a presenter made without model and view (ShoppingCartPresenter(Context)); both stay null.
     */
    public BasePresenter() {
    }

    public BasePresenter(M model, V rootView) {
        this.mModel = model;
        this.mRootView = rootView;
    }

    /**
     * Keeps the subscription so onDestroy can cancel it.
     */
    protected void addSubscrebe(Subscription subscription) {
        // Created on first add, so presenters that never subscribe allocate nothing.
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);
    }

    /**
     * Cancels every kept subscription.
     */
    public void onDestroy() {
        if (mCompositeSubscription != null) {
            // An unsubscribed CompositeSubscription cancels anything added later at once; setting
            // null lets a later addSubscrebe start a fresh one.
            mCompositeSubscription.unsubscribe();
            mCompositeSubscription = null;
        }
    }
}
