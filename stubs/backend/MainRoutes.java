// Stand-in for the app's own server (see Backend): the start, main screen, store, login, search, brand, user and scan
// paths of the login and main part, answering from the state seeded by seed-main.json.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class MainRoutes {

    static void register(Backend backend, Data data) {
        registerStart(backend, data);
        registerMain(backend, data);
        registerStore(backend, data);
        registerLogin(backend, data);
        registerSearch(backend, data);
        registerBrand(backend, data);
        registerScan(backend, data);
    }

    static String text(JsonObject item, String field) {
        JsonElement value = item.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    // ---- start: main.adverts holds the start-up adverts, one per system type (advertising, listImage)

    static void registerStart(Backend backend, Data data) {
        // The advert answer has its own shape: {code, data: {body: {entity: {advertising, listImage}}}}.
        backend.route("center/activity/advert", request -> {
            JsonObject advert = data.find("main.adverts", "systemType", String.valueOf(request.param("systemType")));
            JsonObject answer = new JsonObject();
            if (advert == null) {
                answer.addProperty("code", "A00001");
                return new Backend.Raw(answer);
            }
            JsonObject body = new JsonObject();
            body.add("entity", advert);
            JsonObject wrapped = new JsonObject();
            wrapped.add("body", body);
            answer.addProperty("code", "A00000");
            answer.add("data", wrapped);
            return new Backend.Raw(answer);
        });
    }

    // ---- main screen: the count of the member's messages (the messages area's community.messages: memberSid, read) and
    // of the unread ones, in the app's own shape {success, body: {data: {count, unread}}}

    static void registerMain(Backend backend, Data data) {
        backend.route("center/message/messageCount", request -> {
            int count = 0;
            int unread = 0;
            for (JsonElement element : data.list("community.messages")) {
                JsonObject message = element.getAsJsonObject();
                if (String.valueOf(request.param("memberSid")).equals(text(message, "memberSid"))) {
                    count++;
                    if (!message.has("read") || !message.get("read").getAsBoolean()) {
                        unread++;
                    }
                }
            }
            JsonObject counts = new JsonObject();
            counts.addProperty("count", count);
            counts.addProperty("unread", unread);
            JsonObject body = new JsonObject();
            body.add("data", counts);
            JsonObject answer = new JsonObject();
            answer.addProperty("success", true);
            answer.add("body", body);
            return new Backend.Raw(answer);
        });
    }

    // ---- store: main.malls holds the malls (sid, shopName, shopUrl)

    static void registerStore(Backend backend, Data data) {
        backend.route("center/mall/mallList", request -> data.list("main.malls"));
    }

    // ---- login: main.members holds the members (memberSid, mobile, nickName, ...), the one list that every area's
    // routes read and write; main.smsCodes the last code sent to each number (what the member would read in the SMS)

    private static final java.util.Random CODES = new java.util.Random();

    static void registerLogin(Backend backend, Data data) {
        backend.route("center/member/getCodeNew", request -> {
            String account = request.param("account");
            if (account == null || account.isEmpty()) {
                return new Backend.Failure("A00002", "手机号不能为空");
            }
            String code = String.format("%06d", CODES.nextInt(1000000));
            data.object("main.smsCodes").addProperty(account, code);
            return "";
        });
        backend.route("center/member/mobileLogin", request -> {
            String account = String.valueOf(request.param("account"));
            JsonElement sent = data.object("main.smsCodes").get(account);
            if (sent == null || !sent.getAsString().equals(request.param("code"))) {
                return new Backend.Failure("A00003", "验证码错误");
            }
            data.object("main.smsCodes").remove(account);
            if (data.find("main.members", "mobile", account) == null) {
                JsonObject member = new JsonObject();
                member.addProperty("memberSid", data.nextSid());
                member.addProperty("mobile", account);
                member.addProperty("nickName", "");
                data.list("main.members").add(member);
            }
            return new JsonObject();
        });
        // The member by sid; the login asks with the mobile number it logged in with.
        backend.routePrefix("center/selectMemberInfoBySid/", request -> {
            String key = request.path.substring("center/selectMemberInfoBySid/".length()).replaceAll("/+$", "");
            JsonObject member = data.find("main.members", "memberSid", key);
            if (member == null) {
                member = data.find("main.members", "mobile", key);
            }
            return member != null ? member : new Backend.Failure("A00004", "会员不存在");
        });
    }

    // ---- search: main.products holds the goods (productSid, productName, cuPrice, brandSid, shopSid, shopName,
    // categorySid, sales, onSaleDate, ...); main.hotKeywords the keywords members search for (keyword, occurDate)

    private static final String[] PRICE_BUCKETS = {"0-200", "200-500", "500-1000", "1000-5000"};

    static void registerSearch(Backend backend, Data data) {
        // Keywords other members searched that hold the typed text, at most size of them.
        backend.route("center/search/searchRecords", request -> {
            String key = String.valueOf(request.param("key"));
            int size = request.intParam("size", 10);
            JsonArray records = new JsonArray();
            for (JsonElement item : data.list("main.hotKeywords")) {
                if (records.size() < size && String.valueOf(text(item.getAsJsonObject(), "keyword")).contains(key)) {
                    records.add(item);
                }
            }
            return records;
        });
        // One page of the goods that match the key (name or category) and the filters, sorted by sortType, with
        // the price ranges and shops of all matches for the filter panel. The talent area's label goods
        // (community.products) are searched too: they are goods of the same catalogue.
        backend.route("center/search/searchProducts", request -> {
            String key = request.param("key");
            java.util.List<JsonObject> matches = new java.util.ArrayList<>();
            JsonArray catalogue = new JsonArray();
            catalogue.addAll(data.list("main.products"));
            catalogue.addAll(data.list("community.products"));
            for (JsonElement element : catalogue) {
                JsonObject item = element.getAsJsonObject();
                String name = String.valueOf(text(item, "productName"));
                if (key != null && !name.contains(key) && !key.equals(text(item, "categorySid"))) {
                    continue;
                }
                if (!inList(request.param("brandId"), text(item, "brandSid"))
                        || !inList(request.param("shopId"), text(item, "shopSid"))
                        || !inList(request.param("dispId"), text(item, "categorySid"))
                        || !inPriceRange(request.param("priceRange"), price(item))) {
                    continue;
                }
                matches.add(item);
            }
            sort(matches, request.intParam("sortType", -1));
            int page = request.intParam("pageNum", 1);
            int size = request.intParam("pageSize", 10);
            JsonArray products = new JsonArray();
            java.util.Set<String> prices = new java.util.LinkedHashSet<>();
            java.util.Set<String> shops = new java.util.LinkedHashSet<>();
            for (int i = 0; i < matches.size(); i++) {
                JsonObject item = matches.get(i);
                if (i / size == page - 1) {
                    products.add(item);
                }
                for (String bucket : PRICE_BUCKETS) {
                    if (inPriceRange(bucket, price(item))) {
                        prices.add(bucket);
                    }
                }
                if (text(item, "shopSid") != null) {
                    shops.add(text(item, "shopSid") + "@@@" + text(item, "shopName"));
                }
            }
            JsonObject result = new JsonObject();
            result.add("esProducts", products);
            result.add("prices", Backend.GSON.toJsonTree(new java.util.ArrayList<>(prices)));
            result.add("shops", Backend.GSON.toJsonTree(new java.util.ArrayList<>(shops)));
            return result;
        });
    }

    /** True when no filter is given, or the value is one of the filter's "***"-joined values. */
    static boolean inList(String filter, String value) {
        if (filter == null || filter.isEmpty()) {
            return true;
        }
        return java.util.Arrays.asList(filter.split("\\*\\*\\*")).contains(value);
    }

    /** True when no range is given, or the price lies in one of the "***"-joined "min-max" ranges. */
    static boolean inPriceRange(String ranges, double price) {
        if (ranges == null || ranges.isEmpty()) {
            return true;
        }
        for (String range : ranges.split("\\*\\*\\*")) {
            String[] bounds = range.split("-");
            if (bounds.length == 2 && price >= Double.parseDouble(bounds[0]) && price < Double.parseDouble(bounds[1])) {
                return true;
            }
        }
        return false;
    }

    static double price(JsonObject item) {
        String price = text(item, "cuPrice");
        return price == null ? 0 : Double.parseDouble(price);
    }

    /** sortType: 11/12 price up/down, 31/32 sales up/down, 21/22 newest last/first; else as stored. */
    static void sort(java.util.List<JsonObject> items, int sortType) {
        java.util.Comparator<JsonObject> order;
        switch (sortType / 10) {
            case 1:
                order = java.util.Comparator.comparingDouble(MainRoutes::price);
                break;
            case 3:
                order = java.util.Comparator.comparingInt(item -> item.has("sales") ? item.get("sales").getAsInt() : 0);
                break;
            case 2:
                order = java.util.Comparator.comparing(item -> String.valueOf(text(item, "onSaleDate")));
                break;
            default:
                return;
        }
        items.sort(sortType % 10 == 2 ? order.reversed() : order);
    }

    // ---- brands: main.brands holds the brands (sid, brandName, logoPict); the follows are the mine area's
    // mine.favoriteBrands (sid, memberSid, brandSid, brandName, brandPictUrl), which it lists and unfollows

    static void registerBrand(Backend backend, Data data) {
        backend.route("center/brand/brandInfo", request -> {
            JsonObject brand = data.find("main.brands", "sid", String.valueOf(request.param("brandSid")));
            return brand == null ? new Backend.Failure("A00005", "品牌不存在") : brand;
        });
        backend.route("center/brand/isFocusBrand", request -> {
            JsonObject follow = follow(data, request.param("memberSid"), request.param("brandSid"));
            JsonObject answer = new JsonObject();
            answer.addProperty("flag", follow != null);
            if (follow != null) {
                JsonObject sid = new JsonObject();
                sid.add("sid", follow.get("sid"));
                answer.add("obj", sid);
            }
            return answer;
        });
        backend.route("center/brand/focusBrand", request -> {
            String memberSid = request.param("memberSid");
            String brandSid = request.param("brandSid");
            JsonObject brand = data.find("main.brands", "sid", String.valueOf(brandSid));
            if (memberSid == null || brand == null) {
                return new Backend.Failure("A00005", "品牌不存在");
            }
            JsonObject follow = follow(data, memberSid, brandSid);
            if (follow == null) {
                follow = new JsonObject();
                follow.addProperty("sid", data.nextSid());
                follow.addProperty("memberSid", memberSid);
                follow.addProperty("brandSid", brandSid);
                follow.add("brandName", brand.get("brandName"));
                follow.addProperty("brandPictUrl", "http://img.example/images" + text(brand, "logoPict"));
                data.list("mine.favoriteBrands").add(follow);
            }
            JsonObject answer = new JsonObject();
            answer.add("sid", follow.get("sid"));
            return answer;
        });
    }

    static JsonObject follow(Data data, String memberSid, String brandSid) {
        for (JsonElement element : data.list("mine.favoriteBrands")) {
            JsonObject item = element.getAsJsonObject();
            if (String.valueOf(memberSid).equals(text(item, "memberSid")) && String.valueOf(brandSid).equals(text(item, "brandSid"))) {
                return item;
            }
        }
        return null;
    }

    // ---- scan: the goods of main.products by their barcode, and the supply that sells a product at a price

    static void registerScan(Backend backend, Data data) {
        // The bar code answer has its own shape: {code, errorMessage, data: {productSid, supplySid}}.
        backend.route("center/product/barCodeInfo", request -> {
            JsonObject product = data.find("main.products", "barcode", String.valueOf(request.param("barcode")));
            JsonObject answer = new JsonObject();
            if (product == null) {
                answer.addProperty("code", "A00006");
                answer.addProperty("errorMessage", "未找到该条码的商品");
                return new Backend.Raw(answer);
            }
            JsonObject goods = new JsonObject();
            goods.add("productSid", product.get("productSid"));
            goods.add("supplySid", product.get("supplySid"));
            answer.addProperty("code", "A00000");
            answer.add("data", goods);
            return new Backend.Raw(answer);
        });
        // The supply that sells the product at the price on its tag; success "false" when none does.
        backend.route("center/product/productSupply", request -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("success", "false");
            for (JsonElement element : data.list("main.products")) {
                JsonObject item = element.getAsJsonObject();
                if (String.valueOf(request.param("productSid")).equals(text(item, "productSid"))
                        && request.param("price") != null && Double.parseDouble(request.param("price")) == price(item)) {
                    answer.addProperty("success", "true");
                    answer.addProperty("supplySid", Long.parseLong(text(item, "supplySid")));
                }
            }
            return answer;
        });
    }
}
