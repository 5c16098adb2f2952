package wheel;

import android.content.Context;

/**
 * Wheel items for the whole numbers from minValue to maxValue, each shown through format (a
 * String.format pattern such as "%s年"; null shows the bare number).
 */
public class NumericWheelAdapter implements WheelViewAdapter {

    private final int minValue;
    private final int maxValue;
    private final String format;

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    @Override
    public int getItemsCount() {
        // Inclusive of both ends: 2000 to 2020 gives 21 items. If maxValue is below minValue, the
        // count is zero or negative.
        return maxValue - minValue + 1;
    }

    @Override
    public CharSequence getItemText(int index) {
        // An out-of-range index gives null rather than throwing.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        int value = minValue + index;
        // With "%s年" and 2020 this gives "2020年"; the default locale is used.
        return format != null ? String.format(format, value) : Integer.toString(value);
    }
}
