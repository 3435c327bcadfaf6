package jp.eldavel.v3.mbh.push.api;

/**
 * <br>[機  能] プッシュ中継サーバチェックAPIのパス
 * <br>[解  説]
 * <br>[備  考]
 */

public enum EnumPushServiceApiRequest {

    /**メッセージ送信*/
    PST_MESSAGE("/pushmessages", "POST"),
    /**端末トークン送信(初回)*/
    PST_PRE_MBLTOKEN("/pushdevice/pre", "POST"),
    /**端末トークン送信*/
    PST_MBLTOKEN("/pushdevice", "POST"),
    /**端末トークン削除*/
    DEL_FCMTOKEN("/pushdevice/delete", "POST"),
    /**端末トークン更新*/
    UPD_FCMTOKEN("/pushdevice", "POST"),
    /**JWT発行*/
    PST_JWT("/pushjwt", "POST"),
    /**
     * The lone semicolon ends the constant list. PST_MBLTOKEN and UPD_FCMTOKEN share path and
     * method, so url and method alone cannot tell them apart.
     */
    ;
    /** URL*/
    private final String url;
    /** メソッド*/
    private final String method;

    /**
     * <p>Default Constructor
     * @param url URL
     * @param method メソッド
     */
    EnumPushServiceApiRequest(String url, String method) {
        this.url = url;
        this.method = method;
    }

    /**
     * @return url
     */
    public String getUrl() {
        return url;
    }

    /**
     * @return method
     */
    public String getMethod() {
        return method;
    }
}
