/*
 * Annotation kept at runtime whose long min and max default to the full long range.
 * BigIntegerGenerator and LongGenerator pass it to MockContext.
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
public @interface LongMock {

    long min() default Long.MIN_VALUE;

    long max() default Long.MAX_VALUE;
}
