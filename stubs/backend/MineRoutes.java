// Stand-in for the app's own server (see Backend): the routes of the "mine" area (member page, favourites and brand
// attention, sign-in calendar), of the shop-guide tools and of publishing a share, on the state of seed-mine.json (the
// guide's add to cart fills the cart of the cart and order part, cart.lines of seed-cart.json).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Registers on the given Backend one handler per path, each answering from the shared Data store
 * and changing it in place. For example, it adds entries to lists such as mine.signs,
 * mine.memberCoupons, mine.shares and cart.lines, removes favourites, and sets a guide product's
 * status, so later calls read what earlier ones wrote. A handler returns one of three things: a
 * plain value, a Backend.Failure carrying a code and message, or a Backend.Raw object built in the
 * app's own shape. Paged lists count only the matching entries and keep those inside the page's
 * window; with ten a page, page 2 keeps matches 10 to 19. Filters go through matches, where a null
 * or empty parameter accepts every entry. The sign-in handlers take today's date from the system
 * clock, and addToCart raises the quantity of the line found by CartRoutes.cartLine or appends a
 * new line with quantity zero first.
 */
class MineRoutes {

    static void register(Backend backend, Data data) {
        // The order counts of the "mine" page: the member's orders by state.
        backend.route("center/order/getOrderListCount", request -> {
            String memberSid = request.param("memberSid");
            Map<String, Integer> counts = new LinkedHashMap<>();
            counts.put("waitPayCount", 0);
            counts.put("waitPickCount", 0);
            counts.put("deliveringCount", 0);
            for (JsonElement item : data.list("mine.orders")) {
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
            JsonObject guide = data.find("mine.guides", "mobile", String.valueOf(request.param("mobile")));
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
            JsonObject guide = data.find("mine.guides", "guideId", String.valueOf(request.param("guideId")));
            if (guide == null) {
                return new Backend.Failure("G00001", "导购号不存在");
            }
            JsonObject result = new JsonObject();
            result.add("obj", guide);
            return result;
        });

        // Collected goods of the member, ten a page (MemberModel.PAGE_SIZE), with the product's fields; the supplier
        // is left out so that the app asks for it (product/getSupplySidList), as it does for goods collected long ago.
        backend.route("center/favorite/product/selectList", request -> {
            String memberSid = request.param("memberSid");
            int page = request.intParam("pageNo", 1);
            JsonArray list = new JsonArray();
            int index = 0;
            for (JsonElement item : data.list("mine.favoriteGoods")) {
                JsonObject favorite = item.getAsJsonObject();
                if (favorite.get("memberSid").getAsString().equals(memberSid)) {
                    if (index >= (page - 1) * 10 && index < page * 10) {
                        String productSid = favorite.get("productSid").getAsString();
                        JsonObject product = data.find("mine.products", "productSid", productSid);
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
                    JsonObject product = data.find("mine.products", "productSid", productSid);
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
            JsonArray favorites = data.list("mine.favoriteGoods");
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
            for (JsonElement item : data.list("mine.favoriteBrands")) {
                if (item.getAsJsonObject().get("memberSid").getAsString().equals(memberSid)) {
                    list.add(item);
                }
            }
            return list;
        });
        backend.route("center/favorite/brand/deleteFavoriteBrand", request -> {
            if (!data.remove("mine.favoriteBrands", "sid", String.valueOf(request.param("sid")))) {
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
            if (memberSid == null || data.find("main.members", "memberSid", memberSid) == null) {
                return new Backend.Raw(signAnswer(false, null, "用户不存在"));
            }
            if (signed(data, memberSid, today)) {
                return new Backend.Raw(signAnswer(false, null, "今天已经签到过了"));
            }
            JsonObject sign = new JsonObject();
            sign.addProperty("memberSid", memberSid);
            sign.addProperty("date", today);
            data.list("mine.signs").add(sign);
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
            for (JsonElement item : data.list("mine.guideProducts")) {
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
            JsonObject product = data.find("mine.guideProducts", "productSid", String.valueOf(request.param("productSid")));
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
            JsonObject product = data.find("mine.guideProducts", "productSid", String.valueOf(request.param("productSid")));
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
            for (JsonElement item : data.list("mine.guideSales")) {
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

        // The guide recommendation: the guides' goods on sale (state 1 or 2), ten a page, in the app's own shape
        // (success is the message "成功"); a page past the end is empty.
        backend.route("center/guide/allProductList", request -> {
            int page = request.intParam("page", 1);
            JsonArray list = new JsonArray();
            int index = 0;
            for (JsonElement item : data.list("mine.guideProducts")) {
                JsonObject product = item.getAsJsonObject();
                int status = product.get("status").getAsInt();
                if (status == 1 || status == 2) {
                    if (index >= (page - 1) * 10 && index < page * 10) {
                        list.add(commodity(product));
                    }
                    index++;
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("data", list);
            answer.addProperty("errorMessage", "成功");
            return new Backend.Raw(answer);
        });
        backend.route("center/guide/indexMsg", request -> {
            JsonObject inner = new JsonObject();
            inner.add("data", data.object("mine.indexMsg"));
            return inner;
        });
        // One product of a guide: name, prices, brand, colours with their sizes and pictures.
        backend.route("center/guide/singleProduct", request -> {
            JsonObject product = data.find("mine.guideProducts", "productSid", String.valueOf(request.param("productSid")));
            if (product == null) {
                return new Backend.Failure("G00004", "商品不存在");
            }
            JsonObject body = new JsonObject();
            body.addProperty("productSid", product.get("productSid").getAsInt());
            body.add("productName", product.get("proName"));
            body.add("productSku", product.get("proSku"));
            body.add("currentPrice", product.get("currentPrice"));
            body.add("originPrice", product.get("originPrice"));
            body.add("offValue", product.get("offValue"));
            body.add("supplySid", product.get("supplySid"));
            body.addProperty("brandSid", product.get("brandSid").getAsInt());
            body.add("categoryName", product.get("categoryName"));
            body.addProperty("weixinLink", "https://app.mall.example/cms/h5/goods/goodsDetail.html?itemId=" + product.get("productSid").getAsString());
            JsonObject brand = new JsonObject();
            brand.add("brandName", product.get("brandName"));
            brand.addProperty("brandSid", product.get("brandSid").getAsInt());
            brand.addProperty("logoPict", "/b/" + product.get("brandSid").getAsString() + ".jpg");
            body.add("brandInfo", brand);
            body.add("colorList", product.get("colorList"));
            JsonObject result = new JsonObject();
            result.add("body", body);
            JsonObject answer = new JsonObject();
            answer.addProperty("code", "A00000");
            answer.add("data", result);
            answer.addProperty("errorMessage", stock(data, product) > 0 ? "成功" : "该商品已售完");
            return new Backend.Raw(answer);
        });
        backend.route("center/guide/singleProductPic", request -> {
            JsonObject product = data.find("mine.guideProducts", "productSid", String.valueOf(request.param("productSid")));
            if (product == null) {
                return new Backend.Failure("G00004", "商品不存在");
            }
            JsonArray pictures = new JsonArray();
            for (JsonElement color : product.getAsJsonArray("colorList")) {
                for (JsonElement pic : color.getAsJsonObject().getAsJsonArray("proPicList")) {
                    JsonObject picture = new JsonObject();
                    picture.addProperty("bigPicture", pic.getAsJsonObject().get("proPictDir").getAsString()
                            + pic.getAsJsonObject().get("proPictName").getAsString());
                    pictures.add(picture);
                }
            }
            JsonObject info = new JsonObject();
            info.add("operationPeople", product.get("operationPeople"));
            JsonObject result = new JsonObject();
            result.add("picture", pictures);
            result.add("product", info);
            return result;
        });
        // The stock of one size (the path: proDetailSid/supplySid).
        backend.routePrefix("center/guide/stock/", request -> {
            String proDetailSid = request.path.substring("center/guide/stock/".length()).split("/")[0];
            JsonElement stock = data.object("mine.stock").get(proDetailSid);
            if (stock == null) {
                return new Backend.Failure("G00005", "无此尺码");
            }
            return stock.getAsInt();
        });
        // A guide's product into the member's cart (the cart part's cart.lines), in the app's own shape {first:
        // code, second: message}; the size must be in stock.
        backend.route("center/guide/addToCart", request -> {
            String proDetailSid = String.valueOf(request.param("proDetailSid"));
            JsonObject product = data.find("mine.guideProducts", "productSid", String.valueOf(request.param("productSid")));
            JsonElement stock = data.object("mine.stock").get(proDetailSid);
            JsonObject answer = new JsonObject();
            int num = request.intParam("num", 1);
            if (product == null || stock == null) {
                answer.addProperty("first", "G00004");
                answer.addProperty("second", "商品不存在");
            } else if (stock.getAsInt() < num) {
                answer.addProperty("first", "G00006");
                answer.addProperty("second", "库存不足");
            } else {
                String memberSid = request.param("memberSid");
                JsonObject line = CartRoutes.cartLine(data, memberSid, proDetailSid, product.get("shopSid").getAsString());
                if (line == null) {
                    line = new JsonObject();
                    line.addProperty("memberSid", memberSid);
                    line.addProperty("sid", proDetailSid);
                    line.addProperty("proDetailSid", proDetailSid);
                    line.add("productSid", product.get("productSid"));
                    line.addProperty("supplySid", product.get("supplySid").getAsString());
                    line.addProperty("shopSid", product.get("shopSid").getAsString());
                    line.add("shopName", product.get("shopName"));
                    line.addProperty("expressType", request.param("expressType") == null ? "0" : request.param("expressType"));
                    line.add("name", product.get("proName"));
                    line.add("proSku", product.get("proSku"));
                    line.addProperty("promotionPrice", product.get("currentPrice").getAsString());
                    line.addProperty("channelMark", request.param("channelMark"));
                    line.addProperty("qty", 0);
                    data.list("cart.lines").add(line);
                }
                line.addProperty("qty", line.get("qty").getAsInt() + num);
                answer.addProperty("first", "A00000");
                answer.addProperty("second", "加入购物车成功");
            }
            return new Backend.Raw(answer);
        });
        // A brand counter: its name, address, goods on sale and new, and its coupon batch (brandRoll).
        backend.route("center/guide/specialCounter", request -> {
            String cabinetTableSid = String.valueOf(request.param("cabinetTableSid"));
            JsonObject cabinet = data.find("mine.cabinets", "cabinetTableSid", cabinetTableSid);
            if (cabinet == null) {
                return new Backend.Failure("G00007", "专柜不存在");
            }
            int onSale = 0;
            for (JsonElement item : data.list("mine.guideProducts")) {
                JsonObject product = item.getAsJsonObject();
                int status = product.get("status").getAsInt();
                if (product.get("cabinetTableSid").getAsString().equals(cabinetTableSid) && (status == 1 || status == 2)) {
                    onSale++;
                }
            }
            JsonObject info = new JsonObject();
            info.add("name", cabinet.get("name"));
            info.add("address", cabinet.get("address"));
            info.add("brandIntroduction", cabinet.get("brandIntroduction"));
            JsonObject brand = new JsonObject();
            brand.add("brandRoll", cabinet.get("brandRoll"));
            brand.add("memo", cabinet.get("memo"));
            JsonArray brands = new JsonArray();
            brands.add(brand);
            JsonObject result = new JsonObject();
            result.add("cabinet", info);
            result.add("listCabinetBrand", brands);
            result.add("listPicture", cabinet.get("listPicture"));
            result.addProperty("onSale", String.valueOf(onSale));
            result.addProperty("newQuantity", String.valueOf(onSale));
            return result;
        });
        backend.route("center/guide/productListByParam", request -> {
            String cabinetTableSid = String.valueOf(request.param("cabinetTableSid"));
            int page = request.intParam("page", 1);
            int pageSize = request.intParam("pageSize", 10);
            JsonArray list = new JsonArray();
            int index = 0;
            for (JsonElement item : data.list("mine.guideProducts")) {
                JsonObject product = item.getAsJsonObject();
                int status = product.get("status").getAsInt();
                if (product.get("cabinetTableSid").getAsString().equals(cabinetTableSid) && (status == 1 || status == 2)) {
                    if (index >= (page - 1) * pageSize && index < page * pageSize) {
                        list.add(commodity(product));
                    }
                    index++;
                }
            }
            return list;
        });
        // The coupons of a batch (prefix), and claiming them for the member: a coupon is claimed once.
        backend.route("center/guide/couponInfo", request -> {
            JsonArray list = new JsonArray();
            for (JsonElement item : data.list("mine.coupons")) {
                if (item.getAsJsonObject().get("prefix").getAsString().equals(request.param("prefix"))) {
                    list.add(item);
                }
            }
            JsonObject group = new JsonObject();
            group.add("list", list);
            JsonArray result = new JsonArray();
            result.add(group);
            return result;
        });
        backend.route("center/guide/ticketNew", request -> {
            String memberSid = request.param("memberSid");
            JsonObject answer = new JsonObject();
            JsonElement asked = request.body.get("couponParam");
            int claimed = 0;
            boolean again = false;
            if (memberSid != null && asked != null && asked.isJsonArray()) {
                for (JsonElement item : asked.getAsJsonArray()) {
                    // the app names the coupon by its batch, type and dates (its sid is sent empty)
                    JsonObject param = item.getAsJsonObject();
                    String sid = null;
                    for (JsonElement element : data.list("mine.coupons")) {
                        JsonObject coupon = element.getAsJsonObject();
                        if (matches(coupon, "prefix", text(param, "prefix")) && matches(coupon, "type", text(param, "type"))
                                && matches(coupon, "startTime", text(param, "startTime")) && matches(coupon, "endTime", text(param, "endTime"))) {
                            sid = coupon.get("sid").getAsString();
                        }
                    }
                    if (sid == null) {
                        continue;
                    }
                    boolean had = false;
                    for (JsonElement owned : data.list("mine.memberCoupons")) {
                        JsonObject coupon = owned.getAsJsonObject();
                        had |= coupon.get("memberSid").getAsString().equals(memberSid) && coupon.get("sid").getAsString().equals(sid);
                    }
                    if (had) {
                        again = true;
                        continue;
                    }
                    JsonObject coupon = new JsonObject();
                    coupon.addProperty("memberSid", memberSid);
                    coupon.addProperty("sid", sid);
                    data.list("mine.memberCoupons").add(coupon);
                    claimed++;
                }
            }
            answer.addProperty("success", String.valueOf(claimed > 0));
            answer.addProperty("errorMessage", claimed > 0 ? "领取成功" : again ? "您已领取过该券" : "领取失败");
            return new Backend.Raw(answer);
        });

        // Publishing a share as a shop guide: the guide's shop and brands, the SKUs of his goods that start with the
        // text typed, the check of the SKU (which gives its category), and the share itself (photos and the fields in
        // the query); the app's own shapes, success being the message "成功".
        backend.route("community/invitation/guideInvitation", request -> {
            JsonObject guide = data.find("mine.guides", "guideId", String.valueOf(request.param("guideId")));
            JsonObject answer = new JsonObject();
            if (guide == null) {
                answer.addProperty("success", false);
                answer.addProperty("errorMessage", "导购号不存在");
                return new Backend.Raw(answer);
            }
            JsonObject obj = new JsonObject();
            obj.add("brandList", guide.get("brandList"));
            obj.add("shopName", guide.get("shopName"));
            obj.add("shopSid", guide.get("shopSid"));
            obj.add("supplySid", guide.get("supplySid"));
            JsonObject result = new JsonObject();
            result.add("obj", obj);
            answer.addProperty("success", true);
            answer.addProperty("errorMessage", "成功");
            answer.add("data", result);
            return new Backend.Raw(answer);
        });
        backend.route("community/product/styleNumber", request -> {
            String typed = request.param("proSku") == null ? "" : request.param("proSku");
            JsonArray list = new JsonArray();
            for (JsonElement item : data.list("mine.guideProducts")) {
                JsonObject product = item.getAsJsonObject();
                if (!typed.isEmpty() && product.get("proSku").getAsString().startsWith(typed)
                        && matches(product, "supplySid", request.param("supplySid")) && matches(product, "shopSid", request.param("shopSid"))) {
                    JsonObject row = new JsonObject();
                    row.add("proSku", product.get("proSku"));
                    row.add("brandName", product.get("brandName"));
                    row.add("brandSid", product.get("brandSid"));
                    list.add(row);
                }
            }
            JsonObject result = new JsonObject();
            result.add("list", list);
            JsonObject answer = new JsonObject();
            answer.addProperty("message", "成功");
            answer.add("data", result);
            return new Backend.Raw(answer);
        });
        backend.route("community/invitation/validateInvitation", request -> {
            JsonObject product = data.find("mine.guideProducts", "proSku", String.valueOf(request.param("proSku")));
            JsonObject answer = new JsonObject();
            if (product == null || !matches(product, "supplySid", request.param("supplySid"))) {
                answer.addProperty("success", false);
                answer.addProperty("errorMessage", "请核对信息是否正确");
                return new Backend.Raw(answer);
            }
            JsonObject message = new JsonObject();
            message.add("categoryName", product.get("categoryName"));
            message.addProperty("categorySid", "C" + product.get("productSid").getAsString());
            JsonArray list = new JsonArray();
            list.add(message);
            JsonObject result = new JsonObject();
            result.add("list", list);
            JsonObject inner = new JsonObject();
            inner.add("result", result);
            answer.addProperty("success", true);
            answer.addProperty("errorMessage", "成功");
            answer.add("data", inner);
            return new Backend.Raw(answer);
        });
        backend.route("community/invitation/submitInvitation", request -> {
            JsonObject answer = new JsonObject();
            if (request.uploads == 0 || request.param("guideNo") == null) {
                answer.addProperty("success", false);
                answer.addProperty("errorMessage", "请核对信息是否正确");
                return new Backend.Raw(answer);
            }
            JsonObject share = new JsonObject();
            share.addProperty("sid", data.nextSid());
            for (Map.Entry<String, String> field : request.query.entrySet()) {
                share.addProperty(field.getKey(), field.getValue());
            }
            share.addProperty("pictures", request.uploads);
            data.list("mine.shares").add(share);
            answer.addProperty("success", true);
            answer.addProperty("errorMessage", "成功");
            return new Backend.Raw(answer);
        });
    }

    /** A guide's product as the product lists show it. */
    private static JsonObject commodity(JsonObject product) {
        JsonObject commodity = new JsonObject();
        for (String field : new String[]{"brandName", "brandSid", "cabinetTableSid", "currentPrice", "offValue", "originPrice",
                "proSku", "productSid", "shopSid", "sid", "supplySid"}) {
            commodity.add(field, product.get(field));
        }
        commodity.add("productTitle", product.get("proName"));
        JsonArray pictures = new JsonArray();
        JsonObject pic = product.getAsJsonArray("colorList").get(0).getAsJsonObject().getAsJsonArray("proPicList").get(0).getAsJsonObject();
        JsonObject picture = new JsonObject();
        picture.addProperty("bigPicture", pic.get("proPictDir").getAsString() + pic.get("proPictName").getAsString());
        pictures.add(picture);
        JsonObject row = new JsonObject();
        row.add("commoditList", commodity);
        row.add("pictureList", pictures);
        return row;
    }

    /** All the stock of a product, over its sizes. */
    private static int stock(Data data, JsonObject product) {
        int stock = 0;
        for (JsonElement color : product.getAsJsonArray("colorList")) {
            for (JsonElement size : color.getAsJsonObject().getAsJsonArray("proStanList")) {
                JsonElement count = data.object("mine.stock").get(size.getAsJsonObject().get("proDetailSid").getAsString());
                stock += count == null ? 0 : count.getAsInt();
            }
        }
        return stock;
    }

    private static String text(JsonObject item, String field) {
        JsonElement value = item.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** An empty or absent parameter matches everything. */
    private static boolean matches(JsonObject item, String field, String value) {
        return value == null || value.isEmpty() || (item.has(field) && item.get(field).getAsString().equals(value));
    }

    private static boolean signed(Data data, String memberSid, String date) {
        for (JsonElement item : data.list("mine.signs")) {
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
