/*
 * An empty class with no data; receivers act on its type alone.
 */
package app.holder;

public class DownloadRefreshEvent {
}
