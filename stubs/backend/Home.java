/*
 * Part of the stand-in backend (see Server.java): the home and discovery jobs (feed tabs and
 * feeds, card previews and "not interested", home operation cards, CP share cards, charm rank,
 * search with agents' answers, hall of fame). Lists come from the state, most popular first; an
 * agent's answer in search is composed by Server.reply, not by a language model.
 */
package backend;

import backend.Server.Fail;
import backend.Server.Req;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import static backend.Server.array;
import static backend.Server.contains;
import static backend.Server.num;
import static backend.Server.page;
import static backend.Server.str;

final class Home {

    private Home() {
    }

    static void register(Server s) {
        s.on("/api/chatbot/v1/feed/tabList", r -> {
            JsonObject o = new JsonObject();
            o.add("tabInfoList", s.data.getAsJsonArray("tabs"));
            return o;
        });
        s.on("/api/chatbot/v1/feed/tabRecommendFeed", r -> {
            String tabId = r.need("tabId");
            for (JsonElement t : s.data.getAsJsonArray("tabs")) {
                if (str(t.getAsJsonObject(), "tabId").equals(tabId)) return feed(s, r, tabId);
            }
            throw new Fail(404, "no such tab: " + tabId);
        });
        s.on("/api/chatbot/v1/feed/recommend", r -> feed(s, r, null));
        s.on("/api/chatbot/v1/feed/feedPreview", r -> {
            String id = r.need("targetId");
            String type = r.str("type");
            JsonObject x = "CP".equals(type) ? s.cps.get(id) : "SHARE_CP".equals(type) ? s.shares.get(id) : s.agents.get(id);
            if (x == null) throw new Fail(404, "no such item: " + id);
            JsonObject o = new JsonObject();
            o.addProperty("previewShowText", "SHARE_CP".equals(type)
                    ? str(array(x, "messages").get(0).getAsJsonObject(), "content") : str(x, "prologue"));
            return o;
        });
        // "2" (not interested) hides the card, or with itemType Author all cards of its creator,
        // from this user's (or device's) feeds; "1" (like) shows it again.
        s.on("/api/chatbot/v1/feed/feedback", r -> {
            JsonObject v = viewer(s, r);
            if (v == null) throw new Fail(400, "no user or device");
            String target = r.need("targetId");
            JsonArray hidden = array(v, "Author".equals(r.str("itemType")) ? "hiddenAuthors" : "hidden");
            if ("2".equals(r.str("feedBackType"))) {
                if (!contains(hidden, target)) hidden.add(target);
            } else {
                hidden.remove(new JsonPrimitive(target));
                if (!contains(array(v, "liked"), target)) array(v, "liked").add(target);
            }
            return true;
        });
        s.on("/api/chatbot/v1/intelligent/agent/recommandIntelligentAgent", r -> {
            List<JsonObject> list = popular(s.agents.values(), viewer(s, r));
            JsonArray data = new JsonArray();
            for (JsonObject a : page(list, r.num("pageNum", 1), r.num("limit", 10))) data.add(agentItem(a));
            JsonObject o = new JsonObject();
            o.addProperty("total", list.size());
            o.add("data", data);
            return o;
        });

        s.on("/api/chatbot/app/v1/card/cards", r -> {
            JsonObject home = s.data.getAsJsonObject("homeCards");
            JsonArray cards = home.getAsJsonArray("cards");
            JsonObject o = new JsonObject();
            o.addProperty("cardNum", String.valueOf(cards.size()));
            o.addProperty("totalcardNum", String.valueOf(cards.size()));
            o.addProperty("cardsType", str(home, "cardsType"));
            o.addProperty("cardsID", str(home, "cardsID"));
            o.addProperty("cardsName", str(home, "cardsName"));
            JsonArray data = new JsonArray();
            for (int i = 0; i < cards.size(); i++) {
                JsonObject c = new JsonObject();
                c.addProperty("order", i + 1);
                c.addProperty("cardID", str(cards.get(i).getAsJsonObject(), "cardID"));
                c.addProperty("cardTitle", str(cards.get(i).getAsJsonObject(), "cardTitle"));
                data.add(c);
            }
            o.add("cardData", data);
            return o;
        });
        s.on("/api/chatbot/app/v1/card/getCardById", r -> {
            String id = r.need("cardId");
            for (JsonElement e : s.data.getAsJsonObject("homeCards").getAsJsonArray("cards")) {
                JsonObject card = e.getAsJsonObject();
                if (!str(card, "cardID").equals(id)) continue;
                JsonArray items = expand(s, array(card, "items"));
                JsonObject o = new JsonObject();
                o.addProperty("cardID", id);
                o.addProperty("cardTitle", str(card, "cardTitle"));
                o.addProperty("itemNum", String.valueOf(items.size()));
                o.addProperty("totalitemNum", String.valueOf(items.size()));
                o.add("itemData", items);
                return o;
            }
            throw new Fail(404, "no such card: " + id);
        });
        s.on("/api/chatbot/v1/cpShare/shareCpCardList", r -> {
            List<JsonObject> list = new ArrayList<>(s.shares.values());
            list.sort(Comparator.comparingLong(x -> -num(x, "createdAt")));
            JsonArray out = new JsonArray();
            for (JsonObject x : list) {
                JsonObject o = new JsonObject();
                o.addProperty("cpId", str(x, "cpId"));
                o.addProperty("shareId", str(x, "shareId"));
                o.addProperty("picUrl", str(x, "picUrl"));
                o.addProperty("sceneName", str(x, "sceneName"));
                o.addProperty("creatorName", str(s.users.get(str(x, "creatorId")), "username"));
                out.add(o);
            }
            return out;
        });
        s.on("/api/chatbot/v1/gift/charmRank", r -> {
            List<JsonObject> list = popular(s.agents.values(), null);
            list.sort(Comparator.comparingLong(a -> -num(a, "charmValue")));
            JsonArray out = new JsonArray();
            for (JsonObject a : page(list, 1, 10)) {
                JsonObject o = new JsonObject();
                o.addProperty("agentId", str(a, "id"));
                o.addProperty("agentName", str(a, "name"));
                o.addProperty("avatar", str(a, "avatar"));
                o.addProperty("ranking", out.size() + 1);
                o.addProperty("charmValue", num(a, "charmValue"));
                out.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("data", out);
            return o;
        });
        // The hall of fame: creators, by how many people chatted with their public agents.
        s.on("/api/chatbot/app/v1/user/honorUser/list", r -> {
            List<JsonObject> creators = new ArrayList<>();
            for (JsonObject u : s.users.values()) if (reach(s, u) > 0) creators.add(u);
            creators.sort(Comparator.comparingLong(u -> -reach(s, u)));
            JsonArray out = new JsonArray();
            for (JsonObject u : page(creators, 1, 20)) {
                JsonObject o = new JsonObject();
                for (String key : new String[]{"userId", "username", "usernameEng", "headIcon"}) o.addProperty(key, str(u, key));
                out.add(o);
            }
            return out;
        });

        s.on("/api/chatbot/app/v1/search/recommend", r -> {
            List<String> words = new ArrayList<>(s.searches.keySet());
            words.sort((a, b) -> s.searches.get(b) - s.searches.get(a));
            for (JsonElement e : s.data.getAsJsonArray("hotWords")) if (!words.contains(e.getAsString())) words.add(e.getAsString());
            JsonArray out = new JsonArray();
            for (String w : page(words, 1, 10)) {
                JsonObject o = new JsonObject();
                o.addProperty("id", String.valueOf(out.size() + 1));
                o.addProperty("content", w);
                out.add(o);
            }
            return out;
        });
        // Matching agents and CPs, and up to three agents' answers to the text (the most popular
        // agents answer when none matches); each answer waits in a search conversation.
        s.on("/api/chatbot/app/v1/search/general", r -> {
            String q = r.need("content");
            s.searches.merge(q, 1, Integer::sum);
            JsonObject v = r.userOrNull();
            List<JsonObject> agents = matching(s.agents.values(), q);
            JsonArray interests = new JsonArray();
            for (JsonObject a : agents) interests.add(interest("INTELLIGENT", searchAgent(s, a, v)));
            for (JsonObject c : matching(s.cps.values(), q)) interests.add(interest("CP", searchCp(s, c, v)));
            JsonArray chats = new JsonArray();
            for (JsonObject a : page(agents.isEmpty() ? popular(s.agents.values(), v) : agents, 1, 3)) {
                JsonObject conv = s.conversation(v == null ? null : str(v, "userId"), str(a, "id"), true);
                chats.add(answer(s, a, conv, s.message(conv, str(conv, "userId"), q, a)));
            }
            JsonObject o = new JsonObject();
            o.add("mayInterests", interests);
            o.add("intelligentChats", chats);
            return o;
        });
        s.on("/api/chatbot/app/v1/search/queryMsg", r -> {
            JsonObject a = s.agents.get(r.need("agentId"));
            if (a == null) throw new Fail(404, "no such agent");
            JsonObject before = s.msgs.get(r.str("aMsgId"));
            JsonObject v = r.userOrNull();
            JsonObject conv = before != null ? s.convs.get(str(before, "convId"))
                    : s.conversation(v == null ? null : str(v, "userId"), str(a, "id"), true);
            JsonObject ans = answer(s, a, conv, s.message(conv, str(conv, "userId"), r.need("content"), a));
            JsonObject reply = msgResponse(s, s.msgs.get(str(ans, "aMsgId")));
            ans.add("msgResponse", reply);
            ans.addProperty("content", str(reply, "output"));
            return ans;
        });
        s.on("/api/chatbot/app/v1/chat/queryMsg", r -> {
            JsonObject m = s.msgs.get(r.need("messageId"));
            if (m == null) throw new Fail(404, "no such message");
            return msgResponse(s, m.has("replyId") ? s.msgs.get(str(m, "replyId")) : m);
        });
        // Taking a search answer moves the question and the answer into the user's conversation
        // with that agent (started here if there is none).
        s.on("/api/chatbot/app/v1/search/commitConv", r -> {
            JsonObject u = r.user();
            JsonObject sc = s.convs.get(r.need("searchConvId"));
            JsonObject q = s.msgs.get(r.need("qMsgId"));
            if (sc == null || q == null || !sc.get("search").getAsBoolean() || !str(q, "convId").equals(str(sc, "convId"))) {
                throw new Fail(404, "no such search answer");
            }
            String uid = str(u, "userId");
            JsonObject conv = null;
            for (JsonObject c : s.convs.values()) {
                if (!c.get("search").getAsBoolean() && str(c, "userId").equals(uid) && str(c, "agentId").equals(str(sc, "agentId"))) conv = c;
            }
            if (conv == null) conv = s.conversation(uid, str(sc, "agentId"), false);
            JsonObject a = s.msgs.get(str(q, "replyId"));
            q.addProperty("senderId", uid);
            q.addProperty("convId", str(conv, "convId"));
            a.addProperty("convId", str(conv, "convId"));
            JsonObject o = new JsonObject();
            o.addProperty("convId", str(conv, "convId"));
            o.addProperty("msgId", str(a, "msgId"));
            return o;
        });
        s.on("/api/chatbot/app/v1/search/intelligent", r -> {
            JsonObject v = r.userOrNull();
            List<JsonObject> list = matching(s.agents.values(), r.need("content"));
            JsonArray data = new JsonArray();
            for (JsonObject a : page(list, r.num("pageNum", 1), r.num("pageSize", 20))) data.add(searchAgent(s, a, v));
            return total(list.size(), data);
        });
        s.on("/api/chatbot/app/v1/search/cp", r -> {
            JsonObject v = r.userOrNull();
            List<JsonObject> list = matching(s.cps.values(), r.need("content"));
            JsonArray data = new JsonArray();
            for (JsonObject c : page(list, r.num("pageNum", 1), r.num("pageSize", 20))) data.add(searchCp(s, c, v));
            return total(list.size(), data);
        });
        s.on("/api/chatbot/app/v1/search/user", r -> {
            String q = r.need("content").toLowerCase();
            JsonObject v = r.userOrNull();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject u : s.users.values()) {
                if (str(u, "username").toLowerCase().contains(q) || str(u, "userId").equals(q)) list.add(u);
            }
            JsonArray data = new JsonArray();
            for (JsonObject u : page(list, r.num("pageNum", 1), r.num("pageSize", 20))) data.add(Account.userInfo(s, u, v));
            return total(list.size(), data);
        });
    }

