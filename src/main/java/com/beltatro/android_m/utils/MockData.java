/*
 * Builds canned ApiResult payloads and entity lists that screens can use in place of server
 * responses. Most builders start from createSuccessResult, which marks the result as successful
 * with the success code and a placeholder message, then fill data with fixed values built in
 * loops. The sale-attribute builder instead parses an embedded JSON array through
 * parseSaleAttributeNames, which callers can also use to parse attribute arrays from elsewhere.
 * Every call builds new objects, so callers may change what they get back without affecting later
 * calls.
 */
package com.beltatro.android_m.utils;

import android.support.annotation.NonNull;

import api.ApiResult;
import com.beltatro.android_m.entity.CartItemEntity;
import com.beltatro.android_m.entity.CartItemsEntity;
import com.beltatro.android_m.entity.ConfirmGoodsEntity;
import com.beltatro.android_m.entity.ConfirmOrderSimpleEntity;
import com.beltatro.android_m.entity.DeliveryAddressEntity;
import com.beltatro.android_m.entity.DeliveryAddressWrapEntity;
import com.beltatro.android_m.entity.IntegralRecordEntity;
import com.beltatro.android_m.entity.IsFocusEntity;
import com.beltatro.android_m.entity.PointActivityEntity;
import com.beltatro.android_m.entity.SaleAttributeNameVo;
import com.beltatro.android_m.entity.SaleAttributeVo;
import com.beltatro.android_m.entity.TalentListData;

