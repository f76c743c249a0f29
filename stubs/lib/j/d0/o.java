// Stand-in for the request library's POST annotation (not served): value is the path relative to the base URL.
package j.d0;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface o {
    String value();
}
