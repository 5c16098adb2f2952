// Stands in for cn.iwgang.simplifyspan.SimplifySpanBuild of the SimplifySpan library, not served by any registry.
package cn.iwgang.simplifyspan;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.widget.TextView;

import cn.iwgang.simplifyspan.unit.SpecialTextUnit;

/**
 * Builds the text of a TextView from plain pieces and styled {@link SpecialTextUnit}s, in the order they are
 * appended.
 */
public class SimplifySpanBuild {

    private final Context context;
    private final SpannableStringBuilder builder = new SpannableStringBuilder();

    /**
     * @param textView the view the built text is meant for
     */
    public SimplifySpanBuild(Context context, TextView textView) {
        this.context = context;
    }

    /**
     * Appends plain text.
     */
    public SimplifySpanBuild append(String text) {
        builder.append(text);
        return this;
    }

    /**
     * Appends the unit's text with its colour, size and style.
     */
    public SimplifySpanBuild appendSpecialUnit(SpecialTextUnit unit) {
        int start = builder.length();
        builder.append(unit.getText());
        int end = builder.length();
        builder.setSpan(new ForegroundColorSpan(unit.getTextColor()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (unit.getTextSize() > 0) {
            int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, unit.getTextSize(),
                    context.getResources().getDisplayMetrics());
            builder.setSpan(new AbsoluteSizeSpan(px), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (unit.getTextStyle() != 0) {
            builder.setSpan(new StyleSpan(unit.getTextStyle()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    /**
     * Returns the text built so far.
     */
    public SpannableStringBuilder build() {
        return builder;
    }
}
