/*
 * Shows one product's detail page and lets the user pick a color, a size, a pickup store or home
 * delivery, and a quantity, then add the item to the cart or buy it. initData reads ids from the
 * launching intent and starts three presenter requests. Their answers come back through the
 * GuideContract.View callbacks: showSingleProduct fills the page, builds the selector adapters and
 * starts stock lookups, showSingleProductPic fills the banner, and showSpecialCounter fills the
 * counter card. The current selection lives in shared fields (proDetailSid, storeCode,
 * deliveryType, quantity, buyMode), which click listeners overwrite and the popup's confirm button
 * reads when it calls addToCart. The adapters and the sizeList and colorPicList lists are built in
 * showSingleProduct and then used by both the page and the buy popup, so both screens share one
 * selection state.
 */
package com.beltatro.android_m.vp.main.owner.guide;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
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
import com.beltatro.android_m.entity.TalentShareEntity;
import com.beltatro.android_m.utils.ActivityStack;
import com.beltatro.android_m.utils.ToastUtils;
import com.beltatro.android_m.utils.UserCache;
import com.beltatro.android_m.widget.AmountView;
import com.beltatro.android_m.widget.dialog.ShareDetailDialog;
import com.youth.banner.Banner;

import app.di.AppComponent;
import util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 单品页面
 */

public class SingleProductActivity extends TitleBaseActivity<GuidePresenter> implements View.OnClickListener, GuideContract.View {

    /**
     * Main content block. It is made visible only when the product response has the success code
     * and its message is not the sold-out text.
     */
    private LinearLayout contentLayout;

    /**
     * Selector lists on the page itself. The buy popup inflates its own recyclers but attaches the
     * same adapter objects to them.
     */
    private RecyclerView colorRecycler,colorImgRecycler, sizeRecycler, shopRecycler;
    private LinearLayout cabinetLayout;
    private TextView cabinetNameText,cabinetOnSaleText,cabinetNewQuantityText;
    private ImageView cabinetLogo;
    private TextView cabinetAddressText,memoText,memoText2;
    private  LinearLayout cabinetMemoLayout;

    private TextView productNameText;
    private TextView currentPriceText;
    private TextView originPriceText;
    private TextView saleText;
    private ImageView collectionIcon;
    private ImageView cartIcon;
    private RecyclerView imgRecycler;
    private LinearLayout cartMsgLayout;
    private LinearLayout promotionLayout;
    private TextView cabinetMemoText;
    private ImageView cartMsgIcon;
    private TextView cartNumText;
    private Button addCartButton;
    private Button buyButton;
    private Banner banner;

    /**
     * Colors from the last successful product response. Index 0 is treated as the default color in
     * every place that sets up the selectors.
     */
    private List<GuideSingleProductEntity.DataBean.BodyBean.ColorListBean> colorList;
    /**
     * Pictures of the first color, shown in the vertical image list. The share image path is built
     * from its first entry.
     */
    private List<GuideSingleProductEntity.DataBean.BodyBean.ColorListBean.ProPicListBean> picList;

    /**
     * Sizes of the currently chosen color. It is cleared and refilled in place on each color
     * change, then sizeAdapter is notified, so the list object given to the adapter stays the
     * same.
     */
    private List<GuideSingleProductEntity.DataBean.BodyBean.ColorListBean.ProStanListBean> sizeList;
    /**
     * Six fixed labels for the store grid. Index 0 is the home delivery choice; indexes 1 to 5 are
     * stores, and each is mapped to a storeCode when tapped.
     */
    private ArrayList<String> shopNames;

    /**
     * Created in showSingleProduct and shared between the page recyclers and the buy popup, so
     * both work on the same adapter objects and their selection state.
     */
    private GuideSingleProductPopColorAdapter colorAdapter;
    private GuideSingleProductPopSizeAdapter sizeAdapter;
    private GuideSingleProductPopDmAdapter shopAdapter;
    private GuideSingleProductImgAdapter imgAdapter;
    private GuideSingleProductColorImgAdapter colorImgAdapter;

    private AmountView amountView;
    /**
     * stockText sits on the page. popupStockText stays null until the first popup is opened, which
     * is why showStock checks it before writing.
     */
    private TextView stockText, popupStockText;

    private String unusedText;
    private String proSku;
    private String brandSid;
    private String supplySid;
    private String shopSid;
    private String productSid;
    /**
     * Id of the chosen size, held as text. It is sent with getStock and addToCart, and it is reset
     * to the first size whenever setupSpecSelectors or showBuyPopup runs.
     */
    private String proDetailSid;
    private String productName;
    private String memo;

    /**
     * Counter id from the intent, or 0 when the extra is missing. It is passed as text to
     * getSpecialCounter and forwarded to the product list screen.
     */
    private int cabinetTableSid;

    /**
     * "1" for home delivery, "0" after a matching store label is tapped. It is reset to "1" every
     * time the selectors or the popup are set up.
     */
    private String deliveryType;
    /**
     * Taken from the picture response and sent with addToCart. It stays null if that response has
     * not arrived when confirm is tapped.
     */
    private String operationPeople;
    /**
     * Path that is appended to the image base URL to load the popup's thumbnail.
     */
    private String brandLogo;
    /**
     * Directory plus file name of the first picture of the first color. It is used as the share
     * image.
     */
    private String picturePath;

