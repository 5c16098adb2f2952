package testsupport;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltatro.android_m.widget.easyrecyclerview.EasyRecyclerView;
import com.beltatro.android_m.widget.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/** What the screens show: the rows of a list screen and the texts under a view. */
public final class Views {

    private Views() {
    }

    /** The items a list screen holds (its EasyRecyclerView's adapter data). */
    @SuppressWarnings("unchecked")
    public static <T> List<T> rows(View list) {
        RecyclerView recycler = ((EasyRecyclerView) list).getRecyclerView();
        // A list whose adapter is not set yet gives an empty list rather than null.
        return recycler.getAdapter() == null ? new ArrayList<T>() : ((RecyclerArrayAdapter<T>) recycler.getAdapter()).getAllData();
    }

    /** The view with the id in the row (the nearest parent holding one) of a shown view. */
    public static View inRow(View shown, int id) {
        View row = shown;
        // The id must be under some ancestor of the shown view, because the walk has no other
        // stop.
        while (row.findViewById(id) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(id);
    }

    /** The row (the list's child) that holds a shown view. */
    public static View rowOf(View shown) {
        View row = shown;
        // The shown view must sit inside a RecyclerView, because the walk has no other stop.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** The shown text views under a view whose text holds the part. */
    public static List<TextView> texts(View root, String part) {
        List<TextView> found = new ArrayList<>();
        collect(root, part, found);
        return found;
    }

    private static void collect(View view, String part, List<TextView> found) {
        // A view that is not visible is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // The match uses String.contains, so it is case-sensitive and also matches a part of a
        // longer text.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(part)) {
            found.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), part, found);
            }
        }
    }
}
