// Stand-in for the host's address rules: none exist here, so every user is let in.
package jp.eldavel.v2.cmn.biz.firewall;

import java.sql.Connection;

import jp.eldavel.v2.cmn.dao.BaseUserModel;

public class FirewallBiz {
    public static FirewallBiz getInstance() {
        return new FirewallBiz();
    }

    public boolean additionalCheckForMbl(BaseUserModel user, Connection con, boolean isLogin) {
        return true;
    }
}
