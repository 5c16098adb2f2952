package mvp;

import java.util.List;

/**
 * A screen showing a paged list of T. The list callbacks do nothing unless the screen shows such
 * a list and overrides them (the profile and phone screens share the user contract without one).
 */
public interface IListView<T> extends IView {

    /**
     * Shows one page; isClear replaces what is shown instead of adding to it.
     */
    default void showUsers(List<T> items, boolean isClear) {
    }

    /**
     * Empty defaults, so views without a list implement nothing; a list screen must override to
     * react.
     */
    default void showErrorView() {
    }

    default void pauseLoadMore() {
    }
}
