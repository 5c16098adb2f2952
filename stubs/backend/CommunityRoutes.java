// Stand-in for the app's own server (see Backend): the routes of the community ("talent") area (post lists and their
// brand and category filters, the colours and sizes of a post's goods, likes, follows, comments, share link, delete,
// picture upload and publish), the goods search for post labels and the member's private messages, on the state of
// seed-community.json.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

class CommunityRoutes {

    static final int PAGE_SIZE = 10;

    static void register(Backend backend, Data data) {
        // Posts, newest first: published ones (status 1) filtered by the search values, or a guide's own.
        backend.route("community/invitation/invitationList", request -> {
            String memberSid = request.param("memberSid");
            String guideNo = request.param("guideNo");
            JsonArray found = new JsonArray();
            for (JsonElement item : newestFirst(data)) {
                JsonObject post = item.getAsJsonObject();
                if (guideNo != null ? !guideNo.equals(text(post, "guideNo")) || "2".equals(text(post, "status"))
                        : !"1".equals(text(post, "status")) || !matches(post, request)) {
                    continue;
                }
                found.add(view(data, post, memberSid));
            }
            return page(found, request.intParam("pageNo", 1));
        });
        // A member's posts, newest first, a page at a time: invitation/allInvitation/{page}/{size}. memberType 9 asks for
        // the member's own (memberSid, all but the deleted), 8 for another member's (otherMemberSid, the published),
        // any other type for all the published; each as a grid item (sid, account, invitationPictureList).
        backend.route("community/invitation/allInvitation/", request -> {
            String type = request.param("memberType");
            String owner = "9".equals(type) ? request.param("memberSid") : "8".equals(type) ? request.param("otherMemberSid") : null;
            JsonArray found = new JsonArray();
            for (JsonElement item : newestFirst(data)) {
                JsonObject post = item.getAsJsonObject();
                if ("2".equals(text(post, "status")) || !"9".equals(type) && !"1".equals(text(post, "status"))
                        || owner != null && !owner.equals(text(post, "memberSid"))) {
                    continue;
                }
                JsonObject row = new JsonObject();
                row.addProperty("sid", Integer.parseInt(text(post, "invitationId")));
                row.addProperty("account", text(post, "nickName"));
                JsonArray pictures = post.has("pictures") ? post.getAsJsonArray("pictures").deepCopy() : new JsonArray();
                if (!post.has("pictures")) {
                    for (JsonElement url : post.getAsJsonArray("picList")) {
                        JsonObject picture = new JsonObject();
                        picture.addProperty("invitationSid", text(post, "invitationId"));
                        picture.add("picture", url);
                        pictures.add(picture);
                    }
                }
                row.add("invitationPictureList", pictures);
                found.add(row);
            }
            return pathPage(found, request);
        });
        // Published posts of the guides the member follows.
        backend.route("community/follow/followList", request -> {
            String memberSid = request.param("memberSid");
            JsonArray found = new JsonArray();
            for (JsonElement item : newestFirst(data)) {
                JsonObject post = item.getAsJsonObject();
                if ("1".equals(text(post, "status")) && follows(data, memberSid, text(post, "guideNo"))) {
                    found.add(view(data, post, memberSid));
                }
            }
            return page(found, request.intParam("pageNo", 1));
        });
        // The brands and categories a post search is narrowed to: brandCategory gives the brands for flag 1 and the
        // categories for flag 2, categoryList the other way round.
        backend.route("community/category/brandCategory", request -> filterList(data, "1".equals(request.param("flag"))));
        backend.route("community/category/categoryList", request -> filterList(data, "2".equals(request.param("flag"))));
        // The colours and sizes of a post's goods (by SKU and brand), in the tree the colour/size popup reads; title
        // A00000 when the goods are known.
        backend.route("center/invitation/selectStanColorBySkuBrand", request -> {
            JsonArray items = new JsonArray();
            for (JsonElement element : data.list("community.skus")) {
                JsonObject sku = element.getAsJsonObject();
                if (text(sku, "productSku").equals(request.param("productSku")) && text(sku, "brandSid").equals(request.param("brandSid"))) {
                    JsonObject item = new JsonObject();
                    item.addProperty("colorName", text(sku, "colorName"));
                    item.addProperty("sizeList", text(sku, "colorName") + "," + text(sku, "size"));
                    items.add(item);
                }
            }
            JsonObject child = new JsonObject();
            child.add("items", items);
            JsonObject parent = new JsonObject();
            parent.add("child", child);
            JsonObject answer = new JsonObject();
            answer.addProperty("title", items.size() > 0 ? "A00000" : "A00004");
            answer.add("parent", parent);
            return new Backend.Raw(answer);
        });
        // Follow or unfollow a guide. The app sends the member's state before the tap (status 1: following), which the
        // request turns over.
        backend.route("community/follow/updateFollowStatus", request -> {
            String memberSid = request.param("memberSid");
            String guideNo = request.param("guideNo");
            JsonArray follows = data.list("community.follows");
            for (int i = follows.size() - 1; i >= 0; i--) {
                JsonObject follow = follows.get(i).getAsJsonObject();
                if (text(follow, "memberSid").equals(memberSid) && text(follow, "guideNo").equals(guideNo)) {
                    follows.remove(i);
                }
            }
            if ("0".equals(request.param("status"))) {
                JsonObject follow = new JsonObject();
                follow.addProperty("memberSid", memberSid);
                follow.addProperty("guideNo", guideNo);
                follows.add(follow);
            }
            return praiseAnswer(request.param("status"), 0);
        });
        // Like or unlike a post. As with follows, status is the member's state before the tap (1: liked), turned over.
        backend.route("community/praise/savePraise", request -> {
            String memberSid = request.param("memberSid");
            JsonObject post = data.find("community.posts", "invitationId", String.valueOf(request.param("invitationSid")));
            if (post == null) {
                return praiseFailure("帖子不存在");
            }
            boolean liked = likes(data, memberSid, text(post, "invitationId"));
            boolean like = "0".equals(request.param("status"));
            if (like && !liked) {
                JsonObject praise = new JsonObject();
                praise.addProperty("memberSid", memberSid);
                praise.addProperty("invitationId", text(post, "invitationId"));
                data.list("community.praises").add(praise);
                post.addProperty("praise", post.get("praise").getAsInt() + 1);
            } else if (!like && liked) {
                JsonArray praises = data.list("community.praises");
                for (int i = praises.size() - 1; i >= 0; i--) {
                    JsonObject praise = praises.get(i).getAsJsonObject();
                    if (text(praise, "memberSid").equals(memberSid) && text(praise, "invitationId").equals(text(post, "invitationId"))) {
                        praises.remove(i);
                    }
                }
                post.addProperty("praise", post.get("praise").getAsInt() - 1);
            }
            return praiseAnswer(request.param("status"), post.get("praise").getAsInt());
        });
        // A guide's delete of an own post: the status goes to 2; the answer's message tells the outcome.
        backend.route("community/invitation/updateInvitationStatus", request -> {
            JsonObject post = data.find("community.posts", "invitationId", String.valueOf(request.param("invitationSid")));
            JsonObject answer = new JsonObject();
            if (post == null || !text(post, "guideNo").equals(request.param("guideNo"))) {
                answer.addProperty("message", "失败");
            } else {
                post.addProperty("status", request.param("status"));
                answer.addProperty("message", "成功");
            }
            return new Backend.Raw(answer);
        });
        // The share link's prefix (a post's id is added to it); the outcome text rides in iconUrl.
        backend.route("community/share/shareInfo", request -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("iconUrl", "成功");
            answer.addProperty("value", text(data.object("community.share"), "linkPrefix"));
            return new Backend.Raw(answer);
        });
        // A post's comments, oldest first: comment/invitationComment/{page}/{size}.
        backend.route("community/comment/invitationComment/", request -> {
            JsonArray found = new JsonArray();
            for (JsonElement item : data.list("community.comments")) {
                if (text(item.getAsJsonObject(), "invitationSid").equals(request.param("invitationSid"))) {
                    found.add(item);
                }
            }
            return pathPage(found, request);
        });
        // A new comment on a post (or a reply to a comment, commentSid), under the member's nickname.
        backend.route("community/comment/saveComment", request -> {
            JsonObject member = data.find("main.members", "memberSid", String.valueOf(request.param("memberSid")));
            JsonObject post = data.find("community.posts", "invitationId", String.valueOf(request.param("invitationSid")));
            JsonObject answer = new JsonObject();
            if (member == null || post == null) {
                answer.addProperty("success", false);
                answer.addProperty("desc", "评论失败");
                return new Backend.Raw(answer);
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("sid", data.nextSid());
            comment.addProperty("invitationSid", text(post, "invitationId"));
            comment.addProperty("memberSid", text(member, "memberSid"));
            comment.addProperty("nickName", text(member, "nickName"));
            comment.addProperty("content", request.param("content"));
            comment.addProperty("commentSid", request.param("commentSid"));
            JsonObject answered = data.find("community.comments", "sid", String.valueOf(request.param("commentSid")));
            if (answered != null) {
                comment.addProperty("commentName", text(answered, "nickName"));
            }
            comment.addProperty("createTime", now());
            comment.addProperty("status", 1);
            data.list("community.comments").add(comment);
            JsonObject body = new JsonObject();
            body.add("entity", comment);
            answer.addProperty("success", true);
            answer.add("body", body);
            return new Backend.Raw(answer);
        });
        // One uploaded picture (multipart part uploadFile): its stored name and small copy.
        backend.route("community/upload/uploadImage", request -> {
            JsonObject answer = new JsonObject();
            if (request.uploads == 0) {
                answer.addProperty("success", false);
                answer.addProperty("desc", "没有图片");
                return new Backend.Raw(answer);
            }
            String name = "/talent/" + data.nextSid() + ".png";
            JsonObject picture = new JsonObject();
            picture.addProperty("pictureName", name);
            picture.addProperty("smallPicture", name.replace(".png", "_s.png"));
            data.list("community.uploads").add(picture);
            JsonObject body = new JsonObject();
            body.add("entity", picture);
            answer.addProperty("success", true);
            answer.add("body", body);
            return new Backend.Raw(answer);
        });
        // A member's new post: the content and the pictures with their goods labels (invitationPictureList, JSON).
        backend.route("community/invitation/publishInvitation", request -> {
            JsonObject answer = new JsonObject();
            JsonObject member = data.find("main.members", "memberSid", String.valueOf(request.param("memberSid")));
            String pictures = request.param("invitationPictureList");
            if (member == null || pictures == null || !pictures.trim().startsWith("[")) {
                answer.addProperty("success", false);
                answer.addProperty("desc", "发布失败");
                return new Backend.Raw(answer);
            }
            String sid = data.nextSid();
            JsonObject post = new JsonObject();
            post.addProperty("invitationId", sid);
            post.addProperty("memberSid", text(member, "memberSid"));
            post.addProperty("nickName", request.param("nickName"));
            post.addProperty("content", request.param("content"));
            post.add("pictures", new JsonParser().parse(pictures));
            post.addProperty("praise", 0);
            post.addProperty("status", 0);
            post.addProperty("updateTime", now());
            data.list("community.posts").add(post);
            JsonObject entity = new JsonObject();
            entity.addProperty("sid", Integer.parseInt(sid));
            JsonObject body = new JsonObject();
            body.add("entity", entity);
            answer.addProperty("success", true);
            answer.addProperty("errorMessage", "成功");
            answer.add("body", body);
            return new Backend.Raw(answer);
        });
        // Goods for a post's label: the member's bought goods, a page at a time.
        backend.route("center/product/getHadPros.html", request -> {
            int page = request.intParam("currentPage", 1);
            int size = request.intParam("pageSize", PAGE_SIZE);
            JsonArray list = new JsonArray();
            JsonArray bought = data.list("community.bought");
            int index = 0;
            for (JsonElement item : bought) {
                if (text(item.getAsJsonObject(), "memberSid").equals(request.param("memberSid"))) {
                    if (index / size == page - 1) {
                        list.add(item);
                    }
                    index++;
                }
            }
            JsonObject result = new JsonObject();
            result.add("list", list);
            return result;
        });
        // Goods for a post's label: the goods whose name holds the key, a page at a time.
        backend.route("center/search/searchProducts", request -> {
            String key = String.valueOf(request.param("key"));
            int page = request.intParam("pageNum", 1);
            int size = request.intParam("pageSize", PAGE_SIZE);
            JsonArray list = new JsonArray();
            int index = 0;
            for (JsonElement item : data.list("community.products")) {
                if (text(item.getAsJsonObject(), "productName").contains(key)) {
                    if (index / size == page - 1) {
                        list.add(item);
                    }
                    index++;
                }
            }
            JsonObject result = new JsonObject();
            result.add("esProducts", list);
            return result;
        });
        // The member's private messages, newest first, a page at a time.
        backend.route("center/message/messageList", request -> {
            int page = request.intParam("page", 1);
            int size = request.intParam("size", PAGE_SIZE);
            JsonArray list = new JsonArray();
            int index = 0;
            for (JsonElement item : data.list("community.messages")) {
                if (text(item.getAsJsonObject(), "memberSid").equals(request.param("memberSid"))) {
                    if (index / size == page - 1) {
                        list.add(item);
                    }
                    index++;
                }
            }
            JsonObject body = new JsonObject();
            body.add("data", list);
            JsonObject answer = new JsonObject();
            answer.addProperty("success", true);
            answer.add("body", body);
            return new Backend.Raw(answer);
        });
        // Marks all the member's messages read.
        backend.route("center/message/markRead", request -> {
            int marked = 0;
            for (JsonElement item : data.list("community.messages")) {
                JsonObject message = item.getAsJsonObject();
                if (text(message, "memberSid").equals(request.param("memberSid")) && !message.get("read").getAsBoolean()) {
                    message.addProperty("read", true);
                    marked++;
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("success", true);
            answer.addProperty("count", marked);
            return new Backend.Raw(answer);
        });
    }

    /** The posts, the last updated first (times are "yyyy-MM-dd HH:mm:ss", so their text sorts as they do). */
    private static java.util.List<JsonElement> newestFirst(Data data) {
        java.util.List<JsonElement> posts = new java.util.ArrayList<>();
        data.list("community.posts").forEach(posts::add);
        posts.sort((a, b) -> text(b.getAsJsonObject(), "updateTime").compareTo(text(a.getAsJsonObject(), "updateTime")));
        return posts;
    }

    /** The time now as the community answers give it. */
    static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.ROOT).format(new java.util.Date());
    }