import feedback.FeedbackItem;
import util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MockData {

    /**
     * Returns ten feedback items with ids 0 to 9, all pointing at the same picture URL.
     */
    public static ApiResult<List<FeedbackItem>> mockPictures() {
        ApiResult<List<FeedbackItem>> result = createSuccessResult();
        List<FeedbackItem> feedbackItems = new ArrayList<FeedbackItem>();
        for (int i = 0; i < 10; i++) {
            FeedbackItem picture = new FeedbackItem();
            picture.setId(i);
            picture.setPicUrl("http://img15.3lian.com/2017/c1/83/d/29.jpg");
            feedbackItems.add(picture);
        }
        result.data = feedbackItems;
        return result;
    }

    public static ApiResult<List<TalentListData>> mockTalentList() {
        // Built by hand rather than through createSuccessResult, so only success and errorMessage
        // are set here and code is left as the new ApiResult holds it.
        ApiResult<List<TalentListData>> result = new ApiResult<>();
        result.success = ApiResult.RESULT_OK;
        result.errorMessage = "模拟数据";

        List<TalentListData> talents = new ArrayList<TalentListData>();
        // Ten entries that all carry the same account text and no other fields.
        for (int i = 0; i < 10; i++) {
            TalentListData data = new TalentListData();
            data.setAccount("王小明");
            talents.add(data);
        }
        result.data = talents;
        return result;
    }

    /**
     * Returns three addresses with sids "0", "1" and "2"; only the first gets status "0" and the
     * other two get "1", so a list with one entry in a different state can be tested.
     */
    public static ApiResult<DeliveryAddressWrapEntity> mockDeliveryAddresses() {
        ApiResult<DeliveryAddressWrapEntity> result = createSuccessResult();
        DeliveryAddressWrapEntity wrapEntity = new DeliveryAddressWrapEntity();
        ArrayList<DeliveryAddressEntity> deliveryAddressEntities = new ArrayList<DeliveryAddressEntity>();
        for (int i = 0; i < 3; i++) {
            DeliveryAddressEntity deliveryAddressEntity = new DeliveryAddressEntity();
            deliveryAddressEntity.setSid("" + i);
            deliveryAddressEntity.setCity("桂林市");
            deliveryAddressEntity.setProvince("广西省");
            deliveryAddressEntity.setRecipientName("陈小红");
            deliveryAddressEntity.setAddress("详细地址哈哈哈");
            deliveryAddressEntity.setMobile("13800001111");
            if (i == 0) {
                deliveryAddressEntity.setStatus("0");
            } else {
                deliveryAddressEntity.setStatus("1");
            }
            deliveryAddressEntities.add(deliveryAddressEntity);
        }
        wrapEntity.setList(deliveryAddressEntities);
        result.data = wrapEntity;
        return result;
    }

    /**
     * The entity is left with its default field values; only the successful wrapper around it is
     * filled in.
     */
    public static ApiResult<IsFocusEntity> mockIsFocus() {
        ApiResult<IsFocusEntity> result = createSuccessResult();
        IsFocusEntity isFocusEntity = new IsFocusEntity();
        result.data = isFocusEntity;
        return result;
    }

    /**
     * Data is a raw JSON string rather than a parsed object, so the caller must parse it; it
     * reports update as true with enforceFlag "0".
     */
    public static ApiResult<String> mockVersionInfo() {
        ApiResult<String> result = createSuccessResult();
        String data = "{\"downUrl\":\"http://image.shop.example/pic/apk/app-SELLER_SELF-release_3012_jiagu_sign.apk\",\"enforceFlag\":\"0\",\"tarSize\":100009,\"update\":true,\"version\":\"1.0.2\",\"versionInfo\":\"版本信息\",\"versionNo\":1}";
        result.data = data;
        return result;
    }

    /**
     * The outer loop runs once, so the result holds one cart group with express type "1" and three
     * items.
     */
    public static ApiResult<List<CartItemsEntity>> mockCartItems() {
        ApiResult<List<CartItemsEntity>> result = createSuccessResult();
        List<CartItemsEntity> data = new ArrayList<>();
        for (int i = 0; i < 1; i++) {

            CartItemsEntity cartItemsEntity = new CartItemsEntity();
            List<CartItemEntity> cartItemEntities = new ArrayList<>();
            cartItemsEntity.setExpressType("1");
            for (int k = 0; k < 3; k++) {
                CartItemEntity cartItemEntity = new CartItemEntity();
                cartItemEntity.setCurrentPrice("100.01");
                cartItemEntity.setBrandName("皮尔卡丹pierre cardin");
                // Brand sid and quantity change with k, giving sids "9720" to "9722" and
                // quantities 3 to 5, so each item can be told apart.
                cartItemEntity.setBrandSid("972" + k);
                cartItemEntity.setCartType("3");
                cartItemEntity.setCategoryName("棉服");
                cartItemEntity.setName("皮尔卡丹pierre cardin 女装  秋冬 棉服 4452M4072953");
                cartItemEntity.setQty(3 + k);
                cartItemEntity.setOriginalPrice("3680.00");
                cartItemEntity.setProPicture("/1004/2016/11/10/c774a2f06b06a9dc3d9ae9b244054c36_0.jpg");
                cartItemEntity.setProductSid("12122103");
                cartItemEntity.setShopPrice("3680.00");
                cartItemEntity.setSid("2973714003");
                cartItemEntity.setSid("170/92A");
                cartItemEntity.setStoreCount("1");
                cartItemEntity.setSupplySid("100090");
                cartItemEntity.setWsgItemCreateTime("2017-01-19 06:47:36");
                cartItemEntities.add(cartItemEntity);
            }
            cartItemsEntity.setCartItems(cartItemEntities);
            data.add(cartItemsEntity);
        }
        result.data = data;
        return result;
    }

    /**
     * Returns a bare entity, not wrapped in an ApiResult, with sid "123" and status "0"; recipient
     * name is not set.
     */
    public static DeliveryAddressEntity mockDeliveryAddress() {
        DeliveryAddressEntity entity = new DeliveryAddressEntity();
        entity.setSid("123");
        entity.setStatus("0");
        entity.setMobile("1888888888");
        entity.setProvince("广西省");
        entity.setCity("桂林市");
        entity.setAddress("详细笛子子");
        return entity;
    }

    /**
     * Returns two delivery groups: the first has a type and a fee of "280.00", the second has only
     * a type and no fee. Each group gets four goods whose quantity equals the loop index, "0" to
     * "3".
     */
    public static ApiResult<List<ConfirmGoodsEntity>> mockConfirmGoods() {
        ApiResult<List<ConfirmGoodsEntity>> result = createSuccessResult();
        List<ConfirmGoodsEntity> data = new ArrayList<>();
        ConfirmGoodsEntity entity = new ConfirmGoodsEntity();
        entity.setFee("280.00");
        entity.setType("送货上门");

        ConfirmGoodsEntity entity2 = new ConfirmGoodsEntity();
        entity2.setType("自提");


        List<ConfirmOrderSimpleEntity> list = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            ConfirmOrderSimpleEntity confirmOrderSimpleEntity = new ConfirmOrderSimpleEntity();
            confirmOrderSimpleEntity.setGoodsName("商品" + i);
            confirmOrderSimpleEntity.setPrice("100.01");
            confirmOrderSimpleEntity.setPicUrl("http://img15.3lian.com/2017/c1/83/d/29.jpg");
            confirmOrderSimpleEntity.setQuantity(String.valueOf(i));
            confirmOrderSimpleEntity.setColor("黑色");
            confirmOrderSimpleEntity.setGoodsNo("111110000ddx");
            // Only the third item of the first group gets a discount list, so the rest show the
            // case without options.
            if (i == 2) {
                //有优惠活动的
                List<PointActivityEntity> bonusList = new ArrayList<>();
                // Two options are given and only the first is marked selected, so a preselected
                // choice exists from the start.
                PointActivityEntity activityBean1 = new PointActivityEntity();
                activityBean1.setDiscountInfo("折的发");
                activityBean1.setId(1);
                activityBean1.setSelected(true);
                PointActivityEntity activityBean2 = new PointActivityEntity();
                activityBean2.setDiscountInfo("折发2");
                activityBean2.setId(2);
                bonusList.add(activityBean1);
                bonusList.add(activityBean2);
                confirmOrderSimpleEntity.setDiscountList(bonusList);
            }
            list.add(confirmOrderSimpleEntity);
        }
        entity.setGoodsList(list);
        List<ConfirmOrderSimpleEntity> list2 = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            ConfirmOrderSimpleEntity confirmOrderSimpleEntity = new ConfirmOrderSimpleEntity();
            confirmOrderSimpleEntity.setGoodsName("商品" + i);
            confirmOrderSimpleEntity.setPrice("100.01");
            confirmOrderSimpleEntity.setPicUrl("http://img15.3lian.com/2017/c1/83/d/29.jpg");
            confirmOrderSimpleEntity.setQuantity(String.valueOf(i));
            confirmOrderSimpleEntity.setColor("黑色");
            confirmOrderSimpleEntity.setGoodsNo("111110000ddx");
            // In the second group the discount list goes on the last item, index 3, instead of
            // index 2.
            if (i == 3) {
                //有优惠活动的
                List<PointActivityEntity> bonusList = new ArrayList<>();
                PointActivityEntity activityBean1 = new PointActivityEntity();
                activityBean1.setId(1);

                activityBean1.setSelected(true);
                activityBean1.setDiscountInfo("折扣哈哈好的发3");

                PointActivityEntity activityBean2 = new PointActivityEntity();
                activityBean2.setDiscountInfo("折扣哈哈好的发4");
                activityBean2.setId(2);
                bonusList.add(activityBean1);
                bonusList.add(activityBean2);
                confirmOrderSimpleEntity.setDiscountList(bonusList);
            }
            list2.add(confirmOrderSimpleEntity);
        }
        // The groups are added to data after both goods lists are filled, in the order first then
        // second.
        entity2.setGoodsList(list2);

        data.add(entity);
        data.add(entity2);
        result.data = data;
        return result;
    }

    /**
     * Two options where the first, id 1, is an opt-out entry and is preselected, and the second,
     * id 2, is an offer left unselected.
     */
    public static List<PointActivityEntity> mockNoActivityDiscounts() {
        List<PointActivityEntity> data = new ArrayList<>();
        PointActivityEntity item1 = new PointActivityEntity();
        item1.setDiscountInfo("不参加");
        item1.setId(1);
        item1.setSelected(true);
        PointActivityEntity item2 = new PointActivityEntity();
        item2.setDiscountInfo("满100减30");
        item2.setId(2);
        data.add(item1);
        data.add(item2);
        return data;
    }

    /**
     * Same shape as mockNoActivityDiscounts: id 1 is the preselected "do not use" choice and id 2
     * is a coupon left unselected.
     */
    public static List<PointActivityEntity> mockCouponDiscounts() {
        List<PointActivityEntity> data = new ArrayList<>();
        PointActivityEntity item1 = new PointActivityEntity();
        item1.setDiscountInfo("不使用");
        item1.setId(1);
        item1.setSelected(true);
        PointActivityEntity item2 = new PointActivityEntity();
        item2.setDiscountInfo("100元券，满X园使用");
        item2.setId(2);
        data.add(item1);
        data.add(item2);
        return data;
    }

    /**
     * Built by hand like mockTalentList, so code is not set here.
     */
    public static ApiResult<List<IntegralRecordEntity>> mockIntegralRecords() {
        ApiResult<List<IntegralRecordEntity>> result = new ApiResult<>();
        result.success = ApiResult.RESULT_OK;
        result.errorMessage = "模拟数据";

        List<IntegralRecordEntity> data = new ArrayList<IntegralRecordEntity>();
        // Ten records whose name suffix and num both equal the index, 0 to 9, all stamped with the
        // time at which this method runs.
        for (int i = 0; i < 10; i++) {
            IntegralRecordEntity entity = new IntegralRecordEntity();
            entity.name = "小明" + i;
            entity.time = TimeUtils.getCurrentTime();
            entity.num = "" + i;
            data.add(entity);
        }
        result.data = data;
        return result;
    }


    /**
     * Unlike the list builders above, this one sets code as well as success, and returns the
     * string "1" as data.
     */
    public  static ApiResult<String> mockStringResult(){
        ApiResult<String> result = new ApiResult<>();
        result.success = ApiResult.RESULT_OK;
        result.code = ApiResult.CODE_RESULT_OK;
        result.errorMessage = "模拟数据";
        result.data = "1";
        return result;
    }

    @NonNull
    public static <T> ApiResult<T> createSuccessResult() {
        ApiResult<T> result = new ApiResult<>();
        result.success = ApiResult.RESULT_OK;
        result.code = ApiResult.CODE_RESULT_OK;
        result.errorMessage = "模拟数据";
        return result;
    }

    @NonNull
    private static <T> ApiResult<T> createTokenInvalidResult() {
        ApiResult<T> result = new ApiResult<>();
        result.success = ApiResult.RESULT_ERROR;
        result.code = ApiResult.INVALID_TOKENID;
        result.errorMessage = "你的账号在其他地方登陆";

        return result;
    }

    @NonNull
    private static <T> ApiResult<T> createMaintenanceResult() {
        ApiResult<T> result = new ApiResult<>();
        result.success = ApiResult.RESULT_ERROR;
        result.code = ApiResult.FIX_TIME;
        result.errorMessage = "服务器停机维护";

        return result;
    }

    /**
     * Five attribute groups, each with a name, a nameId and a saleVo array, holding 4, 4, 6, 3 and
     * 4 values. Every value has goods set to null, the same goodsAndValId and checkStatus "0", so
     * every value parses as unchecked.
     */
    private static final String jsonString = "[{\"nameId\":\"V2QASDa\",\"saleVo\":[{\"value\":\"2核\",\"goods\":null,\"goodsAndValId\":\"C6VOWQ\",\"checkStatus\":\"0\"},{\"value\":\"4核\",\"goods\":null,\"goodsAndValId\":\"C6VOWQ\",\"checkStatus\":\"0\"},{\"value\":\"6核\",\"goods\":null,\"goodsAndValId\":\"C6VOWQ\",\"checkStatus\":\"0\"},{\"value\":\"8核\",\"goods\":null,\"goodsAndValId\":\"C6VOWQ\",\"checkStatus\":\"0\"}],\"name\":\"CPU\"},{\"nameId\":\"V2QASDb\",\"saleVo\":[{\"value\":\"全网通\",\"goods\":null,\"goodsAndValId\":\"C6VOWQ\",\"checkStatus\":\"0\"},{\"value\":\"移动4G\",\"goods\":null,\"goodsAndValId\":\"C6VOWQ\",\"checkStatus\":\"0\"},{\"value\":\"电信4G\",\"goods\":null,\"goodsAndValId\":\"C6VOWQ\",\"checkStatus\":\"0\"},{\"value\":\"联通4G\",\"goods\":null,\"goodsAndValId\":\"C6VOWQ\",\"checkStatus\":\"0\"}],\"name\":\"网络制式\"},{\"nameId\":\"V2QASDc\",\"saleVo\":[{\"value\":\"OPPO\",\"goods\":null,\"goodsAndValId\":\"C6VOWQ\",\"checkStatus\":\"0\"},{\"value\":\"荣耀\",\"goods\":null,\"goodsAndValId\":\"C6VOWQ\",\"checkStatus\":\"0\"},{\"value\":\"苹果\",\"goods\":null,\"goodsAndValId\":\"C6VOWQ\",\"checkStatus\":\"0\"},{\"value\":\"鸭梨\",\"goods\":null,\"goodsAndValId\":\"C6VOWQ\",\"checkStatus\":\"0\"},{\"value\":\"月饼\",\"goods\":null,\"goodsAndValId\":\"C6VOWQ\",\"checkStatus\":\"0\"},{\"value\":\"vivo\",\"goods\":null,\"goodsAndValId\":\"C6VOWQ\",\"checkStatus\":\"0\"}],\"name\":\"品牌\"},{\"nameId\":\"V2QASDd\",\"saleVo\":[{\"value\":\"音乐\",\"goods\":null,\"goodsAndValId\":\"C6VOWQ\",\"checkStatus\":\"0\"},{\"value\":\"拍照\",\"goods\":null,\"goodsAndValId\":\"C6VOWQ\",\"checkStatus\":\"0\"},{\"value\":\"待机长\",\"goods\":null,\"goodsAndValId\":\"C6VOWQ\",\"checkStatus\":\"0\"}],\"name\":\"主打\"},{\"nameId\":\"V2QLAHe\",\"saleVo\":[{\"value\":\"4.5英寸\",\"goods\":null,\"goodsAndValId\":\"C6VOWQ\",\"checkStatus\":\"0\"},{\"value\":\"5英寸\",\"goods\":null,\"goodsAndValId\":\"C6VOWQ\",\"checkStatus\":\"0\"},{\"value\":\"5.5英寸\",\"goods\":null,\"goodsAndValId\":\"C6VOWQ\",\"checkStatus\":\"0\"},{\"value\":\"6英寸\",\"goods\":null,\"goodsAndValId\":\"C6VOWQ\",\"checkStatus\":\"0\"}],\"name\":\"尺寸\"}]";

    /**
     * If parsing throws, the stack trace is printed and the result is still returned as a success,
     * with data left unset.
     */
    public static ApiResult<List<SaleAttributeNameVo>> mockSaleAttributeNames() {
        ApiResult<List<SaleAttributeNameVo>> result = createSuccessResult();
        try {
            JSONArray jsonArray = new JSONArray(jsonString);
            List<SaleAttributeNameVo> data = parseSaleAttributeNames(jsonArray);
            result.data = data;

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }


    /**
     * Each array element must be an object with name, nameId and a saleVo array. optJSONArray
     * returns null when saleVo is missing, and the inner loop then calls length() on it, so that
     * key must be present.
     */
    public static List<SaleAttributeNameVo> parseSaleAttributeNames(JSONArray array) throws JSONException {
        List<SaleAttributeNameVo> data = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            SaleAttributeNameVo attributeNameVo = new SaleAttributeNameVo();
            // opt(i) is cast straight to JSONObject, so an element that is not an object throws
            // ClassCastException instead of JSONException.
            JSONObject jsonObject = (JSONObject) array.opt(i);
            attributeNameVo.setName(jsonObject.getString("name"));
            attributeNameVo.setNameId(jsonObject.getString("nameId"));
            JSONArray saleVo = jsonObject.optJSONArray("saleVo");
            List<SaleAttributeVo> saleAttributeVos = new ArrayList<>();
            for (int k = 0; k < saleVo.length(); k++) {
                jsonObject = saleVo.getJSONObject(k);
                SaleAttributeVo attributeVo = new SaleAttributeVo();
                attributeVo.setGoods(jsonObject.getString("goods"));
                attributeVo.setValue(jsonObject.getString("value"));
                attributeVo.setGoodsAndValId(jsonObject.getString("goodsAndValId"));
                // Only the exact string "1" counts as checked; "0" or any other value gives false.
                // Every value in jsonString is "0", so all start unchecked.
                if ("1".equals(jsonObject.getString("checkStatus"))) {
                    attributeVo.setChecked(true);
                } else {
                    attributeVo.setChecked(false);
                }
                saleAttributeVos.add(attributeVo);
            }
            attributeNameVo.setSaleVo(saleAttributeVos);
            // Each group's own checked flag always starts false, whatever its values hold.
            attributeNameVo.setNameIsChecked(false);
            data.add(attributeNameVo);
        }
        return data;
    }
}
