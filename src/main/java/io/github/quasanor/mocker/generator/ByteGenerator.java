/*
 * Supplies Byte values. It looks up an IntMock annotation among the member's annotations and
 * passes it, with the member name, to MockContext.mockByte. The Type argument is never consulted.
 */
package io.github.quasanor.mocker.generator;

import io.github.quasanor.mocker.ConfiguredTypeGenerator;
import io.github.quasanor.mocker.MockConfig;
import io.github.quasanor.mocker.MockContext;
import io.github.quasanor.mocker.Utils;
import io.github.quasanor.mocker.anno.IntMock;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public class ByteGenerator extends ConfiguredTypeGenerator<Byte> {
    public ByteGenerator(MockConfig mockConfig) {
        super(mockConfig);
    }

    @Override
    public Byte generate(Type clz, String name, Annotation[] annotations, MockContext mockContext) {
        return mockContext.mockByte(name, Utils.findAnnotation(annotations, IntMock.class));
    }
}
