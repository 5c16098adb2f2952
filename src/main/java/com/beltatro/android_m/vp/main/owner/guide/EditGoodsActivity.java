/*
 * Screen for picking a supplier, brand and product status, querying the matching products and then
 * acting on one chosen result row. initData fills the wheel choices from intent extras, and the
 * three arrow icons open bottom wheel pop-ups that write the choice into text views; the brand
 * pick also records its sid. The query button turns the status text into a type code and asks the
 * presenter for a list, which comes back through showQueryList, and clicking a row copies its
 * fields into shared activity fields. The lower-frame button sends those fields to the presenter,
 * and the confirm button forwards them, with the last type code, to PushGroundingActivity.
 */
package com.beltatro.android_m.vp.main.owner.guide;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.di.AppComponent;
import butterknife.BindView;
import butterknife.OnClick;

import com.beltatro.android_m.R;
import com.beltatro.android_m.core.TitleBaseActivity;
import com.beltatro.android_m.entity.BaseWrapWheelString;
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
import com.beltatro.android_m.widget.popupwindow.BasePopupwindow;
import com.beltatro.android_m.widget.popupwindow.WheelSelectorWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 编辑商品
 */

public class EditGoodsActivity extends TitleBaseActivity<GuidePresenter> implements GuideContract.View {

    @BindView(R.id.guide_edit_supplyname)
    TextView guide_edit_supplyname;// 供货商
    @BindView(R.id.guide_edit_brandsid)
    TextView guide_edit_brandsid;// 品牌
    /**
     * Its text goes into the query request unchanged, so an empty field sends an empty string.
     */
    @BindView(R.id.guide_edit_shopnum)
    TextView guide_edit_shopnum;
    @BindView(R.id.guide_edit_state)
    TextView guide_edit_state;// 商品状态
    @BindView(R.id.guide_edit_supplyname_img)
    ImageView guide_edit_supplyname_img;// 供货商箭头
    @BindView(R.id.guide_edit_brandsid_img)
    ImageView guide_edit_brandsid_img;// 品牌箭头
    @BindView(R.id.guide_edit_state_img)
    ImageView guide_edit_state_img;// 商品状态箭头
    @BindView(R.id.guide_btn_query)
    Button guide_btn_query;// 查询
    @BindView(R.id.guide_query_recyclerview)
    RecyclerView guide_query_recyclerview;// 查询结果列表
    @BindView(R.id.guide_rela)
    RelativeLayout guide_rela;// 最外层布局
    @BindView(R.id.guide_btn_lowerFrame)
    Button guide_btn_lowerFrame;// 下架
    @BindView(R.id.guide_btn_sure)
    Button guide_btn_sure;// 确认上架
    @BindView(R.id.guide_edit_progress)
    LinearLayout guide_edit_progress; // 加载


    private boolean isLoaded = false;

    /**
     * Wheel entries for the three pop-ups, built once in initData and turned into index maps again
     * on every arrow click.
     */
    private ArrayList<GuideWheelItem> supplyItems;
    private ArrayList<BrandWheelItem> brandItems;
    private WheelSelectorWindow<BrandWheelItem> brandWindow;
    private ArrayList<CodedWheelItem> statusItems;

    /**
     * The fields from here to brandName are copied from the last clicked query row and stay null
     * or 0 until a row is clicked. The exceptions are supplySid, guideId, shopSid and brandList,
     * which come from the intent, and selectedBrandSid, which comes from the brand pop-up.
     */
    private String productSid;
    /**
     * supplySid and shopSid keep their intent values and are what the query and lower-frame calls
     * send; the clicked row's own supplier and shop ids go to supplyId and shopId instead.
     */
    private String supplySid;
    private String productSku;
    private String productName;
    private int currentPrice;
    private int originPrice;
    private int shopId;
    private String guideId;
    /**
     * Set only by the brand pop-up; the query sends it as the brand filter.
     */
    private String selectedBrandSid;
    private String shopSid;
    private List<GuideEntity.DataBean.ObjBean.BrandListBean> brandList;
    private int supplyId;
    private String brandSid;
    private String shopName;
    private String supplyName;
    private String brandName;

