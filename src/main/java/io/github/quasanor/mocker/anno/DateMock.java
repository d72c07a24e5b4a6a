/*
 * Annotation kept at runtime that holds min and max strings, both empty by default. DateGenerator
 * finds it among a member's annotations and passes it to MockContext.mockDate.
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
public @interface DateMock {
    /**
     * min date
     * @return
     */
    String min() default "";

    /**
     * max date
     * @return
     */
    String max() default "";
}
