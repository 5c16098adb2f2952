package mvp;

/**
 * What every screen offers its presenter: a loading state and short messages.
 */
public interface IView {

    void showLoading();

    void hideLoading();

    void showMessage(String message);
}
