package jp.eldavel.v3.mbh.model.base;

/**
 * <br>[機  能] MBL_PUSH_TOKENの1行
 * <br>[解  説]
 * <br>[備  考]
 */
public class MblPushTokenModel {

    /** MPT_PUSH_TOKEN */
    private String mptPushToken;
    /** MPT_APP_ID */
    private String mptAppId;

    /**
     * <p>Constructor
     * @param mptPushToken トークン
     * @param mptAppId アプリID
     */
    public MblPushTokenModel(String mptPushToken, String mptAppId) {
        this.mptPushToken = mptPushToken;
        this.mptAppId = mptAppId;
    }

    /**
     * @return mptPushToken
     */
    public String getMptPushToken() {
        return mptPushToken;
    }

    /**
     * @return mptAppId
     */
    public String getMptAppId() {
        return mptAppId;
    }
}
