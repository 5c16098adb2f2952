/*
 * Shows past search keywords for the parent search screen and sends taps on them back to it. A
 * type argument, fixed when the fragment is created, selects plain search history or talent
 * history. Both kinds are read and cleared through CheckInRepository and shown in the same list
 * adapter. The presenter-facing showHistory fills a flow of keyword buttons, and showHotList fills
 * a second list inside an overlay that is visible only while it has entries. Taps end in the
 * parent SearchFragment's performSearch, except one fixed keyword, which opens the product list
 * instead.
 */
package com.beltatro.android_m.vp.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.core.AppBaseFragment;
import com.beltatro.android_m.core.AppLike;
import com.beltatro.android_m.entity.SearchRecordEntity;
import com.beltatro.android_m.entity.TalentSearchRecoredEntity;
import com.beltatro.android_m.utils.ResourceUtils;
import com.beltatro.android_m.vp.main.owner.guide.AllProductListActivity;
import com.beltatro.android_m.vp.user.UserPresenter;
import com.beltatro.android_m.widget.BGAFlowLayout;
import com.beltatro.android_m.widget.dialog.NormalDialog;
import com.beltatro.android_m.widget.dialog.OnBtnLeftClick;
import com.beltatro.android_m.widget.dialog.OnBtnRightClick;
import com.beltatro.commonlibrary.adapter.CommonViewHolder;
import com.beltatro.commonlibrary.adapter.MultiTypeAdapter;

