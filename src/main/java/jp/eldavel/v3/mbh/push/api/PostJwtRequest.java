package jp.eldavel.v3.mbh.push.api;

import jp.eldavel.v2.rap.mbh.push.api.IPushApiRequest;

/**
 * <br>[機  能] JWT発行リクエスト用Pojoクラス
 * <br>[解  説]
 * <br>[備  考]
 */

public class PostJwtRequest implements IPushApiRequest {

}
