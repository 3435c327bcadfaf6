package jp.eldavel.v3.mbh.push;

import javax.servlet.http.HttpServletResponse;

import jp.co.sjts.util.json.JSONObject;
import jp.co.sjts.util.json.util.JSONUtils;
import jp.eldavel.v2.cmn.http.HttpResponseModel;
import jp.eldavel.v3.mbh.push.exception.PushServiceOperationException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <br>[機  能] プッシュ中継サーバーからのResponse
 * <br>[解  説]
 * <br>[備  考]
 */

public class PushServiceApiResponse {

    /**ログ*/
    private static Log log__ = LogFactory.getLog(PushServiceApiResponse.class);

    /**コード*/
    private String code;
    /**報文*/
    private JSONObject value;

    /**
     * <p>Default Constructor
     */
    private PushServiceApiResponse() {
    }

    /**
     * <br>[機  能] インスタンスを生成する
     * <br>[解  説]
     * <br>[備  考]
     * @param httpResModel HTTPレスポンス
     * @return response 実行結果
     * @throws PushServiceOperationException PushServiceOperation例外
     */
    public static PushServiceApiResponse getResponce(
            HttpResponseModel httpResModel) throws PushServiceOperationException {

        PushServiceApiResponse ret = new PushServiceApiResponse();

        // Only an HTTP 200 produces a response object; a null model or any other status throws
        // with ecode "error.failed.responce".
        if (httpResModel != null && httpResModel.getStatusCode() == HttpServletResponse.SC_OK) {
            String resTxt = httpResModel.getBody();

            // A 200 whose body is not JSON still counts as success, with code "OK" and an empty
            // value object.
            ret.code = "OK";
            ret.value = new JSONObject();

            if (JSONUtils.mayBeJSON(resTxt)) {
                JSONObject json = JSONObject.fromObject(httpResModel.getBody());
                // For a JSON body, code is replaced by its "code" entry (empty string when absent)
                // and value by its "response" object when there is one.
                ret.code = json.optString("code");
                JSONObject response = json.optJSONObject("response");
                if (response != null) {
                    ret.value = response;
                }
            }
        } else {
            throw new PushServiceOperationException(
                    "中継サーバがエラーを返した", "error.failed.responce");
        }

        return ret;
    }


    /**
     * <br>[機  能] コードを取得する
     * <br>[解  説]
     * <br>[備  考]
     * @return code コード
     */
    public String getCode() {
        return code;
    }


    /**
     * <br>[機  能] JSONオブジェクトの値を取得する
     * <br>[解  説]
     * <br>[備  考]
     * @param name 値名
     * @return 値
     */
    public String getValue(String name) {
        // Reads from the object set by getResponce, so this is only usable on instances built
        // there.
        return value.optString(name);
    }
}
