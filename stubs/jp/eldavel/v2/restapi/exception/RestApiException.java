// Stand-in for the host's REST API error.
package jp.eldavel.v2.restapi.exception;

public class RestApiException extends RuntimeException {
    private final IReasonCode reasonCode;

    public RestApiException(IReasonCode reasonCode, String messageKey, String... params) {
        super(messageKey);
        this.reasonCode = reasonCode;
    }

    public IReasonCode getReasonCode() {
        return reasonCode;
    }
}