import app.di.AppComponent;
import data.CheckInRepository;
import util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryFragment extends AppBaseFragment<SearchPresenter> implements SearchContract.HistoryView {

    @BindView(R.id.iv_search_delete)
    ImageView mDelete;
    @BindView(R.id.lv_search_history)
    ListView mListView;
    @BindView(R.id.lv_search_hot_tag)
    ListView mHotListView;
    @BindView(R.id.bga_history_hot_tag)
    BGAFlowLayout mFlowLayout;
    /**
     * Overlay that holds the hot list; tapping it hides it, and showHotList shows or hides it
     * depending on whether there are entries.
     */
    @BindView(R.id.fl_search_history_click)
    FrameLayout mC;
    /**
     * 0 selects plain search history; any other value selects talent history, in initData and in
     * clearHistory alike.
     */
    private int type = 0;
    /**
     * Created lazily on the first history display and reused afterwards, so later calls only swap
     * its items.
     */
    private HistoryAdapter adapter;
    /**
     * Separate adapter for the hot list, also created on first use.
     */
    private HistoryAdapter hotAdapter;

    /**
     * The only shown place that sets the "type" argument, which initViews reads back; a fragment
     * built without it would have no arguments to read.
     */
    public static SearchHistoryFragment newInstance(int type) {
        SearchHistoryFragment historyFragment = new SearchHistoryFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        historyFragment.setArguments(args);
        return historyFragment;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Injects the presenter through a component whose module is given this fragment as its
        // view.
        DaggerSearchComponent.builder().appComponent(appComponent).searchModule(new SearchModule(this))
                .build().inject(this);
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // Must be read here, because initData and clearHistory branch on type.
        type = getArguments().getInt("type");

        mC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // INVISIBLE rather than GONE keeps the overlay's layout space.
                mC.setVisibility(View.INVISIBLE);
            }
        });

        mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for confirmation before wiping history: the left (cancel) button only
                // closes the dialog, and the right (confirm) button closes it and clears.
                final NormalDialog dialog = new NormalDialog(getContext());
                dialog.isTitleShow(false)
                        .contentGravity(Gravity.CENTER)
                        .contentTextColor(ResourceUtils.getColor(R.color.font_title_color))
                        .content(ResourceUtils.getString(R.string.delete_history))
                        .btnTextColor(ResourceUtils.getColor(R.color.font_blue), ResourceUtils.getColor(R.color.font_blue))
                        .btnText(getString(R.string.cancel), getString(R.string.confirm))
                        .widthScale(0.6f)
                        .show();
                // Only an explicit button press closes the dialog.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setOnBtnLeftClick(new OnBtnLeftClick() {
                    @Override
                    public void onBtnLeftClick() {
                        dialog.dismiss();
                    }
                });
                dialog.setOnBtnRightClick(new OnBtnRightClick() {
                    @Override
                    public void onBtnRightClick() {
                        dialog.dismiss();
                        // Clears whichever history type this fragment shows and then reloads the
                        // now-empty list.
                        clearHistory();
                    }
                });
            }
        });
    }

    @Override
    protected void initData() {
        // Passing null makes each show method load its history from the repository.
        if (type == 0) {
            showSearchHistory(null);
        } else {
            showTalentHistory(null);
        }

    }

    @NonNull
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_history;
    }

    /**
     * Reloading with null after clearing reads the repository again, so the list reflects what was
     * actually removed.
     */
    private void clearHistory() {
        if (type == 0) {
            CheckInRepository.getInstance(getContext()).clearSearchHistory();
            showSearchHistory(null);
        } else {
            CheckInRepository.getInstance(getContext()).clearTalentHistory();
            showTalentHistory(null);
        }

    }

    public void showSearchHistory(List<SearchRecordEntity> records) {
        // Null means load stored history; a non-null list, even an empty one, is shown as given.
        if (records == null) {
            records = CheckInRepository.getInstance(getContext()).getSearchHistory();
        }
        if (adapter == null) {
            adapter = new HistoryAdapter();
            mListView.setAdapter(adapter);
        }
        adapter.setItems(records);
    }

    /**
     * Talent records are copied into SearchRecordEntity objects (keyword and occur date only) so
     * they can share the search-history adapter and item layout.
     */
    public void showTalentHistory(List<TalentSearchRecoredEntity> talentRecord) {
        if (talentRecord == null) {
            talentRecord = CheckInRepository.getInstance(getContext()).getTalentHistory();
        }
        List<SearchRecordEntity> records = new ArrayList<>();
        for (int i = 0; i < talentRecord.size(); i++) {
            SearchRecordEntity recordEntity = new SearchRecordEntity();
            recordEntity.setKeyword(talentRecord.get(i).getKeyword());
            recordEntity.setOccurDate(talentRecord.get(i).getOccurDate());
            records.add(recordEntity);
        }
        // The same adapter field as showSearchHistory, so whichever method runs first creates it
        // for both.
        if (adapter == null) {
            adapter = new HistoryAdapter();
            mListView.setAdapter(adapter);
        }
        adapter.setItems(records);
    }

    @Override
    public void showHistory(List<SearchRecordEntity> records) {
        // 20 dp converted to pixels for the current screen density, used as left and right padding
        // on each button.
        final int HORIZONAL_PADDING = ScreenUtils.dpToPx(getContext(), 20.0F);
        // The flow is rebuilt from scratch so repeated calls do not stack duplicate buttons; null
        // (SearchFragment, on each typed query) only clears it.
        mFlowLayout.removeAllViews();
        if (records == null) {
            return;
        }
        for (SearchRecordEntity recordEntity : records) {
            Button button = new Button(getContext());
            button.setPadding(HORIZONAL_PADDING, 0, HORIZONAL_PADDING, 0);
            // The keyword is kept as the tag so the shared click handler can read it back from
            // whichever button was tapped.
            button.setTag(recordEntity.getKeyword());
            button.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimenPixels(R.dimen.xl_font_size));
            // The height is a raw 100 pixels, not dp, so its physical size varies with screen
            // density.
            button.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 100));
            button.setBackgroundResource(R.drawable.selector_search_btn);
            button.setText(recordEntity.getKeyword());
            button.setTextColor(ResourceUtils.getColor(R.color.Color_3E3538));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Object tag = v.getTag();
                    // Buttons whose tag is missing or not a String are ignored.
                    if (tag != null && tag instanceof String) {
                        String keyword = (String) tag;
                        searchKeyword(keyword);
                    }
                }
            });
            mFlowLayout.addView(button);
        }
    }

    public void showHotList(List<SearchRecordEntity> mRecords2) {
        // A null or empty list hides the overlay and leaves the hot adapter's old items in place.
        if (mRecords2 != null && mRecords2.size() > 0) {
            mC.setVisibility(View.VISIBLE);
            if (hotAdapter == null) {
                hotAdapter = new HistoryAdapter();
                mHotListView.setAdapter(hotAdapter);
            }
            hotAdapter.setItems(mRecords2);
        } else {
            // Also covers a null list, so callers may pass null to hide the hot tags.
            mC.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * 执行关键词搜索
     */
    private void searchKeyword(final String keyword) {
        ((SearchFragment) getParentFragment()).performSearch(keyword);
    }

    /**
     * Renders each record as one text row whose tap either searches for the keyword or, for one
     * fixed keyword, opens the product list.
     */
    class HistoryAdapter extends MultiTypeAdapter<SearchRecordEntity, UserPresenter> {

        @Override
        public void convert(CommonViewHolder holder, final SearchRecordEntity entity, int viewType, int position) {
            holder.setText(R.id.tv_history_item, entity.getKeyword());
            holder.findView(R.id.tv_history_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only this exact keyword is diverted; every other keyword goes to
                    // searchKeyword, which requires the parent fragment to be a SearchFragment or
                    // the cast throws.
                    if (entity.getKeyword().equals("\u5bfc\u8d2d\u63a8\u8350")) {
                        Intent intent = new Intent(AppLike.getContext(), AllProductListActivity.class);
                        startActivity(intent);
                        // Finishes the hosting activity after starting the product list, so going
                        // back does not return to the search screen.
                        getHostActivity().finish();
                    } else {
                        searchKeyword(entity.getKeyword());
                    }
                }
            });
        }

        @Override
        public int resolveViewType(SearchRecordEntity entity, int viewType, int position) {
            // Every row uses the same item layout, whatever its position.
            return R.layout.item_history_textview;
        }
    }
}
