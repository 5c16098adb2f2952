/*
 * Shows the guide recommendation screen and routes the user from it to search, web pages or
 * product detail. initViews sets up the lists and the fixed category labels, and initData asks the
 * presenter for page 1 of products and for the index message. The results come back through
 * showAllProductList and showIndexMsg. The fields page, noMoreData and products hold the paging
 * state that the load-more listener and showAllProductList share. openCategory is the single
 * routing point for clicks on the category strip, the popup and the seasonal row.
 */
package com.beltatro.android_m.vp.main.owner.guide;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.youth.banner.listener.OnBannerClickListener;
import app.di.AppComponent;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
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
import com.beltatro.android_m.vp.search.SearchActivity;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * Guide recommendation screen: a paged two-column product grid, a horizontal category strip, a
 * popup listing all categories, a banner, and seasonal and brand rows. Of the View callbacks,
 * only showAllProductList and showIndexMsg do anything here.
 */
public class AllProductListActivity extends TitleBaseActivity<GuidePresenter> implements
		GuideContract.View {

	/**
	 * Used only for load-more; pull-down refresh is switched off in initData.
	 */
	private SmartRefreshLayout refreshLayout;
	/**
	 * A two-column vertical grid whose adapter is rebuilt over products each time a non-empty page
	 * arrives.
	 */
	private RecyclerView newPushList;
	private RecyclerView categoryList;
	private LinearLayout bottomLayout;

	private Banner banner;
	private RecyclerView seasonalList;
	private RecyclerView brandList;

	/**
	 * Click positions in the strip and in the popup index this list, so its order decides which
	 * label a tap resolves to before openCategory matches it by text.
	 */
	private ArrayList<String> categoryNames;

	/**
	 * Replaced by a new instance on every non-empty page, so any state held by the previous
	 * adapter is lost.
	 */
	private GuideAllProductListAdapter productAdapter;
	private GridLayoutManager gridLayoutManager;

	/**
	 * One-based number of the page most recently requested. The load-more listener advances it,
	 * and initData starts with page 1.
	 */
	int page = 1;

	/**
	 * Becomes true when a successful page returns no items. Nothing in this class sets it back to
	 * false.
	 */
	private boolean noMoreData = false;

	/**
	 * Holds the items of every successful page, in arrival order. The product click listener reads
	 * from this list by adapter position.
	 */
	ArrayList<GuideAllProductListEntity.DataBean> products = new ArrayList<>();

	private int currentIndex = 0;
	private boolean isFirstLoad = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	protected void setupActivityComponent(AppComponent appComponent) {
		// Builds the Dagger component with this activity passed to GuideModule and injects this
		// screen through injectAllProductList.
		DaggerGuideComponent.builder()
				.appComponent(appComponent)
				.guideModule(new GuideModule(this))
				.build()
				.injectAllProductList(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_all_product_list;
	}

	@Override
	protected void initIntentParams(Intent intent) {

	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		getTitleHeaderBar().setTitle("导购推荐");
		refreshLayout = (SmartRefreshLayout) findViewById(R.id.swipe_refresh_layout);
		newPushList=(RecyclerView)findViewById(R.id.productlist_recyclerView_newpush);
		newPushList.setNestedScrollingEnabled(false);
		// Span count 2 with vertical orientation gives two columns that grow downward.
		gridLayoutManager=new GridLayoutManager(this,2,GridLayoutManager.VERTICAL,false);
		newPushList.setLayoutManager(gridLayoutManager);

		categoryList=(RecyclerView)findViewById(R.id.productlist_recyclerView_category);
		// A single horizontal row of category labels.
		categoryList.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));

		bottomLayout=(LinearLayout)findViewById(R.id.productlist_linear_down);


		banner=(Banner) findViewById(R.id.productlist_banner);


		seasonalList=(RecyclerView)findViewById(R.id.productlist_recyclerview_seasonalcategory);
		brandList=(RecyclerView)findViewById(R.id.productlist_recyclerview_brandcategory);
		brandList.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));

		categoryNames =new ArrayList<>();

		// The first label has no branch in openCategory, so tapping it only moves the selection
		// highlight.
		categoryNames.add("首页");
		categoryNames.add("运动");
		categoryNames.add("鞋靴");
		categoryNames.add("男装");
		categoryNames.add("女装");
		categoryNames.add("儿童");
		categoryNames.add("羊绒");
		categoryNames.add("配饰");
		categoryNames.add("皮具");
		categoryNames.add("户外");
		categoryNames.add("300+");
		categoryNames.add("每日上新");
		categoryNames.add("当季新款");
		categoryNames.add("人气单品");
		categoryNames.add("时尚穿搭");
		categoryNames.add("shopin卡");
		categoryNames.add("积分抽奖");
		categoryNames.add("门店现货");
		categoryNames.add("积分换购");

		GuideAllProductListCategoryAdapter categoryAdapter=new GuideAllProductListCategoryAdapter(AllProductListActivity.this,categoryNames);
		categoryList.setAdapter(categoryAdapter);

		// The selection is set before routing, so the highlight moves even when openCategory does
		// nothing for the label.
		categoryAdapter.setOnItemClickListener(new GuideAllProductListCategoryAdapter.CategoryClickListener() {
			@Override
			public void onItemClick(View v, int position) {
				categoryAdapter.setSelectedPosition(position);
				String goodSid = categoryNames.get(position);
				openCategory(goodSid);
			}
		});

	}

	/**
	 * Labels that name a product category open SearchActivity with the label text as categorySid.
	 * Web labels open a page through ActivityStack.openWebPage, and one label calls
	 * ActivityStack.openTalent. Any label that matches no branch, such as the first strip entry or
	 * a seasonal name not listed here, does nothing.
	 */
	private void openCategory(String goodSid){
		String categoryString = null;
		// categoryString is always the label itself. For example, tapping the fourth strip entry
		// sends that same text as the categorySid extra.
		if (goodSid.equals("运动")) {
			categoryString = "运动";
		}else if (goodSid.equals("鞋靴")) {
			categoryString = "鞋靴";
		}else if (goodSid.equals("男装")) {
			categoryString = "男装";
		}else if (goodSid.equals("女装")) {
			categoryString = "女装";
		}else if (goodSid.equals("儿童")) {
			categoryString = "儿童";
		}else if (goodSid.equals("羊绒")) {
			categoryString = "羊绒";
		}else if (goodSid.equals("配饰")) {
			categoryString = "配饰";
		}else if (goodSid.equals("皮具")) {
			categoryString = "皮具";
		}else if (goodSid.equals("户外")) {
			categoryString = "户外";
		}else if (goodSid.equals("300+")) {
			// The web and talent branches leave categoryString null, so the search launch at the
			// end is skipped for them.
			ActivityStack.openWebPage(AllProductListActivity.this,
					"https://app.mall.example/cms/cmsfile/html/hotbrand_new.html?canRefresh=f");
		}else if (goodSid.equals("每日上新")) {
			ActivityStack.openWebPage(AllProductListActivity.this,
					"https://app.mall.example/cms/cmsfile/html/dailyNew.html");
		}else if (goodSid.equals("当季新款")) {
			ActivityStack.openWebPage(AllProductListActivity.this,
					"https://app.mall.example/cms/sport_shoes.html");
		}else if (goodSid.equals("人气单品")) {
			ActivityStack.openWebPage(AllProductListActivity.this,
					"https://app.mall.example/cms/test.html");
		}else if (goodSid.equals("时尚穿搭")) {
			ActivityStack.openWebPage(AllProductListActivity.this,
					"https://app.mall.example/cms/collocation5-15.html");
		}else if (goodSid.equals("shopin卡")) {
			ActivityStack.openWebPage(AllProductListActivity.this,
					"https://app.mall.example/cms/shopincard.html");
		}else if (goodSid.equals("积分抽奖")) {
			ActivityStack.openWebPage(AllProductListActivity.this,
					"https://app.mall.example/cms/activity/171204members3.html");
		}else if (goodSid.equals("门店现货")) {
			ActivityStack.openTalent(AllProductListActivity.this);
		}else if (goodSid.equals("积分换购")) {
			ActivityStack.openWebPage(AllProductListActivity.this,
					"https://app.mall.example/cms/FASHION.html");
		}
		// categoryString is non-null only when one of the nine product-category branches matched.
		if (categoryString != null) {
			Intent intent = new Intent(AllProductListActivity.this,
					SearchActivity.class);
			intent.putExtra("categorySid", categoryString);
			startActivity(intent);
		}
	}

	@Override
	protected void initData() {
		// The first request, with page still 1.
		loadPage(page);
		// The answer arrives in showIndexMsg, which fills the banner, the seasonal row and the
		// brand row.
		mPresenter.getIndexMsg();
//弹出全部分类的选择窗口
		bottomLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				View  inflate=View.inflate(AllProductListActivity.this,R.layout.popupwindow_guideallproductlist,null);
				final PopupWindow popupWindow=new PopupWindow(inflate, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
						popupWindow.setBackgroundDrawable(new BitmapDrawable());//点立刻返回的关键
			popupWindow.setOutsideTouchable(true);
			popupWindow.setFocusable(true);
			popupWindow.setTouchable(true);
				// Undoes the dimming applied just before the popup is shown. This runs however the
				// popup closes: an outside touch, an item pick or its own bottom bar.
				popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
					@Override
					public void onDismiss() {
						WindowManager.LayoutParams params = getWindow().getAttributes();
						params.alpha=1f;
						getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
						getWindow().setAttributes(params);
					}
				});

				// Dims the activity window to alpha 0.3 while the popup is open.
				WindowManager.LayoutParams params =  getWindow().getAttributes();
				params.alpha=0.3f;
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
				getWindow().setAttributes(params);


				// This local shadows the field of the same name, so the anchor below is written as
				// AllProductListActivity.this.bottomLayout to reach the field.
				LinearLayout bottomLayout = inflate.findViewById(R.id.allproductlist_pop_linear_down);
				RecyclerView recyclerView = inflate.findViewById(R.id.allproductlist_pop_recyclerivew);
				// The popup shows every label in three columns.
				recyclerView.setLayoutManager(new GridLayoutManager(AllProductListActivity.this,3,GridLayoutManager.VERTICAL,false));
