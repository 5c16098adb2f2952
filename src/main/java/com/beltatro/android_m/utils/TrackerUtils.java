package com.beltatro.android_m.utils;

import android.text.TextUtils;

import com.beltatro.android_m.core.AppLike;

import util.DebugLog;

public class TrackerUtils {
	/**
	 * category:target_event/type name:banner参数位置 value:搜索相应数量
	 */
	public static void trackEvent(String category, String action, String name, int value) {
		try {
			if (!TextUtils.isEmpty(name)) {
				// -1 marks that no value is sent, and the three-argument call is used.
				if (-1 != value) {
					AppLike.getTracker().trackEvent(category, action, name, value);
					DebugLog.log("trackEvent==category:" + category + "action:" + action + "name:" + name);
				} else {
					AppLike.getTracker().trackEvent(category, action, name);
				}

			} else {
				// With an empty name, both name and value are dropped.
				AppLike.getTracker().trackEvent(category, action);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * category:target_event/type name:banner参数位置
	 */
	public static void trackEvent(String category, String action, String name) {
		// This sends value 0, not the "no value" marker. Use the two-argument trackEvent for that.
		trackEvent(category, action, name, 0);
	}

	/**
	 * category:target_event/type
	 */
	public static void trackEvent(String category, String action) {
		trackEvent(category, action, "", -1);
	}

	/**
	 * @param title
	 * @param name
	 *            如果为webview跳转 不发送
	 */
	public static void trackScreen(String title, String name) {
		try {
			if (!TextUtils.isEmpty(name)) {
				// Web page screens are skipped.
				if (!(name.equals("WebViewActivity") || name.equals("SMWebViewFragment"))) {
					AppLike.getTracker().trackScreenView(title, name);
					DebugLog.log("trackScreenView==" + title + "::name===" + name);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 搜索
	 */
	public static void trackSiteSearch(String keys, String category, String count) {
		try {
			AppLike.getTracker().trackSiteSearch(keys, category, count);
			DebugLog.log("trackSiteSearch==keyword:" + keys + "searchCategory:" + category + "searchCount:" + count);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	// ============ecommerce start================


	/**
	 *
	 * @param sku 商品的ID 如果是类目就是类目id 如果是品牌 就是品牌ID 如果是商品就是skuid
	 * @param name 商品的详情名称
	 * @param category 商品的二级类目
	 * @param price 商品的价格
	 * @param qty 商品的数量
	 */
	public static void trackEcommerceItem(String sku,String name,String category,String price,String qty,int type){
		try {
			AppLike.getTracker().addEcommerceItem(sku, name, category, price,qty, type);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 商品详情页埋点
	 * @param sku
	 * @param name
	 * @param category
	 * @param price
	 * @param cartAmount
	 */
	public static void trackEcommerceView(String sku,String name,String category,String price,String cartAmount){
		try {
			AppLike.getTracker().trackEcommerceView(sku, name, category,price, cartAmount);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * 订单支付成功
	 * @param orderNo 订单下的key
	 * @param total 总金额
	 * @param amount 分割订单金额
	 * @param qty 商品的数量
	 * @param name 订单相关的商品名 多个名称用逗号拼接
	 * @param deliveryType 未使用
	 */
	public static void trackEcommerceOrder(String orderNo,String total,String amount,String qty,String name,String deliveryType){

		try {
			// amount and deliveryType are not used as described in the javadoc. A false literal is
			// passed in the last position.
			AppLike.getTracker().trackEcommerceOrder(orderNo, total, amount, qty, name, false);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}


	/**
	 * 加入購物車
	 * @param skuId
	 * @param name
	 * @param caID
	 * @param totalPrice
	 * @param totalAmount
	 */
	public static void trackAddToCart(String skuId,String name,String caID,String totalPrice,String totalAmount,int type){

		try {
			AppLike.getTracker().trackAddCart(skuId, name, caID, totalPrice, totalAmount, type);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//============ecommerce end==================

}
