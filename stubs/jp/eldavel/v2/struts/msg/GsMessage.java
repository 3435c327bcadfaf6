// Stand-in for the host's messages: no message resources are here, so a key stands for its text.
package jp.eldavel.v2.struts.msg;

import javax.servlet.http.HttpServletRequest;

import jp.eldavel.v2.restapi.controller.RequestModel;

public class GsMessage {
    public GsMessage(HttpServletRequest req) {
    }

    public GsMessage(RequestModel reqMdl) {
    }

    public String getMessage(String key) {
        return key;
    }
}
