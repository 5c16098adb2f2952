package mvp;

/**
 * What every screen offers its presenter: a loading state and short messages.
 */
public interface IView {

    /** False once the screen (or view) is gone, so late answers are not shown. */
    boolean isActive();

    /**
     * Called on the main thread by LifecycleTransformer's loading forms.
     */
    void showLoading();

    void hideLoading();

    void showMessage(String message);
}
