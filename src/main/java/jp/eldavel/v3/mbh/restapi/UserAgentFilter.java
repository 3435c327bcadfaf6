/*
 * Checks authentication requests that come from the mobile app (client code 2). The user is looked
 * up by login ID with a null password argument, then must pass the mobile IP firewall check, the
 * mobile access check and the device UUID registration check. Requests from any other client go
 * straight on down the filter chain. If the firewall check fails, the filter sends a 403 and
 * returns without calling the chain. When a mobile request returns normally from the chain, a
 * SessionWriter is stored in RequestLocal, and its doLogin creates the mobile login session and
 * commits the connection.
 */
package jp.eldavel.v3.mbh.restapi;

import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jp.co.sjts.util.struts.RequestLocal;
import jp.eldavel.v2.cmn.GSConstApi;
import jp.eldavel.v2.cmn.biz.firewall.FirewallBiz;
import jp.eldavel.v2.cmn.dao.AuthDao;
import jp.eldavel.v2.cmn.dao.BaseUserModel;
import jp.eldavel.v2.cmn.login.biz.GSLoginBiz;
import jp.eldavel.v2.cmn.restapi.users.authentications.ISessionWriter;
import jp.eldavel.v2.restapi.controller.RestApiContext;
import jp.eldavel.v2.restapi.exception.ReasonCode;
import jp.eldavel.v2.restapi.exception.RestApiPermissionException;
import jp.eldavel.v2.restapi.filter.IActionFilter;
import jp.eldavel.v2.restapi.filter.RestApiActionFilterChain;
import jp.eldavel.v2.restapi.filter.annotation.ActionFilter;
import jp.eldavel.v2.struts.msg.GsMessage;
import jp.eldavel.v3.mbh.biz.MbhAccessCheckBiz;
import jp.eldavel.v3.mbh.model.UserAgent;
import jp.eldavel.v3.mbh.uuid.MbhUUIDBiz;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <br>[機  能] モバイルアプリからの認証時に利用可否をチェックし、
 *              ログインセッション生成処理を設定する
 * <br>[解  説]
 * <br>[備  考]
 */
@ActionFilter(
        path = "/restapi/common/users/*/authentications"
        )
public class UserAgentFilter implements IActionFilter {

    /** ログ */
    private static Log log__ = LogFactory.getLog(UserAgentFilter.class);

    @Override
    public void doFilter(HttpServletRequest req, HttpServletResponse res,
            RestApiContext ctx,
            RestApiActionFilterChain chain) {

        Connection con = ctx.getCon();
        GsMessage gsMsg = new GsMessage(req);
        UserAgent agent = UserAgent.getInstance(req);
        boolean isMobile = false;

        //モバイルの場合のみ実行する(2: モバイルアプリ)
        if (agent.getClient() == 2) {
            log__.info("モバイル利用チェックを実行");
            AuthDao adao = new AuthDao(ctx.getCon());
            BaseUserModel smodel = null;
            try {
                // The user is found by the "userId" value in the context map, with null passed as
                // the password argument.
                smodel = adao.selectLoginNoPwd(
                        ctx.getMap().getProperty("userId"), null);
                // An unknown user is rejected as IMPERMISSIBLE before the firewall or the access
                // checks run.
                if (smodel == null) {
                    throw new RestApiPermissionException(ReasonCode.EnumError.IMPERMISSIBLE,
                            "search.data.notfound",
                            new GsMessage(ctx.getRequestModel()).getMessage("cmn.user"));
                }

                //IPアドレス制御チェック
                FirewallBiz firewall = FirewallBiz.getInstance();
                // When this check fails, the 403 is written directly, and any IOException from
                // sendError is ignored.
                if (!firewall.additionalCheckForMbl(smodel, con, true)) {
                    try {
                        res.sendError(HttpServletResponse.SC_FORBIDDEN);
                    } catch (IOException e) {
                      //何もしない
                    }
                    // This returns without calling the chain, so no SessionWriter is registered.
                    return;
                }

                MbhAccessCheckBiz mbhCheckBiz = new MbhAccessCheckBiz(con,
                        agent, smodel, ctx.getPluginConfig(),
                        gsMsg);

                mbhCheckBiz.check();

                //モバイル端末登録チェック
                MbhUUIDBiz uidBiz = MbhUUIDBiz.getInstance();
                // An unregistered device is rejected with RESOURCE_CLIENTNUMBER, the same reason
                // code used for the mobile client-number limit.
                if (!uidBiz.checkUid(smodel, agent, con, true)) {
                    throw new RestApiPermissionException(
                            EnumReasonCode.RESOURCE_CLIENTNUMBER,
                            "errors.free.msg",
                            gsMsg.getMessage("mobile.cmn001.error.not.exit.authuid"));
                }

            } catch (SQLException e) {
                // The SQLException is wrapped as unchecked, because doFilter declares no checked
                // exceptions.
                throw new RuntimeException("SQL実行エラー", e);
            }
            // The flag is set only after every check has passed, because each failing path throws
            // or returns first.
            isMobile = true;

        }
        // The chain runs for mobile and non-mobile requests alike.
        chain.doFilter(req, res, ctx);

        if (!isMobile) {
            return;
        }
        // This is registered only after the chain has returned normally. If the chain throws, no
        // writer is stored.
        RequestLocal.put(GSConstApi.LOCALKEY_LOGINSESSION_WRITER, new SessionWriter());
    }

    /**
     *
     *
     * <br>[機  能] 入力値チェック後にセッションを生成
     * <br>[解  説]
     * <br>[備  考]
     */
    private static class SessionWriter implements ISessionWriter {
        /**
         * The login session is created for the context's request user. The commit applies to
         * everything done so far on the shared connection, and any failure, including a failed
         * commit, becomes a RuntimeException.
         */
        @Override
        public void doLogin(HttpServletRequest req, RestApiContext ctx) {
            GSLoginBiz cmnLoginBiz = new GSLoginBiz();
            try {
                cmnLoginBiz.doLoginMbl(req, ctx.getRequestUserModel(), ctx.getCon(),
                        ctx.getPluginConfig());
                ctx.getCon().commit();
            } catch (Exception e) {
                throw new RuntimeException("ログインセッション生成失敗", e);
            }

        }
    }
}
