package mvp;

import java.util.List;

/**
 * A screen showing a paged list of T.
 */
public interface IListView<T> extends IView {

    /**
     * Shows one page; isClear replaces what is shown instead of adding to it.
     */
    void showUsers(List<T> items, boolean isClear);

    void showErrorView();

    void pauseLoadMore();
}
