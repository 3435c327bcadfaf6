// Stand-in for the host's REST API filter type.
package jp.eldavel.v2.restapi.filter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jp.eldavel.v2.restapi.controller.RestApiContext;
import jp.eldavel.v2.restapi.exception.RestApiException;

public interface IActionFilter {
    void doFilter(HttpServletRequest req, HttpServletResponse res, RestApiContext ctx,
            RestApiActionFilterChain chain) throws RestApiException;
}
