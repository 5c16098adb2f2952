/*
 * Lets the user pick a brand and a category, either from three-column grids or from an
 * alphabetical detail list. The lists come in as intent extras. If either extra is missing, both
 * are fetched from the server, flag "1" for brands and "2" for categories, and each list then gets
 * a "more" entry before its grid is built. A filter click from a grid's adapter hides the grids
 * and shows that list grouped under letter headers, with a letter sidebar for scrolling. The
 * choice goes back with result code 101 under the extra "selected", either as a bean built from
 * both grid selections or as the bean picked in the detail list.
 */
package com.beltatro.android_m.vp.main.talent.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.beltatro.android_m.R;
import com.beltatro.android_m.core.AppBaseActivity;
import com.beltatro.android_m.vp.main.owner.publishshare.bean.BrandAndCategoryBean;
import com.beltatro.android_m.vp.main.owner.publishshare.bean.BrandCategoryData;
import com.beltatro.android_m.vp.main.owner.publishshare.bean.BrandDetailWrapper;
import com.beltatro.android_m.vp.main.owner.publishshare.views.slideview.BrandBean;
import com.beltatro.android_m.vp.main.owner.publishshare.views.slideview.FilterRecycleViewAdapter;
import com.beltatro.android_m.vp.main.owner.publishshare.views.slideview.SidebarView;
import com.beltatro.android_m.vp.main.talent.PinyinUtils;
import com.beltatro.android_m.vp.main.talent.TalentPresenter;

