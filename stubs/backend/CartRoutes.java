// Stand-in for the app's own server (see Backend): the cart, order, coupon, pay, refund, address and settings paths of
// the cart and order part, answering from the state seeded by seed-cart.json.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

class CartRoutes {

    static void register(Backend backend, Data data) {
        registerCart(backend, data);
        registerAddresses(backend, data);
        registerOrder(backend, data);
        registerPay(backend, data);
        registerSettings(backend, data);
        registerRefund(backend, data);
    }

    /** The last part of a path with an id in it, cart.g. "m1" of "center/cart/getLastTimeOfCart/m1". */
    static String tail(Backend.Request request, String prefix) {
        String rest = request.path.substring(prefix.length());
        return rest.replaceAll("/+$", "").split("/")[0];
    }

    static String text(JsonObject item, String field) {
        JsonElement value = item.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    // ---- cart: cart.lines holds the lines (memberSid, shopSid, sid = proDetailSid, qty, ...), cart.products the goods
    // that can be put in it, cart.expiredCart the lines whose time ran out

    static void registerCart(Backend backend, Data data) {
        long started = System.currentTimeMillis();
        backend.routePrefix("center/mobile/wsgCartShowBJ/", request -> {
            String memberSid = tail(request, "center/mobile/wsgCartShowBJ/");
            Map<String, JsonObject> shops = new LinkedHashMap<>();
            for (JsonElement element : data.list("cart.lines")) {
                JsonObject item = element.getAsJsonObject();
                if (!memberSid.equals(text(item, "memberSid"))) {
                    continue;
                }
                String key = text(item, "shopSid") + "/" + text(item, "expressType");
                JsonObject shop = shops.get(key);
                if (shop == null) {
                    shop = new JsonObject();
                    shop.addProperty("shopSid", text(item, "shopSid"));
                    shop.addProperty("shopName", text(item, "shopName"));
                    shop.addProperty("expressType", text(item, "expressType"));
                    shop.add("cartItems", new JsonArray());
                    shops.put(key, shop);
                }
                shop.getAsJsonArray("cartItems").add(item.deepCopy());
            }
            return shops.values();
        });
        backend.routePrefix("center/cart/getLastTimeOfCart/", request -> {
            // cart.cartTime.leftTime is how long a filled cart lasts (seconds); it counts down from the member's first line
            // put in it (addTime; the seeded lines were put in when the server started)
            String memberSid = tail(request, "center/cart/getLastTimeOfCart/");
            long filled = Long.MAX_VALUE;
            for (JsonElement element : data.list("cart.lines")) {
                JsonObject item = element.getAsJsonObject();
                if (memberSid.equals(text(item, "memberSid"))) {
                    filled = Math.min(filled, item.has("addTime") ? item.get("addTime").getAsLong() : started);
                }
            }
            long lasts = data.object("cart.cartTime").get("leftTime").getAsLong();
            JsonObject time = new JsonObject();
            time.addProperty("leftTime", filled == Long.MAX_VALUE ? 0
                    : Math.max(0, lasts - (System.currentTimeMillis() - filled) / 1000));
            return time;
        });
        backend.route("center/cart/updateCartQty", request -> {
            JsonObject item = cartLine(data, request.param("memberSid"), request.param("proDetailSid"),
                    request.param("shopSid"));
            if (item == null) {
                return new Backend.Failure("B03002", "购物车无此商品");
            }
            int qty = request.intParam("qty", item.get("qty").getAsInt());
            int stock = item.has("storeCount") ? item.get("storeCount").getAsInt() : qty;
            item.addProperty("qty", Math.max(1, Math.min(qty, stock)));
            JsonObject num = new JsonObject();
            num.addProperty("num", item.get("qty").getAsInt());
            return num;
        });
        backend.route("center/mobile/removeWsgCart", request -> {
            JsonObject item = cartLine(data, request.param("memberSid"), request.param("proDetailSid"),
                    request.param("shopSid"));
            if (item == null) {
                return new Backend.Failure("B03002", "购物车无此商品");
            }
            data.list("cart.lines").remove(item);
            return "ok";
        });
        backend.route("center/cart/expiredCartList", request -> {
            String memberSid = request.param("memberSid");
            int start = request.intParam("start", 0);
            int size = request.intParam("pageSize", 10);
            JsonArray list = new JsonArray();
            int index = 0;
            for (JsonElement element : data.list("cart.expiredCart")) {
                if (memberSid != null && memberSid.equals(text(element.getAsJsonObject(), "memberSid"))) {
                    if (index >= start && list.size() < size) {
                        list.add(element);
                    }
                    index++;
                }
            }
            JsonObject page = new JsonObject();
            page.add("list", list);
            return page;
        });
        backend.routePrefix("center/cart/deleteExpiredSingle/", request -> {
            String sid = tail(request, "center/cart/deleteExpiredSingle/");
            return data.remove("cart.expiredCart", "sid", sid) ? "ok" : new Backend.Failure("B03002", "无此商品");
        });
        backend.routePrefix("center/cart/deleteCartAllByMemberSid/", request -> {
            data.remove("cart.lines", "memberSid", tail(request, "center/cart/deleteCartAllByMemberSid/"));
            return "ok";
        });
        // the re-buy of an expired line sends the shop in buyerMsg and the product detail in couponNo
        backend.route("center/cart/addToCart", request -> {
            String memberSid = request.param("memberSid");
            String shopSid = request.param("buyerMsg");
            String proDetailSid = request.param("couponNo");
            JsonObject product = data.find("cart.products", "proDetailSid", proDetailSid);
            if (product == null || !text(product, "shopSid").equals(shopSid)) {
                return new Backend.Failure("B03002", "商品已下架");
            }
            int num = request.intParam("num", 1);
            JsonObject item = cartLine(data, memberSid, proDetailSid, shopSid);
            if (item == null) {
                item = product.deepCopy();
                item.addProperty("sid", proDetailSid);
                item.addProperty("memberSid", memberSid);
                item.addProperty("expressType", request.param("expressType"));
                item.addProperty("qty", 0);
                item.addProperty("addTime", System.currentTimeMillis());
                data.list("cart.lines").add(item);
            }
            item.addProperty("qty", item.get("qty").getAsInt() + num);
            return "ok";
        });
    }

    static JsonObject cartLine(Data data, String memberSid, String proDetailSid, String shopSid) {
        for (JsonElement element : data.list("cart.lines")) {
            JsonObject item = element.getAsJsonObject();
            if (String.valueOf(memberSid).equals(text(item, "memberSid"))
                    && String.valueOf(proDetailSid).equals(text(item, "sid"))
                    && String.valueOf(shopSid).equals(text(item, "shopSid"))) {
                return item;
            }
        }
        return null;
    }

    // ---- delivery addresses: cart.addresses (sid, memberSid, recipientName, mobile, province(Sid), city(Sid), address,
    // mailCode, status "1" = the default)

    static void registerAddresses(Backend backend, Data data) {
        // the regions the district pickers offer (cart.areas: provinceList of sid, province, cityList of sid, city)
        backend.route("center/address/areaList", request -> data.object("cart.areas"));
        backend.route("center/member/address/listAddress", request -> {
            JsonArray list = new JsonArray();
            for (JsonElement element : data.list("cart.addresses")) {
                if (String.valueOf(request.param("memberSid")).equals(text(element.getAsJsonObject(), "memberSid"))) {
                    list.add(element);
                }
            }
            return list;
        });
        backend.route("center/address/saveAddress", request -> {
            String sid = request.param("sid");
            JsonObject address = sid == null || sid.isEmpty() ? null : data.find("cart.addresses", "sid", sid);
            if (address == null) {
                address = new JsonObject();
                address.addProperty("sid", data.nextSid());
                address.addProperty("memberSid", request.param("memberSid"));
                boolean first = true;
                for (JsonElement element : data.list("cart.addresses")) {
                    first &= !String.valueOf(request.param("memberSid")).equals(text(element.getAsJsonObject(), "memberSid"));
                }
                address.addProperty("status", first ? "1" : "0");
                data.list("cart.addresses").add(address);
            }
            for (String field : new String[]{"recipientName", "mobile", "province", "provinceSid", "city", "citySid",
                    "address", "mailCode"}) {
                if (request.param(field) != null) {
                    address.addProperty(field, request.param(field));
                }
            }
            return address;
        });
        backend.route("center/address/deleteAddress", request ->
                data.remove("cart.addresses", "sid", request.param("sid")) ? "ok" : new Backend.Failure("B00001", "地址不存在"));
        // the app sends the address sid under productSid (MemberModel.removeFromCollection)
        backend.route("center/address/setAddressDefault", request -> {
            JsonObject chosen = data.find("cart.addresses", "sid", request.param("productSid"));
            if (chosen == null) {
                return new Backend.Failure("B00001", "地址不存在");
            }
            for (JsonElement element : data.list("cart.addresses")) {
                JsonObject address = element.getAsJsonObject();
                if (text(chosen, "memberSid").equals(text(address, "memberSid"))) {
                    address.addProperty("status", address == chosen ? "1" : "0");
                }
            }
            return "ok";
        });
    }

    // ---- order confirmation: prices from cart.products, coupons from cart.coupons and cart.brandCoupons, points offers from
    // cart.pointRules, freight from cart.freight; submitted orders go to cart.orders (status "0" unpaid), leave the cart and
    // spend their coupons and points

    static void registerOrder(Backend backend, Data data) {
        backend.route("center/order/confirmOrderInit", request -> priceOrder(data, request.body, true));
        backend.route("center/order/confirmOrderAgain", request -> priceOrder(data, request.body, false));
        // The member's coupons (a coupon used on an order is gone from cart.coupons).
        backend.route("center/coupon/couponList", request -> {
            JsonArray coupons = new JsonArray();
            for (JsonElement element : data.list("cart.coupons")) {
                if (String.valueOf(request.param("memberSid")).equals(text(element.getAsJsonObject(), "memberSid"))) {
                    coupons.add(element);
                }
            }
            return coupons;
        });
        backend.route("center/order/confirmOrderNew", request -> {
            Object priced = priceOrder(data, request.body, false);
            if (priced instanceof Backend.Failure) {
                return priced;
            }
            JsonObject order = (JsonObject) priced;
            if (order.get("cartEmpty").getAsBoolean()) {
                return new Backend.Failure("B03002", "商品已经超时，请重新加入购物车");
            }
            boolean delivery = !"0".equals(text(request.body, "expressType"));
            String memberSid = text(request.body, "memberSid");
            JsonObject address = request.body.has("addressId") && !request.body.get("addressId").isJsonNull()
                    ? data.find("cart.addresses", "sid", text(request.body, "addressId")) : null;
            if (delivery && (address == null || !memberSid.equals(text(address, "memberSid")))) {
                return new Backend.Failure("B00002", "请选择收货地址");
            }
            JsonObject saved = new JsonObject();
            saved.addProperty("orderNo", "NO" + data.nextSid());
            saved.addProperty("memberSid", memberSid);
            saved.addProperty("status", "0");
            saved.addProperty("totalMoney", text(order, "totalMoney"));
            saved.add("addressId", request.body.get("addressId"));
            saved.add("invoiceType", request.body.get("invoiceType"));
            JsonArray details = new JsonArray();
            for (JsonElement element : request.body.getAsJsonArray("products")) {
                JsonObject product = element.getAsJsonObject();
                JsonObject detail = new JsonObject();
                detail.addProperty("proDetailSid", text(product, "proDetailSid"));
                detail.addProperty("count", text(product, "num"));
                detail.addProperty("pic", text(data.find("cart.products", "proDetailSid", text(product, "proDetailSid")), "pic"));
                details.add(detail);
                JsonObject line = cartLine(data, memberSid, text(product, "proDetailSid"), text(product, "shopSid"));
                data.list("cart.lines").remove(line);
            }
            saved.add("orderDetails", details);
            String coupon = text(request.body, "couponSid");
            if (coupon != null) {
                data.remove("cart.coupons", "sid", coupon);
            }
            // the brand coupons and the points the order used are spent
            for (JsonElement group : order.getAsJsonArray("sortProduct")) {
                for (JsonElement brandCoupon : group.getAsJsonObject().getAsJsonArray("brandcoupons")) {
                    if (brandCoupon.getAsJsonObject().get("maxFlag").getAsBoolean()) {
                        data.remove("cart.brandCoupons", "sn", text(brandCoupon.getAsJsonObject(), "sn"));
                    }
                }
            }
            long spent = order.getAsJsonObject("pointActivity").get("totalReducePoint").getAsLong();
            if (spent > 0) {
                JsonObject member = data.find("main.members", "memberSid", memberSid);
                member.addProperty("nowPoint", member.get("nowPoint").getAsLong() - spent);
            }
            data.list("cart.orders").add(saved);
            JsonObject answer = new JsonObject();
            answer.addProperty("orderNo", text(saved, "orderNo"));
            return answer;
        });
    }

    /** Prices the order param: goods at their promotion price, freight under the free limit, the chosen coupon. */
    static Object priceOrder(Data data, JsonObject param, boolean first) {
        String memberSid = text(param, "memberSid");
        double goods = 0;
        int inCart = 0;
        JsonObject activitys = new JsonObject();
        Map<String, Double> brandGoods = new LinkedHashMap<>();
        if (!param.has("products")) {
            return new Backend.Failure("B00003", "订单无商品");
        }
        for (JsonElement element : param.getAsJsonArray("products")) {
            JsonObject product = element.getAsJsonObject();
            JsonObject goodsItem = data.find("cart.products", "proDetailSid", text(product, "proDetailSid"));
            if (goodsItem == null) {
                return new Backend.Failure("B00003", "商品已下架");
            }
            goods += Double.parseDouble(text(goodsItem, "promotionPrice")) * product.get("num").getAsInt();
            if (cartLine(data, memberSid, text(product, "proDetailSid"), text(product, "shopSid")) != null) {
                inCart++;
            }
            activitys.add(text(product, "proDetailSid"), new JsonArray());
            String brand = text(goodsItem, "erpBrandSid");
            brandGoods.put(brand, brandGoods.getOrDefault(brand, 0d)
                    + Double.parseDouble(text(goodsItem, "promotionPrice")) * product.get("num").getAsInt());
        }
        JsonObject freight = data.object("cart.freight");
        double sendCost = goods >= freight.get("freeFrom").getAsDouble() ? 0 : freight.get("sendCost").getAsDouble();
        JsonArray coupons = new JsonArray();
        double discount = 0;
        String couponSid = text(param, "couponSid");
        for (JsonElement element : data.list("cart.coupons")) {
            JsonObject coupon = element.getAsJsonObject();
            if (memberSid != null && memberSid.equals(text(coupon, "memberSid"))
                    && goods >= coupon.get("minOrderMoney").getAsDouble()) {
                JsonObject offered = coupon.deepCopy();
                // the coupon in use is the one flagged, so the screen shows it as chosen
                offered.addProperty("maxFlag", text(coupon, "sid").equals(couponSid));
                coupons.add(offered);
                if (text(coupon, "sid").equals(couponSid)) {
                    discount = coupon.get("value").getAsDouble();
                }
            }
        }
        // brand coupons (cart.brandCoupons: sid, sn, memberSid, brandId, brandName, value, minOrderMoney): the member's for
        // each brand of the order whose goods reach the minimum, one group per brand; those named in brandCouponSn apply
        JsonArray sortProduct = new JsonArray();
        for (Map.Entry<String, Double> brand : brandGoods.entrySet()) {
            JsonArray offered = new JsonArray();
            for (JsonElement element : data.list("cart.brandCoupons")) {
                JsonObject coupon = element.getAsJsonObject();
                if (String.valueOf(memberSid).equals(text(coupon, "memberSid")) && brand.getKey().equals(text(coupon, "brandId"))
                        && brand.getValue() >= coupon.get("minOrderMoney").getAsDouble()) {
                    JsonObject copy = coupon.deepCopy();
                    boolean chosen = param.has("brandCouponSn") && param.getAsJsonArray("brandCouponSn").contains(coupon.get("sn"));
                    copy.addProperty("maxFlag", chosen);
                    copy.addProperty("wheelName", text(coupon, "brandName") + ":优惠" + text(coupon, "value") + "元");
                    offered.add(copy);
                    discount += chosen ? coupon.get("value").getAsDouble() : 0;
                }
            }
            if (offered.size() > 0) {
                JsonObject group = new JsonObject();
                group.add("brandcoupons", offered);
                sortProduct.add(group);
            }
        }
        // points offers (cart.pointRules: sid, needPoint, reduceMoney) the member's points (nowPoint) reach; pointSid applies one
        JsonObject member = data.find("main.members", "memberSid", String.valueOf(memberSid));
        long memberPoints = member != null && member.has("nowPoint") ? member.get("nowPoint").getAsLong() : 0;
        JsonArray pointOffers = new JsonArray();
        JsonObject points = new JsonObject();
        points.addProperty("totalReducePoint", 0);
        points.addProperty("totalReduceMoney", 0);
        for (JsonElement element : data.list("cart.pointRules")) {
            JsonObject rule = element.getAsJsonObject();
            if (rule.get("needPoint").getAsLong() <= memberPoints
                    && rule.get("reduceMoney").getAsDouble() < goods + sendCost - discount) {
                JsonObject offer = rule.deepCopy();
                boolean chosen = text(rule, "sid").equals(text(param, "pointSid"));
                offer.addProperty("flag", chosen);
                pointOffers.add(offer);
                if (chosen) {
                    points.add("totalReducePoint", rule.get("needPoint"));
                    points.add("totalReduceMoney", rule.get("reduceMoney"));
                }
            }
        }
        JsonObject order = new JsonObject();
        order.add("activitys", activitys);
        order.addProperty("cartEmpty", !first && inCart == 0);
        order.add("coupons", coupons);
        order.addProperty("discountMoney", discount);
        order.addProperty("point", String.valueOf(memberPoints));
        order.add("pointActity", pointOffers);
        order.add("pointActivity", points);
        order.addProperty("sendCost", String.valueOf((int) sendCost));
        order.add("sortProduct", sortProduct);
        order.addProperty("totalMoney", String.format(java.util.Locale.ROOT, "%.2f",
                goods + sendCost - discount - points.get("totalReduceMoney").getAsDouble()));
        return order;
    }

    // ---- pay: the pay info and status of cart.orders. No wallet is reachable: a signature names the order, and an
    // order counts as paid only when its state says so (status "1"); "timedOut" orders answer C01001.

    static void registerPay(Backend backend, Data data) {
        backend.route("center/pay/payInfo", request -> {
            JsonObject order = data.find("cart.orders", "orderNo", request.param("orderNo"));
            if (order == null) {
                return new Backend.Failure("C00001", "订单不存在");
            }
            JsonObject info = new JsonObject();
            JsonObject copy = new JsonObject();
            copy.add("orderDetails", order.get("orderDetails"));
            info.add("order", copy);
            return info;
        });
        backend.routePrefix("center/pay/paySign/", request -> {
            String orderNo = tail(request, "center/pay/paySign/");
            JsonObject order = data.find("cart.orders", "orderNo", orderNo);
            if (order == null) {
                return new Backend.Failure("C00001", "订单不存在");
            }
            JsonObject sign = new JsonObject();
            sign.addProperty("prepayid", "prepay-" + orderNo);
            sign.addProperty("noncestr", data.nextSid());
            sign.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            return sign;
        });
        backend.routePrefix("center/pay/orderStatus/", request -> {
            JsonObject order = data.find("cart.orders", "orderNo", tail(request, "center/pay/orderStatus/"));
            if (order == null) {
                return new Backend.Failure("C00001", "订单不存在");
            }
            if (order.has("timedOut") && order.get("timedOut").getAsBoolean()) {
                return new Backend.Failure("C01001", "订单已超时");
            }
            JsonObject status = new JsonObject();
            status.addProperty("status", text(order, "status"));
            return status;
        });
    }

    // ---- settings: feedback goes to cart.feedback; cart.guides are the guides' invite codes, cart.guideOfMember the code each
    // member gave; the profile and the phone change work on the members of the login (main.members, main.smsCodes)

    static void registerSettings(Backend backend, Data data) {
        backend.route("center/feedback/submitFeedback", request -> {
            JsonObject answer = new JsonObject();
            String content = request.param("problemContent");
            if (content == null || content.trim().isEmpty()) {
                answer.addProperty("success", false);
                answer.addProperty("desc", "反馈内容不能为空");
                return new Backend.Raw(answer);
            }
            JsonObject feedback = new JsonObject();
            feedback.addProperty("memberSid", request.param("memberSid"));
            feedback.addProperty("problemType", request.param("problemType"));
            feedback.addProperty("problemContent", content);
            data.list("cart.feedback").add(feedback);
            answer.addProperty("success", true);
            return new Backend.Raw(answer);
        });
        backend.route("community/getGuideNo", request -> {
            JsonObject guide = new JsonObject();
            JsonElement code = data.object("cart.guideOfMember").get(String.valueOf(request.param("memberSid")));
            guide.addProperty("success", code != null);
            if (code != null) {
                guide.addProperty("guideChestNo", code.getAsString());
            }
            return guide;
        });
        backend.route("community/guideInvitation", request -> {
            String code = String.valueOf(request.param("guideChestNo"));
            JsonObject answer = new JsonObject();
            boolean known = false;
            for (JsonElement guide : data.list("cart.guides")) {
                known |= guide.getAsString().equals(code);
            }
            String memberSid = String.valueOf(request.param("memberSid"));
            if (!known) {
                return new Backend.Failure("G00001", "邀请码不存在");
            }
            if (data.object("cart.guideOfMember").has(memberSid)) {
                return new Backend.Failure("G00002", "已经填写邀请码了");
            }
            data.object("cart.guideOfMember").addProperty(memberSid, code);
            answer.addProperty("success", true);
            answer.addProperty("code", "A00000");
            answer.addProperty("errorMessage", "邀请码填写成功");
            return new Backend.Raw(answer);
        });
        backend.route("center/member/savePersonalOfWechat", request -> {
            JsonObject member = data.find("main.members", "memberSid", request.param("memberSid"));
            if (member == null) {
                return new Backend.Failure("A00004", "会员不存在");
            }
            String[][] fields = {{"nickname", "nickName"}, {"gender", "gender"}, {"birthdate", "birthdate"},
                    {"profession", "profession"}, {"income", "income"}, {"idCard", "idCard"},
                    {"memberAddress", "memberAddress"}, {"realname", "realName"}, {"headPic", "headPic"},
                    {"headPicMini", "headPicMini"}};
            for (String[] field : fields) {
                String value = request.param(field[0]);
                if (value != null) {
                    member.addProperty(field[1], value);
                }
            }
            return member;
        });
        backend.route("center/memberInfo/userPic", request -> {
            if (request.uploads == 0) {
                return new Backend.Failure("A00005", "没有图片");
            }
            String name = "/member/head-" + data.nextSid();
            JsonObject picture = new JsonObject();
            picture.addProperty("headPic", name + ".jpg");
            picture.addProperty("headPicMini", name + "-mini.jpg");
            return picture;
        });
        backend.route("center/member/checkCode", request -> {
            String mobile = String.valueOf(request.param("mobile"));
            JsonElement sent = data.object("main.smsCodes").get(mobile);
            if (sent == null || !sent.getAsString().equals(request.param("code"))) {
                return new Backend.Failure("A00003", "验证码错误");
            }
            data.object("main.smsCodes").remove(mobile);
            return "";
        });
        backend.route("center/member/replaceMobileForWeChat", request -> {
            String newMobile = String.valueOf(request.param("newMobile"));
            JsonElement sent = data.object("main.smsCodes").get(newMobile);
            if (sent == null || !sent.getAsString().equals(request.param("code"))) {
                return new Backend.Failure("A00003", "验证码错误");
            }
            if (data.find("main.members", "mobile", newMobile) != null) {
                return new Backend.Failure("A00006", "该手机号已注册");
            }
            JsonObject member = data.find("main.members", "mobile", request.param("oldMobile"));
            if (member == null) {
                return new Backend.Failure("A00004", "会员不存在");
            }
            data.object("main.smsCodes").remove(newMobile);
            member.addProperty("mobile", newMobile);
            return "";
        });
    }

    // ---- refunds: cart.refundReasons / cart.refundReasonsNew are the reason lists (dictItemName, dictItemCode);
    // cart.refundable the order lines that can be returned (detailNo, orderDetailNo, memberSid, qty, refundPrice);
    // applications go to cart.refunds

    static void registerRefund(Backend backend, Data data) {
        backend.route("center/refund/refundReasonNew", request -> data.list("cart.refundReasonsNew"));
        backend.route("center/refund/refundReasons", request -> data.list("cart.refundReasons"));
        // One uploaded picture (a refund's photos, one request each): its path on this server (a path, not a full
        // address: the refund joins its pictures' addresses with ':').
        backend.route("center/upload/uploadImage", request -> {
            if (request.uploads == 0) {
                return new Backend.Failure("U00001", "没有图片");
            }
            JsonObject picture = new JsonObject();
            picture.addProperty("src", "/upload/image-" + data.nextSid() + ".jpg");
            data.list("cart.uploads").add(picture);
            return picture;
        });
        backend.route("center/refund/applyRefund", request -> {
            JsonObject line = data.find("cart.refundable", "detailNo", request.param("detailNo"));
            if (line == null || !text(line, "memberSid").equals(request.param("memberSid"))) {
                return new Backend.Failure("R00001", "订单明细不存在");
            }
            int num = request.intParam("refundNum", 0);
            int returned = 0;
            for (JsonElement element : data.list("cart.refunds")) {
                if (text(line, "detailNo").equals(text(element.getAsJsonObject(), "detailNo"))) {
                    returned += element.getAsJsonObject().get("refundNum").getAsInt();
                }
            }
            if (num <= 0 || returned + num > line.get("qty").getAsInt()) {
                return new Backend.Failure("R00002", "退货数量超出可退数量");
            }
            JsonObject refund = request.body.deepCopy();
            refund.addProperty("refundNo", "RF" + data.nextSid());
            refund.addProperty("refundNum", num);
            refund.addProperty("applyTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.ROOT)
                    .format(new java.util.Date()));
            refund.addProperty("refundStatusDesc", "待审核");
            refund.addProperty("refundTypeDesc", "退货");
            data.list("cart.refunds").add(refund);
            return text(refund, "refundNo");
        });
        backend.route("center/refund/refundInfo", request -> {
            JsonObject refund = data.find("cart.refunds", "refundNo", request.param("refundNo"));
            if (refund == null) {
                return new Backend.Failure("R00003", "退货单不存在");
            }
            JsonObject info = new JsonObject();
            for (String field : new String[]{"refundNo", "customerMemo", "refundName", "refundPhone"}) {
                info.addProperty(field, text(refund, field) == null ? "" : text(refund, field));
            }
            JsonObject state = new JsonObject();
            for (String field : new String[]{"applyTime", "refundStatusDesc", "refundTypeDesc"}) {
                state.addProperty(field, text(refund, field));
            }
            JsonArray details = new JsonArray();
            JsonObject detail = new JsonObject();
            detail.addProperty("detailNo", text(refund, "detailNo"));
            detail.addProperty("refundPrice", text(refund, "refundPrice"));
            details.add(detail);
            JsonObject order = new JsonObject();
            order.add("refund", state);
            order.add("refundDetails", details);
            order.add("refundInfo", info);
            JsonObject answer = new JsonObject();
            answer.add("refundOrder", order);
            return answer;
        });
        backend.route("center/refund/submitRefund", request -> {
            JsonObject refund = data.find("cart.refunds", "refundNo", request.param("refundNo"));
            if (refund == null) {
                return new Backend.Failure("R00003", "退货单不存在");
            }
            refund.addProperty("deliveryCompany", request.param("deliveryCompany"));
            refund.addProperty("deliveryNo", request.param("deliveryNo"));
            refund.addProperty("refundStatusDesc", "退货中");
            return text(refund, "refundNo");
        });
    }
}
