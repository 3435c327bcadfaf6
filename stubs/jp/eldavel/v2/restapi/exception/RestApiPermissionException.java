// Stand-in for the host's REST API permission error.
package jp.eldavel.v2.restapi.exception;

public class RestApiPermissionException extends RestApiException {
    public RestApiPermissionException(IReasonCode reasonCode, String messageKey, String... params) {
        super(reasonCode, messageKey, params);
    }
}