    /**
     * Type code set by the last query click: "0" to "3" for the four status texts, or null before
     * any recognised status has been queried. The confirm button passes it on as is.
     */
    String editType = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds the Dagger component from the app-wide component and a GuideModule that is given this
     * activity as its view, then injects this activity.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerGuideComponent
                .builder()
                .appComponent(appComponent)
                .guideModule(new GuideModule(this))
                .build()
                .injectEditGoods(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_goods;
    }

    @Override
    protected void initIntentParams(Intent intent) {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        getTitleHeaderBar().setTitle("编辑商品");
        // Result rows are stacked vertically in normal, non-reversed order.
        guide_query_recyclerview.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
    }

    @Override
    protected void initData() {
        // brandList must be present in the intent, because its size is read straight away with no
        // check.
        Intent intent = getIntent();

        guideId = intent.getStringExtra("guideId");
        String supplyname = intent.getStringExtra("supplyName");
        shopSid = intent.getStringExtra("shopSid");
        supplySid = intent.getStringExtra("supplySid");
        intent.getStringExtra("mobile");
        intent.getStringExtra("shopName");
        brandList = (List<GuideEntity.DataBean.ObjBean.BrandListBean>) intent.getSerializableExtra("brandList");

        // One wheel entry per brand, in brandList order, so wheel index i matches brandList index
        // i.
        brandItems = new ArrayList<>();
        for (int i = 0; i < brandList.size(); i++) {
            String brandName = brandList.get(i).getBrandName();
            brandItems.add(new BrandWheelItem(brandName));
        }

        // The supplier wheel holds exactly one entry, the supplier name from the intent, which is
        // also shown at once.
        supplyItems = new ArrayList<>();
        supplyItems.add(new GuideWheelItem(supplyname));
        guide_edit_supplyname.setText(supplyname);

        // This order fixes the wheel order. The query click maps these exact texts to codes 0 to
        // 3, so the strings must stay identical in both places.
        statusItems = new ArrayList<>();
        statusItems.add(new CodedWheelItem("未编辑"));
        statusItems.add(new CodedWheelItem("已上架"));
        statusItems.add(new CodedWheelItem("编辑再上架"));
        statusItems.add(new CodedWheelItem("下架"));
    }

