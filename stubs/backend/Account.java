/*
 * Part of the stand-in backend (see Server.java): the start's requests (cloud strategy, function
 * switch, device and event reports, IM signature) and the account jobs (SMS code and login, third
 * party and legacy login, logout, deactivation, user info and profile, new-user gold and tasks,
 * teen-mode password, hiding chat rooms). The SMS gateway is a plain stand-in: the code goes to
 * this server's log. One-key login needs the carrier's check of its token, so it is refused.
 */
package backend;

import backend.Server.Fail;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Random;
import java.util.UUID;

import static backend.Server.array;
import static backend.Server.contains;
import static backend.Server.num;
import static backend.Server.str;

final class Account {

    private static final long DAY = 24L * 3600 * 1000;
    private static final Random RANDOM = new Random();

    private Account() {
    }

    static void register(Server s) {
        String apk = s.data.getAsJsonObject("cloudStrategy").get("lastVersionUrl").getAsString();
        if (apk.startsWith("/oss/")) s.objects.put(apk.substring(5), ("agentverse " + s.data.getAsJsonObject("cloudStrategy").get("lastVersion").getAsString()
                + " (stand-in package)").getBytes(StandardCharsets.UTF_8));
        s.on("/api/chatbot/app/v1/card/getCloudStrategy", r -> {
            JsonObject o = s.data.getAsJsonObject("cloudStrategy").deepCopy();
            o.addProperty("app", r.header("X-Model-Best-Open-App"));
            o.addProperty("platform", r.header("X-Model-Best-Open-Platform"));
            o.addProperty("version", r.header("X-Model-Best-Open-Version"));
            o.addProperty("buildVersion", r.header("X-Model-Best-Open-Build-Version"));
            // The new version's package is this server's to hand out (a stand-in file in its storage).
            if (str(o, "lastVersionUrl").startsWith("/")) o.addProperty("lastVersionUrl", "http://" + r.header("Host") + str(o, "lastVersionUrl"));
            return o;
        });
        s.on("/api/function/switch", r -> s.data.getAsJsonObject("functionSwitch"));
        // The web pages the app opens (PaperPlaneUrls), each a plain page with its title.
        for (java.util.Map.Entry<String, JsonElement> e : s.data.getAsJsonObject("webPages").entrySet()) s.pages.put(e.getKey(), e.getValue().getAsString());
        s.on("/api/chatbot/app/v1/device/collect", r -> {
            String udid = r.str("udid") != null ? r.str("udid") : device(r);
            if (udid == null) throw new Fail(400, "udid is required");
            JsonObject d = s.devices.computeIfAbsent(udid, k -> new JsonObject());
            d.addProperty("udid", udid);
            d.addProperty("deviceId", r.header("X-Model-Best-Open-Device-Id"));
            d.addProperty("oaid", r.header("X-Model-Best-Open-oaid"));
            d.addProperty("channel", r.header("X-Model-Best-Open-DownloadChannel"));
            d.addProperty("version", r.header("X-Model-Best-Open-Version"));
            d.addProperty("collectedAt", System.currentTimeMillis());
            return null;
        });
        s.on("/api/chatbot/v1/user/appInfo/bindDeviceId", r -> {
            JsonObject u = r.user();
            String device = device(r);
            if (device == null) throw new Fail(400, "no device id");
            if (!contains(array(u, "devices"), device)) array(u, "devices").add(device);
            return device;
        });
        s.on("/api/chatbot/v1/user/inApp", r -> presence(s, r, "inAppAt"));
        s.on("/api/chatbot/v1/user/outApp", r -> presence(s, r, "outAppAt"));
        s.on("/api/chatbot/app/v1/event/recordEvent", r -> record(s, r, r.body.get("recordEvent")));
        s.on("/api/chatbot/app/v1/event/recordEvents", r -> record(s, r, r.body.get("recordEvents")));
        s.on("/api/chatbot/im/userSig", r -> {
            JsonObject u = r.user();
            String sig = str(u, "userId") + ":" + (System.currentTimeMillis() + 7 * DAY) + ":" + str(u, "token");
            return Base64.getEncoder().encodeToString(sig.getBytes(StandardCharsets.UTF_8));
        });
        // The IM cloud: the IM client of a user, with a valid userSig of that user, takes the
        // messages pushed to the user whose time has come, oldest first.
        s.on("/im/pull", r -> {
            String[] sig = new String(Base64.getDecoder().decode(r.need("userSig")), StandardCharsets.UTF_8).split(":", 3);
            JsonObject u = s.users.get(sig[0]);
            if (sig.length < 3 || u == null || !sig[0].equals(r.need("userID")) || !sig[2].equals(str(u, "token"))
                    || Long.parseLong(sig[1]) < System.currentTimeMillis()) {
                throw new Fail(401, "invalid userSig");
            }
            s.imOnline.put(sig[0], System.currentTimeMillis());
            JsonArray due = new JsonArray(), queue = s.inbox.getOrDefault(sig[0], new JsonArray());
            for (JsonElement e : queue.deepCopy()) {
                if (num(e.getAsJsonObject(), "at") <= System.currentTimeMillis()) {
                    due.add(e);
                    queue.remove(e);
                }
            }
            return due;
        });

        s.on("/api/user/v1/sendSmsCode", r -> {
            String mobile = r.need("mobile");
            String code = String.format("%04d", RANDOM.nextInt(10000));
            s.smsCodes.put(mobile, code);
            Server.LOG.info("SMS code for " + mobile + " (scene " + r.str("scene") + "): " + code);
            return null;
        });
        // Both routes verify the code and log in the mobile's user (created at its first login);
        // an openid in the body, or a logged-in user without a mobile, gets the mobile bound.
        Server.Route mobileLogin = r -> {
            String mobile = r.need("mobile");
            String code = r.str("smsCode");
            if (code == null || !code.equals(s.smsCodes.get(mobile))) throw new Fail(1016, "wrong SMS code");
            s.smsCodes.remove(mobile);
            String openId = r.str("openid");
            String idType = r.str("idType");
            JsonObject u = find(s, "mobile", mobile);
            if (u == null && openId != null && !openId.isEmpty()) u = byOpenId(s, idType, openId);
            if (u == null && r.userOrNull() != null && str(r.userOrNull(), "mobile").isEmpty()) u = r.userOrNull();
            boolean created = u == null;
            if (created) u = newUser(s, null, null);
            u.addProperty("mobile", mobile);
            if (openId != null && !openId.isEmpty()) link(u, idType, openId);
            return logIn(s, r, u, created);
        };
        s.on("/api/user/v1/mobileLogin", mobileLogin);
        // A number another account holds is not bound: the user stays in their own account.
        s.on("/api/user/v1/bindMobile", r -> {
            JsonObject holder = find(s, "mobile", r.need("mobile"));
            JsonObject me = r.userOrNull() != null ? r.userOrNull() : byOpenId(s, r.str("idType"), r.str("openid"));
            if (holder != null && me != null && holder != me) throw new Fail(1017, "该手机号已绑定其他账号");
            return mobileLogin.handle(r);
        });
        s.on("/api/user/v1/aliyunTokenLogin", r -> {
            r.need("token");
            throw new Fail(1002, "one-key login is not available on this server");
        });
        // A third-party account logs in once it has a mobile (or skipMobile); before that the
        // answer carries no token, and the app binds a mobile with the openId.
        s.on("/api/wx/v1/login", r -> {
            String openId = r.need("openId");
            String idType = r.str("idType");
            JsonObject u = byOpenId(s, idType, openId);
            boolean created = u == null;
            if (created) {
                u = newUser(s, r.str("nickName"), r.str("avatarUrl"));
                link(u, idType, openId);
            }
            if (str(u, "mobile").isEmpty() && !"true".equals(r.str("skipMobile"))) {
                JsonObject o = userInfo(s, u, null);
                o.addProperty("newUser", created);
                return o;
            }
            return logIn(s, r, u, created);
        });
        s.on("/user/register", r -> {
            String name = r.need("username");
            String password = r.need("password");
            if (!password.equals(r.str("repassword"))) throw new Fail(1005, "passwords differ");
            if (find(s, "loginName", name) != null) throw new Fail(1006, "user name taken");
            JsonObject u = newUser(s, name, null);
            u.addProperty("loginName", name);
            u.addProperty("password", password);
            return legacy(s, r, u, true);
        });
        s.on("/user/login", r -> {
            JsonObject u = find(s, "loginName", r.need("username"));
            if (u == null || !str(u, "password").equals(r.str("password"))) throw new Fail(1007, "wrong user name or password");
            return legacy(s, r, u, false);
        });
        Server.Route logout = r -> {
            JsonObject u = r.userOrNull();
            if (u != null) u.remove("token");
            return null;
        };
        s.on("/user/logout/json", logout);
        s.on("/api/user/v1/logout", logout);
        s.on("/api/user/v1/logoff", r -> {
            s.users.remove(str(r.user(), "userId"));
            return null;
        });

        s.on("/api/chatbot/v1/user/userCenterPage", r -> userInfo(s, r.user(), r.user()));
        s.on("/api/chatbot/v1/user/personalPage", r -> {
            JsonObject u = s.users.get(r.need("userId"));
            if (u == null) throw new Fail(404, "no such user");
            return userInfo(s, u, r.userOrNull());
        });
        s.on("/api/chatbot/app/v1/user/modifyUserInfoV2", r -> {
            JsonObject u = r.user();
            if (r.str("userName") != null && !r.str("userName").isEmpty()) u.addProperty("username", r.str("userName"));
            if (r.str("gender") != null) u.addProperty("gender", r.str("gender"));
            if (r.str("hobbies") != null) u.addProperty("hobbies", r.str("hobbies"));
            return null;
        });
        s.on("/api/chatbot/app/v1/user/appInfo/getUserGuideConfig", r -> s.data.getAsJsonObject("userGuide"));

        s.on("/api/chatbot/v1/gold/checkGoldInit", r -> {
            JsonObject o = s.data.getAsJsonObject("newUserGold").deepCopy();
            o.remove("gold");
            o.addProperty("fetched", r.user().has("newUserGoldFetched"));
            return o;
        });
        s.on("/api/chatbot/v1/gold/goldNewUserGet", r -> {
            JsonObject u = r.user();
            if (u.has("newUserGoldFetched")) throw new Fail(1003, "new-user gold already fetched");
            long gold = num(s.data.getAsJsonObject("newUserGold"), "gold");
            s.earn(u, gold, "新人金币");
            u.addProperty("newUserGoldFetched", true);
            return String.valueOf(gold);
        });
        s.on("/api/chatbot/v1/user/hasNewUserBenefit", r -> {
            JsonObject u = r.userOrNull();
            JsonObject o = new JsonObject();
            boolean has = false;
            if (u != null) {
                for (JsonElement t : tasks(s, u)) has |= t.getAsJsonObject().get("status").getAsInt() != 2;
                o.addProperty("day", day(u));
            }
            o.addProperty("hasNewUserBenefit", has && day(u) <= 3);
            return o;
        });
        s.on("/api/chatbot/v1/user/newUserBenefitTasks", r -> {
            JsonObject u = r.user();
            JsonObject o = new JsonObject();
            o.add("newbieTasks", tasks(s, u));
            o.addProperty("deadline", Math.max(0, num(u, "createdAt") + 3 * DAY - System.currentTimeMillis()) / 1000);
            return o;
        });
        s.on("/api/chatbot/v1/gold/newbieTaskReward", r -> {
            JsonObject u = r.user();
            String id = r.need("taskId");
            for (JsonElement e : tasks(s, u)) {
                JsonObject t = e.getAsJsonObject();
                if (str(t, "id").equals(id) && t.get("status").getAsInt() == 1) {
                    // rewardType 1 is gold (金币), 2 yuanbao (元宝), as the app shows them.
                    if (t.get("rewardType").getAsInt() == 2) u.addProperty("yuanbao", num(u, "yuanbao") + num(t, "coin"));
                    else s.earn(u, num(t, "coin"), str(t, "desc"));
                    array(u, "claimedTasks").add(id);
                    return true;
                }
            }
            return false; // no task of that id is due: nothing to claim
        });
        s.on("/api/chatbot/v1/user/appInfo/setPassword", r -> {
            r.user().addProperty("appPassword", r.need("password"));
            return new JsonObject();
        });
        s.on("/api/chatbot/v1/user/appInfo/checkPassword", r -> r.need("password").equals(str(r.user(), "appPassword")));
        s.on("/api/chatbot/room/hideRoom", r -> {
            r.user().addProperty("hideRoom", r.need("hide"));
            return null;
        });
    }

