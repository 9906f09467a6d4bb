/*
 * Part of the stand-in backend (see Server.java): the friend circle (posts, likes, comments, notifications, sign-in).
 * Posts start from data.json's "circle" key (agents' posts); a post is seen by its author and, unless
 * private (publicState 0), by the author's friends: a user's friends for publicState 1 (2: agents only), agent
 * friends (array "agentFriends") for an agent's post; Social's circle switches (forbiddenHer, noSeeHer) hide it. A reminded agent, or an agent whose post or comment is
 * answered, comments back with Server.reply (no language model); comment rewordings are composed from
 * the data file's templates. Likes and comments by others become the receiver's notifications. The daily
 * sign-in publishes the day's postcard to the user's circle and pays the sign-in coins once a day.
 */
package backend;

import backend.Server.Fail;
import backend.Server.Req;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Server.array;
import static backend.Server.contains;
import static backend.Server.num;
import static backend.Server.page;
import static backend.Server.str;

final class Circle {

    private static final long HOUR = 3600_000L;
    private static final long DAY = 24 * HOUR;

    private Circle() {
    }

    static void register(Server s) {
        JsonObject conf = s.data.getAsJsonObject("circle");
        // Posts by id, oldest first.
        Map<String, JsonObject> posts = new LinkedHashMap<>();
        long now = System.currentTimeMillis();
        for (JsonElement e : conf.getAsJsonArray("posts")) {
            JsonObject seed = e.getAsJsonObject();
            JsonObject p = post(s, "agent", str(seed, "agentId"), str(seed, "content"), 1);
            p.add("picList", seed.has("picList") ? seed.getAsJsonArray("picList") : new JsonArray());
            p.addProperty("createdAt", now - num(seed, "hoursAgo") * HOUR);
            posts.put(str(p, "friendCircleId"), p);
        }

        s.on("/api/chatbot/v1/friendCircle/query", r -> {
            JsonObject u = r.user();
            List<JsonObject> list = visible(s, posts, u, null);
            JsonArray data = new JsonArray();
            for (JsonObject p : page(list, r.num("pageNum", 1), r.num("pageSize", 20))) data.add(bean(s, r, u, p));
            JsonObject o = new JsonObject();
            o.addProperty("total", list.size());
            o.add("data", data);
            return o;
        });
        s.on("/api/chatbot/v1/friendCircle/queryOneCircle", r -> bean(s, r, r.user(), seen(s, posts, r.user(), r.need("friendCircleId"))));
        s.on("/api/chatbot/v1/friendCircle/publish", r -> {
            JsonObject u = r.user();
            JsonArray pics = r.body.has("picList") && r.body.get("picList").isJsonArray() ? r.body.getAsJsonArray("picList") : new JsonArray();
            String content = r.str("content") == null ? "" : r.str("content");
            if (content.trim().isEmpty() && pics.size() == 0) throw new Fail(400, "nothing to publish");
            JsonObject p = post(s, "user", str(u, "userId"), content, r.num("publicState", 1));
            p.add("picList", pics);
            p.add("atAgentIdSet", ids(r.body, "atAgentIdSet"));
            p.add("atUserIdSet", ids(r.body, "atUserIdSet"));
            posts.put(str(p, "friendCircleId"), p);
            for (JsonElement id : p.getAsJsonArray("atUserIdSet")) {
                JsonObject m = message(s, "at", actor(s, "user", str(u, "userId")), p);
                m.addProperty("content", conf.get("mentionText").getAsString());
                notify(s, id.getAsString(), m);
            }
            for (JsonElement id : p.getAsJsonArray("atAgentIdSet")) {
                JsonObject agent = s.agents.get(id.getAsString());
                if (agent != null) comment(s, p, "agent", id.getAsString(), s.reply(agent, content), null);
            }
            return null;
        });
        s.on("/api/chatbot/v1/friendCircle/deleteCircle", r -> {
            JsonObject p = own(s, posts, r.user(), r.need("friendCircleId"));
            posts.remove(str(p, "friendCircleId"));
            return null;
        });
        s.on("/api/chatbot/v1/friendCircle/modifyPublicState", r -> {
            own(s, posts, r.user(), r.need("friendCircleId")).addProperty("publicState", r.num("publicState", 1));
            return null;
        });
        s.on("/api/chatbot/v1/friendCircle/zan", r -> {
            JsonObject u = r.user();
            JsonObject p = seen(s, posts, u, r.need("friendCircleId"));
            for (JsonElement e : array(p, "zanList")) {
                if (str(e.getAsJsonObject(), "targetId").equals(str(u, "userId"))) return e;
            }
            JsonObject z = actor(s, "user", str(u, "userId"));
            z.addProperty("id", s.newId());
            z.addProperty("friendCircleId", str(p, "friendCircleId"));
            z.addProperty("createTime", time(System.currentTimeMillis()));
            array(p, "zanList").add(z);
            if ("user".equals(str(p, "type")) && !str(p, "authorId").equals(str(u, "userId"))) {
                JsonObject m = message(s, "zan", z, p);
                m.addProperty("zanId", str(z, "id"));
                notify(s, str(p, "authorId"), m);
            }
            return z;
        });
        s.on("/api/chatbot/v1/friendCircle/deleteZan", r -> {
            JsonObject u = r.user();
            JsonArray zans = array(seen(s, posts, u, r.need("friendCircleId")), "zanList");
            for (int i = 0; i < zans.size(); i++) {
                if (str(zans.get(i).getAsJsonObject(), "targetId").equals(str(u, "userId"))) {
                    zans.remove(i);
                    return null;
                }
            }
            throw new Fail(400, "not liked");
        });
        s.on("/api/chatbot/v1/friendCircle/comment", r -> {
            JsonObject u = r.user();
            JsonObject p = seen(s, posts, u, r.need("friendCircleId"));
            String content = r.need("content");
            JsonObject replied = r.str("replyId") == null ? null : find(posts, r.str("replyId"));
            JsonObject c = comment(s, p, "user", str(u, "userId"), content, replied);
            // An agent answers a comment on its post or a reply to its comment.
            String agentId = replied != null ? ("agent".equals(str(replied, "type")) ? str(replied, "targetId") : null)
                    : ("agent".equals(str(p, "type")) ? str(p, "authorId") : null);
            if (agentId != null && s.agents.containsKey(agentId)) comment(s, p, "agent", agentId, s.reply(s.agents.get(agentId), content), c);
            return c;
        });
        s.on("/api/chatbot/v1/friendCircle/replaceComment", r -> {
            JsonObject c = editable(s, posts, r.user(), r.need("commentId"), true);
            c.addProperty("content", r.need("content"));
            c.addProperty("showContent", r.need("content"));
            return null;
        });
        s.on("/api/chatbot/v1/friendCircle/deleteComment", r -> {
            JsonObject c = editable(s, posts, r.user(), r.need("commentId"), false);
            array(posts.get(str(c, "friendCircleId")), "commentList").remove(c);
            return null;
        });
        s.on("/api/chatbot/v1/friendCircle/commentReTell", r -> {
            JsonObject c = find(posts, r.need("commentId"));
            if (c == null) throw new Fail(404, "no such comment");
            JsonArray out = new JsonArray();
            for (JsonElement t : conf.getAsJsonArray("retellTemplates")) {
                out.add(t.getAsString().replace("{content}", str(c, "content")).replace("{name}", str(c, "name")));
            }
            return out;
        });
        s.on("/api/chatbot/v1/friendCircle/countUnreadList", r -> unread(r.user()).size());
        s.on("/api/chatbot/v1/friendCircle/clearUnreadList", r -> {
            for (JsonObject m : unread(r.user())) m.addProperty("read", true);
            return 0;
        });
        s.on("/api/chatbot/v1/friendCircle/unreadFirst", r -> {
            List<JsonObject> list = unread(r.user());
            JsonArray out = new JsonArray();
            if (!list.isEmpty()) out.add(shown(r, list.get(0)));
            return out;
        });
        s.on("/api/chatbot/v1/friendCircle/unreadList", r -> {
            JsonObject u = r.user();
            List<JsonObject> list = "true".equals(r.str("all")) ? messages(u) : unread(u);
            String lastId = r.str("lastId");
            int from = 0;
            for (int i = 0; lastId != null && i < list.size(); i++) {
                if (str(list.get(i), "id").equals(lastId)) from = i + 1;
            }
            JsonArray out = new JsonArray();
            for (JsonObject m : list.subList(from, Math.min(list.size(), from + r.num("pageSize", 20)))) out.add(shown(r, m));
            return out;
        });
        s.on("/api/chatbot/v1/friendCircle/hasUnreadCircle", r -> {
            JsonObject u = r.user();
            for (JsonObject p : visible(s, posts, u, null)) {
                if (!str(p, "authorId").equals(str(u, "userId")) && num(p, "createdAt") > num(u, "lastReadCircleAt")) return true;
            }
            return false;
        });
        s.on("/api/chatbot/v1/friendCircle/updateUserLastReadCircle", r -> {
            JsonObject p = posts.get(r.need("id"));
            r.user().addProperty("lastReadCircleAt", p == null ? System.currentTimeMillis() : num(p, "createdAt"));
            return true;
        });
        s.on("/api/chatbot/v1/friendCircle/querySimpleCircle", r -> {
            List<JsonObject> list = visible(s, posts, r.user(), author(r));
            JsonArray images = new JsonArray();
            for (JsonObject p : list) {
                for (JsonElement pic : array(p, "picList")) if (images.size() < 4) images.add(url(r, pic.getAsString()));
            }
            JsonObject o = new JsonObject();
            o.addProperty("friendCircleIsEmpty", list.isEmpty());
            o.add("images", images);
            return o;
        });
        s.on("/api/chatbot/v1/friendCircle/querySimpleCircleList", r -> {
            List<JsonObject> list = visible(s, posts, r.user(), author(r));
            String lastId = r.str("lastId");
            int from = 0;
            for (int i = 0; lastId != null && i < list.size(); i++) {
                if (str(list.get(i), "friendCircleId").equals(lastId)) from = i + 1;
            }
            int size = r.num("pageSize", 20);
            JsonArray data = new JsonArray();
            for (JsonObject p : list.subList(from, Math.min(list.size(), from + size))) {
                JsonObject h = new JsonObject();
                h.addProperty("id", str(p, "friendCircleId"));
                h.addProperty("friendCircleId", str(p, "friendCircleId"));
                h.addProperty("authorId", str(p, "authorId"));
                h.addProperty("accountId", str(p, "authorId"));
                h.addProperty("content", str(p, "content"));
                JsonArray pics = new JsonArray();
                for (JsonElement pic : array(p, "picList")) pics.add(url(r, pic.getAsString()));
                h.add("picList", pics);
                h.addProperty("createTime", time(num(p, "createdAt")));
                h.addProperty("publicState", num(p, "publicState"));
                h.addProperty("publishYear", Integer.parseInt(new SimpleDateFormat("yyyy").format(new Date(num(p, "createdAt")))));
                data.add(h);
            }
            JsonObject o = new JsonObject();
            o.addProperty("total", list.size());
            o.addProperty("pageSize", size);
            o.add("data", data);
            return o;
        });
        s.on("/api/chatbot/v1/publishContent/query", r -> postcard(s, conf, r.user()));
        s.on("/api/chatbot/v1/publishContent/signIn", r -> {
            JsonObject u = r.user();
            String today = day(System.currentTimeMillis());
            if (contains(array(u, "circleSignDays"), today)) throw new Fail(400, "already signed in today");
            JsonObject card = postcard(s, conf, u);
            JsonObject p = post(s, "user", str(u, "userId"), str(card, "content"), 1);
            JsonArray pics = new JsonArray();
            if (!str(card, "pic").isEmpty()) pics.add(str(card, "pic"));
            p.add("picList", pics);
            posts.put(str(p, "friendCircleId"), p);
            array(u, "circleSignDays").add(today);
            s.earn(u, num(conf, "signInGold"), conf.get("signInTitle").getAsString());
            return null;
        });
        // An agent of the seed posts that is not yet the user's friend befriends them, one a call.
        s.on("/api/chatbot/app/v1/user/circleAgentAddUserFriend", r -> {
            JsonArray friends = array(r.user(), "agentFriends");
            for (JsonObject p : posts.values()) {
                if ("agent".equals(str(p, "type")) && !contains(friends, str(p, "authorId"))) {
                    friends.add(str(p, "authorId"));
                    return null;
                }
            }
            return null;
        });
    }

