/*
 * Talks to the server over HTTP as separate registered users, each named by the uid header, and
 * reads every answer's "code", where 0 means accepted or visible. One server serves the whole
 * class on a free port. Each test registers its own users and makes them friends by having each
 * ask the other. It then publishes posts and checks who may see or change them.
 */
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/** The friend circle's rules on the server: who sees a post, and who may change it. */
public class CircleTest {

    /**
     * Port the server chose, set once before any test runs.
     */
    private static int port;

    @BeforeClass
    public static void start() throws Exception {
        // Port 0 lets the server take any free port, and start returns the one it took.
        port = Server.start(0);
    }

    /**
     * The uid header names the caller; registration passes an empty one. An HTTP error status
     * makes getInputStream throw and fails the test, so the assertions read only the body's code.
     */
    private static JsonObject post(String path, String body, String uid) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("X-Model-Best-Open-Uid", uid);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /**
     * Registers with a fixed password and returns the new id from data.id.
     */
    private static String user(String name) throws Exception {
        return post("/user/register", "{\"username\":\"" + name + "\",\"password\":\"p\",\"repassword\":\"p\"}", "")
                .getAsJsonObject("data").get("id").getAsString();
    }

    private static String publish(String uid, String content, int publicState) throws Exception {
        // Checks that publish succeeded, then takes the first post on the author's first page as
        // the new one. This holds only if the query lists the newest post first.
        assertEquals(0, post("/api/chatbot/v1/friendCircle/publish", "{\"content\":\"" + content + "\",\"publicState\":" + publicState + "}", uid).get("code").getAsInt());
        return post("/api/chatbot/v1/friendCircle/query", "{\"pageNum\":1,\"pageSize\":20}", uid)
                .getAsJsonObject("data").getAsJsonArray("data").get(0).getAsJsonObject().get("friendCircleId").getAsString();
    }

    private static int sees(String uid, String postId) throws Exception {
        // The code for fetching one post as uid: 0 when uid may see it.
        return post("/api/chatbot/v1/friendCircle/queryOneCircle", "{\"friendCircleId\":\"" + postId + "\"}", uid).get("code").getAsInt();
    }

    @Test
    public void aPostIsSeenByTheAuthorsFriendsAsItsRangeAndSwitchesAllow() throws Exception {
        String author = user("rule-author"), friend = user("rule-friend"), stranger = user("rule-stranger");
        // Each side asks the other, which makes the two friends here, as the first assertion
        // needs.
        post("/api/chatbot/v1/user/addFriendRequest", "{\"userId\":\"" + friend + "\"}", author);
        post("/api/chatbot/v1/user/addFriendRequest", "{\"userId\":\"" + author + "\"}", friend);
        // The posts use publicState 1, 2 and 0. The checks show that 1 reaches friends but not
        // strangers, 2 does not reach the friend, and 0 reaches only the author.
        String all = publish(author, "给朋友们", 1), agentsOnly = publish(author, "只给智能体", 2), mine = publish(author, "只给自己", 0);

        assertEquals(0, sees(friend, all));
        assertNotEquals(0, sees(stranger, all));
        assertNotEquals(0, sees(friend, agentsOnly));
        assertNotEquals(0, sees(friend, mine));
        assertEquals(0, sees(author, mine));

        // The author's "don't let them see" and the friend's "don't see them" both hide it.
        post("/api/chatbot/v1/friendCircle/modifyForbidden", "{\"targetId\":\"" + friend + "\",\"forbiddenHer\":true}", author);
        assertNotEquals(0, sees(friend, all));
        // Lifted again so that the next check tests the friend's own switch alone.
        post("/api/chatbot/v1/friendCircle/modifyForbidden", "{\"targetId\":\"" + friend + "\",\"forbiddenHer\":false}", author);
        post("/api/chatbot/v1/friendCircle/modifyForbidden", "{\"targetId\":\"" + author + "\",\"noSeeHer\":true}", friend);
        assertNotEquals(0, sees(friend, all));
    }

    @Test
    public void onlyTheAuthorChangesAPostAndOnlyTheirOwnOrTheirPostsCommentsGo() throws Exception {
        String author = user("rule-owner"), friend = user("rule-guest");
        post("/api/chatbot/v1/user/addFriendRequest", "{\"userId\":\"" + friend + "\"}", author);
        post("/api/chatbot/v1/user/addFriendRequest", "{\"userId\":\"" + author + "\"}", friend);
        String postId = publish(author, "我的帖子", 1);
        String byAuthor = post("/api/chatbot/v1/friendCircle/comment", "{\"friendCircleId\":\"" + postId + "\",\"content\":\"沙发\"}", author)
                .getAsJsonObject("data").get("id").getAsString();
        String byFriend = post("/api/chatbot/v1/friendCircle/comment", "{\"friendCircleId\":\"" + postId + "\",\"content\":\"好看\"}", friend)
                .getAsJsonObject("data").get("id").getAsString();

        // Each call down to the author's deletion comes from a caller without the right and must
        // be refused: the friend changing the post's range, deleting the post or deleting the
        // author's comment, and the author editing the friend's comment.
        assertNotEquals(0, post("/api/chatbot/v1/friendCircle/modifyPublicState", "{\"friendCircleId\":\"" + postId + "\",\"publicState\":0}", friend).get("code").getAsInt());
        assertNotEquals(0, post("/api/chatbot/v1/friendCircle/deleteCircle", "{\"friendCircleId\":\"" + postId + "\"}", friend).get("code").getAsInt());
        assertNotEquals(0, post("/api/chatbot/v1/friendCircle/deleteComment", "{\"commentId\":\"" + byAuthor + "\"}", friend).get("code").getAsInt());
        assertNotEquals(0, post("/api/chatbot/v1/friendCircle/replaceComment", "{\"commentId\":\"" + byFriend + "\",\"content\":\"改\"}", author).get("code").getAsInt());
        // The author may delete a comment on their own post even when someone else wrote it.
        assertEquals(0, post("/api/chatbot/v1/friendCircle/deleteComment", "{\"commentId\":\"" + byFriend + "\"}", author).get("code").getAsInt());
        // A post whose content is only spaces and which has no pictures is refused.
        assertNotEquals(0, post("/api/chatbot/v1/friendCircle/publish", "{\"content\":\"  \",\"picList\":[]}", author).get("code").getAsInt());
    }
}