    /** The device the request comes from: its UDID, else its device id. */
    static String device(Server.Req r) {
        String udid = r.header("X-Model-Best-Open-UDID");
        return udid != null ? udid : r.header("X-Model-Best-Open-Device-Id");
    }

    private static Object presence(Server s, Server.Req r, String key) {
        JsonObject who = r.userOrNull();
        if (who == null && device(r) != null) who = s.devices.computeIfAbsent(device(r), k -> new JsonObject());
        if (who != null) who.addProperty(key, System.currentTimeMillis());
        return null;
    }

    private static Object record(Server s, Server.Req r, JsonElement event) {
        if (event == null || event.isJsonNull()) throw new Fail(400, "no event");
        JsonObject o = new JsonObject();
        o.addProperty("userId", r.header("X-Model-Best-Open-Uid"));
        o.addProperty("at", System.currentTimeMillis());
        o.add("event", event);
        s.events.add(o);
        // Each event is an object keyed by the event's name; a batch (recordEvents) is a list of them.
        for (JsonElement e : event.isJsonArray() ? event.getAsJsonArray() : java.util.List.of(event)) Server.LOG.info("event recorded: " + e.getAsJsonObject().keySet());
        return true;
    }

    static JsonObject find(Server s, String key, String value) {
        for (JsonObject u : s.users.values()) if (str(u, key).equals(value)) return u;
        return null;
    }

