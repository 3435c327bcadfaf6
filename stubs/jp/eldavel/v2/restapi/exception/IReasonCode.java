// Stand-in for the host's reason code type.
package jp.eldavel.v2.restapi.exception;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface IReasonCode {
    @Retention(RetentionPolicy.RUNTIME)
    @interface ReasonCodeString {
        String value();
    }
}