    /** Whether a post fits the search values of a list request (key words, channels, category or brand). */
    private static boolean matches(JsonObject post, Backend.Request request) {
        String keyWords = request.param("keyWords");
        if (keyWords != null && !(text(post, "content").contains(keyWords) || text(post, "brandName").contains(keyWords))) {
            return false;
        }
        for (String channel : new String[]{"isSelectOnline", "isSelectTianmao", "isSelectStores"}) {
            if ("1".equals(request.param(channel)) && !"1".equals(text(post, channel))) {
                return false;
            }
        }
        for (String field : new String[]{"categorySid", "brandSid"}) {
            String value = request.param(field);
            if (value != null && !value.isEmpty() && !value.equals(text(post, field))) {
                return false;
            }
        }
        return true;
    }

    /** A post as the member sees it: with the member's like and follow marks. */
    private static JsonObject view(Data data, JsonObject post, String memberSid) {
        JsonObject copy = post.deepCopy();
        copy.addProperty("isLike", likes(data, memberSid, text(post, "invitationId")) ? 1 : 0);
        copy.addProperty("isAttention", follows(data, memberSid, text(post, "guideNo")) ? 1 : 0);
        return copy;
    }

    private static boolean likes(Data data, String memberSid, String invitationId) {
        for (JsonElement item : data.list("community.praises")) {
            JsonObject praise = item.getAsJsonObject();
            if (text(praise, "memberSid").equals(memberSid) && text(praise, "invitationId").equals(invitationId)) {
                return true;
            }
        }
        return false;
    }

