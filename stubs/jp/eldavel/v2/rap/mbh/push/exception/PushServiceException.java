// Stand-in for the host's push relay error.
package jp.eldavel.v2.rap.mbh.push.exception;

public class PushServiceException extends RuntimeException {
    public PushServiceException() {
    }

    public PushServiceException(String message) {
        super(message);
    }

    public PushServiceException(String message, Throwable cause) {
        super(message, cause);
    }
}
