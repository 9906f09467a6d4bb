/*
 * Part of the stand-in backend (see Server.java): the agent chat's extras (gifts, inspire, ad-free time, conversation settings, relation, agent friends, reports).
 * Coins move only through Server.spend: a gift (sent as a chat message, see gift()), a paid
 * inspire answer (priced in the suggestions' envelope) and ad-free time. Coins spent in a chat with an agent are its creator's income
 * in yuanbao (revenue()). The gifts, ad-free prices and relation choices are the data file's
 * "agentChat"; a gift's animation file is kept in the object storage under gift/.
 */
package backend;

import backend.Server.Fail;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

import static backend.Server.array;
import static backend.Server.num;
import static backend.Server.str;

final class AgentChat {

    private AgentChat() {
    }

    static void register(Server s) {
        JsonObject conf = s.data.getAsJsonObject("agentChat");
        for (JsonElement e : conf.getAsJsonArray("gifts")) {
            JsonObject g = e.getAsJsonObject();
            if ("1".equals(str(g, "gifType"))) s.objects.put("gift/" + str(g, "id") + ".mp4", ("gift " + str(g, "name")).getBytes(StandardCharsets.UTF_8));
        }
        s.on("/api/chatbot/v1/gift/giftList", r -> {
            JsonObject u = r.user();
            String base = "http://" + r.header("Host") + "/oss/";
            JsonArray list = new JsonArray();
            for (JsonElement e : conf.getAsJsonArray("gifts")) list.add(giftInfo(e.getAsJsonObject(), base));
            JsonObject o = new JsonObject();
            o.add("giftInfoVOList", list);
            o.addProperty("goldNumber", num(u, "gold"));
            return o;
        });
        // Inspire: Chat's suggestions, with their prices, the balance and the message they answer
        // in the envelope's msg (as JSON text), where the inspire popup reads them.
        Server.Route questions = s.routes.get("/api/chatbot/app/v1/chat/msg/helpQuestion");
        s.on("/api/chatbot/app/v1/chat/msg/helpQuestion", r -> {
            Object list = questions.handle(r);
            JsonArray answers = Server.GSON.toJsonTree(list).getAsJsonArray();
            JsonArray prices = conf.getAsJsonArray("inspirePrices");
            StringBuilder price = new StringBuilder();
            for (int i = 0; i < answers.size(); i++) price.append(i == 0 ? "" : ",").append(prices.get(Math.min(i, prices.size() - 1)).getAsString());
            JsonArray items = r.body.has("chatMessage") ? r.body.getAsJsonArray("chatMessage") : new JsonArray();
            JsonObject msg = new JsonObject();
            msg.addProperty("price", price.toString());
            msg.addProperty("balance", String.valueOf(num(r.user(), "gold")));
            msg.addProperty("msgId", items.isEmpty() ? "" : str(items.get(items.size() - 1).getAsJsonObject(), "id"));
            JsonObject o = new JsonObject();
            o.addProperty("code", 0);
            o.addProperty("msg", msg.toString());
            o.add("data", answers);
            return new Server.Raw(o);
        });
        // A paid inspire answer: count coins from the balance.
        s.on("/api/chatbot/v1/gold/helpQuestionPay", r -> {
            JsonObject u = r.user();
            JsonObject conv = s.convs.get(r.need("convId"));
            long count = Long.parseLong(r.need("count"));
            if (count <= 0) throw new Fail(400, "count must be positive");
            s.spend(u, count, "灵感回复");
            if (conv != null) revenue(s, u, s.agents.get(str(conv, "agentId")), conv, count, "helpQuestion");
            return true;
        });
        // Ad-free time: the end time (null when none is left), the four "duration:price" options, the balance.
        s.on("/api/chatbot/v1/ad/noAdShow", r -> {
            JsonObject u = r.user();
            JsonObject o = new JsonObject();
            JsonArray prices = new JsonArray();
            for (JsonElement e : conf.getAsJsonArray("noAdOptions")) {
                JsonObject p = e.getAsJsonObject();
                prices.add(str(p, "label") + ":" + num(p, "price"));
            }
            o.add("priceList", prices);
            o.addProperty("remainGold", num(u, "gold"));
            if (num(u, "noAdEnd") > System.currentTimeMillis()) o.addProperty("endTime", Pay.time(num(u, "noAdEnd")));
            return o;
        });
        // Buying ad-free time: count is the option's price; sign = md5(count + timestamp + salt).
        s.on("/api/chatbot/v1/ad/buy", r -> {
            JsonObject u = r.user();
            String count = r.need("count");
            if (!Pay.md5(count + r.need("timestamp") + "SIGN_SALT_PLACEHOLDER").equals(r.str("sign"))) throw new Fail(1001, "bad sign");
            JsonObject option = null;
            for (JsonElement e : conf.getAsJsonArray("noAdOptions")) {
                if (String.valueOf(num(e.getAsJsonObject(), "price")).equals(count)) option = e.getAsJsonObject();
            }
            if (option == null) throw new Fail(400, "no such ad-free option: " + count);
            s.spend(u, num(option, "price"), "免广告" + str(option, "label") + "天");
            long now = System.currentTimeMillis();
            u.addProperty("noAdEnd", Math.max(now, num(u, "noAdEnd")) + num(option, "minutes") * 60_000L);
            JsonObject o = new JsonObject();
            o.addProperty("id", Long.parseLong(s.newId()));
            o.addProperty("accountId", Long.parseLong(str(u, "userId")));
            o.addProperty("createTime", Pay.time(now));
            o.addProperty("updateTime", Pay.time(now));
            o.addProperty("endTime", Pay.time(num(u, "noAdEnd")));
            o.addProperty("deleteFlag", 0);
            return o;
        });

        // A conversation's chat background (pin and do-not-disturb are Social's).
        s.on("/api/chatbot/v2/chat/setBackgroundUrl", r -> {
            ownConv(s, r).addProperty("backgroundUrl", r.str("backgroundUrl") == null ? "" : r.str("backgroundUrl"));
            return null;
        });

        // How the agent treats the user, kept on the user's conversation with it (Chat.agentInfo shows it).
        s.on("/api/chatbot/v1/intelligent/agent/enumList", r -> conf.getAsJsonObject("relations"));
        s.on("/api/chatbot/v1/intelligent/agent/updateUserIntelligentAgentAssoc", r -> {
            JsonObject u = r.user();
            JsonObject a = s.agents.get(r.need("intelligentAgentId"));
            if (a == null) throw new Fail(404, "no such agent");
            JsonObject conv = Chat.conversation(s, u, a);
            conv.addProperty("titleForUser", r.str("titleForUser") == null ? "" : r.str("titleForUser"));
            conv.addProperty("genderForUser", r.str("genderForUserEnum") == null ? "" : r.str("genderForUserEnum"));
            conv.addProperty("initRelation", r.str("initRelation") == null ? "" : r.str("initRelation"));
            conv.addProperty("expectedRelation", r.str("expectedRelation") == null ? "" : r.str("expectedRelation"));
            conv.addProperty("supplementarySettings", r.str("supplementarySettings") == null ? "" : r.str("supplementarySettings"));
            return null;
        });
    }