    /** Who is looking: the logged-in user, else the device's record. */
    private static JsonObject viewer(Server s, Req r) {
        JsonObject u = r.userOrNull();
        if (u != null) return u;
        String device = Account.device(r);
        return device == null ? null : s.devices.computeIfAbsent(device, k -> new JsonObject());
    }

    private static boolean shown(JsonObject x, JsonObject viewer) {
        if (x.has("isPublic") && num(x, "isPublic") == 0) return false;
        String id = x.has("shareId") ? str(x, "shareId") : str(x, "id");
        return viewer == null || !contains(array(viewer, "hidden"), id) && !contains(array(viewer, "hiddenAuthors"), str(x, "creatorId"));
    }

    /** The public, not hidden items, most chatted-with first. */
    private static List<JsonObject> popular(Collection<JsonObject> all, JsonObject viewer) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject x : all) if (shown(x, viewer)) list.add(x);
        list.sort(Comparator.comparingLong(x -> -num(x, "chatPersonNum")));
        return list;
    }

    /** The public items whose names, story or tags hold the text (cards hidden from the feed included). */
    private static List<JsonObject> matching(Collection<JsonObject> all, String q) {
        String lq = q.toLowerCase();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject x : popular(all, null)) {
            boolean hit = false;
            for (String key : new String[]{"name", "sceneName", "introduction", "story"}) hit |= str(x, key).toLowerCase().contains(lq);
            for (JsonElement t : array(x, "tags")) hit |= t.getAsString().toLowerCase().contains(lq);
            if (hit) list.add(x);
        }
        return list;
    }

    /** One page of the feed of a tab (null: all tabs), as NewAgentRecommendListBean. */
    private static JsonObject feed(Server s, Req r, String tabId) {
        JsonObject v = viewer(s, r);
        List<JsonObject> items = new ArrayList<>();
        addFeed(s, items, v, tabId, "CONV", s.agents.values());
        addFeed(s, items, v, tabId, "CP", s.cps.values());
        addFeed(s, items, v, tabId, "SHARE_CP", s.shares.values());
        items.sort(Comparator.comparingLong(i -> -num(i.getAsJsonObject("data"), "chatMsgNumber")));
        JsonArray list = new JsonArray();
        for (JsonObject i : page(items, r.num("pageNum", 1), r.num("pageSize", 30))) list.add(i);
        JsonObject o = new JsonObject();
        o.addProperty("total", items.size());
        o.add("feedList", list);
        return o;
    }

    private static void addFeed(Server s, List<JsonObject> items, JsonObject viewer, String tabId, String type, Collection<JsonObject> from) {
        for (JsonObject x : from) {
            if (tabId != null && !contains(array(x, "tabs"), tabId) || !shown(x, viewer)) continue;
            JsonObject creator = s.users.get(str(x, "creatorId"));
            JsonObject d = new JsonObject();
            d.addProperty("creatorId", str(x, "creatorId"));
            d.addProperty("creatorName", str(creator, "username"));
            d.addProperty("creatorHeadIcon", str(creator, "headIcon"));
            d.addProperty("chatMsgNumber", num(x, "chatMsgNumber"));
            if (type.equals("CONV")) {
                d.addProperty("targetId", str(x, "id"));
                d.addProperty("name", str(x, "name"));
                d.addProperty("avatar", str(x, "avatar"));
                d.addProperty("voiceSupport", x.has("voiceSupport") && x.get("voiceSupport").getAsBoolean());
            } else if (type.equals("CP")) {
                JsonObject a1 = s.agents.get(array(x, "agentIds").get(0).getAsString());
                JsonObject a2 = s.agents.get(array(x, "agentIds").get(1).getAsString());
                d.addProperty("targetId", str(x, "id"));
                d.addProperty("name", str(x, "sceneName"));
                d.addProperty("avatar", str(x, "avatar"));
                d.addProperty("cpName1", str(a1, "name"));
                d.addProperty("cpName2", str(a2, "name"));
                JsonArray heads = new JsonArray();
                heads.add(str(a1, "avatar"));
                heads.add(str(a2, "avatar"));
                d.add("headIcons", heads);
            } else {
                d.addProperty("targetId", str(x, "shareId"));
                d.addProperty("name", str(x, "sceneName"));
                d.addProperty("avatar", str(x, "picUrl"));
            }
            JsonObject item = new JsonObject();
            item.addProperty("type", type);
            item.add("data", d);
            JsonArray sources = new JsonArray();
            sources.add(tabId == null ? "recommend" : "tab:" + tabId);
            item.add("recallSources", sources);
            items.add(item);
        }
    }

    /** Card items of the data file: {"agent": id}, {"cp": id} and {"share": id} are filled from the state. */
    private static JsonArray expand(Server s, JsonArray specs) {
        JsonArray out = new JsonArray();
        for (JsonElement e : specs) {
            JsonObject spec = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            JsonObject action = new JsonObject();
            if (spec.has("agent") || spec.has("cp") || spec.has("share")) {
                JsonObject x = spec.has("agent") ? s.agents.get(str(spec, "agent"))
                        : spec.has("cp") ? s.cps.get(str(spec, "cp")) : s.shares.get(str(spec, "share"));
                if (x == null) continue;
                String id = spec.has("share") ? str(x, "shareId") : str(x, "id");
                o.addProperty("itemID", id);
                o.addProperty("itemName", spec.has("agent") ? str(x, "name") : str(x, "sceneName"));
                o.addProperty("itemDesc", spec.has("agent") ? str(x, "introduction") : str(x, "story"));
                o.addProperty("picURL", spec.has("share") ? str(x, "picUrl") : str(x, "avatar"));
                action.addProperty("actionType", spec.has("agent") ? "chatDetail" : spec.has("cp") ? "cpChatDetail" : "cpChatContent");
                action.addProperty("chatroomID", id);
                o.add("action", action);
            } else {
                o = spec.deepCopy();
                o.remove("items");
            }
            if (spec.has("items")) o.add("itemData", expand(s, spec.getAsJsonArray("items")));
            out.add(o);
        }
        return out;
    }

    private static JsonObject agentItem(JsonObject a) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"id", "name", "gender", "avatar", "introduction", "prologue", "description", "category"}) {
            o.addProperty(key, str(a, key));
        }
        o.add("tags", Server.tags(a));
        o.addProperty("chatPersonNum", num(a, "chatPersonNum"));
        o.addProperty("msgCount", num(a, "chatMsgNumber"));
        o.addProperty("isPublic", a.has("isPublic") ? num(a, "isPublic") : 1);
        return o;
    }

    /** How many people chatted with the user's public agents. */
    private static long reach(Server s, JsonObject u) {
        long n = 0;
        for (JsonObject a : popular(s.agents.values(), null)) if (str(a, "creatorId").equals(str(u, "userId"))) n += num(a, "chatPersonNum");
        return n;
    }

    private static boolean hasConv(Server s, JsonObject viewer, String id) {
        if (viewer == null) return false;
        for (JsonObject c : s.convs.values()) {
            if (!c.get("search").getAsBoolean() && str(c, "userId").equals(str(viewer, "userId")) && str(c, "agentId").equals(id)) return true;
        }
        return false;
    }

    private static JsonObject searchAgent(Server s, JsonObject a, JsonObject viewer) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"id", "name", "avatar", "prologue", "gender"}) o.addProperty(key, str(a, key));
        o.addProperty("chatPersonNum", String.valueOf(num(a, "chatPersonNum")));
        o.addProperty("hasConv", hasConv(s, viewer, str(a, "id")));
        return o;
    }

    private static JsonObject searchCp(Server s, JsonObject c, JsonObject viewer) {
        JsonObject a1 = s.agents.get(array(c, "agentIds").get(0).getAsString());
        JsonObject a2 = s.agents.get(array(c, "agentIds").get(1).getAsString());
        JsonObject o = new JsonObject();
        o.addProperty("id", str(c, "id"));
        o.addProperty("cpId", str(c, "id"));
        o.addProperty("name", str(a1, "name") + "&" + str(a2, "name"));
        o.addProperty("sceneName", str(c, "sceneName"));
        o.addProperty("avatar", str(a1, "avatar") + "====" + str(a2, "avatar"));
        o.addProperty("prologue", str(c, "prologue"));
        o.addProperty("chatPersonNum", String.valueOf(num(c, "chatPersonNum")));
        o.addProperty("hasConv", hasConv(s, viewer, str(c, "id")));
        return o;
    }

    private static JsonObject interest(String type, JsonObject data) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.add("data", data);
        return o;
    }

    /** SearchBean.AgentAnswer for a question (q) put to agent a in search conversation conv. */
    private static JsonObject answer(Server s, JsonObject a, JsonObject conv, JsonObject q) {
        JsonObject o = new JsonObject();
        o.addProperty("agentId", str(a, "id"));
        o.addProperty("agentName", str(a, "name"));
        o.addProperty("avatar", str(a, "avatar"));
        o.addProperty("msgId", str(q, "msgId"));
        o.addProperty("qMsgId", str(q, "msgId"));
        o.addProperty("aMsgId", str(q, "replyId"));
        o.addProperty("searchConvId", str(conv, "convId"));
        o.addProperty("tempConvId", str(conv, "convId"));
        o.addProperty("hadRequestCount", 0);
        return o;
    }

    /** An agent's message as ChatDetailQueryMsgResponse: finished (END, PASS), its text in output. */
    static JsonObject msgResponse(Server s, JsonObject m) {
        JsonObject agent = s.agents.get(str(m, "agentId"));
        JsonObject o = new JsonObject();
        for (String key : new String[]{"msgId", "convId", "agentId", "senderId", "content", "parentMsgId"}) o.addProperty(key, str(m, key));
        o.addProperty("sendTimestamp", num(m, "sendTimestamp"));
        o.addProperty("senderName", str(agent, "name"));
        o.addProperty("senderHeadIcon", str(agent, "avatar"));
        o.addProperty("output", str(m, "content"));
        o.addProperty("msgType", m.has("msgType") ? str(m, "msgType") : "conv");
        o.addProperty("state", "END");
        o.addProperty("stopEnum", "PASS");
        return o;
    }

    private static JsonObject total(int total, JsonArray data) {
        JsonObject o = new JsonObject();
        o.addProperty("total", total);
        o.add("data", data);
        return o;
    }
}