    private static JsonObject byOpenId(Server s, String idType, String openId) {
        for (JsonObject u : s.users.values()) if (str(u.getAsJsonObject("openIds"), idType).equals(openId)) return u;
        return null;
    }

    private static void link(JsonObject u, String idType, String openId) {
        if (!u.has("openIds")) u.add("openIds", new JsonObject());
        u.getAsJsonObject("openIds").addProperty(String.valueOf(idType), openId);
    }

    private static JsonObject newUser(Server s, String name, String headIcon) {
        JsonObject u = new JsonObject();
        String id = s.newId();
        u.addProperty("userId", id);
        u.addProperty("username", name != null && !name.isEmpty() ? name : s.data.get("defaultUserName").getAsString() + id.substring(id.length() - 4));
        u.addProperty("headIcon", headIcon == null ? "" : headIcon);
        u.addProperty("createdAt", System.currentTimeMillis());
        u.addProperty("gold", 0);
        s.users.put(id, u);
        return u;
    }

    /** Starts a session: a new token, and whether the account and this device are new to it. */
    private static JsonObject logIn(Server s, Server.Req r, JsonObject u, boolean created) {
        String device = device(r);
        boolean newDevice = device != null && !contains(array(u, "devices"), device);
        if (newDevice) array(u, "devices").add(device);
        String token = UUID.randomUUID().toString().replace("-", "");
        u.addProperty("token", token);
        JsonObject o = userInfo(s, u, u);
        o.addProperty("token", token);
        o.addProperty("newUser", created);
        o.addProperty("newDevice", newDevice);
        o.addProperty("isSuccess", true);
        return o;
    }

