/*
 * Shows one brand's header above its product results. The brand id comes from the fragment
 * arguments, a SearchResultFragment filtered by that id goes into the result frame, and initData
 * asks the injected SearchPresenter for the brand info. showBrandInfo fills the name and logo,
 * reveals the header and stores the BrandInfoEntity as the follow button's tag. The click handler
 * reads that tag to choose follow or unfollow, and setFocused updates it. Tapping follow with no
 * cached user calls ActivityStack.openLRD instead.
 */
package com.beltatro.android_m.vp.brand;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.di.AppComponent;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.beltatro.android_m.R;
import com.beltatro.android_m.core.AppBaseFragment;
import com.beltatro.android_m.entity.BrandInfoEntity;
import com.beltatro.android_m.entity.SaleAttributeNameVo;
import com.beltatro.android_m.entity.SearchRecordEntity;
import com.beltatro.android_m.entity.UserEntity;
import com.beltatro.android_m.utils.ActivityStack;
import com.beltatro.android_m.utils.UserCache;
import com.beltatro.android_m.vp.search.DaggerSearchComponent;
import com.beltatro.android_m.vp.search.SearchModule;
import com.beltatro.android_m.vp.search.SearchContract;
import com.beltatro.android_m.vp.search.SearchPresenter;
import com.beltatro.android_m.vp.search.SearchResultFragment;
import com.beltatro.android_m.widget.scrollablelayout.ScrollableLayout;

import java.util.List;

public class BrandFragment extends AppBaseFragment<SearchPresenter> implements SearchContract.FilterView {

    @BindView(R.id.iv_brand_portrait)
    ImageView brandPortrait;

    @BindView(R.id.iv_brand_bg)
    ImageView background;

    @BindView(R.id.iv_brand_name)
    TextView brandName;

    @BindView(R.id.tv_brand_focus)
    TextView mFocus;

    @BindView(R.id.ll_brand)
    LinearLayout brandContainer;

    @BindView(R.id.aavg_brand_header)
    RelativeLayout aavgBrandHeader;

    @BindView(R.id.rl_brand_result)
    FrameLayout rlResult;

    @BindView(R.id.sl_brand)
    ScrollableLayout mScrollableLayout;


    /**
     * Set only on a fresh creation. After a restored creation it stays null, because the fragment
     * is not created again here.
     */
    private SearchResultFragment resultFragment;

    private String brandSid;

    private Object pendingTag;

    /**
     * Stores the id under the "brandSid" argument key that initViews reads back; a null id is
     * stored as null.
     */
    public static BrandFragment newInstance(String brandSid){
        BrandFragment fragment = new BrandFragment();
        Bundle args = new Bundle();
        args.putString("brandSid", brandSid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerSearchComponent.builder()
                .appComponent(appComponent)
                .searchModule(new SearchModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {


        setTitle(R.string.brand);
        // Read from the arguments that newInstance sets, not from a field, so the id is the same
        // after recreation.
        brandSid = getArguments().getString("brandSid");
        // Result list filtered only by this brand sid; the other filters are left empty. A
        // restored screen keeps the one it had.
        if (savedInstanceState == null) {
            resultFragment = SearchResultFragment.newInstance(0, null, brandSid, null, null);
            loadRootFragment(R.id.rl_brand_result, resultFragment);
        }

    }

    @Override
    protected void initData() {
        // Requests the header data for brandSid. showBrandInfo is the FilterView method that
        // renders a BrandInfoEntity.
        mPresenter.loadBrandInfo(brandSid);
    }

    @NonNull
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_brand;
    }
    /**
     * The generated binder attaches a debouncing listener, but showBrandInfo later replaces it
     * with a plain setOnClickListener(this). In both cases clicks land here.
     */
    @OnClick({R.id.tv_brand_focus})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_brand_focus:
                UserEntity user = UserCache.getCachedUser();
                // With no cached user, only ActivityStack.openLRD runs and no follow request is
                // sent.
                if(user == null){
                    ActivityStack.openLRD(getHostActivity(), 0);
                }else{
                    Object tag = v.getTag();
                    // The tag is set only by showBrandInfo, so taps before the brand loads do
                    // nothing.
                    if (tag != null && tag instanceof BrandInfoEntity) {
                        BrandInfoEntity brand = (BrandInfoEntity) tag;
                        boolean focus = brand.isFocus();
                        // 已关注时按品牌实体的 sid 取消关注，否则按当前 brandSid 关注
                        if(focus){
                            mPresenter.focusBrand(user.getMemberSid(), String.valueOf(brand.getSid()), !focus);
                        }else{
                            mPresenter.focusBrand(user.getMemberSid(), brandSid, !focus);
                        }
                        // Sets the same object back. The focus flag on it changes only in
                        // setFocused, not here.
                        v.setTag(tag);
                    }
                }
                break;
        }
    }

    @Override
    public void setFocused(boolean focus) {

        // Does nothing until showBrandInfo has put the brand on the button. After that, the label
        // and the entity's focus flag move together, so the next click sends the opposite request.
        // Example: focus true shows the unattention text, and the next tap sends focusBrand(...,
        // false).
        Object tag = mFocus.getTag();
        if (tag != null && tag instanceof BrandInfoEntity) {
            if(focus){
                mFocus.setText(R.string.unattention);
            }else{
                mFocus.setText(R.string.attention);
            }
            ((BrandInfoEntity) tag).setFocus(focus);
        }
    }

    @Override
    public void showHistory(List<SearchRecordEntity> historyEntities) {
    }

    /**
     * Called by BrandActivity once the nested result list's view exists. It needs this fragment's
     * views bound, because mScrollableLayout is a bound view.
     */
    public void setScrollContainer(View containerView){
        mScrollableLayout.getHelper().setCurrentScrollableContainer(containerView);
    }

    @Override
    public void showSaleAttributes(List<SaleAttributeNameVo> attributeNameVo) {
    }

    @Override
    public void showBrandInfo(BrandInfoEntity brand) {
        // An empty name or logo leaves the current view content in place instead of clearing it.
        String brandNameStr = brand.getBrandName();
        if(!TextUtils.isEmpty(brandNameStr)){
            brandName.setText(brandNameStr);
        }
        brandNameStr = brand.getLogoPict();
        if(!TextUtils.isEmpty(brandNameStr)){
            // Loads the logo path appended to a fixed prefix, as a bitmap with no animation, and
            // shows the placeholder meanwhile.
            Glide.with(getContext()).load("http://img.example/images"+brandNameStr).asBitmap()
                    .dontAnimate().placeholder(R.mipmap.placehold).into(new com.bumptech.glide.request.target.BitmapImageViewTarget(brandPortrait));
        }
        // The header becomes visible only once brand data arrives.
        brandContainer.setVisibility(View.VISIBLE);
        mFocus.setTag(brand);
        // Runs after the tag is set, so setFocused finds the entity and syncs the label with
        // brand.isFocus().
        setFocused(brand.isFocus());
        mFocus.setOnClickListener(this);
    }
}
