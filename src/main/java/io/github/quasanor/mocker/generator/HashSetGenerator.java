/*
 * Builds a HashSet whose target element count comes from MockContext.mockSize and any Size
 * annotation. A raw Set or HashSet type gets new Object instances. A parameterized type has each
 * element mocked from its first type argument through the context's mocker.
 */
package io.github.quasanor.mocker.generator;

import io.github.quasanor.mocker.ConfiguredTypeGenerator;
import io.github.quasanor.mocker.MockConfig;
import io.github.quasanor.mocker.MockContext;
import io.github.quasanor.mocker.Utils;
import io.github.quasanor.mocker.anno.Size;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Set;

public class HashSetGenerator extends ConfiguredTypeGenerator<HashSet> {
    public HashSetGenerator(MockConfig mockConfig) {
        super(mockConfig);
    }

    @Override
    public HashSet generate(Type clz, String name, Annotation[] annotations, MockContext mockContext) {
        HashSet objects = new HashSet();
        int size = mockContext.mockSize(name, Utils.findAnnotation(annotations, Size.class));
        // If the size drawn is zero or less, the loop never runs and an empty set is returned.
        for (int i=0;i<size;i++) {
            if (clz == Set.class || clz == HashSet.class) {
                // Object uses identity equality, so each placeholder is distinct and the set
                // reaches the full size.
                objects.add(new Object());
                continue;
            }
            Type[] actualTypeArguments = ((ParameterizedType)clz).getActualTypeArguments();
            // Mocked elements that are equal collapse into one, so the set can end up smaller than
            // the size drawn.
            objects.add(mockContext.getMocker().mock(actualTypeArguments[0], mockContext));
        }
        return objects;
    }
}
