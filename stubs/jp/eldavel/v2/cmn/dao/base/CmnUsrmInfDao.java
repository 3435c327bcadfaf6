// Stand-in for the host's DAO of CMN_USRM_INF.
package jp.eldavel.v2.cmn.dao.base;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import jp.eldavel.v2.cmn.model.base.CmnUsrmInfModel;

public class CmnUsrmInfDao {
    private final Connection con;

    public CmnUsrmInfDao(Connection con) {
        this.con = con;
    }

    public CmnUsrmInfModel selectUidStatus(int usrSid) throws SQLException {
        try (PreparedStatement pstmt = con.prepareStatement("SELECT USI_NUM_CONT, USI_NUM_AUTADD,"
                + " USI_MBL_USE FROM CMN_USRM_INF WHERE USR_SID = ?")) {
            pstmt.setInt(1, usrSid);
            ResultSet rs = pstmt.executeQuery();
            return rs.next() ? new CmnUsrmInfModel(rs.getInt(1), rs.getInt(2), rs.getInt(3)) : null;
        }
    }
}
