package mvp;

/**
 * Marker for a screen's data source.
 */
public interface IModel {
}
