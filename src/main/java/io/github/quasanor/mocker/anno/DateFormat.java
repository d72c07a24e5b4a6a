package io.github.quasanor.mocker.anno;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The string is a random date written with the given pattern.
 */
@Documented
@Target({ElementType.FIELD, ElementType.METHOD,
        ElementType.TYPE_PARAMETER,
        ElementType.PARAMETER
})
@Retention(RetentionPolicy.RUNTIME)
public @interface DateFormat {
    /**
     * date pattern
     * @return
     */
    String format();
}
