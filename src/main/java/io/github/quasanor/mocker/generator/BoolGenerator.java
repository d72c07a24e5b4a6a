/*
 * Supplies Boolean values. It looks up a Bool annotation among the member's annotations and passes
 * it, with the member name, to MockContext.mockBoolean. The Type argument is never consulted.
 */
package io.github.quasanor.mocker.generator;

import io.github.quasanor.mocker.ConfiguredTypeGenerator;
import io.github.quasanor.mocker.MockConfig;
import io.github.quasanor.mocker.MockContext;
import io.github.quasanor.mocker.Utils;
import io.github.quasanor.mocker.anno.Bool;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public class BoolGenerator extends ConfiguredTypeGenerator<Boolean> {
    public BoolGenerator(MockConfig mockConfig) {
        super(mockConfig);
    }

    @Override
    public Boolean generate(Type clz, String name, Annotation[] annotations, MockContext mockContext) {
        return mockContext.mockBoolean(name, Utils.findAnnotation(annotations, Bool.class));
    }
}
