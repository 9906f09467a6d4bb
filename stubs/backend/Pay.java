/*
 * Part of the stand-in backend (see Server.java): coins and money (balance, recharge orders that stay unpaid, bills, withdrawal, creator centre) and background reporting.
 * Payment is a plain stand-in: an order is made and can be cancelled, but nothing ever pays it,
 * so no recharge adds coins. Signed requests (orders, cancels) are checked against the app's own
 * signature (md5 of the fields and "PayOrderService"). Yuanbao is a creator's income: the coins
 * other users spend in chats with the creator's agents (AgentChat.revenue), withdrawn to Alipay.
 * The background reports (events, device, switches, cloud strategy) are Account's.
 */
package backend;

import backend.Server.Fail;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import static backend.Server.array;
import static backend.Server.num;
import static backend.Server.page;
import static backend.Server.str;

final class Pay {

    private Pay() {
    }

    static void register(Server s) {
        JsonObject conf = s.data.getAsJsonObject("pay");
        // The balance: the app shows totalCount as the user's coins.
        s.on("/api/chatbot/v1/gold/fetch", r -> balance(r.user()));
        s.on("/api/chatbot/app/v1/activity/getAllStartActivityInfo", r -> {
            JsonArray all = conf.getAsJsonArray("activities");
            List<JsonElement> list = new ArrayList<>();
            all.forEach(list::add);
            JsonObject o = new JsonObject();
            o.addProperty("total", all.size());
            JsonArray out = new JsonArray();
            for (JsonElement e : page(list, r.num("pageNum", 1), r.num("pageSize", 10))) out.add(e);
            o.add("list", out);
            return o;
        });
        s.on("/api/chatbot/app/v1/pay/goldRechargeType", r -> conf.getAsJsonArray("rechargeTypes"));
        s.on("/api/chatbot/app/v1/pay/payType", r -> conf.getAsJsonArray("payChannels"));
        // A new order waits unpaid (state 1); the payment stand-ins never complete it.
        s.on("/api/chatbot/app/v1/pay/pay", r -> {
            JsonObject u = r.user();
            String channel = r.need("rechargeChannel");
            String amount = r.need("rechargeAmount");
            checkSign(r, channel + r.need("timestamp") + amount);
            JsonObject type = null;
            for (JsonElement e : conf.getAsJsonArray("rechargeTypes")) {
                if (str(e.getAsJsonObject(), "rmb").equals(amount)) type = e.getAsJsonObject();
            }
            if (type == null) throw new Fail(400, "no such recharge amount: " + amount);
            boolean offered = false;
            for (JsonElement e : conf.getAsJsonArray("payChannels")) offered |= str(e.getAsJsonObject(), "value").equals(channel);
            if (!offered) throw new Fail(400, "no such pay channel: " + channel);
            JsonObject order = new JsonObject();
            order.addProperty("id", s.newId());
            order.addProperty("accountId", str(u, "userId"));
            order.addProperty("businessNo", "B" + s.newId());
            order.addProperty("paymentId", "P" + s.newId());
            order.addProperty("rechargeAmount", amount);
            order.addProperty("rechargeGold", str(type, "gold"));
            order.addProperty("rechargeSource", channel);
            order.addProperty("state", "1");
            order.addProperty("payState", "0");
            order.addProperty("createTime", time(System.currentTimeMillis()));
            array(u, "payOrders").add(order);
            JsonObject body = new JsonObject();
            if ("ali_pay".equals(channel)) {
                // An order string from Alipay's own signing carries fields such as app_id and
                // method, with out_trade_no and total_amount inside biz_content, plus a sign. This
                // one is only the two fields as plain pairs, with no app id and no sign.
                body.addProperty("aliOrderString", "out_trade_no=" + str(order, "businessNo") + "&total_amount=" + amount);
            } else {
                body.addProperty("prepayId", str(order, "paymentId"));
                body.addProperty("nonceStr", str(order, "id"));
                body.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            }
            JsonObject o = new JsonObject();
            o.addProperty("businessNo", str(order, "businessNo"));
            o.addProperty("paymentId", str(order, "paymentId"));
            o.add("payBodyDO", body);
            return o;
        });
        s.on("/api/chatbot/app/v1/pay/getPayOrder", r -> {
            JsonObject order = order(r.user(), r.need("businessNo"));
            JsonObject o = new JsonObject();
            o.addProperty("businessNo", str(order, "businessNo"));
            o.addProperty("payState", str(order, "payState"));
            o.addProperty("state", str(order, "state"));
            return o;
        });
        // Ends an unpaid order (the app sends it when the user cancelled the payment): it fails.
        s.on("/api/chatbot/app/v1/pay/cancel", r -> {
            String paymentId = r.need("paymentId");
            JsonObject order = order(r.user(), r.need("businessNo"));
            checkSign(r, paymentId + str(order, "businessNo") + r.need("timestamp"));
            if (!str(order, "paymentId").equals(paymentId)) throw new Fail(400, "wrong paymentId");
            if ("1".equals(str(order, "state"))) order.addProperty("state", "3");
            return true;
        });
        // Recharge records, newest first.
        s.on("/api/chatbot/app/v1/pay/list", r -> {
            List<JsonObject> list = newestFirst(array(r.user(), "payOrders"));
            JsonObject o = new JsonObject();
            o.addProperty("total", list.size());
            o.add("data", Server.GSON.toJsonTree(page(list, r.num("pageNum", 1), r.num("pageSize", 20))));
            return o;
        });
        // Coin spending and earning, as the bill entries Server.spend and Server.earn record.
        s.on("/api/chatbot/v1/gold/detail", r -> {
            JsonObject u = r.user();
            List<JsonObject> list = newestFirst(array(u, "goldDetails"));
            JsonArray out = new JsonArray();
            for (JsonObject b : page(list, r.num("pageNum", 1), r.num("pageSize", 20))) {
                JsonObject o = new JsonObject();
                o.addProperty("id", str(b, "id"));
                o.addProperty("accountId", str(u, "userId"));
                long gold = num(b, "gold");
                o.addProperty("number", (gold > 0 ? "+" : "") + gold);
                o.addProperty("reason", str(b, "title"));
                o.addProperty("createTime", time(num(b, "createTime")));
                out.add(o);
            }
            JsonObject o = new JsonObject();
            o.addProperty("total", list.size());
            o.add("data", out);
            return o;
        });

        // Withdrawal: yuanbao to RMB at exchangedRmbNumber yuanbao a yuan, to the Alipay account set.
        s.on("/api/chatbot/v1/gold/yBExchangeRmbConfig", r -> {
            JsonObject u = r.user();
            JsonObject o = conf.getAsJsonObject("ybExchange").deepCopy();
            o.addProperty("yuanBaoCount", num(u, "yuanbao"));
            if (u.has("alipay")) o.addProperty("alipayAccount", str(u.getAsJsonObject("alipay"), "account"));
            return o;
        });
        s.on("/api/chatbot/app/v1/pay/setAlipayAccount", r -> {
            JsonObject a = new JsonObject();
            for (String key : new String[]{"idName", "account", "idNumber", "mobile"}) a.addProperty(key, r.need(key));
            r.user().add("alipay", a);
            return null;
        });
        // 5002: too few yuanbao for the amount; 5003: no Alipay account set.
        s.on("/api/chatbot/app/v1/pay/ybWithdrawalRMB", r -> {
            JsonObject u = r.user();
            long yb = Long.parseLong(r.need("withdrawalNumber"));
            JsonObject option = null;
            for (JsonElement e : conf.getAsJsonObject("ybExchange").getAsJsonArray("enumVOS")) {
                if (num(e.getAsJsonObject(), "yuanBaoCount") == yb) option = e.getAsJsonObject();
            }
            if (option == null) throw new Fail(400, "no such withdrawal amount: " + yb);
            if (!u.has("alipay")) throw new Fail(5003, "no Alipay account set");
            if (num(u, "yuanbao") < yb) throw new Fail(5002, "not enough yuanbao");
            u.addProperty("yuanbao", num(u, "yuanbao") - yb);
            JsonObject w = new JsonObject();
            w.addProperty("id", s.newId());
            w.addProperty("yuanBaoCount", yb);
            w.addProperty("rmbCount", str(option, "rmbCount"));
            w.addProperty("account", str(u.getAsJsonObject("alipay"), "account"));
            w.addProperty("createTime", time(System.currentTimeMillis()));
            array(u, "withdrawals").add(w);
            return null;
        });

        // Creator centre: the user's rank among creators by messages to their agents, and their agents' income.
        s.on("/api/chatbot/app/v1/creator/rankInfo", r -> {
            JsonObject u = r.user();
            List<JsonObject> creators = new ArrayList<>();
            for (JsonObject c : s.users.values()) if (!own(s, c).isEmpty()) creators.add(c);
            creators.sort(Comparator.comparingLong(c -> -messages(s, c)));
            JsonObject o = new JsonObject();
            long rank = creators.contains(u) ? creators.indexOf(u) + 1 : -1;
            o.addProperty("rank", rank);
            // The places risen since the user's last look (0 on a first look), kept per user.
            o.addProperty("riseNumber", u.has("lastRank") && rank > 0 && num(u, "lastRank") > 0 ? num(u, "lastRank") - rank : 0);
            u.addProperty("lastRank", rank);
            o.addProperty("msgNumber", messages(s, u));
            return o;
        });
        s.on("/api/chatbot/app/v1/creator/agentMsgYbInfos", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject a : own(s, r.user())) out.add(agentDetail(s, conf, a));
            JsonObject o = new JsonObject();
            o.addProperty("total", out.size());
            o.add("data", out);
            return o;
        });
        s.on("/api/chatbot/v1/creator/agentDetail", r -> {
            JsonObject a = s.agents.get(String.valueOf(r.str("id")));
            if (a == null || !str(a, "creatorId").equals(str(r.user(), "userId"))) throw new Fail(404, "no such agent of yours");
            JsonObject o = agentDetail(s, conf, a);
            o.add("ybRevenueDetail", array(a, "ybRevenueDetail"));
            return o;
        });
    }

    /** A signed request's sign: md5 of the fields and the app's salt "PayOrderService". */
    private static void checkSign(Server.Req r, String fields) {
        if (!md5(fields + "PayOrderService").equals(r.str("sign"))) throw new Fail(1001, "bad sign");
    }

    /** A time as the app shows it after replacing the T: yyyy-MM-ddTHH:mm:ss. */
    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date(millis));
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject order(JsonObject u, String businessNo) {
        for (JsonElement e : array(u, "payOrders")) {
            if (str(e.getAsJsonObject(), "businessNo").equals(businessNo)) return e.getAsJsonObject();
        }
        throw new Fail(404, "no such order: " + businessNo);
    }

    private static List<JsonObject> newestFirst(JsonArray a) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : a) list.add(0, e.getAsJsonObject());
        return list;
    }

    private static List<JsonObject> own(Server s, JsonObject u) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : s.agents.values()) if (str(a, "creatorId").equals(str(u, "userId"))) list.add(a);
        return list;
    }

    /** Messages sent to the user's agents. */
    private static long messages(Server s, JsonObject u) {
        long n = 0;
        for (JsonObject a : own(s, u)) n += messages(s, a, null);
        return n;
    }

    /** Messages sent to an agent: the seeded count and those sent here (people: how many sent them). */
    private static long messages(Server s, JsonObject a, List<String> people) {
        long n = num(a, "chatMsgNumber");
        for (JsonObject m : s.msgs.values()) {
            if (!str(m, "agentId").equals(str(a, "id")) || str(m, "senderId").equals(str(a, "id"))) continue;
            n++;
            if (people != null && !people.contains(str(m, "senderId"))) people.add(str(m, "senderId"));
        }
        return n;
    }

    private static JsonObject agentDetail(Server s, JsonObject conf, JsonObject a) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"id", "name", "avatar", "category"}) o.addProperty(key, str(a, key));
        List<String> people = new ArrayList<>();
        long count = messages(s, a, people);
        o.addProperty("chatCount", count);
        o.addProperty("chatPersonNum", num(a, "chatPersonNum") + people.size());
        long yb = 0;
        for (JsonElement e : array(a, "ybRevenueDetail")) yb += num(e.getAsJsonObject(), "number");
        o.addProperty("yuanBaoCount", yb);
        long rate = num(conf.getAsJsonObject("ybExchange"), "exchangedRmbNumber");
        o.addProperty("exchangeRmbNumber", yb * 1.0 / rate);
        long threshold = num(conf, "ybRevenueThreshold");
        o.addProperty("openYbRevenueThreshold", threshold);
        o.addProperty("unlockYuanBao", count >= threshold);
        o.addProperty("canHelpQuestionFee", "1");
        o.addProperty("canDialogueAd", "1");
        return o;
    }

    /** A user's coins as the app reads them: totalCount. */
    static JsonObject balance(JsonObject u) {
        JsonObject o = new JsonObject();
        o.addProperty("accountId", str(u, "userId"));
        o.addProperty("initCount", num(u, "gold"));
        o.addProperty("totalCount", num(u, "gold"));
        return o;
    }
}
