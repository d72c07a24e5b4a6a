/*
 * Annotation kept at runtime that bounds generated decimals with long min and max, which default
 * to the full long range. It also has an int scale that defaults to 2. BigDecimalGenerator,
 * DoubleGenerator and FloatGenerator pass it to MockContext.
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
public @interface DoubleMock {
    /**
     * min
     * @return
     */
    long min() default Long.MIN_VALUE;

    /**
     * max
     * @return
     */
    long max() default Long.MAX_VALUE;

    int scale() default 2;

}
