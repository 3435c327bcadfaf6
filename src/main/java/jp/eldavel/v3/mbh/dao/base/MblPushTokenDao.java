package jp.eldavel.v3.mbh.dao.base;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import jp.eldavel.v3.mbh.model.base.MblPushTokenModel;

/**
 * <br>[機  能] MBL_PUSH_TOKENのDAO
 * <br>[解  説]
 * <br>[備  考]
 */
public class MblPushTokenDao {

    /** DBコネクション */
    private Connection con;

    /**
     * <p>Constructor
     * @param con DBコネクション
     */
    public MblPushTokenDao(Connection con) {
        this.con = con;
    }

    /**
     * <br>[機  能] ユーザのアプリのトークンをトークン順に取得する
     * <br>[解  説]
     * <br>[備  考]
     * @param usrSid ユーザSID
     * @param appId アプリID
     * @return トークン一覧
     * @throws SQLException SQL実行例外
     */
    public ArrayList<MblPushTokenModel> getToken(int usrSid, String appId) throws SQLException {
        return select("USR_SID = ? AND MPT_APP_ID = ?", Arrays.asList(usrSid, appId));
    }

    /**
     * <br>[機  能] 指定したトークンの行を取得する
     * <br>[解  説]
     * <br>[備  考]
     * @param tokens トークン
     * @return トークン一覧
     * @throws SQLException SQL実行例外
     */
    public ArrayList<MblPushTokenModel> select(List<String> tokens) throws SQLException {
        return select("MPT_PUSH_TOKEN IN ("
                + String.join(", ", Collections.nCopies(tokens.size(), "?")) + ")", tokens);
    }

    /**
     * <br>[機  能] 指定したトークンの行を削除する
     * <br>[解  説]
     * <br>[備  考]
     * @param tokens トークン
     * @return 削除件数
     * @throws SQLException SQL実行例外
     */
    public int delete(List<String> tokens) throws SQLException {
        try (PreparedStatement pstmt = con.prepareStatement(
                "DELETE FROM MBL_PUSH_TOKEN WHERE MPT_PUSH_TOKEN IN ("
                + String.join(", ", Collections.nCopies(tokens.size(), "?")) + ")")) {
            for (int i = 0; i < tokens.size(); i++) {
                pstmt.setString(i + 1, tokens.get(i));
            }
            return pstmt.executeUpdate();
        }
    }

    /**
     * <br>[機  能] 条件に合う行をトークン順に取得する
     * <br>[解  説]
     * <br>[備  考]
     * @param where 条件
     * @param params パラメータ
     * @return トークン一覧
     * @throws SQLException SQL実行例外
     */
    private ArrayList<MblPushTokenModel> select(String where, List<?> params)
            throws SQLException {
        ArrayList<MblPushTokenModel> ret = new ArrayList<MblPushTokenModel>();
        try (PreparedStatement pstmt = con.prepareStatement(
                "SELECT MPT_PUSH_TOKEN, MPT_APP_ID FROM MBL_PUSH_TOKEN WHERE " + where
                + " ORDER BY MPT_PUSH_TOKEN")) {
            for (int i = 0; i < params.size(); i++) {
                pstmt.setObject(i + 1, params.get(i));
            }
            ResultSet rs = pstmt.executeQuery();
            while (rs.next()) {
                ret.add(new MblPushTokenModel(rs.getString(1), rs.getString(2)));
            }
        }
        return ret;
    }
}
