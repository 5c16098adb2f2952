package binding;

import android.widget.TextView;

import rx.functions.Action1;

/**
 * Actions that put values into a TextView.
 */
public class TextViewActions {

    private TextViewActions() {
    }

    /**
     * Sets each value as the view's text.
     */
    public static Action1<CharSequence> textSetter(final TextView view) {
        return new Action1<CharSequence>() {
            @Override
            public void call(CharSequence text) {
                // Views may only be changed on the main thread, so observe on it before this
                // action.
                view.setText(text);
            }
        };
    }
}
