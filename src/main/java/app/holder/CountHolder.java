/*
 * Holds a public count and a checked flag; the one-argument constructor leaves checked at false.
 */
package app.holder;

/**
 * @description 计数持有者
 */
public class CountHolder {
    public int count;
    public boolean checked;

    public CountHolder(int count) {
        this.count = count;
    }

    public CountHolder(int count, boolean checked) {
        this.count = count;
        this.checked = checked;
    }
}
