// Stand-in for the host's login session writer.
package jp.eldavel.v2.cmn.restapi.users.authentications;

import javax.servlet.http.HttpServletRequest;

import jp.eldavel.v2.restapi.controller.RestApiContext;

public interface ISessionWriter {
    void doLogin(HttpServletRequest req, RestApiContext ctx);
}
