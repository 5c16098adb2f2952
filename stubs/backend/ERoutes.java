// Stand-in for the app's own server (see Backend): the cart, order, pay, refund, address and settings paths (survey E),
// answering from the state seeded by seed-e.json.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

class ERoutes {

    static void register(Backend backend, Data data) {
        registerCart(backend, data);
    }

    /** The last part of a path with an id in it, e.g. "m1" of "center/cart/getLastTimeOfCart/m1". */
    static String tail(Backend.Request request, String prefix) {
        String rest = request.path.substring(prefix.length());
        return rest.replaceAll("/+$", "").split("/")[0];
    }

    static String text(JsonObject item, String field) {
        JsonElement value = item.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    // ---- cart: e.cart holds the lines (memberSid, shopSid, sid = proDetailSid, qty, ...), e.products the goods
    // that can be put in it, e.expiredCart the lines whose time ran out

    static void registerCart(Backend backend, Data data) {
        backend.routePrefix("center/mobile/wsgCartShowBJ/", request -> {
            String memberSid = tail(request, "center/mobile/wsgCartShowBJ/");
            Map<String, JsonObject> shops = new LinkedHashMap<>();
            for (JsonElement element : data.list("e.cart")) {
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
            String memberSid = tail(request, "center/cart/getLastTimeOfCart/");
            JsonObject time = new JsonObject();
            boolean any = data.find("e.cart", "memberSid", memberSid) != null;
            time.addProperty("leftTime", any ? data.object("e.cartTime").get("leftTime").getAsInt() : 0);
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
            data.list("e.cart").remove(item);
            return "ok";
        });
        backend.route("center/cart/expiredCartList", request -> {
            String memberSid = request.param("memberSid");
            int start = request.intParam("start", 0);
            int size = request.intParam("pageSize", 10);
            JsonArray list = new JsonArray();
            int index = 0;
            for (JsonElement element : data.list("e.expiredCart")) {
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
            return data.remove("e.expiredCart", "sid", sid) ? "ok" : new Backend.Failure("B03002", "无此商品");
        });
        backend.routePrefix("center/cart/deleteCartAllByMemberSid/", request -> {
            data.remove("e.cart", "memberSid", tail(request, "center/cart/deleteCartAllByMemberSid/"));
            return "ok";
        });
        // the re-buy of an expired line sends the shop in buyerMsg and the product detail in couponNo
        backend.route("center/cart/addToCart", request -> {
            String memberSid = request.param("memberSid");
            String shopSid = request.param("buyerMsg");
            String proDetailSid = request.param("couponNo");
            JsonObject product = data.find("e.products", "proDetailSid", proDetailSid);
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
                data.list("e.cart").add(item);
            }
            item.addProperty("qty", item.get("qty").getAsInt() + num);
            return "ok";
        });
    }

    static JsonObject cartLine(Data data, String memberSid, String proDetailSid, String shopSid) {
        for (JsonElement element : data.list("e.cart")) {
            JsonObject item = element.getAsJsonObject();
            if (String.valueOf(memberSid).equals(text(item, "memberSid"))
                    && String.valueOf(proDetailSid).equals(text(item, "sid"))
                    && String.valueOf(shopSid).equals(text(item, "shopSid"))) {
                return item;
            }
        }
        return null;
    }
}
