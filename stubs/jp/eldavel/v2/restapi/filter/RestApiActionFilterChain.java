// Stand-in for the host's REST API filter chain.
package jp.eldavel.v2.restapi.filter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jp.eldavel.v2.restapi.controller.RestApiContext;

public interface RestApiActionFilterChain {
    void doFilter(HttpServletRequest req, HttpServletResponse res, RestApiContext ctx);
}
