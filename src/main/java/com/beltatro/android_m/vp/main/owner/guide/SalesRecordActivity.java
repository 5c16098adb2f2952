/*
 * Shows a guide's sales records. The user sets a start and end date, picks a supply and a brand
 * from wheel pickers, optionally types a SKU, and queries one page at a time. initData turns the
 * intent's brand list and supply name into wheel items, and the pickers write each choice into the
 * filter views and brandSid. Every query reads those values back when it calls the presenter's
 * getSalesRecord, and results return through showSalesRecord, which fills the totals and the list.
 * The other GuideContract.View callbacks are empty because this screen sends only the sales-record
 * request.
 */
package com.beltatro.android_m.vp.main.owner.guide;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.beltatro.android_m.utils.ToastUtils;
import com.beltatro.android_m.widget.datewheel.CustomPopupWindow;
import com.beltatro.android_m.widget.datewheel.DateSelectPopupWindow;
import com.beltatro.android_m.widget.popupwindow.BasePopupwindow;
import com.beltatro.android_m.widget.popupwindow.WheelSelectorWindow;

import app.di.AppComponent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 销售记录
 */
public class SalesRecordActivity extends TitleBaseActivity<GuidePresenter> implements
    View.OnClickListener,
    GuideContract.View{

    /**
     * Parent layout the wheel pickers anchor to; they appear at its bottom centre.
     */
    private RelativeLayout anchorView;

    /**
     * Hold the chosen dates as displayed text. Each query sends that text unchanged as the begin
     * and end time, and each date picker opens on it.
     */
    private TextView startTimeView;
    private TextView endTimeView;
    /**
     * Shows the chosen supply name, which each query sends in the supply position.
     */
    private TextView supplyView;
    /**
     * Shows the brand name only; the id that each query sends is kept separately in brandSid.
     */
    private TextView brandView;
    private ImageView brandArrow;
    private ImageView supplyArrow;
    private Button queryButton;

    private EditText skuInput;

    private RecyclerView recyclerView;
    private TextView totalCountView;
    private TextView priceView;
    private Button prevPageButton;
    private Button nextPageButton;

    /**
     * 1-based page of the current query. The query button resets it to 1, and the previous button
     * never takes it below 1.
     */
    int pageIndex = 1;
    private ArrayList<BrandWheelItem> brandItems;
    /**
     * Null until a brand is picked, then sent with every query. If a picked name matches no entry,
     * the previous value stays.
     */
    private String brandSid;

    /**
     * Brand list from the intent; index i here corresponds to index i of brandItems.
     */
    private List<GuideEntity.DataBean.ObjBean.BrandListBean> brands;

    /**
     * Holds exactly one entry: the supply name from the intent.
     */
    private ArrayList<GuideWheelItem> supplyItems;

    private String guideId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds a fresh component whose module wraps this activity as the view, so this screen
        // gets its own presenter, which the click handlers use as mPresenter.
        DaggerGuideComponent.builder()
                .appComponent(appComponent)
                .guideModule(new GuideModule(this))
                .build().injectSalesRecord(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sales_record;
    }

    @Override
    protected void initIntentParams(Intent intent) {
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        getTitleHeaderBar().setTitle("销售记录");

        anchorView = (RelativeLayout) findViewById(R.id.salesrecord_rela);

        startTimeView = (TextView) findViewById(R.id.salesrecord_text_startTime);
        endTimeView = (TextView) findViewById(R.id.salesrecord_text_endTime);

        supplyView = (TextView) findViewById(R.id.salesrecord_text_supplySid);
        supplyArrow = (ImageView) findViewById(R.id.salesrecord_img_supplySid);

        brandView = (TextView) findViewById(R.id.salesrecord_text_brandSid);
        brandArrow = (ImageView) findViewById(R.id.salesrecord_img_brandSid);

        skuInput = (EditText) findViewById(R.id.salesrecord_edit_productSku);
        queryButton = (Button) findViewById(R.id.salesrecord_btn_query);

        recyclerView = (RecyclerView) findViewById(R.id.salesrecord_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL, false));

        totalCountView = (TextView) findViewById(R.id.salesrecord_text_numsum);
        priceView = (TextView) findViewById(R.id.salesrecord_text_price);
        prevPageButton = (Button) findViewById(R.id.salesrecord_btn_prepage);
        nextPageButton = (Button) findViewById(R.id.salesrecord_btn_nextpage);

        // Only the arrow icons open the supply and brand pickers; the name text views themselves
        // do not respond to clicks.
        startTimeView.setOnClickListener(this);
        endTimeView.setOnClickListener(this);
        supplyArrow.setOnClickListener(this);
        brandArrow.setOnClickListener(this);

        queryButton.setOnClickListener(this);

        prevPageButton.setOnClickListener(this);
        nextPageButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        guideId = intent.getStringExtra("guideId");
        String supplyName = intent.getStringExtra("supplyName");
        String shopSid = intent.getStringExtra("shopSid");
        String supplySid = intent.getStringExtra("supplySid");
        String mobile = intent.getStringExtra("mobile");
        String shopName = intent.getStringExtra("shopName");
        // The brandList extra must be present: without it brands stays null and the size() call
        // below throws.
        brands = (List<GuideEntity.DataBean.ObjBean.BrandListBean>)
                intent.getSerializableExtra("brandList");

        // Wheel items carry only the brand name; the id is found later by matching names against
        // brands.
        brandItems = new ArrayList<>();
        for (int i = 0; i < brands.size(); i++){
            String brandName = brands.get(i).getBrandName();
            brandItems.add(new BrandWheelItem(brandName));
        }

        supplyItems = new ArrayList<>();
        supplyItems.add(new GuideWheelItem(supplyName));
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
    public void showGuideSaveResult(GuideSaveResult result) {

    }

    @Override
    public void showStock(GuideStockEntity guideStockEntity) {

    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void showIndexMsg(GuideGetIndexMsgEntity guideGetIndexMsgEntity) {

    }

    @Override
    public void showSpecialCounter(GuideGetSpecialCounterEntity guideGetSpecialCounterEntity) {

    }

    @Override
    public void showProductListByParam(GuideProductListByParamEntity guideProductListByParamEntity) {

    }

    @Override
    public void showSalesRecord(GuideSalesRecordEntity guideSalesRecordEntity) {
        // Only the code "A00000" counts as success. Any other code shows the entity's error
        // message and leaves the previous page on screen.
        if(guideSalesRecordEntity.getCode().equals("A00000")){
            totalCountView.setText("合计数量:"+guideSalesRecordEntity.getData().getTotalCount());
            priceView.setText("合计实收金额："+guideSalesRecordEntity.getData().getGuideSaleMoneySum());
            recyclerView.setNestedScrollingEnabled(false);
            List<GuideSalesRecordEntity.DataBean.GuideSaleListBean> guideSaleList = guideSalesRecordEntity.getData().getGuideSaleList();
            // A new adapter replaces the old one for each page, so the list shows only the page
            // just received and never accumulates.
            GuideSalesRecordAdapter recordAdapter = new GuideSalesRecordAdapter(this,guideSaleList);
            recyclerView.setAdapter(recordAdapter);
        }else {
            ToastUtils.showToast(guideSalesRecordEntity.getErrorMessage());
        }
    }

    @Override
    public void showGuide(GuideEntity guideEntity) {

    }

    @Override
    public void showCouponInfo(GuideCouponInfoEntity guideCouponInfoEntity) {

    }

    @Override
    public void showTicket(GuideGetTicketNewEntity guideGetTicketNewEntity) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.salesrecord_text_startTime:

                showStartDatePicker();
                break;

            case R.id.salesrecord_text_endTime:
                showEndDatePicker();
                break;

            case R.id.salesrecord_img_supplySid:
                showSupplyPicker();
                break;

            case R.id.salesrecord_img_brandSid:
                // The brand arrow opens the local brand wheel; no request is sent.
                getIndexMsg();
                break;

            case R.id.salesrecord_btn_query:
                String productSku = skuInput.getText().toString();
                // A new query always starts from page 1 with page size "10", reading every filter
                // from the views at click time.
                pageIndex = 1;
                mPresenter.getSalesRecord(pageIndex+"","10",startTimeView.getText().toString(),endTimeView.getText().toString()
                ,supplyView.getText().toString(),brandSid,guideId,productSku);

                break;
            case R.id.salesrecord_btn_prepage:
                String productSku2 = skuInput.getText().toString();
                // Keeps the page at 1 or more: from page 3 a click requests "2", and on page 1
                // nothing is sent.
                if(pageIndex > 1){
                    pageIndex--;
                    mPresenter.getSalesRecord(pageIndex+"","10",startTimeView.getText().toString(),endTimeView.getText().toString()
                            ,supplyView.getText().toString(),brandSid,guideId,productSku2);
                }
                break;

            case R.id.salesrecord_btn_nextpage:
                String productSku3 = skuInput.getText().toString();
                // Nothing here checks the total count, so pageIndex keeps rising with each click.
                pageIndex++;
                mPresenter.getSalesRecord(pageIndex+"","10",startTimeView.getText().toString(),endTimeView.getText().toString()
                        ,supplyView.getText().toString(),brandSid,guideId,productSku3);

                break;
        }
    }

    private void getIndexMsg() {

        // The wheel receives brandItems keyed by list index, so its order matches brands.
        WheelSelectorWindow<BrandWheelItem> brandWindow = new WheelSelectorWindow<>(this, toBrandMap(brandItems));
        brandWindow.setLisetener(new BasePopupwindow.OnSelectedListener() {
            @Override
            public void callBackSelectedItem(BaseWrapWheelString wrapBean) {
                selectBrand((BrandWheelItem) wrapBean);
            }

            @Override
            public void dismiss() {

            }

            // The loop checks every brand without stopping at the first match, so when names
            // repeat, the brandSid of the last match wins.
            public void selectBrand(BrandWheelItem brand) {
                brandView.setText(brand.getWheelName());
                for(int i = 0; i < brands.size(); i++){
                    if(brand.getWheelName().equals(brands.get(i).getBrandName())){
                        brandSid = brands.get(i).getBrandSid();
                    }
                }
            }
        });
        brandWindow.showAtLocation(anchorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,0);
    }

    private void showSupplyPicker() {
        // The supply wheel offers only the single supply from the intent.
        WheelSelectorWindow<GuideWheelItem> supplyWindow = new WheelSelectorWindow<>(this, toSupplyMap(supplyItems));
        supplyWindow.setLisetener(new BasePopupwindow.OnSelectedListener() {
            @Override
            public void callBackSelectedItem(BaseWrapWheelString wrapBean) {
                selectSupply((GuideWheelItem) wrapBean);
            }

            @Override
            public void dismiss() {

            }



            // Only the displayed text changes; no supply id is stored.
            public void selectSupply(GuideWheelItem supplyItem) {
                supplyView.setText(supplyItem.getWheelName());
            }
        });
        supplyWindow.showAtLocation(anchorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,0);
    }

    private void showEndDatePicker() {

        final DateSelectPopupWindow xiuPwindow = new DateSelectPopupWindow(this, new LinearLayout
                (this)) {
            @Override
            public String getDefaultDate() {
                // Opens on the date already shown, trimmed, so a reopened picker starts from the
                // previous choice.
                return endTimeView.getText().toString().trim();
            }
        };
        xiuPwindow.show();
        xiuPwindow.setOnsmhqmallBtnClickLister( new CustomPopupWindow.OnsmhqmallBtnClickLister
                () {
            @Override
            public void onConfirmClick() {
                // The field changes only through this confirm callback, using the picker's
                // formatted value.
                String time = xiuPwindow.getBirthdayFormat();
                endTimeView.setText(time);
            }
        });
    }

    private void showStartDatePicker() {

        final DateSelectPopupWindow xiuPwindow = new DateSelectPopupWindow(this, new LinearLayout
                (this)) {
            @Override
            public String getDefaultDate() {
                // Same flow as showEndDatePicker, but for the start field.
                return startTimeView.getText().toString().trim();
            }
        };
        xiuPwindow.show();
        xiuPwindow.setOnsmhqmallBtnClickLister( new CustomPopupWindow.OnsmhqmallBtnClickLister
                () {
            @Override
            public void onConfirmClick() {
                String time = xiuPwindow.getBirthdayFormat();
                startTimeView.setText(time);
            }
        });
    }
    /**
     * Keys each item by its list index in a TreeMap, so iteration runs 0, 1, 2 in list order; an
     * empty list gives an empty map.
     */
    private Map<Integer, GuideWheelItem> toSupplyMap(List<GuideWheelItem> items){
        Map<Integer,GuideWheelItem> data = new TreeMap<>();
        for (int i = 0; i < items.size(); i++){
            data.put(i,items.get(i));
        }
        return data;
    }

    /**
     * Same index-keyed mapping as toSupplyMap, for brand items.
     */
    private Map<Integer, BrandWheelItem> toBrandMap(List<BrandWheelItem> items){
        Map<Integer,BrandWheelItem> data = new TreeMap<>();
        for (int i = 0; i < items.size(); i++){
            data.put(i,items.get(i));
        }
        return data;
    }
}
