// Stand-in for the host's push token model.
package jp.eldavel.v2.rap.mbh.push.model;

public class PushTokenModel {
    private String token;
    private String appId;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
