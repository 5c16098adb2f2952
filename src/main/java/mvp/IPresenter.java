package mvp;

/**
 * Marker for the data side of a screen (its model) and for what MultiTypeAdapter binds to.
 */
public interface IPresenter {
}