    private static boolean follows(Data data, String memberSid, String guideNo) {
        for (JsonElement item : data.list("community.follows")) {
            JsonObject follow = item.getAsJsonObject();
            if (text(follow, "memberSid").equals(memberSid) && text(follow, "guideNo").equals(guideNo)) {
                return true;
            }
        }
        return false;
    }

    /** One page of a post list, in the list requests' own shape (data.body.data with the page numbers). */
    private static Backend.Raw page(JsonArray found, int pageNo) {
        JsonArray list = new JsonArray();
        for (int i = (pageNo - 1) * PAGE_SIZE; i >= 0 && i < found.size() && i < pageNo * PAGE_SIZE; i++) {
            list.add(found.get(i));
        }
        JsonObject inner = new JsonObject();
        inner.add("list", list);
        inner.addProperty("currPage", pageNo);
        inner.addProperty("totalPage", Math.max(1, (found.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        JsonObject body = new JsonObject();
        body.add("data", inner);
        JsonObject result = new JsonObject();
        result.addProperty("success", true);
        result.add("body", body);
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.addProperty("errorMessage", "成功");
        answer.add("data", result);
        return new Backend.Raw(answer);
    }

    /** The page of items that a path ending in {page}/{size} asks for, in those requests' shape (body.page.list). */
    private static Backend.Raw pathPage(JsonArray found, Backend.Request request) {
        String[] parts = request.path.split("/");
        int pageNum = Integer.parseInt(parts[parts.length - 2]);
        int size = Integer.parseInt(parts[parts.length - 1]);
        JsonArray list = new JsonArray();
        for (int i = (pageNum - 1) * size; i >= 0 && i < found.size() && i < pageNum * size; i++) {
            list.add(found.get(i));
        }
        JsonObject page = new JsonObject();
        page.add("list", list);
        JsonObject body = new JsonObject();
        body.add("page", page);
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.add("body", body);
        return new Backend.Raw(answer);
    }

    /** The brands or the categories in the filter lists' own shape (category.data.list), with the message 成功. */
    private static Backend.Raw filterList(Data data, boolean brands) {
        JsonObject list = new JsonObject();
        list.add("list", data.list(brands ? "community.brands" : "community.categories"));
        JsonObject category = new JsonObject();
        category.addProperty("success", true);
        category.add("data", list);
        JsonObject answer = new JsonObject();
        answer.addProperty("message", "成功");
        answer.add("category", category);
        return new Backend.Raw(answer);
    }

    private static Backend.Raw praiseAnswer(String status, int praiseCount) {
        JsonObject entity = new JsonObject();
        entity.addProperty("status", status);
        entity.addProperty("praiseCount", praiseCount);
        JsonObject body = new JsonObject();
        body.add("entity", entity);
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.addProperty("errorMessage", "成功");
        answer.add("body", body);
        return new Backend.Raw(answer);
    }

    private static Backend.Raw praiseFailure(String desc) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", false);
        answer.addProperty("errorMessage", "失败");
        answer.addProperty("desc", desc);
        return new Backend.Raw(answer);
    }

    private static String text(JsonObject item, String field) {
        JsonElement value = item.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
