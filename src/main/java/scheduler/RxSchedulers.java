package scheduler;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The schedulers the presenters deliver results on.
 */
public class RxSchedulers {

    private RxSchedulers() {
    }

    /**
     * The Android main (UI) thread.
     */
    public static Scheduler mainThread() {
        // Used with observeOn so results reach views on the UI thread.
        return AndroidSchedulers.mainThread();
    }
}
