/*
 * Runs the mobile module end to end against HostServer and PushRelayServer, both started
 * in-process on an in-memory H2 database. It covers sign-in and API access over HTTP, the device
 * UID check, push token listing and deletion, and parsing of relay responses. All tests share the
 * rows inserted in setUp and one connection, and testDeleteToken changes that data.
 */
package jp.eldavel.v3.mbh;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.sql.Connection;
import java.util.Arrays;
import java.util.Collections;
import java.util.stream.Collectors;

import org.junit.BeforeClass;
import org.junit.Test;

import jp.eldavel.v2.HostServer;
import jp.eldavel.v2.cmn.dao.BaseUserModel;
import jp.eldavel.v2.cmn.http.HttpResponseModel;
import jp.eldavel.v2.cmn.login.UserAgent;
import jp.eldavel.v2.rap.mbh.push.PushRelayServer;
import jp.eldavel.v2.rap.mbh.push.biz.IPushOperationBiz;
import jp.eldavel.v3.mbh.push.PushServiceApiResponse;
import jp.eldavel.v3.mbh.push.biz.PushOperationBiz;
import jp.eldavel.v3.mbh.push.exception.PushServiceOperationException;
import jp.eldavel.v3.mbh.uuid.MbhUUIDBiz;
import net.sf.json.JSONObject;

/** The jobs through the host and relay stand-ins, on H2. */
public class MbhJobsTest {
    /**
     * Version 4.2.0 is above the 4.0.0 minimum, and DEV1 matches the UID stored for user 1 in
     * setUp.
     */
    private static final String APP = "MbhApp/4.2.0 (DEV1)";
    private static String base;
    private static PushRelayServer relay;
    private static Connection con;

    @BeforeClass
    public static void setUp() throws Exception {
        // Must be set before HostServer connects. DB_CLOSE_DELAY=-1 keeps the in-memory database
        // alive between the separate connections HostServer opens for each request.
        System.setProperty("mbh.db.url", "jdbc:h2:mem:mbh;DB_CLOSE_DELAY=-1");
        int port;
        // Binding port 0 finds a free port; the socket is then closed so the relay can bind it.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        relay = PushRelayServer.start(port);
        System.setProperty("mbh.push.url", "http://localhost:" + port);
        // Port 0 lets Jetty choose the port. Paths below are appended to base without a leading
        // slash.
        base = HostServer.start(0).getURI().toString();
        con = HostServer.connect();
        // USI_MBL_USE, the last CMN_USRM_INF column, is 0 only for nouse. nocheck differs in
        // USI_NUM_CONT and auto in USI_NUM_AUTADD, which matters for the checkUid cases. Only user
        // 1 has a stored UID; it has two tokens of one app and one of other.app.
        con.createStatement().execute(
                "INSERT INTO CMN_USRM VALUES (1, 'app'), (2, 'nouse'), (3, 'nocheck'), (4, 'auto');"
                + "INSERT INTO CMN_USRM_INF VALUES (1, 1, 0, 1), (2, 1, 0, 0), (3, 0, 0, 1),"
                + " (4, 1, 1, 1);"
                + "INSERT INTO CMN_MBL_UID VALUES (1, NULL, NULL, 'DEV1');"
                + "INSERT INTO MBL_PUSH_TOKEN VALUES (1, 'tokB', 'jp.co.sjts.mobile.gsapp'),"
                + " (1, 'tokA', 'jp.co.sjts.mobile.gsapp'), (1, 'tokX', 'other.app'),"
                + " (2, 'tokC', 'jp.co.sjts.mobile.gsapp')");
        // HostServer.connect turns auto-commit off, so the rows reach the server's own connections
        // only after this commit.
        con.commit();
    }

    /**
     * Only prepares the request; it is sent when the response code or a header is first read.
     */
    private static HttpURLConnection call(String path, String agent) throws IOException {
        HttpURLConnection http = (HttpURLConnection) new URL(base + path).openConnection();
        http.setRequestProperty("User-Agent", agent);
        return http;
    }

    private static String reason(String path, String agent) throws IOException {
        HttpURLConnection http = call(path, agent);
        // getInputStream throws for the 403 that HostServer sends on a refused check, so the error
        // stream is read instead. A success body has no reasonCode, and optString then gives an
        // empty string.
        InputStream in = http.getResponseCode() == 200 ? http.getInputStream() : http.getErrorStream();
        return JSONObject.fromObject(new String(in.readAllBytes(), UTF_8)).optString("reasonCode");
    }

    private static String signIn(String userId, String agent) throws IOException {
        // HostServer recognises this path by the pattern it builds from UserAgentFilter's path,
        // with the user id in place of the wildcard.
        return reason("restapi/common/users/" + userId + "/authentications", agent);
    }

    @Test
    public void testAppSignInGetsSession() throws Exception {
        HttpURLConnection http = call("restapi/common/users/app/authentications", APP);
        assertEquals(200, http.getResponseCode());
        // Success is judged by the session cookie Jetty sets once sign-in creates an HTTP session.
        assertTrue(http.getHeaderField("Set-Cookie").startsWith("JSESSIONID="));
    }