    private static JsonObject legacy(Server s, Server.Req r, JsonObject u, boolean created) {
        JsonObject info = logIn(s, r, u, created);
        JsonObject o = new JsonObject();
        o.addProperty("id", str(u, "userId"));
        o.addProperty("username", str(u, "loginName"));
        o.addProperty("token", str(info, "token"));
        return o;
    }

    /** A user as UserInfoBean; the mobile and coin balance only for the user themself. */
    static JsonObject userInfo(Server s, JsonObject u, JsonObject viewer) {
        JsonObject o = new JsonObject();
        String id = str(u, "userId");
        o.addProperty("userID", id);
        o.addProperty("userId", id);
        o.addProperty("planeId", id);
        for (String key : new String[]{"username", "headIcon", "gender", "birthday", "city", "mbti", "backgroundCover",
                "showBirthday", "showGender", "showCity", "showMbti"}) {
            if (u.has(key)) o.add(key, u.get(key));
        }
        java.util.regex.Matcher birthday = java.util.regex.Pattern.compile("\\d+\\.(\\d+)\\.(\\d+)").matcher(str(u, "birthday"));
        if (birthday.matches()) o.addProperty("constellation", constellation(Integer.parseInt(birthday.group(1)), Integer.parseInt(birthday.group(2))));
        long charm = 0;
        boolean creator = false;
        for (JsonObject a : s.agents.values()) {
            if (str(a, "creatorId").equals(id)) {
                creator = true;
                charm += num(a, "charmValue");
            }
        }
        o.addProperty("creator", creator);
        o.addProperty("charmValue", charm);
        o.addProperty("friendNumber", array(u, "friends").size());
        long sent = 0;
        for (JsonObject m : s.msgs.values()) if (str(m, "senderId").equals(id)) sent++;
        o.addProperty("msgNumber", sent);
        if (viewer == u) {
            o.addProperty("mobile", str(u, "mobile"));
            o.addProperty("goldNumber", num(u, "gold"));
        } else if (viewer != null) {
            o.addProperty("friendState", Social.friendState(u, viewer));
        }
        return o;
    }

    /** The sign of a birthday's month and day: 摩羯座 before 1.20, 水瓶座 from 1.20, 双鱼座 from 2.19, … 摩羯座 again from 12.22. */
    private static String constellation(int month, int day) {
        int[] from = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
        String[] signs = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
        return month < 1 || month > 12 ? "" : signs[day < from[month - 1] ? month - 1 : month];
    }

    private static long day(JsonObject u) {
        return (System.currentTimeMillis() - num(u, "createdAt")) / DAY + 1;
    }

    /** The new-user tasks with their status for this user: 2 claimed, 1 open (its day has come), 0 not yet. */
    private static JsonArray tasks(Server s, JsonObject u) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.data.getAsJsonArray("newbieTasks")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            int status = contains(array(u, "claimedTasks"), str(t, "id")) ? 2 : num(t, "day") <= day(u) ? 1 : 0;
            t.addProperty("status", status);
            out.add(t);
        }
        return out;
    }
}
