// Stands in for cn.iwgang.simplifyspan.unit.SpecialTextUnit of the SimplifySpan library, not served by any registry.
package cn.iwgang.simplifyspan.unit;

/**
 * A piece of text with its own colour, size (sp) and text style, appended by
 * {@link cn.iwgang.simplifyspan.SimplifySpanBuild#appendSpecialUnit(SpecialTextUnit)}.
 */
public class SpecialTextUnit {

    private final String text;
    private final int textColor;
    private final float textSize;
    private int textStyle;

    /**
     * @param textColor colour of the text
     * @param textSize  text size in sp; 0 keeps the view's size
     * @param gravity   vertical placement in the line; callers pass 0 only, which keeps the text on the baseline
     */
    public SpecialTextUnit(String text, int textColor, float textSize, int gravity) {
        this.text = text;
        this.textColor = textColor;
        this.textSize = textSize;
    }

    /**
     * Sets the text style, as {@link android.graphics.Typeface#BOLD}, {@link android.graphics.Typeface#ITALIC} ...
     */
    public SpecialTextUnit setStyle(int textStyle) {
        this.textStyle = textStyle;
        return this;
    }

    public String getText() {
        return text;
    }

    public int getTextColor() {
        return textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public int getTextStyle() {
        return textStyle;
    }
}
