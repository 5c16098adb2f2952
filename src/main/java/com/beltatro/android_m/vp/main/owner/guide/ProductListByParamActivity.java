/*
 * Brand-counter screen. It shows counter details, a two-column product grid loaded page by page, a
 * banner of fixed images, and a memo area that opens the coupon screen. initData reads the counter
 * and list ids from the intent and asks the presenter for both. The presenter answers through
 * showSpecialCounter, which fills the header and records brandRoll, and through
 * showProductListByParam, which appends a page to productList. Most other View callbacks here have
 * empty bodies. initData uses views looked up in initViews, so those fields must already be set
 * when it runs.
 */
package com.beltatro.android_m.vp.main.owner.guide;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import app.di.AppComponent;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.beltatro.android_m.R;
import com.beltatro.android_m.core.TitleBaseActivity;
import com.beltatro.android_m.entity.GuideAllProductListEntity;
import com.beltatro.android_m.entity.GuideCouponInfoEntity;
import com.beltatro.android_m.entity.GuideEntity;
import com.beltatro.android_m.entity.GuideGetIndexMsgEntity;
import com.beltatro.android_m.entity.GuideGetSpecialCounterEntity;
import com.beltatro.android_m.entity.GuideGetTicketNewEntity;
import com.beltatro.android_m.entity.GuideProductListByParamEntity;
import com.beltatro.android_m.entity.GuidePushGroundingEntity;
import com.beltatro.android_m.entity.GuideQueryListEntity;
import com.beltatro.android_m.entity.GuideSalesRecordEntity;
import com.beltatro.android_m.entity.GuideSingleProductEntity;
import com.beltatro.android_m.entity.GuideSingleProductPicEntity;
import com.beltatro.android_m.entity.GuideStockEntity;
import com.beltatro.android_m.utils.ActivityStack;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌专柜
 */
public class ProductListByParamActivity extends TitleBaseActivity<GuidePresenter> implements GuideContract.View {

    private RecyclerView productRecyclerView;
    private GridLayoutManager gridLayoutManager;
    private Banner banner;
    private ArrayList<String> bannerImages;
    private TextView nameText;
    private TextView newQuantityText;
    private TextView onSaleText;
    private TextView addressText;
    private TextView brandIntroductionText;

    private SmartRefreshLayout refreshLayout;
    /**
     * Set once a page comes back empty and never cleared, so it changes how later load-more
     * requests are issued.
     */
    private boolean noMoreData = false;
    /**
     * One-based page number, sent as a string together with a page size of "10".
     */
    int pageIndex = 1;
    private String cabinetTableSid;
    private String sid;
    /**
     * Accumulates every loaded page. Grid positions index into this list when a product is opened.
     */
    ArrayList<GuideProductListByParamEntity.DataBean> productList = new ArrayList<GuideProductListByParamEntity.DataBean>();
    /**
     * Stays null until showSpecialCounter finds at least one brand. A memo click before that
     * passes a null extra.
     */
    private String brandRoll;
    private ImageView relaImage;
    private LinearLayout memoLayout;
    private TextView memoText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the guide component with a module bound to this view and injects this activity,
        // which supplies members such as the presenter used in initData.
        DaggerGuideComponent
                .builder()
                .appComponent(appComponent)
                .guideModule(new GuideModule(this))
                .build()
                .injectProductListByParam(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_list_by_param;
    }

