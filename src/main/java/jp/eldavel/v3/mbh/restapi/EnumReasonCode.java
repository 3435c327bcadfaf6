package jp.eldavel.v3.mbh.restapi;

import jp.eldavel.v2.restapi.exception.IReasonCode;

/**
 * <br>[機  能] ReasonCodeの設定
 * <br>[解  説]
 * <br>[備  考]
 */
public enum EnumReasonCode implements IReasonCode {

    /** アプリバージョンが基準より古い */
    @ReasonCodeString("AUTH-015") RESOURCE_APPVERSION_OLD,
    /** 不正なアプリケーションからのアクセス */
    @ReasonCodeString("AUTH-016") REQ_INVALID_AGENT,
    /** 移動体接続数超過 */
    @ReasonCodeString("AUTH-017") RESOURCE_CLIENTNUMBER,
    /** 移動体連携の利用が無効 */
    @ReasonCodeString("AUTH-018") RESOURCE_STOP_MOBILE,
    /** ユーザに移動体連携の利用権限がない */
    @ReasonCodeString("AUTH-019") RESOURCE_USER_CANTUSE_MOBILE,
}
