/*
 * Builds a HashMap whose target entry count comes from MockContext.mockSize and any Size
 * annotation. A raw Map or HashMap type gets random four-letter alphabetic keys mapped to new
 * Objects. A parameterized type has its key and value mocked from the first and second type
 * arguments through the context's mocker.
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
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.RandomStringUtils;

public class HashMapGenerator extends ConfiguredTypeGenerator<HashMap> {
    public HashMapGenerator(MockConfig mockConfig) {
        super(mockConfig);
    }

    @Override
    public HashMap generate(Type clz, String name, Annotation[] annotations, MockContext mockContext) {
        HashMap objects = new HashMap();
        int size = mockContext.mockSize(name, Utils.findAnnotation(annotations, Size.class));
        // If the size drawn is zero or less, the loop never runs and an empty map is returned.
        for (int i=0;i<size;i++) {
            if (clz == Map.class || clz == HashMap.class) {

                // Random four-letter keys can repeat, and a repeated key replaces the earlier
                // entry.
                objects.put(RandomStringUtils.randomAlphabetic(4), new Object());
                continue;
            }
            Type[] actualTypeArguments = ((ParameterizedType)clz).getActualTypeArguments();
            // The key is mocked before the value, so both calls draw from the shared context in
            // that order.
            Object key = mockContext.getMocker().mock(actualTypeArguments[0], mockContext);
            Object value = mockContext.getMocker().mock(actualTypeArguments[1], mockContext);
            // put replaces the value for an equal key, so duplicate mocked keys leave fewer
            // entries than the size drawn.
            objects.put(key, value);
        }
        return objects;
    }
}