    @Override
    protected void initIntentParams(Intent intentParam) {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        getTitleHeaderBar().setTitle("品牌专柜");
        relaImage = (ImageView) findViewById(R.id.productlistbyparam_relaimg);

        memoLayout = (LinearLayout) findViewById(R.id.productlistbyparam_linear_memo);
        memoText = (TextView) findViewById(R.id.productlistbyparam_text_memo);
        productRecyclerView = (RecyclerView) findViewById(R.id.productlistbyparam_recyclerView_newpush);
        // Two columns, scrolling vertically, not reversed.
        gridLayoutManager = new GridLayoutManager(ProductListByParamActivity.this, 2, GridLayoutManager.VERTICAL, false);
        productRecyclerView.setLayoutManager(gridLayoutManager);

        banner = (Banner) findViewById(R.id.productlistbyparam_banner);
        nameText = (TextView) findViewById(R.id.productlistbyparam_text_name);
        newQuantityText = (TextView) findViewById(R.id.productlistbyparam_text_newQuantity);
        onSaleText = (TextView) findViewById(R.id.productlistbyparam_text_onSale);
        addressText = (TextView) findViewById(R.id.productlistbyparam_text_address);
        brandIntroductionText = (TextView) findViewById(R.id.productlistbyparam_text_brandIntroduction);

        refreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_refresh_layout);
        // Disabling nested scrolling lets the grid move with the surrounding scroll container
        // instead of scrolling on its own.
        productRecyclerView.setNestedScrollingEnabled(false);

    }

    @Override
    protected void initData() {
        //获取传过来的参数
        Intent intent = getIntent();
        // Both ids come from the launching intent and are passed to the presenter unchecked; a
        // missing extra arrives as null.
        cabinetTableSid = intent.getStringExtra("cabinetTableSid");
        sid = intent.getStringExtra("sid");

        //请求网络数据
        mPresenter.getSpecialCounter(cabinetTableSid);
        // First page: pageIndex is 1 and the page size is 10.
        mPresenter.getProductListByParam(sid, pageIndex + "", "10");

        //处理优惠券相关操作
        memoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击到优惠券界面
                ActivityStack.launchActivity(ProductListByParamActivity.this, CouponInfoActivity.class, new ActivityStack.IntentConfigurer() {
                    @Override
                    public void configure(Intent intent) {
                        // brandRoll is read when the click happens, so it reflects the latest
                        // showSpecialCounter result.
                        intent.putExtra("brandRoll", brandRoll);
                    }
                });
            }
        });

        //处理上拉加载
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Trace: pages 1 and 2 return items, and page 3 returns none, so noMoreData
                // becomes true with pageIndex at 3. Every later pull then requests page 3 again
                // without advancing.
                if (noMoreData) {
                    //如果没有更多数据了  list添加0个数据   所以一直现实加载更多   直至没有数据
                    mPresenter.getProductListByParam(sid, pageIndex + "", "10");
                } else {
                    //继续请求
                    pageIndex++;
                    mPresenter.getProductListByParam(sid, pageIndex + "", "10");
                }
                //在加载检测完成后调用
                refreshlayout.finishLoadMore();
            }
        });

        //添加banner数据
        bannerImages = new ArrayList<String>();
        bannerImages.add("https://images.example/images/appBack/Pic/1546598304254.jpg");
        bannerImages.add("https://images.example/images/appBack/Pic/1546598319767.jpg");
        bannerImages.add("https://images.example/images/appBack/Pic/1546598577233.jpg");
        bannerImages.add("https://images.example/images/appBack/Pic/1546599162130.jpg");

        // Images are loaded through GlideImageLoader into the banner.
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(bannerImages);

        banner.setIndicatorGravity(6);
        banner.start();
    }

    @Override
    public void showQueryList(GuideQueryListEntity guideQueryListEntity) {

    }

    @Override
    public void showAllProductList(GuideAllProductListEntity guideAllProductListEntity) {

    }

    @Override
    public void showPushGrounding(GuidePushGroundingEntity guidePushGroundingEntity) {

    }

    @Override
    public void showSingleProduct(GuideSingleProductEntity guideSingleProductEntity) {

    }

    @Override
    public void showSingleProductPic(GuideSingleProductPicEntity guideSingleProductPicEntity) {

    }

    @Override
    public void showGuideSaveResult(GuideSaveResult guide) {

    }

    @Override
    public void showStock(GuideStockEntity guideStockEntity) {

    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void showIndexMsg(GuideGetIndexMsgEntity indexMsgEntity) {

    }

    @Override
    public void showSpecialCounter(GuideGetSpecialCounterEntity specialCounterEntity) {
        GuideGetSpecialCounterEntity.DataBean dataBean = specialCounterEntity.getData();
        dataBean.getListPicture();

        // Name, address and introduction come from the cabinet object inside the response.
        nameText.setText(dataBean.getCabinet().getName());
        newQuantityText.setText(dataBean.getNewQuantity());
        // On-sale count is wrapped in a label of the form "在售商品<n>个".
        onSaleText.setText("在售商品" + dataBean.getOnSale() + "个");
        addressText.setText(dataBean.getCabinet().getAddress());
        brandIntroductionText.setText(dataBean.getCabinet().getBrandIntroduction());
        List<GuideGetSpecialCounterEntity.DataBean.ListCabinetBrandBean> listCabinetBrand = dataBean.getListCabinetBrand();
        // Takes the first brand of the counter, if there is one.
        if (!listCabinetBrand.isEmpty()) {
            brandRoll = listCabinetBrand.get(0).getBrandRoll();
        }
        Log.e("brandRoll", brandRoll + "===");

    }

    @Override
    public void showProductListByParam(GuideProductListByParamEntity productListByParamEntity) {
        List<GuideProductListByParamEntity.DataBean> dataBeanList = productListByParamEntity.getData();

        //如果集合小于一 没有数据  改变标记位
        if (dataBeanList.size() < 1) {
            noMoreData = true;
        } else {
            // The new page is appended, never replacing earlier pages.
            productList.addAll(dataBeanList);

            //处理商品列表list   设置监听将tag传入
            final GuideProductListByParamAdapter productListByParamAdapter = new GuideProductListByParamAdapter(ProductListByParamActivity.this, productList);
            productRecyclerView.setAdapter(productListByParamAdapter);

            productListByParamAdapter.setOnItemClickListener(new GuideProductListByParamAdapter.ProductListClickListener() {
                @Override
                public void onItemClick(final int position) {
                    //跳转到商品详情界面
                    ActivityStack.launchActivity(ProductListByParamActivity.this, SingleProductActivity.class, new ActivityStack.IntentConfigurer() {
                        @Override
                        public void configure(Intent intent) {
                            // Product identifiers are copied from the item's commodity object into
                            // the detail screen's intent extras.
                            intent.putExtra("proSku", productList.get(position).getCommoditList().getProSku());
                            intent.putExtra("brandSid", productList.get(position).getCommoditList().getBrandSid());
                            intent.putExtra("supplySid", productList.get(position).getCommoditList().getSupplySid());
                            intent.putExtra("shopSid", productList.get(position).getCommoditList().getShopSid());
                            intent.putExtra("productSid", productList.get(position).getCommoditList().getProductSid());
                            intent.putExtra("cabinetTableSid", productList.get(position).getCommoditList().getCabinetTableSid());
                            intent.putExtra("sid", productList.get(position).getCommoditList().getSid());
                            Log.e("dev", productList.get(position).getCommoditList().getCabinetTableSid() + "---");
                        }
                    });
                }
            });
        }
    }

    @Override
    public void showSalesRecord(GuideSalesRecordEntity guideSalesRecordEntity) {

    }

    @Override
    public void showGuide(GuideEntity guideEntity) {

    }

    @Override
    public void showTicket(GuideGetTicketNewEntity guideGetTicketNewEntity) {

    }

    @Override
    public void showCouponInfo(GuideCouponInfoEntity guideCouponInfoEntity) {

    }
}