//				用于展示的数据
				ArrayList<String> strings2=new ArrayList<>();
				// A copy of the labels, so popup positions match the strip's positions.
				strings2.addAll(categoryNames);

				GuideAllProductListPopCategoryAdapter popAdapter=new GuideAllProductListPopCategoryAdapter(AllProductListActivity.this,strings2);
				recyclerView.setAdapter(popAdapter);
				// Anchors below the field's bottom bar and shifts up by 100 pixels, so the popup
				// overlaps the bar.
				popupWindow.showAsDropDown(AllProductListActivity.this.bottomLayout,0,-100);

				popAdapter.setOnItemClickListener(new GuideAllProductListPopCategoryAdapter.PopCategoryClickListener() {
					@Override
					public void onItemClick(View v, int position) {
						popAdapter.setSelectedPosition(position);
						String goodSid = strings2.get(position);
						// Routing and dismissal wait 1000 ms. During that time the highlight set
						// just above stays visible in the open popup.
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								openCategory(goodSid);
								popupWindow.dismiss();
							}
						},1000);
					}
				});

				// The popup's own bottom bar only closes the popup.
				bottomLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						popupWindow.dismiss();
					}
				});
			}
		});

		// Only load-more is enabled on this refresh layout.
		refreshLayout.setEnableRefresh(false);
		refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshLayout) {

				// After an empty page the same page number is requested again instead of
				// advancing. For example, pages 1 and 2 arrive, and page 3 comes back empty,
				// setting noMoreData. page stays 3, so every later load-more requests page 3.
				if (noMoreData){
					loadPage(page);
				}else {
					page+=1;
					loadPage(page);
				}

				// The spinner is stopped right away, without waiting for the presenter's answer.
				refreshLayout.finishLoadMore();
			}
		});

	}

	/**
	 * Delegates to the presenter. The result arrives asynchronously in showAllProductList.
	 */
	private void loadPage(int page) {
		mPresenter.getAllProductList(page);

	}

	@Override
	public void showQueryList(GuideQueryListEntity guideQueryListEntity) {

	}

	@Override
	public void showAllProductList(GuideAllProductListEntity guideAllProductListEntity) {
		Log.e("guideAllProduct",guideAllProductListEntity.getErrorMessage());
		// Only a message exactly equal to the success text is handled. Any other message leaves
		// products and the grid unchanged, although page may already have been incremented by
		// onLoadMore.
		if(guideAllProductListEntity.getErrorMessage().equals("成功")){
			List<GuideAllProductListEntity.DataBean> data = guideAllProductListEntity.getData();
			// An empty successful page marks the end of data and returns before the grid is
			// touched.
			if (data.size()<1){
				noMoreData=true;
				return;
			}
			// Appends and then binds a fresh adapter over the whole accumulated list, so the grid
			// shows all pages loaded so far.
			products.addAll(data);
			productAdapter=new GuideAllProductListAdapter(AllProductListActivity.this,products);
			newPushList.setAdapter(productAdapter);

			for (int i = 0; i < data.size(); i++) {

			}
			// Each click copies seven identifiers from the item's getCommoditList() record into
			// extras for SingleProductActivity, reading the item from products by position.
			productAdapter.setItemClickListener(new GuideAllProductListAdapter.ItemClickListener() {
				@Override
				public void onItemClick(final int pos) {
					ActivityStack.launchActivity(AllProductListActivity.this, SingleProductActivity.class,
							new ActivityStack.IntentConfigurer() {
								@Override
								public void configure(Intent intent) {
									intent.putExtra("proSku", products.get(pos).getCommoditList().getProSku());
									intent.putExtra("brandSid", products.get(pos).getCommoditList().getBrandSid());
									intent.putExtra("supplySid", products.get(pos).getCommoditList().getSupplySid());
									intent.putExtra("shopSid", products.get(pos).getCommoditList().getShopSid());
									intent.putExtra("productSid", products.get(pos).getCommoditList().getProductSid());
									intent.putExtra("cabinetTableSid", products.get(pos).getCommoditList().getCabinetTableSid());
									intent.putExtra("sid", products.get(pos).getCommoditList().getSid());
								}
							});

				}
			});
		}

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
	public void showGuideSaveResult(GuideSaveResult guideSaveResult) {

	}

	@Override
	public void showStock(GuideStockEntity guideStockEntity) {

	}

	@Override
	public Context getContext() {
		return null;
	}

//	存放季节分类和品牌分类的数据
	ArrayList<GuideGetIndexMsgEntity.DataBeanX.DataBean.SeasonalPictureBean> seasonalItems=new ArrayList<>();
	ArrayList<GuideGetIndexMsgEntity.DataBeanX.DataBean.BrandPictureBean> brandItems=new ArrayList<>();

	@Override
	public void showIndexMsg(GuideGetIndexMsgEntity guideGetIndexMsgEntity) {
		// The payload is nested two levels deep. The focus, seasonal and brand lists all come from
		// the inner DataBean.
		GuideGetIndexMsgEntity.DataBeanX.DataBean data = guideGetIndexMsgEntity.getData().getData();
		List<GuideGetIndexMsgEntity.DataBeanX.DataBean.FocusPictureBean> focusPicture = data.getFocusPicture();
		List<GuideGetIndexMsgEntity.DataBeanX.DataBean.SeasonalPictureBean> seasonalPicture = data.getSeasonalPicture();
		List<GuideGetIndexMsgEntity.DataBeanX.DataBean.BrandPictureBean> brandPicture = data.getBrandPicture();

		ArrayList<String> pataList = new ArrayList<>();

		// Banner images are the focus pictures' addresses, in the server's order.
		for (int i = 0; i < focusPicture.size(); i++) {
			String pictureAddress = focusPicture.get(i).getPictureAddress();
			Log.e("pictureAddress",pictureAddress);
			pataList.add(pictureAddress);
		}
		// This loop only logs the seasonal names; the seasonal row is built from seasonalPicture
		// further down.
		for (int i = 0; i < seasonalPicture.size(); i++) {
			String categoryName = seasonalPicture.get(i).getCategoryName();
			Log.e("seasonalName",categoryName);
		}

//		设置自定义的ImageLoader
		banner.setImageLoader(new GlideImageLoader());
//		Set图片集合
		banner.setImages(pataList);
		banner.setIndicatorGravity(6);
		// start is called after the loader and images are set, so the banner has content to show.
		banner.start();
		banner.setOnBannerClickListener(new OnBannerClickListener() {
			@Override
			public void onBannerClick(int position) {
			}
		});

		// seasonalItems is a field and is appended to, so each call to showIndexMsg adds to what
		// earlier calls stored.
		seasonalItems.addAll(seasonalPicture);

		// More than three items gives a two-row horizontal grid. For example, four items lay out
		// as two rows of two, while three items stay in one row.
		if (seasonalItems.size()>3){
			seasonalList.setLayoutManager(new GridLayoutManager(AllProductListActivity.this,2,GridLayoutManager.HORIZONTAL,false));
		}else {
			seasonalList.setLayoutManager(new LinearLayoutManager(AllProductListActivity.this,LinearLayoutManager.HORIZONTAL,false));
		}
		GuideAllProductListSeasonalCategoryAdapter adapter=new GuideAllProductListSeasonalCategoryAdapter(AllProductListActivity.this,seasonalItems);
		seasonalList.setAdapter(adapter);
		adapter.setOnItemClickListener(new GuideAllProductListSeasonalCategoryAdapter.SeasonalCategoryClickListener() {
																		@Override
																		public void onItemClick(View v, int pos) {
																			// The seasonal category name goes through
																			// openCategory, so only names matching one of its
																			// labels lead anywhere.
																			String brandName = seasonalItems.get(pos).getCategoryName();
																			openCategory(brandName);

																		}
																	}
		);


		// Like seasonalItems, this field accumulates across calls.
		brandItems.addAll(brandPicture);

		GuideAllProductListBrandCategoryAdapter brandCategoryAdapter = new GuideAllProductListBrandCategoryAdapter(AllProductListActivity.this,brandItems);
		brandList.setAdapter(brandCategoryAdapter);
		brandCategoryAdapter.setOnItemClickListener(new GuideAllProductListBrandCategoryAdapter.OnBrandCategoryClickListener() {
														@Override
														public void onItemClick(View v, int pos) {
															String brandName = brandItems.get(pos).getBrandName();
															Log.e("brandName",String.valueOf(brandName));
															Intent intent = null;
															// A non-null brand name is sent to SearchActivity as
															// categorySid; a null name makes the click do
															// nothing.
															if (brandName != null) {
																intent = new Intent(AllProductListActivity.this,
																		SearchActivity.class);
																intent.putExtra("categorySid", brandName);
																startActivity(intent);
															}
														}
													}
		);

	}

	@Override
	public void showSpecialCounter(GuideGetSpecialCounterEntity guideGetSpecialCounterEntity) {

	}

	@Override
	public void showProductListByParam(GuideProductListByParamEntity guideProductListByParamEntity) {

	}

	@Override
	public void showSalesRecord(GuideSalesRecordEntity guideSalesRecordEntity) {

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

}
