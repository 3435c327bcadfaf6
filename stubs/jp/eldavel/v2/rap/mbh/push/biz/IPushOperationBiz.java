// Stand-in for the host's type of the push token jobs.
package jp.eldavel.v2.rap.mbh.push.biz;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

import jp.eldavel.v2.rap.mbh.push.model.PushTokenModel;

public interface IPushOperationBiz {
    List<PushTokenModel> getUserTokenList(Connection con, int usrSid, String appId)
            throws SQLException;

    void deleteToken(Connection con, List<String> tokenList) throws SQLException;
}
