/*
 * Generator typed on Void that ignores its type, name, annotations and context and always returns
 * null.
 */
package io.github.quasanor.mocker.generator;

import io.github.quasanor.mocker.ConfiguredTypeGenerator;
import io.github.quasanor.mocker.MockConfig;
import io.github.quasanor.mocker.MockContext;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public class NullGenerator extends ConfiguredTypeGenerator<Void> {
    public NullGenerator(MockConfig mockConfig) {
        super(mockConfig);
    }

    @Override
    public Void generate(Type clz, String name, Annotation[] annotations, MockContext mockContext) {
        return null;
    }
}
