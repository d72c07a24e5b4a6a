/*
 * Supplies Long values. It looks up a LongMock annotation among the member's annotations and
 * passes it, with the member name, to MockContext.mockLong. The Type argument is never consulted.
 */
package io.github.quasanor.mocker.generator;

import io.github.quasanor.mocker.ConfiguredTypeGenerator;
import io.github.quasanor.mocker.MockConfig;
import io.github.quasanor.mocker.MockContext;
import io.github.quasanor.mocker.Utils;
import io.github.quasanor.mocker.anno.LongMock;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public class LongGenerator extends ConfiguredTypeGenerator<Long> {
    public LongGenerator(MockConfig mockConfig) {
        super(mockConfig);
    }

    @Override
    public Long generate(Type clz, String name, Annotation[] annotations, MockContext mockContext) {
        return mockContext.mockLong(name, Utils.findAnnotation(annotations, LongMock.class));
    }
}
