/*
 * Wraps one mutable int index, set by the constructor and changeable through setIndex.
 */
package app.holder;

public class IndexHolder {
    private int index;

    public IndexHolder(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
