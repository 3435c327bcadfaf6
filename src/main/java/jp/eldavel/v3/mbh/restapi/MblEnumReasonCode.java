package jp.eldavel.v3.mbh.restapi;

import jp.eldavel.v2.restapi.exception.IReasonCode;

/**
 * <br>[機  能] ReasonCodeの設定
 * <br>[解  説]
 * <br>[備  考]
 */
public enum MblEnumReasonCode implements IReasonCode {

    /** プラグインのアクセス権限がない */
    @ReasonCodeString("MOBILE-101") RESOURCE_CANT_ACCESS_PLUGIN,

    /** アカウント情報がない */
    @ReasonCodeString("MOBILE-102") RESOURCE_CANT_ACCESS_ACCOUNT,
    /** FCMの連携機能が無効 */
    @ReasonCodeString("MOBILE-103") RESOURCE_CANT_PUSH_PLUGIN,

}
