/*
 * Retained at runtime so reflection can read it, and allowed on classes and fields; value names a
 * class, and nullSafe defaults to true.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.FIELD})
public @interface TypeAdapterAnnotation {
    Class<?> value();

    boolean nullSafe() default true;
}
