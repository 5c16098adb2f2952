package wheel;

/**
 * The items of a DateWheelView: how many there are and the text of each.
 */
public interface WheelViewAdapter {

    int getItemsCount();

    /**
     * Indexes run from 0 to getItemsCount() - 1.
     */
    CharSequence getItemText(int index);
}
