/*
 * Wraps a read-only int index, which is -1 when the no-argument constructor is used.
 */
package app.holder;

public class IndexOnlyHolder {
    private int index = -1;

    public int getIndex() {
        return index;
    }

    public IndexOnlyHolder(int index) {
        this.index = index;
    }

    public IndexOnlyHolder() {
    }
}
