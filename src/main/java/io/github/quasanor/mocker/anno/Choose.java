/*
 * Annotation kept at runtime for fields, methods, parameters and type parameters. It carries a
 * string array that is empty unless values are given.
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
public @interface Choose {

    /**
     * value
     * @return
     */
    String[] value() default {};
}
