package jp.eldavel.v3.mbh.push.biz;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import jp.eldavel.v2.rap.mbh.push.IPushServiceOperator;
import jp.eldavel.v2.rap.mbh.push.PushServiceOperator;
import jp.eldavel.v2.rap.mbh.push.api.DelMblTokenRequest;
import jp.eldavel.v2.rap.mbh.push.biz.IPushOperationBiz;
import jp.eldavel.v2.rap.mbh.push.model.PushTokenModel;
import jp.eldavel.v3.mbh.dao.base.MblPushTokenDao;
import jp.eldavel.v3.mbh.model.base.MblPushTokenModel;

/**
 * <br>[機  能] プッシュ通知サービスを実行するためのビスネスクラス
 * <br>[解  説]
 * <br>[備  考]
 */
public class PushOperationBiz implements IPushOperationBiz {

    /**GroupSessionドメイン*/
    private String domain;

    /**
     * <p>Default Constructor
     */
    private PushOperationBiz() {

    }

    /**
     * <br>[機  能] インスタンスを取得する
     * <br>[解  説]
     * <br>[備  考]
     * @param con DBコネクション
     * @param domain GSドメイン
     * @return PushOperationBiz
     */
    public static IPushOperationBiz getInstance(Connection con, String domain) {
        // The connection is not kept; only the domain is stored, and each method takes its own
        // connection.
        PushOperationBiz ret = new PushOperationBiz();
        ret.domain = domain;
        return ret;
    }

    /**
     * <br>[機  能] アプリごとのユーザのToken一覧を取得する
     * <br>[解  説]
     * <br>[備  考]
     * @param con DBコネクション
     * @param usrSid 送信ユーザSID
     * @param appId アプリID
     * @return List PushTokenModel
     * @throws SQLException SQL実行例外
     */
    @Override
    public List<PushTokenModel> getUserTokenList(Connection con, int usrSid,
                                                                    String appId)
                                                                        throws SQLException {
        // 基盤DBより対象ユーザのデバイストークンを取得
        MblPushTokenDao cptDao = new MblPushTokenDao(con);
        ArrayList<MblPushTokenModel> cptMdlList = cptDao.getToken(
                usrSid, appId);

        // デバイストークン一覧を生成
        // Never null: an empty list is returned when the user has no tokens.
        return createTokenList(cptMdlList);
    }

    /**
     * <br>[機  能] Firebaseのトークンを削除する
     * <br>[解  説]
     * <br>[備  考]
     * @param con DBコネクション
     * @param tokenList 削除対象トークンリスト
     * @throws SQLException SQL実行例外
     */
    @Override
    public void deleteToken(Connection con, List<String> tokenList)
                                                            throws SQLException {
        // A null or empty list returns before any database or relay server access.
        if (tokenList == null || tokenList.isEmpty()) {
            return;
        }
        // DBから取得したトークンデータを削除
        MblPushTokenDao cptDao = new MblPushTokenDao(con);
        // Rows are read before the delete because each token's app ID is only available from the
        // stored rows.
        List<MblPushTokenModel> tknMdlList = cptDao.select(tokenList);
        cptDao.delete(tokenList);

        //中継サーバに対してリクエストを送信
        ArrayList<String> tknList = new ArrayList<String>(
                tknMdlList.stream()
                          .map(cpt -> String.format("%s,%s",
                                               cpt.getMptPushToken(),
                                               cpt.getMptAppId()))
                          .collect(Collectors.toList()));

        // The relay request is sent after the database delete. It carries only tokens that had a
        // stored row, each as "token,appId", e.g. "abc,app1".
        IPushServiceOperator psOpe = PushServiceOperator.getInstance(con, domain);
        psOpe.doOperation(op -> {
            DelMblTokenRequest apiReq = new DelMblTokenRequest();
            apiReq.setDeviceDatas(tknList);
            op.api(apiReq);
        });
    }

    /**
     * <br>[機  能] ユーザのToken一覧をPOJOの形に変換する
     * <br>[解  説]
     * <br>[備  考]
     * @param cptMdlList 変換前のリスト
     * @return POJOリスト
     */
    private List<PushTokenModel> createTokenList(
                                        ArrayList<MblPushTokenModel> cptMdlList) {
        List<PushTokenModel> tokenList = new ArrayList<PushTokenModel>();

        // Null or empty input gives an empty mutable list, not null.
        if (cptMdlList == null || cptMdlList.isEmpty()) {
            return tokenList;
        }

        // Output keeps the order of the DAO result, one entry per row.
        for (MblPushTokenModel cptMdl : cptMdlList) {
            PushTokenModel tokenData = new PushTokenModel();
            tokenData.setToken(cptMdl.getMptPushToken());
            tokenData.setAppId(cptMdl.getMptAppId());
            tokenList.add(tokenData);
        }
        return tokenList;
    }
}
