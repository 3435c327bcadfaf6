// Stand-in for the host's sign-in DAO, on the host's user table CMN_USRM.
package jp.eldavel.v2.cmn.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class AuthDao {
    private final Connection con;

    public AuthDao(Connection con) {
        this.con = con;
    }

    public BaseUserModel selectLoginNoPwd(String loginId, String domain) throws SQLException {
        try (PreparedStatement pstmt = con.prepareStatement(
                "SELECT USR_SID FROM CMN_USRM WHERE USR_LGID = ?")) {
            pstmt.setString(1, loginId);
            ResultSet rs = pstmt.executeQuery();
            return rs.next() ? new BaseUserModel(rs.getInt(1)) : null;
        }
    }
}
