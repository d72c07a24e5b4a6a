/*
 * Supplies BigInteger values. It looks up a LongMock annotation among the member's annotations and
 * hands it, with the member name, to MockContext.mockBigInteger. The Type argument is never
 * consulted.
 */
package io.github.quasanor.mocker.generator;

import io.github.quasanor.mocker.ConfiguredTypeGenerator;
import io.github.quasanor.mocker.MockConfig;
import io.github.quasanor.mocker.MockContext;
import io.github.quasanor.mocker.Utils;
import io.github.quasanor.mocker.anno.LongMock;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.math.BigInteger;

public class BigIntegerGenerator extends ConfiguredTypeGenerator<BigInteger> {
    public BigIntegerGenerator(MockConfig mockConfig) {
        super(mockConfig);
    }

    @Override
    public BigInteger generate(Type clz, String name, Annotation[] annotations, MockContext mockContext) {
        return mockContext.mockBigInteger(name, Utils.findAnnotation(annotations, LongMock.class));
    }
}
