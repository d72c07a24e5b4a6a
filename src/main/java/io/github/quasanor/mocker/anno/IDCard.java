/*
 * Marker annotation with no elements. It is kept at runtime so reflection can find it on fields,
 * methods, parameters and type parameters.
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
public @interface IDCard {
}
