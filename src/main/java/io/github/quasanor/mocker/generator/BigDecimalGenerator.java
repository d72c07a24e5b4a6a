/*
 * Supplies BigDecimal values. It looks up a DoubleMock annotation among the member's annotations
 * and hands it, with the member name, to MockContext.mockBigDecimal. The Type argument is never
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
import java.math.BigDecimal;

public class BigDecimalGenerator extends ConfiguredTypeGenerator<BigDecimal> {
    public BigDecimalGenerator(MockConfig mockConfig) {
        super(mockConfig);
    }

    @Override
    public BigDecimal generate(Type clz, String name, Annotation[] annotations, MockContext mockContext) {
        return mockContext.mockBigDecimal(name, Utils.findAnnotation(annotations, DoubleMock.class));
    }
}
