/*
 * Supplies Double values. It looks up a DoubleMock annotation among the member's annotations and
 * passes it, with the member name, to MockContext.mockDouble. The Type argument is never
 * consulted.
 */
package io.github.quasanor.mocker.generator;

import io.github.quasanor.mocker.ConfiguredTypeGenerator;
import io.github.quasanor.mocker.MockConfig;
import io.github.quasanor.mocker.MockContext;
import io.github.quasanor.mocker.Utils;
import io.github.quasanor.mocker.anno.DoubleMock;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public class DoubleGenerator extends ConfiguredTypeGenerator<Double> {
    public DoubleGenerator(MockConfig mockConfig) {
        super(mockConfig);
    }

    @Override
    public Double generate(Type clz, String name, Annotation[] annotations, MockContext mockContext) {
        return mockContext.mockDouble(name, Utils.findAnnotation(annotations, DoubleMock.class));
    }
}
