// Stand-in for the app's own server (see Backend): the start, main screen, store, login, search, brand, user and scan
// paths (survey D), answering from the state seeded by seed-d.json.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class DRoutes {

    static void register(Backend backend, Data data) {
        registerStart(backend, data);
        registerStore(backend, data);
        registerLogin(backend, data);
    }

    static String text(JsonObject item, String field) {
        JsonElement value = item.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    // ---- start: d.adverts holds the start-up adverts, one per system type (advertising, listImage)

    static void registerStart(Backend backend, Data data) {
        // The advert answer has its own shape: {code, data: {body: {entity: {advertising, listImage}}}}.
        backend.route("center/activity/advert", request -> {
            JsonObject advert = data.find("d.adverts", "systemType", String.valueOf(request.param("systemType")));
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

    // ---- store: d.malls holds the malls (sid, shopName, shopUrl)

    static void registerStore(Backend backend, Data data) {
        backend.route("center/mall/mallList", request -> data.list("d.malls"));
    }

    // ---- login: d.members holds the members (memberSid, mobile, nickName, ...); d.smsCodes the last code sent to
    // each number (what the member would read in the SMS)

    private static final java.util.Random CODES = new java.util.Random();

    static void registerLogin(Backend backend, Data data) {
        backend.route("center/member/getCodeNew", request -> {
            String account = request.param("account");
            if (account == null || account.isEmpty()) {
                return new Backend.Failure("A00002", "手机号不能为空");
            }
            String code = String.format("%06d", CODES.nextInt(1000000));
            data.object("d.smsCodes").addProperty(account, code);
            return "";
        });
        backend.route("center/member/mobileLogin", request -> {
            String account = String.valueOf(request.param("account"));
            JsonElement sent = data.object("d.smsCodes").get(account);
            if (sent == null || !sent.getAsString().equals(request.param("code"))) {
                return new Backend.Failure("A00003", "验证码错误");
            }
            data.object("d.smsCodes").remove(account);
            if (data.find("d.members", "mobile", account) == null) {
                JsonObject member = new JsonObject();
                member.addProperty("memberSid", data.nextSid());
                member.addProperty("mobile", account);
                member.addProperty("nickName", "");
                data.list("d.members").add(member);
            }
            return new JsonObject();
        });
        // The member by sid; the login asks with the mobile number it logged in with.
        backend.routePrefix("center/selectMemberInfoBySid/", request -> {
            String key = request.path.substring("center/selectMemberInfoBySid/".length()).replaceAll("/+$", "");
            JsonObject member = data.find("d.members", "memberSid", key);
            if (member == null) {
                member = data.find("d.members", "mobile", key);
            }
            return member == null ? new Backend.Failure("A00004", "会员不存在") : member;
        });
    }
}
