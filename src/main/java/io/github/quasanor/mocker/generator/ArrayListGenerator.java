/*
 * Builds an ArrayList whose length comes from MockContext.mockSize, using any Size annotation
 * found on the member. A raw List or ArrayList type gets plain Object placeholders. For a
 * parameterized type, the context's mocker builds each element from the first type argument, so
 * nested types recurse through the same MockContext.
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
import java.util.ArrayList;
import java.util.List;

public class ArrayListGenerator extends ConfiguredTypeGenerator<ArrayList> {
    public ArrayListGenerator(MockConfig mockConfig) {
        super(mockConfig);
    }

    @Override
    public ArrayList generate(Type clz, String name, Annotation[] annotations, MockContext mockContext) {

        ArrayList objects = new ArrayList();
        int size = mockContext.mockSize(name, Utils.findAnnotation(annotations, Size.class));
        // If the size drawn is zero or less, the loop never runs and an empty list is returned.
        for (int i=0;i<size;i++) {
            // A raw type names no element type, so there is nothing to mock recursively.
            if (clz == List.class || clz == ArrayList.class) {
                objects.add(new Object());
                continue;
            }
            // Any other type reaching this cast must be a ParameterizedType.
            Type[] actualTypeArguments = ((ParameterizedType)clz).getActualTypeArguments();
            objects.add(mockContext.getMocker().mock(actualTypeArguments[0], mockContext));
        }
        return objects;
    }
}
