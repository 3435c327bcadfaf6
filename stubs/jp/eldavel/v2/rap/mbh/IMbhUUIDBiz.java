// Stand-in for the host's type of the device UID check.
package jp.eldavel.v2.rap.mbh;

import java.sql.Connection;
import java.sql.SQLException;

import jp.eldavel.v2.cmn.dao.BaseUserModel;
import jp.eldavel.v2.cmn.login.UserAgent;

public interface IMbhUUIDBiz {
    boolean checkUid(BaseUserModel smodel, UserAgent agent, Connection con, boolean isLogin)
            throws SQLException;
}
