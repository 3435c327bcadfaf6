/*
 * Lets a REST API request through only if it passes a series of mobile access checks, then hands
 * it on down the filter chain. The client must be the mobile app, the request domain must hold a
 * valid mobile license within its user count, and the request user must pass the mobile access
 * check. The checks run in that order. The first one that fails throws a
 * RestApiPermissionException, and any later check is skipped. Encryption and SQL errors raised
 * during the checks are rethrown as unchecked RuntimeExceptions.
 */
package jp.eldavel.v3.mbh.restapi;

import java.sql.Connection;
import java.sql.SQLException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jp.co.sjts.util.encryption.EncryptionException;
import jp.eldavel.v2.lic.LicenseOperation;
import jp.eldavel.v2.lic.restapi.LiscenceCheckFilter;
import jp.eldavel.v2.restapi.controller.RestApiContext;
import jp.eldavel.v2.restapi.exception.RestApiException;
import jp.eldavel.v2.restapi.exception.RestApiPermissionException;
import jp.eldavel.v2.restapi.filter.IActionFilter;
import jp.eldavel.v2.restapi.filter.RestApiActionFilterChain;
import jp.eldavel.v2.struts.msg.GsMessage;
import jp.eldavel.v3.mbh.biz.MbhAccessCheckBiz;
import jp.eldavel.v3.mbh.model.UserAgent;

/**
 * <br>[機  能] MBL APIのアクセスチェック
 * <br>[解  説]
 * <br>[備  考]
 */

public class MbhAcsessFilter implements IActionFilter {

    @Override
    public void doFilter(HttpServletRequest req, HttpServletResponse res,
            RestApiContext ctx,
            RestApiActionFilterChain chain) throws RestApiException {

        Connection con = ctx.getCon();
        GsMessage gsMsg = new GsMessage(req);
        UserAgent agent = UserAgent.getInstance(req);

        // Agentチェック(2: モバイルアプリ)
        if (agent.getClient() != 2) {
            // Client code 2 is treated as the mobile app. Any other client is rejected here,
            // before any license or database work is done.
            throw new RestApiPermissionException(
                  EnumReasonCode.REQ_INVALID_AGENT,
                  "error.invalid.application");
        }

        //ライセンスチェック(1: モバイル)
        LicenseOperation licenseOp = new LicenseOperation();
        try {
            if (!licenseOp.isLicenseOk(
                        1,
                        con,
                        ctx.getRequestModel().getDomain())) {
                throw new RestApiPermissionException(
                        LiscenceCheckFilter.ReasonCodeLicence.RESOURCE_LICENSE_MOBILE,
                        "error.license.file.api");
            }

            // This uses the same reason code and message as the license check above, so a caller
            // cannot tell an invalid license from an exceeded user count.
            if (!licenseOp.isLicenseUserCount(
                    1,
                    con,
                    ctx.getRequestModel().getDomain())) {
                throw new RestApiPermissionException(
                        LiscenceCheckFilter.ReasonCodeLicence.RESOURCE_LICENSE_MOBILE,
                        "error.license.file.api");
            }

            //ユーザアクセスチェック
            MbhAccessCheckBiz mbhCheckBiz = new MbhAccessCheckBiz(con,
                    agent, ctx.getRequestUserModel(),
                    ctx.getPluginConfig(), gsMsg);
            // Nothing from check() is used here, so the filter goes on unless check() throws.
            mbhCheckBiz.check();
        } catch (EncryptionException e) {
            // This is wrapped as unchecked, so it escapes doFilter even though only
            // RestApiException is declared.
            throw new RuntimeException("ライセンス解析実行エラー", e);
        } catch (SQLException e) {
            throw new RuntimeException("SQL実行エラー", e);
        }

        // This is reached only after every check has passed.
        chain.doFilter(req, res, ctx);
    }
}
