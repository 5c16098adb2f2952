/*
 * Turns a TextView's text into an Rx stream. Each subscription adds its own TextWatcher, emits
 * from onTextChanged while subscribed, and detaches the watcher through a MainThreadSubscription.
 */
package binding;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import rx.Observable;
import rx.Subscriber;
import rx.android.MainThreadSubscription;

/**
 * The text of a TextView as a stream: the current text on subscribe, then the text after each
 * change. Subscribe on the main thread; unsubscribing removes the watcher.
 */
public class TextChangeObservable {

    private TextChangeObservable() {
    }

    public static Observable<CharSequence> textChanges(final TextView view) {
        return Observable.create(new Observable.OnSubscribe<CharSequence>() {
            @Override
            public void call(final Subscriber<? super CharSequence> subscriber) {
                final TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (!subscriber.isUnsubscribed()) {
                            // onTextChanged fires after the text has changed, so s is the new
                            // text; it may be the view's mutable Editable, so call toString()
                            // before keeping it.
                            subscriber.onNext(s);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                };
                view.addTextChangedListener(watcher);

                // MainThreadSubscription runs onUnsubscribe on the main thread and posts there if
                // unsubscribe happens on another thread.
                subscriber.add(new MainThreadSubscription() {
                    @Override
                    protected void onUnsubscribe() {
                        view.removeTextChangedListener(watcher);
                    }
                });

                // The watcher is added before this first value, so an edit made during subscribe
                // is still emitted.
                subscriber.onNext(view.getText());
            }
        });
    }
}