    /**
     * A gift sent in a chat (the chat's submit calls this with the gift's id): takes its coins,
     * adds its charm to the chat's agent a, if any, and answers the gift as the JSON the app shows.
     */
    static String gift(Server s, JsonObject u, JsonObject a, JsonObject conv, String giftId, String base) {
        for (JsonElement e : s.data.getAsJsonObject("agentChat").getAsJsonArray("gifts")) {
            JsonObject g = e.getAsJsonObject();
            if (!str(g, "id").equals(giftId)) continue;
            s.spend(u, num(g, "gold"), "礼物：" + str(g, "name"));
            if (a != null) a.addProperty("charmValue", num(a, "charmValue") + num(g, "charm")); // a person chat has no agent
            revenue(s, u, a, conv, num(g, "gold"), "gift");
            return giftInfo(g, base).toString();
        }
        throw new Fail(404, "no such gift: " + giftId);
    }

    /** Coins a user spent in a chat with agent a: the agent's creator earns them as yuanbao. */
    static void revenue(Server s, JsonObject u, JsonObject a, JsonObject conv, long gold, String type) {
        if (a == null) return;
        JsonObject creator = s.users.get(str(a, "creatorId"));
        if (creator == null || creator == u) return;
        creator.addProperty("yuanbao", num(creator, "yuanbao") + gold);
        JsonObject d = new JsonObject();
        d.addProperty("id", s.newId());
        d.addProperty("accountId", str(creator, "userId"));
        d.addProperty("number", gold);
        d.addProperty("type", type);
        d.addProperty("convType", "AGENT");
        d.addProperty("convId", str(conv, "convId"));
        d.addProperty("targetId", str(a, "id"));
        d.addProperty("createTime", Pay.time(System.currentTimeMillis()));
        d.addProperty("updateTime", str(d, "createTime"));
        array(a, "ybRevenueDetail").add(d);
    }

    private static JsonObject giftInfo(JsonObject g, String base) {
        JsonObject o = g.deepCopy();
        if ("1".equals(str(g, "gifType"))) o.addProperty("gifUrl", base + "gift/" + str(g, "id") + ".mp4");
        return o;
    }

    /** The conversation (or room) of the request's convId, if it is the user's. */
    private static JsonObject ownConv(Server s, Server.Req r) {
        JsonObject u = r.user();
        String id = r.need("convId");
        JsonObject c = s.convs.containsKey(id) ? s.convs.get(id) : s.rooms.get(id);
        if (c == null) throw new Fail(404, "no such conversation: " + id);
        if (c.has("userId") && !str(c, "userId").equals(str(u, "userId")) && !str(c, "peerId").equals(str(u, "userId"))) {
            throw new Fail(403, "not your conversation");
        }
        return c;
    }
}
