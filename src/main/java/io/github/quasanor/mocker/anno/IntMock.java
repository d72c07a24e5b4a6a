/*
 * Annotation kept at runtime whose int min and max default to the full int range. ByteGenerator,
 * CharacterGenerator, IntGenerator and ShortGenerator pass it to their MockContext call.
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
public @interface IntMock {
    int min() default Integer.MIN_VALUE;

    int max() default Integer.MAX_VALUE;
}
