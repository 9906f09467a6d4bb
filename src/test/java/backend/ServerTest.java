/*
 * Runs SMS login against the server. It sends a code, checks that a wrong one is refused and the
 * right one accepted, then checks that the new user's profile is served until logout. The code is
 * read from the server's log, where a handler on the "backend" logger picks it up.
 */
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class ServerTest {

    private int port;

    private JsonObject post(String path, String body, String uid) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        // A null uid sends no header, as login does before any user exists.
        if (uid != null) c.setRequestProperty("X-Model-Best-Open-Uid", uid);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    @Test
    public void smsLoginCreatesTheUserThatUserInfoReturns() throws Exception {
        // One-element array so the anonymous handler can pass the code out.
        String[] code = new String[1];
        // Added before the server starts, so the message written during sendSmsCode is caught; the
        // code is the message's last word.
        Logger.getLogger("backend").addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                if (record.getMessage().startsWith("SMS code for +8613800000001")) {
                    code[0] = record.getMessage().substring(record.getMessage().lastIndexOf(' ') + 1);
                }
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
        port = Server.start(0);
        // Left without a closing brace, so each request appends its own fields and closes the
        // object.
        String mobile = "{\"mobile\":\"+8613800000001\",\"areaCode\":\"+86\"";
        assertEquals(0, post("/api/user/v1/sendSmsCode", mobile + ",\"scene\":\"2\"}", null).get("code").getAsInt());
        // A wrong code must not log in.
        assertFalse(0 == post("/api/user/v1/mobileLogin", mobile + ",\"smsCode\":\"x\"}", null).get("code").getAsInt());

        JsonObject login = post("/api/user/v1/mobileLogin", mobile + ",\"smsCode\":\"" + code[0] + "\"}", null);
        assertEquals(0, login.get("code").getAsInt());
        // The new id; the rest of the test sends it in the uid header.
        String uid = login.getAsJsonObject("data").get("userID").getAsString();
        assertFalse(login.getAsJsonObject("data").get("token").getAsString().isEmpty());

        JsonObject info = post("/api/chatbot/v1/user/userCenterPage", "{}", uid);
        assertEquals(uid, info.getAsJsonObject("data").get("userId").getAsString());
        // The profile carries the mobile used to log in, which shows that login created this user.
        assertEquals("+8613800000001", info.getAsJsonObject("data").get("mobile").getAsString());

        assertEquals(0, post("/api/user/v1/logout", "{}", uid).get("code").getAsInt());
        // After logout the same uid is refused, with 401 in the body's code.
        assertEquals(401, post("/api/chatbot/v1/user/userCenterPage", "{}", uid).get("code").getAsInt());
    }
}