import app.di.ApiConstants;
import app.di.RequestParams;
import app.di.AppComponent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class BrandsFilter extends AppBaseActivity<TalentPresenter> {


    @BindView(R.id.recycle)
    RecyclerView mRecyclerView;
    @BindView(R.id.filter_brands_rv)
    RecyclerView mBrandRV;
    @BindView(R.id.filter_category_rv)
    RecyclerView mCategotyRV;

    @BindView(R.id.slide)
    SidebarView slide;

    @BindView(R.id.blank)
    View blackView;

    @BindView(R.id.brands_filter_rl)
    RelativeLayout rootRL;

    @BindView(R.id.filter_detail_brands_rl)
    RelativeLayout detailLL;

    @BindView(R.id.filter_brands_category_ll)
    LinearLayout brandsAndCategoryLL;

    /**
     * Flat list shown in the detail view: for each letter that has items, a header bean followed
     * by that letter's items. setupAdapter rebuilds it and the sidebar listener searches it.
     */
    private ArrayList<BrandAndCategoryBean> groupedItems;

    private ArrayList<BrandAndCategoryBean> allItems;

    /**
     * Both stay null until setupRecyclerView runs for their tag; onClick reads their
     * selectedPosition, where -1 means nothing is picked.
     */
    private BrandFilterAdapter categoryAdapter;
    private BrandFilterAdapter brandAdapter;
    /**
     * Working lists behind the grids. Besides the real items, each holds one "more" entry, which
     * groupByInitial removes from the list itself.
     */
    private ArrayList<BrandAndCategoryBean> categoryList;
    private ArrayList<BrandAndCategoryBean> brandList;

    /**
     * Last entry reported by the detail list. It stays null until a selection arrives, and
     * talent_more_ensure does nothing while it is null.
     */
    private BrandAndCategoryBean selectedMoreBean;

    @Override
    protected void initIntentParams(Intent intent) {
        // The activity sets its own layout and binds its views here, while getLayoutId returns 0.
        // The views must be bound before blackView is used below.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_brands_filter);
        ButterKnife.bind(this);

        // Alpha 0xFF is 255, which makes the blank view's background fully opaque.
        blackView.getBackground().setAlpha(0xFF);
        categoryList = getIntent().getParcelableArrayListExtra("categorys");
        brandList = getIntent().getParcelableArrayListExtra("brands");

        // If either extra is missing, both lists are fetched, and any list that did arrive is
        // replaced. Each loader adds its own "more" entry and builds its grid when its response
        // comes back.
        if(categoryList == null || brandList == null){
            loadFilterData("1");
            loadFilterData("2");
        } else {
            // The lists handed in have no "more" cell yet; it goes where the loaders put it.
            BrandAndCategoryBean moreCategory = new BrandAndCategoryBean();
            moreCategory.setCategoryName(getResources().getString(R.string.more_category));
            // Math.min keeps the index in range: with 12 categories "more" goes to index 8, and
            // with 5 it goes to index 5, the end.
            categoryList.add(Math.min(8, categoryList.size()), moreCategory);
            BrandAndCategoryBean moreBrand = new BrandAndCategoryBean();
            moreBrand.setBrandName(getResources().getString(R.string.more_brand));
            brandList.add(Math.min(8, brandList.size()), moreBrand);
            setupRecyclerViews();
        }

        // The screen starts on the grid panel; the detail panel is shown only after a filter
        // click.
        detailLL.setVisibility(View.GONE);
        brandsAndCategoryLL.setVisibility(View.VISIBLE);
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }


    /**
     * Handles the four bound buttons; any other id falls to default and does nothing.
     */
    @OnClick({R.id.filter_reselected, R.id.filter_ensure, R.id.iv_title_bar_left, R.id.talent_more_ensure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.filter_reselected:
                // Reselect clears only the grid highlights; selectedMoreBean from the detail list
                // keeps its value.
                brandAdapter.clearSelection();
                categoryAdapter.clearSelection();
                break;
            case R.id.filter_ensure:
                 // The result bean starts empty. For each list, it takes the name and sid of the
                 // selected grid cell. A list with no selection (-1) leaves those fields unset, so
                 // the caller can get a bean with only a brand, only a category, or neither.
                 BrandAndCategoryBean bean = new BrandAndCategoryBean();
                if(brandAdapter.selectedPosition !=  -1){
                    BrandAndCategoryBean tmpBean = brandList.get(brandAdapter.selectedPosition);
                    bean.setBrandName(tmpBean.getBrandName());
                    bean.setBrandSid(tmpBean.getBrandSid());
                }
                if(categoryAdapter.selectedPosition != -1){
                    BrandAndCategoryBean tmpBean = categoryList.get(categoryAdapter.selectedPosition);
                    bean.setCategoryName(tmpBean.getCategoryName());
                    bean.setCategorySid(tmpBean.getCategorySid());
                }
                Intent backData = new Intent();
                backData.putExtra("selected",bean);
                // Both ensure paths return result code 101 with the bean under "selected".
                setResult(101,backData);
                finish();
                break;
            case R.id.iv_title_bar_left:
                finish();
                break;
            case R.id.talent_more_ensure:
                Log.e("ldd",(selectedMoreBean == null)+"moreSelectDetailMessage == null");
                if (selectedMoreBean != null) {
                    Intent moreSelectIntent = new Intent();
                    moreSelectIntent.putExtra("selected", selectedMoreBean);
                    setResult(101, moreSelectIntent);
                    finish();
                }
                break;


            default:
                break;
        }
    }

    private void setupRecyclerViews() {
        setupRecyclerView(mCategotyRV, categoryList, "2");
        setupRecyclerView(mBrandRV, brandList, "1");

    }

    /**
     * Builds one three-column grid. The list parameter shadows the brandList field, so the adapter
     * gets whatever list is passed in. Tag "2" means categories; any other tag means brands.
     */
    private void setupRecyclerView(RecyclerView recyclerView, ArrayList<BrandAndCategoryBean> brandList, final String tag) {
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                // dp8 from resources arrives as a pixel value, truncated to int.
                int space = (int) getResources().getDimension(R.dimen.dp8);

                int i = parent.getChildLayoutPosition(view);
                // Only the middle column (position % 3 == 1) gets side spacing, which sets it
                // apart from both neighbours; every cell gets the same top gap. For example,
                // position 4 is in the middle column and gets space on three sides, while position
                // 5 gets top space only.
                switch (i % 3) {
                    case 1:
                        outRect.set(space, space, space, 0);
                        break;
                    default:
                        outRect.set(0, space, 0, 0);
                }

            }
        });
        // Each adapter's click listener switches to the detail panel and groups the matching list:
        // type 2 for categories, 1 for brands.
        if (tag.equals("2")) {
            categoryAdapter = new BrandFilterAdapter(brandList, this, tag);
            categoryAdapter.setOnFilterClickListener(new BrandFilterAdapter.OnFilterClickListener() {
                @Override
                public void onFilterClick(View view) {
                    detailLL.setVisibility(View.VISIBLE);
                    brandsAndCategoryLL.setVisibility(View.GONE);
                    setupSidebar(2);
                }
            });
            recyclerView.setAdapter(categoryAdapter);
        } else {
            brandAdapter = new BrandFilterAdapter(brandList, this, tag);
            brandAdapter.setOnFilterClickListener(new BrandFilterAdapter.OnFilterClickListener() {
                @Override
                public void onFilterClick(View view) {
                    detailLL.setVisibility(View.VISIBLE);
                    brandsAndCategoryLL.setVisibility(View.GONE);
                    setupSidebar(1);
                }
            });
            recyclerView.setAdapter(brandAdapter);
        }
    }


    /**
     * Looks up the height as a platform dimen resource. getIdentifier returns 0 when there is no
     * such resource, and the method then returns 0.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {   //根据资源ID获取响应的尺寸值
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Switches the shared mRecyclerView to a vertical list and fills it through setupAdapter. It
     * then makes the sidebar scroll to the entries that match the chosen letter. The listener
     * reads the groupedItems field when a letter is picked, so it searches whatever list the
     * latest setupAdapter call built.
     */
    protected void setupSidebar(final int type) {
        LinearLayoutManager llm = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(llm);

        setupAdapter(type);
        slide.setOnSidebarViewListener(new SidebarView.OnSidebarViewListener() {
            @Override
            public void onLetterSelected(int position, String letter) {
                // Brands are matched on brandName and categories on categoryName. The loop has no
                // break, so every item whose name equals the letter triggers a scroll.
                if(type == 1){
                    for (int i = 0; i < groupedItems.size(); i++) {
                        if (TextUtils.equals(groupedItems.get(i).brandName, letter)) {
                            scrollToItem(mRecyclerView, i);
                        }
                    }
                }else {
                    for (int i = 0; i < groupedItems.size(); i++) {
                        if (TextUtils.equals(groupedItems.get(i).categoryName, letter)) {
                            scrollToItem(mRecyclerView, i);
                        }
                    }
                }
            }
        });
    }

    private void setupAdapter(int type) {
        // groupByInitial removes the "more" entry from the field list itself, so the grid's
        // backing list loses that entry once the detail list is built.
        if(type == 1){
            groupedItems = groupByInitial(brandList, 1);
        }else {
            groupedItems = groupByInitial(categoryList, 2);
        }

        // null means the list had at most one entry; in that case mRecyclerView keeps whatever
        // adapter it had before.
        if(groupedItems == null)
            return;
        FilterRecycleViewAdapter adapter = new FilterRecycleViewAdapter(groupedItems, BrandsFilter.this,type);

        adapter.setBrandListener(new FilterRecycleViewAdapter.OnBrandSelectedListener() {
            @Override
            public void onBrandSelected(BrandAndCategoryBean moreSelectMsg) {
                // Null selections are ignored, so the last non-null pick stays until another one
                // replaces it.
                if (moreSelectMsg != null) {
                    selectedMoreBean = moreSelectMsg;
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Removes the "more" entry in place, then sorts the remaining items into buckets by the first
     * letter of their upper-cased pinyin. The buckets are flattened A to Z, each non-empty one
     * preceded by its header. "more" sits at index 8 when the list has 9 or more entries, and last
     * otherwise, matching where it was inserted: with 10 entries index 8 is removed, with 6
     * entries index 5 is removed.
     */
    private ArrayList<BrandAndCategoryBean> groupByInitial(ArrayList<BrandAndCategoryBean> brandList, int type) {
        //去掉后面的“更多”
        if (brandList.size() >= 9)
            brandList.remove(8);
        else if(brandList.size() > 1){
            brandList.remove(brandList.size()-1);
        }else{
            // With one entry or none, only "more" could be present, so there is nothing to group;
            // callers treat null as nothing to show.
            return null;
        }

        String headerLetter;
        // Every header bean gets a fixed label, one for brands (type 1) and another for
        // categories.
        if(type == 1){
            headerLetter = "品牌";
        }else {
            headerLetter = "品类";
        }
        // LinkedHashMap keeps insertion order, so iterating it later walks the letters A to Z.
        LinkedHashMap<String, BrandAndCategoryBean> headers = new LinkedHashMap<>();
        headers.put("A", new BrandAndCategoryBean("A", headerLetter));
        headers.put("B", new BrandAndCategoryBean("B", headerLetter));
        headers.put("C", new BrandAndCategoryBean("C", headerLetter));
        headers.put("D", new BrandAndCategoryBean("D", headerLetter));
        headers.put("E", new BrandAndCategoryBean("E", headerLetter));
        headers.put("F", new BrandAndCategoryBean("F", headerLetter));
        headers.put("G", new BrandAndCategoryBean("G", headerLetter));
        headers.put("H", new BrandAndCategoryBean("H", headerLetter));
        headers.put("I", new BrandAndCategoryBean("I", headerLetter));
        headers.put("J", new BrandAndCategoryBean("J", headerLetter));
        headers.put("K", new BrandAndCategoryBean("K", headerLetter));
        headers.put("L", new BrandAndCategoryBean("L", headerLetter));
        headers.put("M", new BrandAndCategoryBean("M", headerLetter));
        headers.put("N", new BrandAndCategoryBean("N", headerLetter));
        headers.put("O", new BrandAndCategoryBean("O", headerLetter));
        headers.put("P", new BrandAndCategoryBean("P", headerLetter));
        headers.put("Q", new BrandAndCategoryBean("Q", headerLetter));
        headers.put("R", new BrandAndCategoryBean("R", headerLetter));
        headers.put("S", new BrandAndCategoryBean("S", headerLetter));
        headers.put("T", new BrandAndCategoryBean("T", headerLetter));
        headers.put("U", new BrandAndCategoryBean("U", headerLetter));
        headers.put("V", new BrandAndCategoryBean("V", headerLetter));
        headers.put("W", new BrandAndCategoryBean("W", headerLetter));
        headers.put("X", new BrandAndCategoryBean("X", headerLetter));
        headers.put("Y", new BrandAndCategoryBean("Y", headerLetter));
        headers.put("Z", new BrandAndCategoryBean("Z", headerLetter));

        LinkedHashMap<String, List<BrandAndCategoryBean>> groups = new LinkedHashMap<>();
            // The bucket for each letter is the matching list on a new BrandBean; items are added
            // straight into those lists.
            BrandBean brandBean = new BrandBean();
            groups.put("A", brandBean.A);
            groups.put("B", brandBean.B);
            groups.put("C", brandBean.C);
            groups.put("D", brandBean.D);
            groups.put("E", brandBean.E);
            groups.put("F", brandBean.F);
            groups.put("G", brandBean.G);
            groups.put("H", brandBean.H);
            groups.put("I", brandBean.I);
            groups.put("J", brandBean.J);
            groups.put("K", brandBean.K);
            groups.put("L", brandBean.L);
            groups.put("M", brandBean.M);
            groups.put("N", brandBean.N);
            groups.put("O", brandBean.O);
            groups.put("P", brandBean.P);
            groups.put("Q", brandBean.Q);
            groups.put("R", brandBean.R);
            groups.put("S", brandBean.S);
            groups.put("T", brandBean.T);
            groups.put("U", brandBean.U);
            groups.put("V", brandBean.V);
            groups.put("W", brandBean.W);
            groups.put("X", brandBean.X);
            groups.put("Y", brandBean.Y);
            groups.put("Z", brandBean.Z);



        for (int i = 0; i < brandList.size(); i++) {
            BrandAndCategoryBean item = brandList.get(i);
            String initial;
            if(type == 1){
                // Brands are keyed by brand name and categories by category name; either way, the
                // computed pinyin is stored in both pinyin fields.
                initial = PinyinUtils.getInstance().toPinyin(item.getBrandName()).toUpperCase();
            }else {
                initial = PinyinUtils.getInstance().toPinyin(item.getCategoryName()).toUpperCase();
            }

            item.brandNamePinYin = initial;
            item.categoryNamePinYin = initial;
            // A name whose pinyin is empty or starts with something other than A to Z finds no
            // group and is left out of the grouped list.
            List<BrandAndCategoryBean> group = initial.isEmpty() ? null : groups.get(initial.substring(0, 1));
            if (group != null) {
                group.add(item);
            }
        }

        ArrayList<BrandAndCategoryBean> result = new ArrayList<>();
        // Example: items whose pinyin starts with B, B and D give [header B, item, item, header D,
        // item]; letters with no items get no header.
        for (String key : groups.keySet()) {
            if (groups.get(key).size() > 0) {
                result.add(headers.get(key));
                result.addAll(groups.get(key));
            }
        }

        return result;
    }

    /**
     * Reads the layout positions of the first and last attached children. smoothScrollToPosition
     * handles targets before the first visible row and any index inside groupedItems. The other
     * branch scrolls by the target child's top offset, so that child lines up with the top of the
     * list.
     */
    private void scrollToItem(RecyclerView recyclerView, int position) {
        int first = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int last = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        if (position < first || position < groupedItems.size()) {
            recyclerView.smoothScrollToPosition(position);
        } else if (position <= last) {   // 跳转位置在第一个可见项之后，且在最后一个可见项之前
            int i = position - first;
            // i is the target's index among the attached children, checked against the child count
            // before getChildAt.
            if (i >= 0 && i < recyclerView.getChildCount()) {
                int top = recyclerView.getChildAt(i).getTop();
                recyclerView.smoothScrollBy(0, top);
            }
        }
    }

    /**
     * Posts the flag as a form field to the brand and category endpoint using a new OkHttpClient.
     * The callbacks run off the UI thread, so all view work goes through runOnUiThread.
     */
    public void loadFilterData(final String flag) {
        showLoading();
        OkHttpClient client = new OkHttpClient();
        RequestBody formBody = RequestParams.builder()
                .put("flag", flag)
                .build();
        Request request = new Request.Builder()
                .url(ApiConstants.BRAND_CATEGORY_URL)
                .post(formBody)
                .build();
        // On failure the loading indicator is hidden and a message shown; on a response
        // hideLoading runs only after a successful message.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        showMessage("请求失败，稍后重试");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so the string is kept and passed to the handler,
                // which parses it again into typed data.
                final String s = response.body().string();
                Log.e("ldd  品类 品牌 ", "flag= " + flag + "----" + s);
                BrandDetailWrapper bdw = new Gson().fromJson(s, BrandDetailWrapper.class);
                // Only the message field is checked here; for any other message, or none, nothing
                // is posted to the UI thread and the list stays unset.
                if(bdw.getMessage() != null && bdw.getMessage().toString().equals("成功")){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            // Flag "1" feeds the brand grid and "2" the category grid, the same
                            // mapping the calls in initIntentParams use.
                            if(flag.equals("1")){
                                handleBrandData(s);
                            }else if(flag.equals("2")){
                                handleCategoryData(s);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Parses the response again as category data. When it reports success, categoryList is
     * replaced with the server list plus a "more" entry and the category grid is rebuilt;
     * otherwise nothing changes.
     */
    public void handleCategoryData(String s) {
        BrandCategoryData bc = new Gson().fromJson(s, BrandCategoryData.class);
        if(bc.getCategory().isSuccess()){
            categoryList = (ArrayList<BrandAndCategoryBean>) bc.getCategory().getData().getList();
            BrandAndCategoryBean bean = new BrandAndCategoryBean();
            bean.setCategoryName(getResources().getString(R.string.more_category));
            // With more than 8 items, "more" is put at index 8, the last of the nine cells shown.
            // groupByInitial removes it from there.
            if (categoryList.size() > 8)
                categoryList.add(8, bean);
            // A list of 8 or fewer items gets "more" at the end, which groupByInitial removes as
            // the last element.
            else
                categoryList.add(bean);
            // Rebuilding the grid gives it a new adapter over the replaced list.
            setupRecyclerView(mCategotyRV, categoryList, "2");
        }
    }

    /**
     * Brand counterpart of handleCategoryData, reading the same getCategory result shape; on
     * success it replaces brandList and rebuilds the brand grid.
     */
    public void handleBrandData(String s) {
        com.beltatro.android_m.widget.clipimage.utils.Log.e("ldd ", "brandmsg=" + s);
        BrandCategoryData bc = new Gson().fromJson(s, BrandCategoryData.class);
        if(bc.getCategory().isSuccess()){
            brandList = (ArrayList<BrandAndCategoryBean>) bc.getCategory().getData().getList();
            BrandAndCategoryBean bean = new BrandAndCategoryBean();
            bean.setBrandName(getResources().getString(R.string.more_brand));
            // Same placement as categories: at index 8 when the list has more than 8 items,
            // otherwise at the end.
            if (brandList.size() > 8)
                brandList.add(8, bean);
            else
                brandList.add(bean);
            setupRecyclerView(mBrandRV, brandList, "1");
        }

    }
}
