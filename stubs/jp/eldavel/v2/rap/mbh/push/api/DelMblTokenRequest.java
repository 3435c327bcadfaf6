// Stand-in for the host's push relay request that deletes device tokens.
package jp.eldavel.v2.rap.mbh.push.api;

import java.util.List;

public class DelMblTokenRequest implements IPushApiRequest {
    private List<String> deviceDatas;

    public List<String> getDeviceDatas() {
        return deviceDatas;
    }

    public void setDeviceDatas(List<String> deviceDatas) {
        this.deviceDatas = deviceDatas;
    }
}
