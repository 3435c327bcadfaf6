// Stand-in for the host's DAO of CMN_MBL_UID.
package jp.eldavel.v2.cmn.dao.base;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import jp.eldavel.v2.cmn.model.base.CmnMblUidModel;

public class CmnMblUidDao {
    private final Connection con;

    public CmnMblUidDao(Connection con) {
        this.con = con;
    }

    public CmnMblUidModel select(int usrSid) throws SQLException {
        try (PreparedStatement pstmt = con.prepareStatement(
                "SELECT CMU_UID1, CMU_UID2, CMU_UID3 FROM CMN_MBL_UID WHERE USR_SID = ?")) {
            pstmt.setInt(1, usrSid);
            ResultSet rs = pstmt.executeQuery();
            return rs.next()
                    ? new CmnMblUidModel(rs.getString(1), rs.getString(2), rs.getString(3)) : null;
        }
    }
}
