/*
 * Lists a brand's coupons and lets a logged-in member claim one. initData sends the brandRoll
 * extra to getCouponInfo, and showCouponInfo binds the returned coupons. Tapping a coupon opens a
 * terms dialog, and confirming it sends a one-element parameter list to getTicket, or opens
 * LRDActivity when no user is logged in. showTicket reports the claim result in its own dialog.
 */
package com.beltatro.android_m.vp.main.owner.guide;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import app.di.AppComponent;
import com.beltatro.android_m.R;
import com.beltatro.android_m.core.TitleBaseActivity;
import com.beltatro.android_m.entity.GuideAllProductListEntity;
import com.beltatro.android_m.entity.GuideCouponInfoEntity;
import com.beltatro.android_m.entity.GuideCouponParamEntity;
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
import com.beltatro.android_m.utils.UserCache;
import com.beltatro.android_m.vp.lrd.LRDActivity;
import com.beltatro.android_m.widget.dialog.ReLoginDialog;

import java.util.ArrayList;
import java.util.List;

public class CouponInfoActivity extends TitleBaseActivity<GuidePresenter> implements
		GuideContract.View {

	private RecyclerView couponList;
	/**
	 * Taken unchanged from the intent in initData and passed to the presenter. It is null if the
	 * extra is absent.
	 */
	private String brandRoll;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	protected void setupActivityComponent(AppComponent appComponent) {
		DaggerGuideComponent.builder()
				.appComponent(appComponent)
				.guideModule(new GuideModule(this))
				.build()
				.injectCouponInfo(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_coupon_info;
	}

	@Override
	protected void initIntentParams(Intent intent) {

	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		getTitleHeaderBar().setTitle("品牌优惠券");

		couponList=(RecyclerView) findViewById(R.id.couponinfo_recyclerview);
		couponList.setLayoutManager(new LinearLayoutManager(this));



	}

	@Override
	protected void initData() {
		brandRoll = getIntent().getStringExtra("brandRoll");
		mPresenter.getCouponInfo(brandRoll);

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
	public void showGuideSaveResult(GuideSaveResult guideSaveResult) {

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

	}

	@Override
	public void showGuide(GuideEntity guideEntity) {

	}

	@Override
	public void showCouponInfo(GuideCouponInfoEntity guideCouponInfoEntity) {
		
		// Only the response code A00000 binds the list. Any other code leaves the list without a
		// new adapter.
		if(guideCouponInfoEntity.getCode().equals("A00000")){
			List<GuideCouponInfoEntity.DataBean> data = guideCouponInfoEntity.getData();
			// Only the first data element's coupons are shown. An empty data list shows an
			// empty list.
			List<GuideCouponInfoEntity.DataBean.ListBean> coupons = data.isEmpty()
					? new ArrayList<GuideCouponInfoEntity.DataBean.ListBean>()
					: data.get(0).getList();

			GuideCouponInfoAdapter adapter=new GuideCouponInfoAdapter(CouponInfoActivity.this,coupons);
			couponList.setAdapter(adapter);
			adapter.setOnItemClickListener(new GuideCouponInfoAdapter.CouponClickListener() {
				@Override
				public void onItemClick(int pos) {
				   // ReLoginDialog serves as a confirmation dialog here. It is not cancelable, so
				   // it can only be closed through its buttons.
				   new ReLoginDialog(CouponInfoActivity.this).message("1.此券在有效期内使用，过期作废，损坏无效\n" +
						   "2.此券限示例折扣门店使用\n" +
						   "3.此券不可与其他优惠活动及会员卡同时使用\n" +
						   "                        ").setCancelable(false)
						   .sureText("确定领取")
						   .setSureOnClickListener(new View.OnClickListener() {
							   @Override
							   public void onClick(View view) {
								   //提交参数
								   ArrayList<GuideCouponParamEntity> list=new ArrayList<>();
								   // The first and last fields are empty strings, and the other
								   // four come from the tapped coupon. The type is turned into
								   // text, so a type of 2 becomes "2".
								   list.add(new GuideCouponParamEntity("",
										   coupons.get(pos).getStartTime(),
										   coupons.get(pos).getEndTime(),
										   coupons.get(pos).getPrefix(),
										   coupons.get(pos).getType()+"",
										   ""));
								   // When no user is logged in, no request is sent and the login
								   // screen opens instead.
								   if (UserCache.isLoggedIn()){
									   String memberSid = UserCache.getCachedUser().getMemberSid();
									   mPresenter.getTicket(memberSid,list);
								   }else {
									   ActivityStack.launchActivity(CouponInfoActivity.this, LRDActivity.class);
								   }

							   }
						   }).build().show();

				}
			});

		}

		

	}

	@Override
	public void showTicket(GuideGetTicketNewEntity guideGetTicketNewEntity) {
		Log.e("getTicketNew",guideGetTicketNewEntity.getErrorMessage()+"---"+guideGetTicketNewEntity.getSuccess());

		// A new result dialog is built for every ticket response.
		View  inflate=View.inflate(this,R.layout.dialog_guide_coupon,null);
		AlertDialog.Builder builder=new AlertDialog.Builder(this);
		builder.setView(inflate);

		AlertDialog dialog = builder.create();
		dialog.show();
		ImageView dialogImg = inflate.findViewById(R.id.dialog_guide_coupon_img);
		TextView dialogText = inflate.findViewById(R.id.dialog_guide_coupon_text);
		// The server's message is shown whether the claim succeeded or not.
		dialogText.setText(guideGetTicketNewEntity.getErrorMessage());

		// Success is a string comparison with "true"; any other value shows the failure image.
		if (guideGetTicketNewEntity.getSuccess().equals("true")){
			dialogImg.setImageResource(R.mipmap.guide_coupon_yes);
		}else {
			dialogImg.setImageResource(R.mipmap.guide_coupon_no);

		}

		Window window = dialog.getWindow();
		// Sets the dialog width to 300 pixels and lets the height wrap its content.
		window.setLayout(300, ViewGroup.LayoutParams.WRAP_CONTENT);

	}
}