    @Test
    public void testSignInChecks() throws Exception {
        // A browser agent is expected to get 200 and no session, even for a user that does not
        // exist.
        HttpURLConnection browser = call("restapi/common/users/nobody/authentications", "Mozilla/5.0");
        assertEquals(200, browser.getResponseCode());
        assertNull(browser.getHeaderField("Set-Cookie"));
        // Expected outcomes for the app agent: an unknown user, mobile flag 0, version 3.10.0 (3 <
        // 4) and an empty version are refused. 10.0 passes because parts compare as numbers and
        // the missing part counts as 0. DEV2 differs from the stored DEV1.
        assertEquals("ERR-003", signIn("nobody", APP));
        assertEquals("AUTH-019", signIn("nouse", APP));
        assertEquals("AUTH-015", signIn("app", "MbhApp/3.10.0 (DEV1)"));
        assertEquals("AUTH-015", signIn("app", "MbhApp/ (DEV1)"));
        assertEquals("", signIn("app", "MbhApp/10.0 (DEV1)"));
        assertEquals("AUTH-017", signIn("app", "MbhApp/4.2.0 (DEV2)"));
        // An empty setting gives HostServer a plugin list of one empty name, without mobile. The
        // finally restores the default for the other tests.
        System.setProperty("mbh.plugins", "");
        try {
            assertEquals("AUTH-018", signIn("app", APP));
        } finally {
            System.clearProperty("mbh.plugins");
        }
    }

    @Test
    public void testMbhApiAccessStopsAtAgentAndLicence() throws Exception {
        // A non-app agent is stopped at the access filter. An app agent gets as far as the licence
        // check, which the LicenseOperation used here always refuses.
        assertEquals("AUTH-016", reason("restapi/mbh/tokens", "Mozilla/5.0"));
        assertEquals("LICENSE-001", reason("restapi/mbh/tokens", APP));
    }

    @Test
    public void testCheckUid() throws Exception {
        // User 3 passes with no UID, and a blank UID fails for user 1. User 4 passes with a new
        // UID only when isLogin is true. User 1 passes with its stored DEV1 and fails with DEV2.
        MbhUUIDBiz biz = MbhUUIDBiz.getInstance();
        assertTrue(biz.checkUid(new BaseUserModel(3), agent(null), con, true));
        assertFalse(biz.checkUid(new BaseUserModel(1), agent(" "), con, true));
        assertTrue(biz.checkUid(new BaseUserModel(4), agent("NEW"), con, true));
        assertFalse(biz.checkUid(new BaseUserModel(4), agent("NEW"), con, false));
        assertTrue(biz.checkUid(new BaseUserModel(1), agent("DEV1"), con, false));
        assertFalse(biz.checkUid(new BaseUserModel(1), agent("DEV2"), con, false));
    }

    /**
     * The anonymous subclass's initializer sets the protected cuid field, so only the UID is set
     * on this agent.
     */
    private static UserAgent agent(String uid) {
        return new UserAgent() {
            {
                cuid = uid;
            }
        };
    }

    @Test
    public void testGetUserTokenList() throws Exception {
        // Only user 1's other.app token is expected, so tokens are filtered by app id as well as
        // by user. A user without rows gives an empty list, not null.
        IPushOperationBiz biz = PushOperationBiz.getInstance(con, "default");
        assertEquals("tokX other.app",
                biz.getUserTokenList(con, 1, "other.app").stream()
                        .map(token -> token.getToken() + " " + token.getAppId())
                        .collect(Collectors.joining(",")));
        assertTrue(biz.getUserTokenList(con, 9, null).isEmpty());
    }

    @Test
    public void testDeleteToken() throws Exception {
        IPushOperationBiz biz = PushOperationBiz.getInstance(con, "default");
        // The relay should get nothing for the empty list. For tokC plus an unknown token it
        // should get only tokC, joined with its app id by a comma.
        biz.deleteToken(con, Collections.emptyList());
        biz.deleteToken(con, Arrays.asList("tokC", "unknown"));
        assertEquals(Arrays.asList("tokC,jp.co.sjts.mobile.gsapp"), relay.deleted);
        // The row is also expected gone from MBL_PUSH_TOKEN, as read through the shared
        // connection.
        assertTrue(biz.getUserTokenList(con, 2, "jp.co.sjts.mobile.gsapp").isEmpty());
    }

    @Test
    public void testGetResponce() throws Exception {
        // On status 200 with a JSON body, the body's code is kept even when it is NG, and response
        // values are read by key.
        PushServiceApiResponse res = PushServiceApiResponse.getResponce(
                new HttpResponseModel(200, "{\"code\":\"NG\",\"response\":{\"jwt\":\"j1\"}}"));
        assertEquals("NG", res.getCode());
        assertEquals("j1", res.getValue("jwt"));
        // A 200 body that is not JSON is read as OK, and a missing key gives an empty string.
        assertEquals("OK", PushServiceApiResponse.getResponce(
                new HttpResponseModel(200, "done")).getCode());
        assertEquals("", PushServiceApiResponse.getResponce(
                new HttpResponseModel(200, "{}")).getValue("jwt"));
        // A status other than 200 throws PushServiceOperationException whatever the body says.
        try {
            PushServiceApiResponse.getResponce(new HttpResponseModel(401, "{}"));
            fail();
        } catch (PushServiceOperationException e) {
            assertEquals("error.failed.responce", e.getEcode());
        }
    }
}