    /**
     * 1 means buy now and 0 means add to cart. onClick sets it, and showGuideSaveResult reads it
     * to decide whether to call confirmAddToCart.
     */
    private  int buyMode;
    private int stock;

    /**
     * Banner image URLs. Each picture response appends to this list, and nothing in this class
     * clears it.
     */
    ArrayList<String> pictureUrls = new ArrayList<>();
    /**
     * Pictures of the chosen color that back colorImgAdapter. Like sizeList, it is refilled in
     * place instead of being replaced.
     */
    private List<GuideSingleProductEntity.DataBean.BodyBean.ColorListBean.ProPicListBean> colorPicList;

    /**
     * Quantity as text for addToCart. It starts at "1" and then follows whichever AmountView's
     * listener fired last.
     */
    private String quantity = "1";
    /**
     * Passed unchanged to addToCart.
     */
    private String sourceType = "2";
    /**
     * Store code sent with addToCart. It is "1008" by default and is set back to "1008" whenever
     * home delivery is chosen.
     */
    private String storeCode = "1008";

    /**
     * Share link from the product response. It is null until that response arrives.
     */
    private String weixinLink;
    /**
     * Read from the intent with default 0.
     */
    private int sid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the guide component from the app component, gives GuideModule this activity as
        // its view, and injects this activity so mPresenter is available.
        DaggerGuideComponent
                .builder()
                .appComponent(appComponent)
                .guideModule(new GuideModule(this))
                .build()
                .injectSingleProduct(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_single_product;
    }