    @OnClick({R.id.guide_edit_supplyname_img, R.id.guide_edit_brandsid_img, R.id.guide_edit_state_img,
            R.id.guide_btn_query, R.id.guide_btn_lowerFrame, R.id.guide_btn_sure})
    public void onClick(View view) {
        // One handler serves all six bound clicks and dispatches on the view id; each pop-up case
        // builds a fresh window and a fresh index map on every click.
        switch (view.getId()) {
            case R.id.guide_edit_supplyname_img: {/*供货商*/
                // The pop-up gets an index-to-item map, and its callback returns the chosen item,
                // which is cast back to the entry type the map was built from.
                WheelSelectorWindow window = new WheelSelectorWindow<>(this, buildSupplyMap(supplyItems));

                window.setLisetener(new BasePopupwindow.OnSelectedListener() {
                    @Override
                    public void callBackSelectedItem(BaseWrapWheelString t) {
                        onSupplySelected((GuideWheelItem) t);
                    }

                    public void onSupplySelected(GuideWheelItem item) {
                        // Only the shown name changes; supplySid, which the query sends, keeps its
                        // intent value.
                        guide_edit_supplyname.setText(item.getWheelName());
                    }

                    @Override
                    public void dismiss() {

                    }
                });
                /*展示窗口到最下方*/
                window.showAtLocation(guide_rela, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
            break;

            case R.id.guide_edit_brandsid_img: {/*品牌*/
                WheelSelectorWindow window = new WheelSelectorWindow<>(this, buildBrandMap(brandItems));
                window.setLisetener(new BasePopupwindow.OnSelectedListener() {
                    @Override
                    public void callBackSelectedItem(BaseWrapWheelString t) {
                        onBrandSelected((BrandWheelItem) t);
                    }

                    public void onBrandSelected(BrandWheelItem item) {
                        guide_edit_brandsid.setText(item.getWheelName());

                        // Brands are matched by name against brandList. The loop does not stop at
                        // the first hit, so when names repeat, the sid of the last match is kept.
                        for (int i = 0; i < brandList.size(); i++) {
                            if (item.getWheelName().equals(brandList.get(i).getBrandName())) {
                                selectedBrandSid = brandList.get(i).getBrandSid();
                            }
                        }

                    }

                    @Override
                    public void dismiss() {

                    }
                });
                /*展示窗口到最下方*/
                window.showAtLocation(guide_rela, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
            break;

            case R.id.guide_edit_state_img: {/*状态*/
                WheelSelectorWindow window = new WheelSelectorWindow<>(this, buildStatusMap(statusItems));

                window.setLisetener(new BasePopupwindow.OnSelectedListener() {
                    @Override
                    public void callBackSelectedItem(BaseWrapWheelString t) {
                        onStatusSelected((CodedWheelItem) t);
                    }

                    public void onStatusSelected(CodedWheelItem item) {
                        guide_edit_state.setText(item.getWheelName());
                    }

                    @Override
                    public void dismiss() {

                    }
                });
                /*展示窗口到最下方*/
                window.showAtLocation(guide_rela, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
            break;

            case R.id.guide_btn_query: {/*查询*/

                // Worked example: a status text of 编辑再上架 gives editType "2". A text matching none
                // of the four, such as an empty one, leaves editType at its previous value.
                String state = guide_edit_state.getText().toString();
                if (state.equals("未编辑")) {
                    editType = "0";
                } else if (state.equals("已上架")) {
                    editType = "1";
                } else if (state.equals("编辑再上架")) {
                    editType = "2";
                } else if (state.equals("下架")) {
                    editType = "3";
                }

                // A brand is required: with empty brand text only a toast is shown and no request
                // is sent.
                if (guide_edit_brandsid.getText().toString().equals("")) {
                    Toast.makeText(this, "请选择品牌", Toast.LENGTH_SHORT).show();
                } else {
                    // Every branch of showQueryList hides this progress view again.
                    guide_edit_progress.setVisibility(View.VISIBLE);//展示加载
                    mPresenter.queryGuideList(supplySid, shopSid, editType, guide_edit_shopnum.getText().toString(), selectedBrandSid);
                }
            }
            break;

            case R.id.guide_btn_lowerFrame: {/*下架*/
                // Sends the fields of the last clicked row together with the intent's supplySid,
                // shopSid and guideId. Before any row is clicked, the row fields are still null.
                mPresenter.lowerFrame(productSid, supplySid, brandSid, productSku, shopSid, guideId, shopName, productName
                ,supplyName,brandName);
            }
            break;

            case R.id.guide_btn_sure: {
                // Opens PushGroundingActivity with the clicked row's data as string extras. Ints
                // are turned into strings by concatenation, so with no row clicked the prices and
                // ids are sent as "0".
                ActivityStack.launchActivity(this, PushGroundingActivity.class, new ActivityStack.IntentConfigurer() {
                    @Override
                    public void configure(Intent intent) {
                        intent.putExtra("oprice", "" + originPrice);
                        intent.putExtra("price", "" + currentPrice);
                        intent.putExtra("productSid", productSid);
                        intent.putExtra("productName", productName);
                        // Here the supplier and shop ids are the row's own ones, not the intent's
                        // supplySid and shopSid.
                        intent.putExtra("supplySid", "" + supplyId);
                        intent.putExtra("brandSid", brandSid);
                        intent.putExtra("productSku", productSku);
                        intent.putExtra("shopSid", "" + shopId);
                        intent.putExtra("guideId", guideId);
                        intent.putExtra("shopName",shopName);
                        intent.putExtra("supplyName",supplyName);
                        intent.putExtra("brandName",brandName);
                        // This is the code set by the last query click and may be null if no
                        // recognised status was queried.
                        intent.putExtra("editType",editType);
                    }
                });
            }
            break;
        }
    }

    /**
     * Keys are the list indexes 0 to n-1 in a TreeMap, so iterating the map follows list order.
     * For example, the four status entries become keys 0 to 3, and an empty list gives an empty
     * map.
     */
    private Map<Integer, GuideWheelItem> buildSupplyMap(List<GuideWheelItem> list) {
        Map<Integer, GuideWheelItem> supplyMap = new TreeMap<>();
        for (int i = 0; i < list.size(); i++) {
            supplyMap.put(i, list.get(i));
        }
        return supplyMap;
    }

    /**
     * Same index-keyed build as buildSupplyMap, for brand entries.
     */
    private Map<Integer, BrandWheelItem> buildBrandMap(List<BrandWheelItem> list) {
        Map<Integer, BrandWheelItem> brandMap = new TreeMap<>();
        for (int i = 0; i < list.size(); i++) {
            brandMap.put(i, list.get(i));
        }
        return brandMap;
    }

    /**
     * Same index-keyed build, for the four status entries.
     */
    private Map<Integer, CodedWheelItem> buildStatusMap(List<CodedWheelItem> list) {
        Map<Integer, CodedWheelItem> statusMap = new TreeMap<>();
        for (int i = 0; i < list.size(); i++) {
            statusMap.put(i, list.get(i));
        }
        return statusMap;
    }

    @Override
    public void showQueryList(final GuideQueryListEntity entity) {

        if (entity.getCode().equals("A00000")) {
            if (entity.getData().getTotal() > 0) {
                final List<GuideQueryListEntity.DataBean.RowsBean> rows = entity.getData().getRows();
                Log.e("guideList", rows.size() + "---");
                guide_edit_progress.setVisibility(View.GONE);//关闭加载
                guide_query_recyclerview.setVisibility(View.VISIBLE);//展示列表
                // A new adapter replaces the old one on each successful query, so the list's
                // highlighted row resets. The activity's row fields keep the earlier click until a
                // new row is clicked.
                final GuideQueryRecyclerAdapter adapter = new GuideQueryRecyclerAdapter(rows, this);
                guide_query_recyclerview.setAdapter(adapter);
                guide_query_recyclerview.setNestedScrollingEnabled(false);//禁用嵌套滑动

                for (int i = 0; i < rows.size(); i++) {
                    Log.e("mproName", rows.get(i).getProName());
                }

                adapter.setOnItemClickListener(new GuideQueryRecyclerAdapter.QueryClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Marks the row in the adapter, then copies its fields into the activity
                        // so the lower-frame and confirm buttons act on this row; rows is the list
                        // from this response.
                        adapter.setSelectedPosition(position);
                        originPrice = rows.get(position).getOriginPrice();
                        currentPrice = rows.get(position).getCurrentPrice();
                        productSid = rows.get(position).getProductSid();
                        productName = rows.get(position).getProName();
                        supplyId = rows.get(position).getSupplySid();
                        brandSid = rows.get(position).getBrandSid();
                        productSku = rows.get(position).getProSku();
                        shopId = rows.get(position).getShopSid();
                        shopName = rows.get(position).getShopName();
                        supplyName = rows.get(position).getSupplyName();
                        brandName = rows.get(position).getBrandName();

                        Log.e("pushgoods", currentPrice + "---" + productSid + "---" + productName + "---" + supplyId + "---" +
                                brandSid + "---" + productSku + "---" +  shopId + "---"+shopName+"---"+supplyName+"---"
                                +brandName);

                    }
                });

            } else {
                guide_edit_progress.setVisibility(View.GONE);//关闭加载
                Toast.makeText(this, "抱歉，没有数据", Toast.LENGTH_LONG).show();
            }
        } else {
            guide_edit_progress.setVisibility(View.GONE);//关闭加载
            Toast.makeText(this, "抱歉，没有数据", Toast.LENGTH_LONG).show();
        }
    }


    @Override
    public Context getContext() {
        return null;
    }

    /**
     * This screen reacts only to showQueryList; this and the remaining result callbacks below do
     * nothing here.
     */
    @Override
    public void showGuide(GuideEntity entity) {

    }

    @Override
    public void showIndexMsg(GuideGetIndexMsgEntity entity) {

    }

    @Override
    public void showAllProductList(GuideAllProductListEntity entity) {

    }

    @Override
    public void showTicket(GuideGetTicketNewEntity entity) {

    }

    @Override
    public void showSpecialCounter(GuideGetSpecialCounterEntity entity) {

    }

    @Override
    public void showSingleProduct(GuideSingleProductEntity entity) {

    }

    @Override
    public void showProductListByParam(GuideProductListByParamEntity entity) {

    }

    @Override
    public void showSalesRecord(GuideSalesRecordEntity entity) {

    }

    @Override
    public void showCouponInfo(GuideCouponInfoEntity entity) {

    }

    @Override
    public void showStock(GuideStockEntity entity) {

    }

    @Override
    public void showPushGrounding(GuidePushGroundingEntity entity) {

    }

    @Override
    public void showSingleProductPic(GuideSingleProductPicEntity entity) {

    }

    @Override
    public void showGuideSaveResult(GuideSaveResult result) {

    }
}
