// Stand-in for the host's annotation that names a filter's path.
package jp.eldavel.v2.restapi.filter.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ActionFilter {
    String path();
}
