// Stand-in for the host's login: makes the HTTP session of the user.
package jp.eldavel.v2.cmn.login.biz;

import java.sql.Connection;

import javax.servlet.http.HttpServletRequest;

import jp.eldavel.v2.cmn.config.PluginConfig;
import jp.eldavel.v2.cmn.dao.BaseUserModel;

public class GSLoginBiz {
    public static final String SESSION_USER = "usrInfo";

    public void doLoginMbl(HttpServletRequest req, BaseUserModel user, Connection con,
            PluginConfig pconfig) {
        req.getSession(true).setAttribute(SESSION_USER, user);
    }
}
