// Stand-in for the host's push relay client; the relay's address is the setting mbh.push.url.
package jp.eldavel.v2.rap.mbh.push;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.sql.Connection;
import java.util.function.Consumer;

import jp.eldavel.v2.cmn.http.HttpResponseModel;
import jp.eldavel.v2.rap.mbh.push.api.IPushApiRequest;
import jp.eldavel.v2.rap.mbh.push.exception.PushServiceException;
import jp.eldavel.v3.mbh.push.PushServiceApiResponse;
import jp.eldavel.v3.mbh.push.api.EnumPushServiceApiRequest;
import jp.eldavel.v3.mbh.push.api.PostJwtRequest;

public class PushServiceOperator implements IPushServiceOperator {
    private String jwt;

    public static IPushServiceOperator getInstance(Connection con, String domain) {
        return new PushServiceOperator();
    }

    @Override
    public void doOperation(Consumer<IPushServiceOperator> operation) {
        jwt = api(new PostJwtRequest()).getValue("jwt");
        operation.accept(this);
    }

    @Override
    public PushServiceApiResponse api(IPushApiRequest request) {
        EnumPushServiceApiRequest apiReq = request instanceof PostJwtRequest
                ? EnumPushServiceApiRequest.PST_JWT : EnumPushServiceApiRequest.DEL_FCMTOKEN;
        try {
            HttpResponse<String> res = HttpClient.newHttpClient().send(HttpRequest.newBuilder(
                    URI.create(System.getProperty("mbh.push.url", "http://localhost:8081")
                            + apiReq.getUrl()))
                    .header("Authorization", "Bearer " + jwt)
                    .method(apiReq.getMethod(), HttpRequest.BodyPublishers.ofString(
                            net.sf.json.JSONObject.fromObject(request).toString()))
                    .build(), HttpResponse.BodyHandlers.ofString());
            return PushServiceApiResponse.getResponce(
                    new HttpResponseModel(res.statusCode(), res.body()));
        } catch (IOException | InterruptedException e) {
            throw new PushServiceException("中継サーバへの送信に失敗", e);
        }
    }
}