    @Override
    protected void initIntentParams(Intent intent) {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The title bar's right icon opens the share dialog. The dialog's content depends on
        // fields that showSingleProduct fills.
        getTitleHeaderBar().setTitle("商品详情");
        getTitleHeaderBar().setCustomizedRightView(R.mipmap.guidesingleproduct_share);
        getTitleHeaderBar().setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();
            }
        });
        bindViews();
    }
    /**
     * Builds the share entity: the image is the image base URL plus picturePath, the link is
     * weixinLink, and the title is productName. Before the product response arrives, these hold
     * null.
     */
    private void showShareDialog() {
        TalentShareEntity entity=new TalentShareEntity();
        TalentShareEntity.ShareEntity shareEntity=entity.new ShareEntity();
        shareEntity.rarPicture= "http://images.store.example/images"+ picturePath;
        shareEntity.url= weixinLink;
        shareEntity.title= productName;
        // copyLink appends title, price and image to the share url as query-style parameters
        // through StringUtils.concat. Price is whatever the entity already holds, since it is not
        // set here. For the title Coat, the middle part reads &title=Coat.
        shareEntity.copyLink = StringUtils.concat(shareEntity.url, "&title=" + shareEntity.title, "&price=" + shareEntity.price, "&imgSrc=" + shareEntity.rarPicture);
        if(shareEntity.rarPicture==null){
            ToastUtils.showToast("请稍候再试");
        }else {
            ShareDetailDialog dialog = new ShareDetailDialog(SingleProductActivity.this, shareEntity);
            // Opens from the bottom with the AnimBottom style, and a tap outside the dialog
            // cancels it.
            dialog.show(R.style.AnimBottom);
            dialog.setCanceledOnTouchOutside(true);
        }
    }

    /**
     * Looks up every view of activity_single_product and sets layout managers. Images use a
     * vertical list, colors a 4-column grid, sizes a horizontal row, store labels a 3-column grid,
     * and color pictures a horizontal row.
     */
    private void bindViews(){
        contentLayout = (LinearLayout) findViewById(R.id.singleproduct_li);
        banner = (Banner) findViewById(R.id.singleproduct_banner);
        productNameText = (TextView) findViewById(R.id.singleproduct_productname);
        currentPriceText = (TextView) findViewById(R.id.singleproduct_currentPrice);
        originPriceText= (TextView) findViewById(R.id.singleproduct_originPrice);
        saleText = (TextView) findViewById(R.id.singleproduct_sale);
        imgRecycler = (RecyclerView) findViewById(R.id.singleproduct_recyclerview_img);
        imgRecycler.setHasFixedSize(true);
        imgRecycler.setNestedScrollingEnabled(false);
        // GridLayoutManager.VERTICAL is the vertical constant inherited from LinearLayoutManager,
        // so this is a plain vertical list.
        imgRecycler.setLayoutManager(new LinearLayoutManager(this, GridLayoutManager.VERTICAL,false));
        collectionIcon = (ImageView) findViewById(R.id.singleproduct_collection);
        cartIcon = (ImageView) findViewById(R.id.singleproduct_shoppingcart);
        cartMsgLayout = (LinearLayout) findViewById(R.id.singleproduct_linshoppingmsg);
        cartMsgIcon = (ImageView) findViewById(R.id.singleproduct_shoppingcartmsg);
        cartNumText = (TextView) findViewById(R.id.singleproduct_shoppingcartnum);
        addCartButton = (Button) findViewById(R.id.singleproduct_addshoppingcart);
        buyButton = (Button) findViewById(R.id.singleproduct_buy);
        colorRecycler = (RecyclerView) findViewById(R.id.singleproduct_buy_colorrecycler);
        colorRecycler.setLayoutManager(new GridLayoutManager(this, 4, RecyclerView.VERTICAL,false));
        sizeRecycler = (RecyclerView) findViewById(R.id.singleproduct_buy_sizerecycler);
        sizeRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        shopRecycler = (RecyclerView) findViewById(R.id.singleproduct_buy_dmrecycler);
        shopRecycler.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL,false));
        colorImgRecycler = (RecyclerView) findViewById(R.id.singleproduct_buy_colorimgrecycler);
        colorImgRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL,false));
        stockText = (TextView) findViewById(R.id.singleproduct_buy_stock);
        amountView = (AmountView) findViewById(R.id.am);
        cabinetLayout =  (LinearLayout) findViewById(R.id.singleproduct_cabinetTable);
        cabinetLogo = (ImageView) findViewById(R.id.singleproduct_cabinetTable_logo);
        cabinetNameText = (TextView) findViewById(R.id.singleproduct_cabinetTable_name);
        cabinetNewQuantityText = (TextView) findViewById(R.id.singleproduct_cabinetTable_newquantity);
        cabinetOnSaleText = (TextView) findViewById(R.id.singleproduct_cabinetTable_onsale);
        cabinetAddressText = (TextView) findViewById(R.id.singleproduct_cabinetTable_address);
        promotionLayout = (LinearLayout) findViewById(R.id.singleproduct_linear_Promotion);
        memoText = (TextView) findViewById(R.id.singleproduct_text_memo);
        memoText2 = (TextView) findViewById(R.id.singleproduct_text_memo2);
        cabinetMemoLayout = (LinearLayout) findViewById(R.id.singleproduct_cabinetTable_linear_memo);
        cabinetMemoText = (TextView) findViewById(R.id.singleproduct_cabinetTable_text_memo);
    }

    @Override
    protected void initData() {

        Intent in = getIntent();
        proSku = in.getStringExtra("proSku");
        brandSid = in.getStringExtra("brandSid");
        supplySid = in.getStringExtra("supplySid");
        shopSid = in.getStringExtra("shopSid");
        productSid = in.getStringExtra("productSid");
        // If the launching intent has no cabinetTableSid, the value is 0, and getSpecialCounter
        // below receives "0".
        cabinetTableSid = in.getIntExtra("cabinetTableSid",0);
        sid = in.getIntExtra("sid",0);
        Log.e("singledata",supplySid+"---"+shopSid+"---"+productSid+"---"+brandSid+"---"+proSku+"---"+cabinetTableSid);
        //显示门店标签数据
        shopNames = new ArrayList<>();
        // The order matters. Store taps compare the tapped position against this list, and the
        // store grid adapter is built from it.
        shopNames.add("送货上门");
        shopNames.add("上品+");
        shopNames.add("五棵松店");
        shopNames.add("来广营店");
        shopNames.add("回龙观店");
        shopNames.add("草桥店");

        // Each request answers through its own callback below: showSingleProduct,
        // showSingleProductPic and showSpecialCounter.
        mPresenter.getSingleProduct(supplySid, shopSid, productSid);//获取单品
        mPresenter.getSingleProductPic(supplySid, shopSid, productSid, brandSid, proSku);//获取产品信息图片、销售人员工号
        mPresenter.getSpecialCounter(cabinetTableSid+"");//获取专柜信息
        buyButton.setOnClickListener(this);
        addCartButton.setOnClickListener(this);
        cartIcon.setOnClickListener(this);
        //促销活动点击事件
        promotionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    /**
     * Callbacks with empty bodies like this one are required by GuideContract.View and have no
     * effect on this screen.
     */
    @Override
    public void showQueryList(GuideQueryListEntity datas) {

    }

    @Override
    public void showAllProductList(GuideAllProductListEntity datas) {

    }

    @Override
    public void showPushGrounding(GuidePushGroundingEntity datas) {

    }
    //获取单品信息
    @Override
    public void showSingleProduct(GuideSingleProductEntity datas) {
        // A00000 is the success code. On success with the sold-out message, a toast is shown and
        // contentLayout is not made visible, but all product fields and adapters are still filled
        // in.
        if (datas.getCode().equals("A00000")) {
            if(datas.getErrorMessage().equals("该商品已售完")){
                Toast.makeText(SingleProductActivity.this,datas.getErrorMessage() , Toast.LENGTH_SHORT).show();
            }else {
                contentLayout.setVisibility(View.VISIBLE);
            }
            GuideSingleProductEntity.DataBean.BodyBean bodyBean = datas.getData().getBody();
            weixinLink = bodyBean.getWeixinLink();
            colorList = bodyBean.getColorList();
            Log.e("colorListsize",colorList.size()+"----");
            for(int i = 0; i<colorList.size(); i++){
                Log.e("colorList",colorList.get(i).getProColorName());
            }
            productName = bodyBean.getProductName();
            productNameText.setText(bodyBean.getProductName());
            // A literal ".00" is appended to the value, so a price rendered as 199 shows as
            // ¥199.00. The popup copies this text as it is.
            currentPriceText.setText("¥"+bodyBean.getCurrentPrice()+".00");
            originPriceText.setText("吊牌价： ¥"+bodyBean.getOriginPrice()+".00");
            // setFlags sets the paint's entire flag set to strike-through only; it does not add a
            // flag to the existing ones.
            originPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//加删除中划线
            saleText.setText(bodyBean.getOffValue()+"");
            brandLogo = bodyBean.getBrandInfo().getLogoPict();
            Log.e("logoPict0",brandLogo+"---");
            // Assumes at least one color, and at least one picture for that color. An empty list
            // throws here.
            picList = colorList.get(0).getProPicList();
            // Joins directory and file name directly, for example "/a/" and "b.jpg" give
            // "/a/b.jpg". The share dialog then prefixes the image base URL.
            picturePath = picList.get(0).getProPictDir()+picList.get(0).getProPictName();
            imgAdapter = new GuideSingleProductImgAdapter(this, picList);
            imgRecycler.setAdapter(imgAdapter);
                     //颜色规格变动
                sizeList = new ArrayList<>();
                colorAdapter = new GuideSingleProductPopColorAdapter(this, colorList);
                sizeList.addAll(colorList.get(0).getProStanList());
                colorPicList = new ArrayList<>();
                colorPicList.addAll(colorList.get(0).getProPicList());
            // First stock lookup, for the first size of the first color. An empty size list throws
            // here.
            mPresenter.getStock(sizeList.get(0).getProDetailSid()+"",supplySid);
                sizeAdapter = new GuideSingleProductPopSizeAdapter(this, sizeList);
                shopAdapter = new GuideSingleProductPopDmAdapter(this, shopNames);
                colorRecycler.setAdapter(colorAdapter);
                sizeRecycler.setAdapter(sizeAdapter);
                shopRecycler.setAdapter(shopAdapter);
                colorImgAdapter = new GuideSingleProductColorImgAdapter(this, colorPicList);
                colorImgRecycler.setAdapter(colorImgAdapter);
                Log.e("promotions",datas.getData().getPromotions()+"---");
            // Must come after the adapters exist, because it attaches listeners to them and resets
            // the selection fields.
            setupSpecSelectors();
        } else {
            // On any other code, only the error message is shown, and the page keeps its earlier
            // data.
            Toast.makeText(SingleProductActivity.this, datas.getErrorMessage(), Toast.LENGTH_SHORT).show();
        }

        // Attached whatever the response code was. A tap opens the product list with both extras
        // set to cabinetTableSid as text, for example 12 becomes "12".
        cabinetLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityStack.launchActivity(SingleProductActivity.this, ProductListByParamActivity.class, new ActivityStack.IntentConfigurer() {
                    @Override
                    public void configure(Intent intent) {
                        intent.putExtra("cabinetTableSid", cabinetTableSid + "");
                        intent.putExtra("sid", cabinetTableSid + "");
                    }
                });
            }
        });

    }

    /**
     * Wires color, size and store taps on the page's selectors. It then selects the first size of
     * the first color, fetches that size's stock, and arms the store grid from that size's shop
     * list. It overwrites proDetailSid, deliveryType and quantity, so any earlier selection is
     * lost.
     */
    private void setupSpecSelectors() {

        // Unlike the popup's color listener, this one neither moves the size selection nor
        // requests stock. Stock changes only after a size is tapped.
        colorAdapter.setItemClickListener(new GuideSingleProductPopColorAdapter.ColorItemClickListener(){

            @Override
            public void onItemClick(View view, int position) {
                colorAdapter.setSelectedPosition(position);
                // Refills the shared lists from the tapped color. The adapters see the change once
                // they are notified just below.
                List<GuideSingleProductEntity.DataBean.BodyBean.ColorListBean.ProStanListBean> proStanList = colorList.get(position).getProStanList();
                sizeList.clear();
                sizeList.addAll(proStanList);
                colorPicList.clear();
                colorPicList.addAll(colorList.get(position).getProPicList());
                sizeAdapter.notifyDataSetChanged();
                colorImgAdapter.notifyDataSetChanged();
                for(int i = 0; i<sizeList.size();i++){
                    Log.e("proDetailSidtest",sizeList.get(i).getProDetailSid()+"");
                }
                //根据选择的颜色来显示产品规格
                Log.e("proStanListsize",proStanList.size()+"----");
                // Each size tap records the size id, asks for its stock, and re-arms the store
                // grid from that size's shop list.
                sizeAdapter.setItemClickListener(new GuideSingleProductPopSizeAdapter.SizeItemClickListener(){
                    @Override
                    public void onItemClick(View view, int position) {
                        sizeAdapter.setSelectedPosition(position);
                        long proDetailSids = sizeList.get(position).getProDetailSid();
                        proDetailSid = proDetailSids + "";
                        Log.e("proDetailSid2",proDetailSid+"---"+supplySid);
                        mPresenter.getStock(proDetailSid,supplySid);
                        // For each shop the size lists, that label is marked on the grid, and a
                        // store listener capturing that shop name is set. If the shop list is
                        // empty, the grid is not touched.
                        List<GuideSingleProductEntity.DataBean.BodyBean.ColorListBean.ProStanListBean.ShopListBean> shopList=sizeList.get(position).getShopList();
                        for(int i = 0; i<shopList.size();i++){
                            String shopName = shopList.get(i).getShopName();
                                shopAdapter.setSpecialLabel(shopName);
                                shopAdapter.setItemClickListener(new GuideSingleProductPopDmAdapter.DmItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int position) {

                                        // Rule for a store tap. If the tapped label equals the
                                        // captured shop name, deliveryType becomes "0" and
                                        // storeCode is mapped from the label. If instead the
                                        // tapped label is index 0, home delivery is chosen. Any
                                        // other tap changes nothing. Example: with the captured
                                        // name equal to the label at index 2, tapping index 2
                                        // gives "0" and "1004", while tapping index 0 gives "1"
                                        // and "1008".
                                        if (shopName.equals(shopNames.get(position))) {
                                            deliveryType = "0";
                                            shopAdapter.setSelectedPosition(position);

                                            // Mapping by shopNames index: 1 gives 1002, 2 gives
                                            // 1004, 3 gives 1008, 4 gives 1010, and 5 gives 1011.
                                            // If the captured name is the index 0 label, a tap on
                                            // it sets deliveryType "0" and leaves storeCode
                                            // unchanged, because no branch here matches.
                                            if(shopNames.get(position).equals("上品+")){
                                                storeCode = "1002";
                                            }else if(shopNames.get(position).equals("五棵松店")){
                                                storeCode = "1004";
                                            }else if(shopNames.get(position).equals("回龙观店")){
                                                storeCode = "1010";
                                            }else if(shopNames.get(position).equals("来广营店")){
                                                storeCode = "1008";
                                            }else if(shopNames.get(position).equals("草桥店")){
                                                storeCode = "1011";
                                            }
                                        }else if(shopNames.get(position).equals("送货上门")){
                                            deliveryType = "1";
                                            shopAdapter.setSelectedPosition(position);
                                            storeCode = "1008";
                                        }
                                    }
                                });
                        }
                    }
                });
            }
        });
        // Shows the first color's sizes and arms a size listener before any color has been tapped.
        // This listener has the same effect as the one installed on color taps.
        List<GuideSingleProductEntity.DataBean.BodyBean.ColorListBean.ProStanListBean> proStanList = colorList.get(0).getProStanList();
        sizeList.clear();
        sizeList.addAll(proStanList);
        sizeAdapter.notifyDataSetChanged();
        sizeAdapter.setItemClickListener(new GuideSingleProductPopSizeAdapter.SizeItemClickListener(){
            @Override
            public void onItemClick(View view, int position) {
                sizeAdapter.setSelectedPosition(position);
                long proDetailSids = sizeList.get(position).getProDetailSid();
                proDetailSid = proDetailSids + "";
                Log.e("proDetailSid2",shopSid+"---"+proDetailSids+"---"+supplySid);
                mPresenter.getStock(proDetailSid,supplySid);
                List<GuideSingleProductEntity.DataBean.BodyBean.ColorListBean.ProStanListBean.ShopListBean> shopList=sizeList.get(position).getShopList();
                for(int i = 0; i<shopList.size();i++){
                    String shopName = shopList.get(i).getShopName();
                    shopAdapter.setSpecialLabel(shopName);
                    shopAdapter.setItemClickListener(new GuideSingleProductPopDmAdapter.DmItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {

                            if (shopName.equals(shopNames.get(position))) {
                                deliveryType = "0";
                                shopAdapter.setSelectedPosition(position);

                                if(shopNames.get(position).equals("上品+")){
                                    storeCode = "1002";
                                }else if(shopNames.get(position).equals("五棵松店")){
                                    storeCode = "1004";
                                }else if(shopNames.get(position).equals("回龙观店")){
                                    storeCode = "1010";
                                }else if(shopNames.get(position).equals("来广营店")){
                                    storeCode = "1008";
                                }else if(shopNames.get(position).equals("草桥店")){
                                    storeCode = "1011";
                                }
                            }else if(shopNames.get(position).equals("送货上门")){
                                deliveryType = "1";
                                shopAdapter.setSelectedPosition(position);
                                storeCode = "1008";
                            }
                        }
                    });
                }
            }
        });

        //默认选中第一个规格并查询库存
        proDetailSid = sizeList.get(0).getProDetailSid()+"";
        mPresenter.getStock(proDetailSid,supplySid);
        // Store labels and the store listener come from the first size's shop list, following the
        // store tap rule described above.
        List<GuideSingleProductEntity.DataBean.BodyBean.ColorListBean.ProStanListBean.ShopListBean> shopList = sizeList.get(0).getShopList();
        for(int i = 0; i<shopList.size(); i++){
            String shopName = shopList.get(i).getShopName();
            shopAdapter.setSpecialLabel(shopName);
            shopAdapter.setItemClickListener(new GuideSingleProductPopDmAdapter.DmItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (shopName.equals(shopNames.get(position))) {
                        deliveryType = "0";
                        shopAdapter.setSelectedPosition(position);

                        if(shopNames.get(position).equals("上品+")){
                            storeCode = "1002";
                        }else if(shopNames.get(position).equals("五棵松店")){
                            storeCode = "1004";
                        }else if(shopNames.get(position).equals("回龙观店")){
                            storeCode = "1010";
                        }else if(shopNames.get(position).equals("来广营店")){
                            storeCode = "1008";
                        }else if(shopNames.get(position).equals("草桥店")){
                            storeCode = "1011";
                        }
                    }else if(shopNames.get(position).equals("送货上门")){
                        deliveryType = "1";
                        shopAdapter.setSelectedPosition(position);
                        storeCode = "1008";
                    }
                }
            });
        }
        // Home delivery stays the default until a store tap matches the captured shop name.
        deliveryType = "1";
        // The AmountView passes in the new amount. The code writes it back and copies it into
        // quantity as text, so receiving 2 sets quantity to "2".
        amountView.setAddClickListener(new AmountView.OnAddClickListener() {
            @Override
            public void OnAmountAdd(int amount) {
                amountView.setAmount(amount);
                quantity = amountView.getAmount() + "";
            }
        });
        amountView.setSubClickListener(new AmountView.onSubClickListener() {
            @Override
            public void onSubAmount(int amount) {
                amountView.setAmount(amount);
                quantity = amountView.getAmount() + "";
            }
        });
        // Starts quantity from the view's current amount, so it matches what the page shows.
        quantity = amountView.getAmount()+"";
    }

    @Override
    public void showSingleProductPic(GuideSingleProductPicEntity datas) {
        List<GuideSingleProductPicEntity.DataBean.PictureBean> pictureBeanList = datas.getData().getPicture();
        GuideSingleProductPicEntity.DataBean.ProductBean info = datas.getData().getProduct();
        // For example, a path "/p/1.jpg" becomes the base URL followed by "/p/1.jpg".
        for(int i = 0; i < pictureBeanList.size(); i++){
            Log.e("BigPicture",pictureBeanList.get(i).getBigPicture());
            pictureUrls.add("http://images.store.example/images"+pictureBeanList.get(i).getBigPicture());
        }
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(pictureUrls);
        banner.setIndicatorGravity(6);
        // start runs after the loader and images are set, so the banner begins with the full list.
        banner.start();
        operationPeople = info.getOperationPeople();
    }

    @Override
    public void showGuideSaveResult(GuideSaveResult result) {
          if(result.getFirst().equals("A00000")){
              // Buy now continues with confirmAddToCart. Add to cart ends with a toast.
              if(buyMode==1){
                  mPresenter.confirmAddToCart();
              }else {
                  ToastUtils.showToast("商品加入购物车");
              }
          }else {
              ToastUtils.showToast(result.getSecond());
          }
    }

    @Override
    public void showStock(GuideStockEntity datas) {
        if(datas.getCode().equals("A00000")){
            stock = datas.getData();
            Log.e("test_stock",stock+"");
            if(stock == 0){
                stockText.setText("库存0件");
                //弹窗未打开时没有库存文本
                if (popupStockText != null) {
                    popupStockText.setText("库存0件");
                }
            }else {
                stockText.setText("库存"+stock+"件");
                // popupStockText keeps pointing at the last popup's view, even after that popup is
                // dismissed.
                if (popupStockText != null) {
                    popupStockText.setText("库存"+stock+"件");
                }
            }
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showIndexMsg(GuideGetIndexMsgEntity datas) {

    }

    @Override
    public void showSpecialCounter(GuideGetSpecialCounterEntity datas) {
         GuideGetSpecialCounterEntity.DataBean data =  datas.getData();
         // For example, onSale 30 is shown as "30件".
         cabinetOnSaleText.setText(data.getOnSale()+"件");
         cabinetNewQuantityText.setText(data.getNewQuantity()+"");
         cabinetNameText.setText(data.getCabinet().getName());
         cabinetAddressText.setText(data.getCabinet().getAddress());
         // Takes the memo from the first brand entry, so an empty brand list throws here.
         memo =data.getListCabinetBrand().get(0).getMemo();
         memoText.setText(memo);

         Log.e("sp_newquantity",data.getNewQuantity()+"----"+data.getOnSale()+"----"+data.getCabinet().getName()+"----");

         cabinetMemoLayout.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
             }
         });
    }

    @Override
    public void showProductListByParam(GuideProductListByParamEntity datas) {

    }

    @Override
    public void showSalesRecord(GuideSalesRecordEntity datas) {

    }

    @Override
    public void showGuide(GuideEntity datas) {

    }

    @Override
    public void showCouponInfo(GuideCouponInfoEntity datas) {

    }

    @Override
    public void showTicket(GuideGetTicketNewEntity datas) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.singleproduct_buy:
                buyMode = 1;
                showBuyPopup(buyMode);
                break;
            case R.id.singleproduct_addshoppingcart:
                 buyMode = 0;
                 showBuyPopup(buyMode);
                  break;
            default:
                break;
        }
    }
    /*
    * mode:加入购物车或者立即购买
    * */
    private void showBuyPopup(final int mode){
        View popView = View.inflate(this, R.layout.popupwindow_guidebuy, null);
        final PopupWindow popupWindow = new PopupWindow(popView,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // An empty BitmapDrawable background lets outside touches dismiss the popup on older
        // Android versions, where a PopupWindow without a background ignores them.
        popupWindow.setBackgroundDrawable(new BitmapDrawable()); //设置空的背景
        popupWindow.setOutsideTouchable(true);//允许在外点击消失
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);//PopupWindow内容区域可以被触摸到
        // Undoes the window dimming applied below, setting alpha back to 1 and clearing
        // FLAG_DIM_BEHIND.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
            }
            });
        // Dims the activity window to 0.3 alpha while the popup is shown.
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.alpha = 0.3f;
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        this.getWindow().setAttributes(lp);
        ImageView img = popView.findViewById(R.id.singleproduct_popbuy_img);
        // Loads the brand logo from the image base URL plus brandLogo, which showSingleProduct
        // set.
        Glide.with(this).load("http://images.store.example/images"+ brandLogo).into(img);
        TextView price = popView.findViewById(R.id.singleproduct_popbuy_price);
        // Copies the page's price text, so it keeps the format set in showSingleProduct.
        price.setText(currentPriceText.getText().toString());
        RecyclerView dmRecycler = popView.findViewById(R.id.singleproduct_popbuy_dmrecycler);
        // Kept in a field so that later stock responses also update the popup.
        popupStockText = popView.findViewById(R.id.singleproduct_popbuy_stock);
        AmountView amountView1 = popView.findViewById(R.id.singleproduct_popbuy_am);
        Button btn_sure = popView.findViewById(R.id.singleproduct_popbuy_sure);
        RecyclerView colorRecycler = popView.findViewById(R.id.singleproduct_popbuy_colorrecycler);
        RecyclerView sizeRecycler = popView.findViewById(R.id.singleproduct_popbuy_sizerecycler);
        colorRecycler.setLayoutManager(new GridLayoutManager(this, 4, RecyclerView.VERTICAL,false));
        sizeRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // Attaching the page's adapters here means a selection made in the popup is also the one
        // the page holds.
        colorRecycler.setAdapter(colorAdapter);
        sizeRecycler.setAdapter(sizeAdapter);
        dmRecycler.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL,false));
        dmRecycler.setAdapter(shopAdapter);

        //颜色和规格点击事件
        colorAdapter.setItemClickListener(new GuideSingleProductPopColorAdapter.ColorItemClickListener(){

            @Override
            public void onItemClick(View view, int position) {

                    colorAdapter.setSelectedPosition(position);
                    List<GuideSingleProductEntity.DataBean.BodyBean.ColorListBean.ProStanListBean> proStanList = colorList.get(position).getProStanList();
                    sizeList.clear();
                    sizeList.addAll(proStanList);
                    sizeAdapter.notifyDataSetChanged();
                    colorPicList.clear();
                    colorPicList.addAll(colorList.get(position).getProPicList());
                    colorImgAdapter.notifyDataSetChanged();
                    sizeAdapter.setSelectedPosition(0);
                    if (!sizeList.isEmpty()) {
                        proDetailSid = sizeList.get(0).getProDetailSid() + "";
                        mPresenter.getStock(proDetailSid,supplySid);
                    }
                //根据选择的颜色来显示产品规格
                sizeAdapter.setItemClickListener(new GuideSingleProductPopSizeAdapter.SizeItemClickListener(){
                    @Override
                    public void onItemClick(View view, int position) {
                        sizeAdapter.setSelectedPosition(position);
                        long proDetailSids = sizeList.get(position).getProDetailSid();
                        proDetailSid = proDetailSids + "";
                        mPresenter.getStock(proDetailSid,supplySid);
                        List<GuideSingleProductEntity.DataBean.BodyBean.ColorListBean.ProStanListBean.ShopListBean> shopList=sizeList.get(position).getShopList();
                        for(int i = 0; i<shopList.size();i++){
                            final String shopName = shopList.get(i).getShopName();
                            shopAdapter.setSpecialLabel(shopName);
                            shopAdapter.setItemClickListener(new GuideSingleProductPopDmAdapter.DmItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {

                                    // Same store tap rule as on the page, with the chosen label
                                    // logged.
                                    if (shopName.equals(shopNames.get(position))) {
                                        deliveryType = "0";
                                        shopAdapter.setSelectedPosition(position);

                                        if(shopNames.get(position).equals("上品+")){
                                            storeCode = "1002";
                                        }else if(shopNames.get(position).equals("五棵松店")){
                                            storeCode = "1004";
                                        }else if(shopNames.get(position).equals("回龙观店")){
                                            storeCode = "1010";
                                        }else if(shopNames.get(position).equals("来广营店")){
                                            storeCode = "1008";
                                        }else if(shopNames.get(position).equals("草桥店")){
                                            storeCode = "1011";
                                        }
                                        Log.e("addshopcart",shopNames.get(position)+"---");
                                    }else if(shopNames.get(position).equals("送货上门")){
                                        deliveryType = "1";
                                        shopAdapter.setSelectedPosition(position);
                                        storeCode = "1008";
                                    }
                                }
                            });
                        }
                    }
                });
            }
        });
        // Reopening the popup always resets the color and sizes to the first color, whatever color was
        // tapped before.
        colorAdapter.setSelectedPosition(0);
        sizeAdapter.setSelectedPosition(0);
        // Refills the shared lists from the first color, so the popup always opens on that color's
        // sizes and pictures.
        List<GuideSingleProductEntity.DataBean.BodyBean.ColorListBean.ProStanListBean> proStanList = colorList.get(0).getProStanList();
        sizeList.clear();
        sizeList.addAll(proStanList);
        sizeAdapter.notifyDataSetChanged();
        colorPicList.clear();
        colorPicList.addAll(colorList.get(0).getProPicList());
        colorImgAdapter.notifyDataSetChanged();
        // Size listener for the first color, used until a color is tapped in the popup.
        sizeAdapter.setItemClickListener(new GuideSingleProductPopSizeAdapter.SizeItemClickListener(){
            @Override
            public void onItemClick(View view, int position) {
                sizeAdapter.setSelectedPosition(position);
                long proDetailSids = sizeList.get(position).getProDetailSid();
                proDetailSid = proDetailSids + "";
                mPresenter.getStock(proDetailSid,supplySid);
                List<GuideSingleProductEntity.DataBean.BodyBean.ColorListBean.ProStanListBean.ShopListBean> shopList=sizeList.get(position).getShopList();
                for(int i = 0; i<shopList.size();i++){
                    final String shopName = shopList.get(i).getShopName();
                    shopAdapter.setSpecialLabel(shopName);
                    shopAdapter.setItemClickListener(new GuideSingleProductPopDmAdapter.DmItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {

                            if (shopName.equals(shopNames.get(position))) {
                                deliveryType = "0";
                                shopAdapter.setSelectedPosition(position);

                                if(shopNames.get(position).equals("上品+")){
                                    storeCode = "1002";
                                }else if(shopNames.get(position).equals("五棵松店")){
                                    storeCode = "1004";
                                }else if(shopNames.get(position).equals("回龙观店")){
                                    storeCode = "1010";
                                }else if(shopNames.get(position).equals("来广营店")){
                                    storeCode = "1008";
                                }else if(shopNames.get(position).equals("草桥店")){
                                    storeCode = "1011";
                                }
                            }else if(shopNames.get(position).equals("送货上门")){
                                deliveryType = "1";
                                shopAdapter.setSelectedPosition(position);
                                storeCode = "1008";
                            }
                        }
                    });
                }
            }
        });

        //默认选中第一个规格并查询库存
        proDetailSid = sizeList.get(0).getProDetailSid()+"";
        mPresenter.getStock(proDetailSid,supplySid);
        // Arms the store grid from the first size's shop list, using the same store tap rule.
        List<GuideSingleProductEntity.DataBean.BodyBean.ColorListBean.ProStanListBean.ShopListBean> shopList = sizeList.get(0).getShopList();
        for(int i = 0; i<shopList.size(); i++){
            final String shopName = shopList.get(i).getShopName();
            shopAdapter.setSpecialLabel(shopName);
            shopAdapter.setItemClickListener(new GuideSingleProductPopDmAdapter.DmItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (shopName.equals(shopNames.get(position))) {
                        deliveryType = "0";
                        shopAdapter.setSelectedPosition(position);

                        if(shopNames.get(position).equals("上品+")){
                            storeCode = "1002";
                        }else if(shopNames.get(position).equals("五棵松店")){
                            storeCode = "1004";
                        }else if(shopNames.get(position).equals("回龙观店")){
                            storeCode = "1010";
                        }else if(shopNames.get(position).equals("来广营店")){
                            storeCode = "1008";
                        }else if(shopNames.get(position).equals("草桥店")){
                            storeCode = "1011";
                        }
                    }else if(shopNames.get(position).equals("送货上门")){
                        deliveryType = "1";
                        shopAdapter.setSelectedPosition(position);
                        storeCode = "1008";
                    }
                }
            });
        }
        // Each popup opens with home delivery selected.
        deliveryType = "1";


        // The popup's AmountView now drives quantity. The page's AmountView listeners also write
        // to quantity, so whichever view changed last wins.
        amountView1.setAddClickListener(new AmountView.OnAddClickListener() {
            @Override
            public void OnAmountAdd(int amount) {
                amountView1.setAmount(amount);
                quantity = amountView1.getAmount() + "";
            }
        });
        amountView1.setSubClickListener(new AmountView.onSubClickListener() {
            @Override
            public void onSubAmount(int amount) {
                amountView1.setAmount(amount);
                quantity = amountView1.getAmount() + "";
            }
        });
        // Takes quantity from the popup's AmountView each time the popup opens.
        quantity = amountView1.getAmount()+"";

        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a logged-in user, the login screen is opened through openLRD instead of
                // sending anything.
                if(UserCache.isLoggedIn()){
                    String s = UserCache.getCachedUser().getMemberSid();
                    if(mode == 0){
                        // Sends the selections gathered above (storeCode, proDetailSid,
                        // deliveryType and quantity) together with sourceType, a literal "1" and
                        // productName.
                        mPresenter.addToCart(productSid, supplySid, storeCode, proDetailSid, s, operationPeople, deliveryType, quantity, sourceType, "1",productName);
                    }else if(mode == 1){
                        mPresenter.addToCart(productSid, supplySid, storeCode, proDetailSid, s, operationPeople, deliveryType, quantity, sourceType, "1",productName);
                    }
                }else {
                    ActivityStack.openLRD(SingleProductActivity.this,0);
                }
            }
        });
        // Shows the popup anchored to the bottom of the window at zero offset.
        popupWindow.showAtLocation(popView, Gravity.BOTTOM, 0, 0);
    }
}
