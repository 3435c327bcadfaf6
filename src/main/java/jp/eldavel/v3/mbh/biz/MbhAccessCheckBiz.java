/*
 * Decides whether a signed-in user may use the mobile app REST API. It throws a
 * RestApiPermissionException with a distinct reason code at the first check that fails. check()
 * tests three things in order: the mobile plugin is configured, the user's CMN_USRM_INF row exists
 * with the mobile-use flag at 1, and the User-Agent's app version is not below MIN_APP_VERSION.
 * isOldVersion compares versions part by part as numbers. check() returns normally only when all
 * three pass.
 */
package jp.eldavel.v3.mbh.biz;

import java.sql.Connection;
import java.sql.SQLException;

import jp.co.sjts.util.StringUtil;
import jp.eldavel.v2.cmn.config.PluginConfig;
import jp.eldavel.v2.cmn.dao.BaseUserModel;
import jp.eldavel.v2.cmn.dao.base.CmnUsrmInfDao;
import jp.eldavel.v2.cmn.model.base.CmnUsrmInfModel;
import jp.eldavel.v2.restapi.exception.RestApiPermissionException;
import jp.eldavel.v2.struts.msg.GsMessage;
import jp.eldavel.v3.mbh.model.UserAgent;
import jp.eldavel.v3.mbh.restapi.EnumReasonCode;

/**
 * <br>[機  能] ユーザのモバイルアプリ利用可否をチェックする
 * <br>[解  説]
 * <br>[備  考]
 */
public class MbhAccessCheckBiz {

    /** 利用できるアプリの最低バージョン */
    public static final String MIN_APP_VERSION = "4.0.0";

    /** DBコネクション */
    private Connection con;
    /** User-Agent */
    private UserAgent agent;
    /** ユーザ */
    private BaseUserModel user;
    /** プラグイン設定 */
    private PluginConfig pconfig;

    /**
     * <p>Constructor
     * @param con DBコネクション
     * @param agent User-Agent
     * @param user ユーザ
     * @param pconfig プラグイン設定
     * @param gsMsg GsMessage
     */
    public MbhAccessCheckBiz(Connection con, UserAgent agent, BaseUserModel user,
            PluginConfig pconfig, GsMessage gsMsg) {
        this.con = con;
        this.agent = agent;
        this.user = user;
        this.pconfig = pconfig;
    }

    /**
     * <br>[機  能] モバイルプラグイン、ユーザの利用権限、アプリバージョンの順にチェックする
     * <br>[解  説]
     * <br>[備  考]
     * @throws SQLException SQL実行例外
     */
    public void check() throws SQLException {
        // The plugin check comes first, so with the mobile plugin off every user gets
        // RESOURCE_STOP_MOBILE before any database read.
        if (!pconfig.containsPlugin("mobile")) {
            throw new RestApiPermissionException(
                    EnumReasonCode.RESOURCE_STOP_MOBILE, "error.mobile.stop");
        }
        // A missing row is refused the same as a disabled flag, and only the value 1 allows use.
        CmnUsrmInfModel infMdl = new CmnUsrmInfDao(con).selectUidStatus(user.getUsrsid());
        if (infMdl == null || infMdl.getUsiMblUse() != 1) {
            throw new RestApiPermissionException(
                    EnumReasonCode.RESOURCE_USER_CANTUSE_MOBILE, "error.mobile.user.cantuse");
        }
        // Runs last, so a barred user on an old app gets the user reason, not the version reason.
        if (isOldVersion(agent.getVersion())) {
            throw new RestApiPermissionException(
                    EnumReasonCode.RESOURCE_APPVERSION_OLD, "error.mobile.appversion.old");
        }
    }

    /**
     * <br>[機  能] アプリバージョンが最低バージョンより古いかを数値ごとに比較する
     * <br>[解  説]
     * <br>[備  考] バージョンがない場合も古いとする
     * @param version アプリバージョン
     * @return true: 古い
     */
    private boolean isOldVersion(String version) {
        // A null, empty or blank version counts as old, so an agent without an app version is
        // refused.
        if (StringUtil.isNullZeroStringSpace(version)) {
            return true;
        }
        String[] ver = version.split("\\.");
        String[] min = MIN_APP_VERSION.split("\\.");
        // Only the three parts of the minimum are compared. A missing or empty app part counts as
        // 0, and the result is decided at the first part that differs. For example, 3.10.0 stops
        // at 3 < 4 and is old; 10.0 stops at 10 > 4 and is not old; 4 reads as 4.0.0 and is not
        // old. A non-numeric part makes parseInt throw NumberFormatException.
        for (int i = 0; i < min.length; i++) {
            int num = i < ver.length && !ver[i].isEmpty() ? Integer.parseInt(ver[i]) : 0;
            if (num != Integer.parseInt(min[i])) {
                return num < Integer.parseInt(min[i]);
            }
        }
        // All three parts are equal, so the app is exactly at the minimum, which is allowed.
        return false;
    }
}
