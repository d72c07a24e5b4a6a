/*
 * Annotation kept at runtime whose int min and max default to 1 and 5. The ArrayList, HashMap and
 * HashSet generators pass it to MockContext.mockSize to get element counts.
 */
package io.github.quasanor.mocker.anno;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target({ElementType.FIELD, ElementType.METHOD,
        ElementType.TYPE_PARAMETER,
        ElementType.PARAMETER
})
@Retention(RetentionPolicy.RUNTIME)
public @interface Size {
    int min() default 1;

    int max() default 5;
}
