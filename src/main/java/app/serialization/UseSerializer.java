/*
 * Annotation, readable at runtime, that names a serializer class through with, which defaults to
 * ValueSerializer.
 */
package app.serialization;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface UseSerializer {
    Class with() default ValueSerializer.class;
}
