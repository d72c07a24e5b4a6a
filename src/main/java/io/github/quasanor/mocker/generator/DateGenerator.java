/*
 * Supplies Date values. It looks up a DateMock annotation, which carries min and max strings,
 * among the member's annotations and passes it, with the member name, to MockContext.mockDate. The
 * Type argument is never consulted.
 */
package io.github.quasanor.mocker.generator;

import io.github.quasanor.mocker.ConfiguredTypeGenerator;
import io.github.quasanor.mocker.MockConfig;
import io.github.quasanor.mocker.MockContext;
import io.github.quasanor.mocker.Utils;
import io.github.quasanor.mocker.anno.DateMock;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Date;

public class DateGenerator extends ConfiguredTypeGenerator<Date> {
    public DateGenerator(MockConfig mockConfig) {
        super(mockConfig);
    }

    @Override
    public Date generate(Type clz, String name, Annotation[] annotations, MockContext mockContext) {
        return mockContext.mockDate(name, Utils.findAnnotation(annotations, DateMock.class));
    }
}
