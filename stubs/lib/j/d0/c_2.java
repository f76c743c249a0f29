// Stand-in for the request library's form field annotation (not served): value is the field name.
package j.d0;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface c_2 {
    String value();
}