    private static JsonObject post(Server s, String type, String authorId, String content, int publicState) {
        JsonObject p = new JsonObject();
        p.addProperty("friendCircleId", s.newId());
        p.addProperty("type", type);
        p.addProperty("authorId", authorId);
        p.addProperty("content", content);
        p.addProperty("publicState", publicState);
        p.addProperty("createdAt", System.currentTimeMillis());
        return p;
    }

    private static JsonArray ids(JsonObject body, String key) {
        JsonArray out = new JsonArray();
        if (body.has(key) && body.get(key).isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray(key)) out.add(e.getAsString());
        }
        return out;
    }

    /** The posts the user may see, newest first; only those of authorId when given. */
    private static List<JsonObject> visible(Server s, Map<String, JsonObject> posts, JsonObject u, String authorId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : posts.values()) {
            if ((authorId == null || authorId.equals(str(p, "authorId"))) && canSee(s, u, p)) out.add(p);
        }
        out.sort((a, b) -> Long.compare(num(b, "createdAt"), num(a, "createdAt")));
        return out;
    }

    private static boolean canSee(Server s, JsonObject u, JsonObject p) {
        String me = str(u, "userId");
        if (str(p, "authorId").equals(me)) return true;
        if (num(p, "publicState") == 0 || off(u, str(p, "authorId"), "noSeeHer")) return false;
        if ("agent".equals(str(p, "type"))) return contains(array(u, "agentFriends"), str(p, "authorId"));
        JsonObject author = s.users.get(str(p, "authorId"));
        return num(p, "publicState") == 1 && author != null && contains(array(author, "friends"), me)
                && !off(author, me, "forbiddenHer");
    }

    /** A switch of the user's for the target's circle (Social's "circleForbidden"), false when unset. */
    private static boolean off(JsonObject u, String targetId, String key) {
        JsonObject all = u.has("circleForbidden") ? u.getAsJsonObject("circleForbidden") : null;
        JsonObject f = all != null && all.has(targetId) ? all.getAsJsonObject(targetId) : null;
        return f != null && f.has(key) && f.get(key).getAsBoolean();
    }

    private static JsonObject seen(Server s, Map<String, JsonObject> posts, JsonObject u, String id) {
        JsonObject p = posts.get(id);
        if (p == null || !canSee(s, u, p)) throw new Fail(404, "this post was deleted or can't be seen");
        return p;
    }

    private static JsonObject own(Server s, Map<String, JsonObject> posts, JsonObject u, String id) {
        JsonObject p = seen(s, posts, u, id);
        if (!str(p, "authorId").equals(str(u, "userId"))) throw new Fail(403, "not your post");
        return p;
    }

    /** A comment the user may change: their own, or (edit=false: any, edit=true: an agent's) on their post. */
    private static JsonObject editable(Server s, Map<String, JsonObject> posts, JsonObject u, String commentId, boolean edit) {
        JsonObject c = find(posts, commentId);
        if (c == null) throw new Fail(404, "no such comment");
        boolean mine = str(c, "targetId").equals(str(u, "userId"));
        boolean onMyPost = str(posts.get(str(c, "friendCircleId")), "authorId").equals(str(u, "userId"))
                && (!edit || "agent".equals(str(c, "type")));
        if (!mine && !onMyPost) throw new Fail(403, "not your comment");
        return c;
    }

    private static JsonObject find(Map<String, JsonObject> posts, String commentId) {
        for (JsonObject p : posts.values()) {
            for (JsonElement e : array(p, "commentList")) {
                if (str(e.getAsJsonObject(), "id").equals(commentId)) return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Who acts: type, id, name and avatar, as the interaction fields name them. */
    private static JsonObject actor(Server s, String type, String id) {
        JsonObject a = new JsonObject();
        JsonObject who = "agent".equals(type) ? s.agents.get(id) : s.users.get(id);
        a.addProperty("type", type);
        a.addProperty("targetId", id);
        a.addProperty("name", str(who, "agent".equals(type) ? "name" : "username"));
        a.addProperty("headIcon", str(who, "agent".equals(type) ? "avatar" : "headIcon"));
        return a;
    }

    /** A comment on post p, replying to `replied` when given; the post's author and the replied user are told. */
    private static JsonObject comment(Server s, JsonObject p, String type, String id, String content, JsonObject replied) {
        JsonObject c = actor(s, type, id);
        c.addProperty("id", s.newId());
        c.addProperty("friendCircleId", str(p, "friendCircleId"));
        c.addProperty("content", content);
        c.addProperty("showContent", content);
        c.addProperty("createTime", time(System.currentTimeMillis()));
        if (replied != null) {
            c.addProperty("beCommentType", str(replied, "type"));
            c.addProperty("beCommentUserId", str(replied, "targetId"));
            c.addProperty("beCommentName", str(replied, "name"));
        }
        array(p, "commentList").add(c);
        JsonObject m = message(s, "comment", c, p);
        m.addProperty("content", content);
        m.addProperty("commentId", str(c, "id"));
        if ("user".equals(str(p, "type")) && !str(p, "authorId").equals(id)) notify(s, str(p, "authorId"), m);
        if (replied != null && "user".equals(str(replied, "type")) && !str(replied, "targetId").equals(id)
                && !str(replied, "targetId").equals(str(p, "authorId"))) {
            notify(s, str(replied, "targetId"), m.deepCopy());
        }
        return c;
    }

    private static JsonObject message(Server s, String msgType, JsonObject actor, JsonObject p) {
        JsonObject m = new JsonObject();
        m.addProperty("id", s.newId());
        m.addProperty("msgType", msgType);
        m.addProperty("type", str(actor, "type"));
        m.addProperty("targetId", str(actor, "targetId"));
        m.addProperty("name", str(actor, "name"));
        m.addProperty("headIcon", str(actor, "headIcon"));
        m.addProperty("friendCircleId", str(p, "friendCircleId"));
        m.addProperty("circleContent", str(p, "content"));
        m.addProperty("createTime", time(System.currentTimeMillis()));
        JsonArray pics = array(p, "picList");
        if (pics.size() > 0) m.addProperty("firstPicKey", pics.get(0).getAsString());
        return m;
    }

    private static void notify(Server s, String userId, JsonObject m) {
        JsonObject to = s.users.get(userId);
        if (to == null) return;
        m.addProperty("accountId", userId);
        array(to, "circleMessages").add(m);
    }

    /** A user's notifications, newest first. */
    private static List<JsonObject> messages(JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array(u, "circleMessages")) out.add(0, e.getAsJsonObject());
        return out;
    }

    private static List<JsonObject> unread(JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : messages(u)) if (!m.has("read")) out.add(m);
        return out;
    }

    /** A notification as the app reads it: the post's first picture as a URL. */
    private static JsonObject shown(Req r, JsonObject m) {
        JsonObject o = m.deepCopy();
        if (m.has("firstPicKey")) o.addProperty("firstPicUrl", url(r, str(m, "firstPicKey")));
        return o;
    }

    private static String author(Req r) {
        if (r.str("agentId") != null && !r.str("agentId").isEmpty()) return r.str("agentId");
        if (r.str("accountId") != null && !r.str("accountId").isEmpty()) return r.str("accountId");
        return str(r.user(), "userId");
    }

    /** A post as the app's FriendCircleBean. */
    private static JsonObject bean(Server s, Req r, JsonObject u, JsonObject p) {
        JsonObject who = actor(s, str(p, "type"), str(p, "authorId"));
        JsonObject b = new JsonObject();
        b.addProperty("id", str(p, "friendCircleId"));
        b.addProperty("friendCircleId", str(p, "friendCircleId"));
        b.addProperty("type", str(p, "type"));
        b.addProperty("authorId", str(p, "authorId"));
        b.addProperty("accountId", str(p, "authorId"));
        b.addProperty("authorName", str(who, "name"));
        b.addProperty("authorHeadIcon", str(who, "headIcon"));
        b.addProperty("content", str(p, "content"));
        b.addProperty("showContent", str(p, "content"));
        b.addProperty("publicState", num(p, "publicState"));
        b.addProperty("itemType", 1);
        b.addProperty("createTime", time(num(p, "createdAt")));
        b.addProperty("showCreateTime", ago(num(p, "createdAt")));
        JsonArray images = new JsonArray();
        for (JsonElement pic : array(p, "picList")) images.add(url(r, pic.getAsString()));
        b.add("imageList", images);
        JsonArray at = new JsonArray();
        for (JsonElement id : array(p, "atUserIdSet")) at.add(str(actor(s, "user", id.getAsString()), "name"));
        for (JsonElement id : array(p, "atAgentIdSet")) at.add(str(actor(s, "agent", id.getAsString()), "name"));
        b.add("atList", at);
        b.addProperty("hasAtMe", contains(array(p, "atUserIdSet"), str(u, "userId")));
        b.add("zanList", array(p, "zanList"));
        b.add("commentList", array(p, "commentList"));
        return b;
    }

    /** The day's postcard (the data file's postcards in turn) with the user's sign-ins from two days back to two ahead. */
    private static JsonObject postcard(Server s, JsonObject conf, JsonObject u) {
        JsonArray cards = conf.getAsJsonArray("postcards");
        long now = System.currentTimeMillis();
        JsonObject card = cards.get((int) (now / DAY % cards.size())).getAsJsonObject();
        JsonObject agent = s.agents.get(str(card, "agentId"));
        JsonObject o = new JsonObject();
        o.addProperty("id", day(now));
        o.addProperty("content", str(card, "content"));
        o.addProperty("pic", str(card, "pic"));
        o.addProperty("agentId", str(card, "agentId"));
        o.addProperty("agentName", str(agent, "name"));
        o.addProperty("agentIcon", str(agent, "avatar"));
        o.addProperty("goldCount", String.valueOf(num(u, "gold")));
        o.addProperty("todayGoldCount", String.valueOf(num(conf, "signInGold")));
        o.addProperty("today", new SimpleDateFormat("M月d日").format(new Date(now)));
        JsonArray signList = new JsonArray();
        for (int i = -2; i <= 2; i++) signList.add(new JsonPrimitive(contains(array(u, "circleSignDays"), day(now + i * DAY)) ? 1 : 0));
        o.add("signList", signList);
        return o;
    }

    /** A stored picture key (what the app derives from the storage URL) as a URL on this server. */
    private static String url(Req r, String key) {
        if (key.startsWith("http")) return key;
        int i = key.indexOf("oss/");
        return "http://" + r.header("Host") + "/oss/" + (i >= 0 ? key.substring(i + 4) : key);
    }

    private static String time(long t) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date(t));
    }

    private static String day(long t) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(t));
    }

    private static String ago(long t) {
        long d = System.currentTimeMillis() - t;
        if (d < 60_000) return "刚刚";
        if (d < HOUR) return d / 60_000 + "分钟前";
        if (d < DAY) return d / HOUR + "小时前";
        return new SimpleDateFormat("M月d日").format(new Date(t));
    }
}
