// Stand-in for the host's HTTP response model.
package jp.eldavel.v2.cmn.http;

public class HttpResponseModel {
    private final int statusCode;
    private final String body;

    public HttpResponseModel(int statusCode, String body) {
        this.statusCode = statusCode;
        this.body = body;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getBody() {
        return body;
    }
}
