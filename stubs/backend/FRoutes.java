// Stand-in for the app's own server (see Backend): the routes of the "mine" area (member page, favourites and brand
// attention, sign-in calendar, points records) and of the shop-guide tools, on the state of seed-f.json.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class FRoutes {

    static void register(Backend backend, Data data) {
        // The order counts of the "mine" page: the member's orders by state.
        backend.route("center/order/getOrderListCount", request -> {
            String memberSid = request.param("memberSid");
            Map<String, Integer> counts = new LinkedHashMap<>();
            counts.put("waitPayCount", 0);
            counts.put("waitPickCount", 0);
            counts.put("deliveringCount", 0);
            for (JsonElement item : data.list("f_orders")) {
                JsonObject order = item.getAsJsonObject();
                String key = order.get("status").getAsString() + "Count";
                if (order.get("memberSid").getAsString().equals(memberSid) && counts.containsKey(key)) {
                    counts.put(key, counts.get(key) + 1);
                }
            }
            return counts;
        });
        // Whether the mobile belongs to a shop guide: the guide's number in group.list, in the app's own shape.
        backend.route("center/member/verifyCode", request -> {
            JsonObject guide = data.find("f_guides", "mobile", String.valueOf(request.param("mobile")));
            JsonObject answer = new JsonObject();
            JsonObject group = new JsonObject();
            JsonArray list = new JsonArray();
            if (guide != null) {
                JsonObject entry = new JsonObject();
                entry.addProperty("name", guide.get("guideId").getAsString());
                list.add(entry);
            }
            answer.addProperty("content", guide != null ? "成功" : "失败");
            group.add("list", list);
            answer.add("group", group);
            return new Backend.Raw(answer);
        });
        // The shop guide's login by guide number: the guide's shop, supplier and brands.
        backend.route("center/guideRecommend/guideLogin", request -> {
            JsonObject guide = data.find("f_guides", "guideId", String.valueOf(request.param("guideId")));
            if (guide == null) {
                return new Backend.Failure("G00001", "导购号不存在");
            }
            JsonObject result = new JsonObject();
            result.add("obj", guide);
            return result;
        });

        // Collected goods of the member, ten a page (MemberPresenter.PAGE_SIZE), with the product's fields; the supplier
        // is left out so that the app asks for it (product/getSupplySidList), as it does for goods collected long ago.
        backend.route("center/favorite/product/selectList", request -> {
            String memberSid = request.param("memberSid");
            int page = request.intParam("pageNo", 1);
            JsonArray list = new JsonArray();
            int index = 0;
            for (JsonElement item : data.list("f_favoriteGoods")) {
                JsonObject favorite = item.getAsJsonObject();
                if (favorite.get("memberSid").getAsString().equals(memberSid)) {
                    if (index >= (page - 1) * 10 && index < page * 10) {
                        String productSid = favorite.get("productSid").getAsString();
                        JsonObject product = data.find("f_products", "productSid", productSid);
                        JsonObject row = new JsonObject();
                        row.addProperty("productSid", productSid);
                        if (product != null) {
                            for (String field : new String[]{"productName", "picUrl", "originalPrice", "promotionPrice", "offValue"}) {
                                row.add(field, product.get(field));
                            }
                        }
                        list.add(row);
                    }
                    index++;
                }
            }
            JsonObject result = new JsonObject();
            result.add("list", list);
            return result;
        });
        // The supplier of each product asked for; products no longer sold are named in notFound. The app's own shape.
        backend.route("product/getSupplySidList", request -> {
            JsonArray resultList = new JsonArray();
            JsonArray notFound = new JsonArray();
            JsonElement asked = request.body.get("list");
            if (asked != null && asked.isJsonArray()) {
                for (JsonElement item : asked.getAsJsonArray()) {
                    String productSid = item.getAsJsonObject().get("productSid").getAsString();
                    JsonObject product = data.find("f_products", "productSid", productSid);
                    if (product == null) {
                        notFound.add(productSid);
                    } else {
                        JsonObject row = new JsonObject();
                        row.addProperty("productSid", productSid);
                        row.add("supplySid", product.get("supplySid"));
                        resultList.add(row);
                    }
                }
            }
            JsonObject result = new JsonObject();
            result.add("resultList", resultList);
            result.add("notFound", notFound);
            JsonObject answer = new JsonObject();
            answer.add("data", result);
            return new Backend.Raw(answer);
        });
        backend.route("center/favorite/product/deleteFavoriteProduct", request -> {
            String memberSid = request.param("memberSid");
            String productSid = request.param("productSid");
            JsonArray favorites = data.list("f_favoriteGoods");
            for (int i = favorites.size() - 1; i >= 0; i--) {
                JsonObject favorite = favorites.get(i).getAsJsonObject();
                if (favorite.get("memberSid").getAsString().equals(memberSid)
                        && favorite.get("productSid").getAsString().equals(productSid)) {
                    favorites.remove(i);
                    return "取消收藏成功";
                }
            }
            return new Backend.Failure("F00002", "未收藏该商品");
        });
        // The brands the member follows, and unfollowing one by the sid of the follow.
        backend.route("center/favorite/brand", request -> {
            String memberSid = request.param("memberSid");
            JsonArray list = new JsonArray();
            for (JsonElement item : data.list("f_favoriteBrands")) {
                if (item.getAsJsonObject().get("memberSid").getAsString().equals(memberSid)) {
                    list.add(item);
                }
            }
            return list;
        });
        backend.route("center/favorite/brand/deleteFavoriteBrand", request -> {
            if (!data.remove("f_favoriteBrands", "sid", String.valueOf(request.param("sid")))) {
                return new Backend.Failure("F00003", "未关注该品牌");
            }
            return "取消关注成功";
        });
        // The sign-in calendar of this month (one entry a day, "01".."31") and signing today in; the app's own shape.
        backend.route("center/sign/signInfo", request -> {
            String memberSid = request.param("memberSid");
            Calendar month = Calendar.getInstance();
            String prefix = new SimpleDateFormat("yyyy-MM-").format(month.getTime());
            JsonArray list = new JsonArray();
            for (int day = 1; day <= month.getActualMaximum(Calendar.DAY_OF_MONTH); day++) {
                String dayText = day < 10 ? "0" + day : String.valueOf(day);
                JsonObject entry = new JsonObject();
                entry.addProperty("day", dayText);
                entry.addProperty("signed", signed(data, memberSid, prefix + dayText));
                list.add(entry);
            }
            JsonObject params = new JsonObject();
            params.addProperty("yearmonth", (month.get(Calendar.YEAR)) + "年" + (month.get(Calendar.MONTH) + 1) + "月");
            JsonObject page = new JsonObject();
            page.add("params", params);
            page.add("list", list);
            JsonObject body = new JsonObject();
            body.add("page", page);
            return new Backend.Raw(signAnswer(true, body, "获取当月用户签到情况列表"));
        });
        backend.route("center/sign/signCalendar", request -> {
            String memberSid = request.param("memberSid");
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            if (memberSid == null || data.find("f_members", "memberSid", memberSid) == null) {
                return new Backend.Raw(signAnswer(false, null, "用户不存在"));
            }
            if (signed(data, memberSid, today)) {
                return new Backend.Raw(signAnswer(false, null, "今天已经签到过了"));
            }
            JsonObject sign = new JsonObject();
            sign.addProperty("memberSid", memberSid);
            sign.addProperty("date", today);
            data.list("f_signs").add(sign);
            JsonObject entity = new JsonObject();
            entity.addProperty("day", today.substring(8));
            entity.addProperty("signed", true);
            JsonObject body = new JsonObject();
            body.add("entity", entity);
            return new Backend.Raw(signAnswer(true, body, "签到成功"));
        });

        // The shop guide's goods of one shop, supplier and brand, by state (editType: 0 not edited, 1 on sale, 2 edited
        // and on sale again, 3 taken down) and SKU.
        backend.route("center/guide/queryList", request -> {
            JsonArray rows = new JsonArray();
            for (JsonElement item : data.list("f_guideProducts")) {
                JsonObject product = item.getAsJsonObject();
                if (matches(product, "supplySid", request.param("supplySid")) && matches(product, "shopSid", request.param("shopSid"))
                        && matches(product, "status", request.param("editType")) && matches(product, "brandSid", request.param("brandSid"))
                        && product.get("proSku").getAsString().contains(String.valueOf(request.param("productSku") == null ? "" : request.param("productSku")))) {
                    rows.add(product);
                }
            }
            JsonObject result = new JsonObject();
            result.add("rows", rows);
            result.addProperty("total", rows.size());
            return result;
        });
        // Taking goods down; the app shows the message of the answer either way.
        backend.route("center/guide/lowerFrame", request -> {
            JsonObject product = data.find("f_guideProducts", "productSid", String.valueOf(request.param("productSid")));
            if (product == null) {
                return new Backend.Failure("G00002", "请先选择商品");
            }
            product.addProperty("status", 3);
            JsonObject answer = new JsonObject();
            answer.addProperty("success", true);
            answer.addProperty("code", "A00000");
            answer.addProperty("errorMessage", "下架成功");
            return new Backend.Raw(answer);
        });
        // Putting goods on sale with their photos (at least one) at the price given; editType is the new state.
        backend.route("center/guide/pushGrounding", request -> {
            JsonObject product = data.find("f_guideProducts", "productSid", String.valueOf(request.param("productSid")));
            if (product == null) {
                return new Backend.Failure("G00002", "请先选择商品");
            }
            if (request.uploads == 0) {
                return new Backend.Failure("G00003", "请上传商品图片");
            }
            product.addProperty("status", request.intParam("editType", 1));
            product.addProperty("currentPrice", request.intParam("price", product.get("currentPrice").getAsInt()));
            product.addProperty("pictures", request.uploads);
            JsonObject result = new JsonObject();
            result.add("productName", product.get("proName"));
            result.addProperty("weixinLink", "https://app.mall.example/cms/h5/goods/goodsDetail.html?itemId=" + product.get("productSid").getAsString());
            return result;
        });
        // The guide's sales between two dates (yyyy-MM-dd, either may be empty), by supplier (sid or name), brand and
        // SKU, ten a page, with the totals of all that match.
        backend.route("center/guide/salesRecord", request -> {
            String start = request.param("startTime");
            String end = request.param("endTime");
            String supply = request.param("supplySid");
            int page = request.intParam("page", 1);
            int pageSize = request.intParam("pageSize", 10);
            JsonArray list = new JsonArray();
            int count = 0;
            int money = 0;
            int index = 0;
            for (JsonElement item : data.list("f_guideSales")) {
                JsonObject sale = item.getAsJsonObject();
                String date = sale.get("date").getAsString();
                if (matches(sale, "guideId", request.param("guideId")) && matches(sale, "brandSid", request.param("brandSid"))
                        && (supply == null || supply.isEmpty() || supply.equals(sale.get("supplySid").getAsString())
                        || supply.equals(sale.get("supplyName").getAsString()))
                        && (start == null || start.isEmpty() || date.compareTo(start) >= 0)
                        && (end == null || end.isEmpty() || date.compareTo(end) <= 0)
                        && sale.get("productSku").getAsString().contains(request.param("productSku") == null ? "" : request.param("productSku"))) {
                    count += sale.get("saleSum").getAsInt();
                    money += sale.get("saleMoneySum").getAsInt();
                    if (index >= (page - 1) * pageSize && index < page * pageSize) {
                        list.add(sale);
                    }
                    index++;
                }
            }
            JsonObject result = new JsonObject();
            result.add("guideSaleList", list);
            result.addProperty("totalCount", String.valueOf(count));
            result.addProperty("guideSaleMoneySum", String.valueOf(money));
            return result;
        });
    }

    /** An empty or absent parameter matches everything. */
    private static boolean matches(JsonObject item, String field, String value) {
        return value == null || value.isEmpty() || (item.has(field) && item.get(field).getAsString().equals(value));
    }

    private static boolean signed(Data data, String memberSid, String date) {
        for (JsonElement item : data.list("f_signs")) {
            JsonObject sign = item.getAsJsonObject();
            if (sign.get("memberSid").getAsString().equals(memberSid) && sign.get("date").getAsString().equals(date)) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject signAnswer(boolean success, JsonObject body, String desc) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", success);
        answer.add("body", body);
        answer.addProperty("desc", desc);
        answer.addProperty("code", success ? "0" : "1");
        return answer;
    }
}
