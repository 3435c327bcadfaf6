// Stand-in for the host program: serves /restapi/* on Jetty through the module's filters and
// runs the push token jobs, on the H2 database of the setting mbh.db.url.
package jp.eldavel.v2;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;

import jp.co.sjts.util.struts.RequestLocal;
import jp.eldavel.v2.cmn.GSConstApi;
import jp.eldavel.v2.cmn.config.PluginConfig;
import jp.eldavel.v2.cmn.dao.AuthDao;
import jp.eldavel.v2.cmn.dao.BaseUserModel;
import jp.eldavel.v2.cmn.login.biz.GSLoginBiz;
import jp.eldavel.v2.cmn.restapi.users.authentications.ISessionWriter;
import jp.eldavel.v2.rap.mbh.push.biz.IPushOperationBiz;
import jp.eldavel.v2.rap.mbh.push.model.PushTokenModel;
import jp.eldavel.v2.restapi.controller.RequestModel;
import jp.eldavel.v2.restapi.controller.RestApiContext;
import jp.eldavel.v2.restapi.exception.IReasonCode;
import jp.eldavel.v2.restapi.exception.RestApiException;
import jp.eldavel.v2.restapi.filter.IActionFilter;
import jp.eldavel.v2.restapi.filter.annotation.ActionFilter;
import jp.eldavel.v3.mbh.push.biz.PushOperationBiz;
import jp.eldavel.v3.mbh.restapi.MbhAcsessFilter;
import jp.eldavel.v3.mbh.restapi.UserAgentFilter;
import net.sf.json.JSONObject;

public class HostServer extends HttpServlet {
    private static final Pattern SIGN_IN = Pattern.compile(
            UserAgentFilter.class.getAnnotation(ActionFilter.class).path().replace("*", "([^/]+)"));

    public static void main(String[] args) throws Exception {
        if (args[0].equals("serve")) {
            connect().close();
            start(Integer.getInteger("mbh.port", 8080)).join();
            return;
        }
        try (Connection con = connect()) {
            IPushOperationBiz biz = PushOperationBiz.getInstance(con, "default");
            if (args[0].equals("tokens")) {
                for (PushTokenModel token
                        : biz.getUserTokenList(con, Integer.parseInt(args[1]), args[2])) {
                    System.out.println(token.getToken() + " " + token.getAppId());
                }
            } else {
                biz.deleteToken(con, Arrays.asList(args).subList(1, args.length));
                con.commit();
            }
        }
    }

    public static Server start(int port) throws Exception {
        Server server = new Server(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
        context.addServlet(HostServer.class, "/restapi/*");
        server.setHandler(context);
        server.start();
        return server;
    }

    public static Connection connect() throws SQLException {
        Connection con = DriverManager.getConnection(
                System.getProperty("mbh.db.url", "jdbc:h2:./data/mbh;AUTO_SERVER=TRUE"), "sa", "");
        con.createStatement().execute("CREATE TABLE IF NOT EXISTS CMN_USRM"
                + " (USR_SID INTEGER PRIMARY KEY, USR_LGID VARCHAR(256) UNIQUE);"
                + "CREATE TABLE IF NOT EXISTS CMN_USRM_INF (USR_SID INTEGER PRIMARY KEY,"
                + " USI_NUM_CONT INTEGER, USI_NUM_AUTADD INTEGER, USI_MBL_USE INTEGER);"
                + "CREATE TABLE IF NOT EXISTS CMN_MBL_UID (USR_SID INTEGER PRIMARY KEY,"
                + " CMU_UID1 VARCHAR(256), CMU_UID2 VARCHAR(256), CMU_UID3 VARCHAR(256));"
                + "RUNSCRIPT FROM 'classpath:/mbl_push_token.sql'");
        con.setAutoCommit(false);
        return con;
    }

    @Override
    protected void service(HttpServletRequest req, HttpServletResponse res) throws IOException {
        Matcher signIn = SIGN_IN.matcher(req.getRequestURI());
        boolean isSignIn = signIn.matches();
        JSONObject answer = new JSONObject().element("result", "OK");
        try (Connection con = connect()) {
            RestApiContext ctx = new RestApiContext(con, new RequestModel("default"),
                    new PluginConfig(System.getProperty("mbh.plugins", "mobile").split(",")));
            BaseUserModel user = isSignIn
                    ? new AuthDao(con).selectLoginNoPwd(signIn.group(1), null) : null;
            if (isSignIn) {
                ctx.getMap().setProperty("userId", signIn.group(1));
            } else if (req.getSession(false) != null) {
                ctx.setRequestUserModel(
                        (BaseUserModel) req.getSession().getAttribute(GSLoginBiz.SESSION_USER));
            }
            try {
                IActionFilter filter = isSignIn ? new UserAgentFilter() : new MbhAcsessFilter();
                filter.doFilter(req, res, ctx, (chainReq, chainRes, chainCtx) -> {
                    if (isSignIn) {
                        chainCtx.setRequestUserModel(user);
                    }
                });
                ISessionWriter writer = (ISessionWriter) RequestLocal.remove(
                        GSConstApi.LOCALKEY_LOGINSESSION_WRITER);
                if (writer != null) {
                    writer.doLogin(req, ctx);
                }
                con.commit();
            } catch (RestApiException e) {
                Enum<?> code = (Enum<?>) e.getReasonCode();
                res.setStatus(HttpServletResponse.SC_FORBIDDEN);
                answer = new JSONObject().element("reasonCode", code.getDeclaringClass()
                        .getField(code.name()).getAnnotation(IReasonCode.ReasonCodeString.class)
                        .value()).element("messageKey", e.getMessage());
            }
        } catch (SQLException | NoSuchFieldException e) {
            throw new IOException(e);
        }
        if (!res.isCommitted()) {
            res.setContentType("application/json;charset=UTF-8");
            res.getWriter().write(answer.toString());
        }
    }
}
