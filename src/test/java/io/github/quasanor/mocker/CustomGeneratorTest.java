/*
 * Registers a String generator on a TypeManager that returns context.getFullPath() instead of
 * random text, so every String field reports the path by which it was reached. The expected values
 * show that list elements reuse the list field's name with no index and that every segment ends in
 * a dot.
 */
package io.github.quasanor.mocker;

import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/**
 * J8: custom generators registered through TypeManager.
 */
public class CustomGeneratorTest {

    public static class City {
        String city;
        String zip;
    }

    public static class Holder {
        List<City> cities;
        City home;
    }

    @Test
    public void registeredGeneratorIsUsedWithTheRightPathForEveryElement() {
        TypeManager typeManager = new TypeManager(MockConfig.builder().withSizeRange(3, 5).build());
        // The cast gives the lambda its target type for register.
        typeManager.register(String.class, (TypeGenerator<String>) (type, name, annotations, context) -> context.getFullPath());
        Holder holder = new MockerBean(typeManager).mock(Holder.class);
        assertTrue(holder.cities.size() >= 3);
        for (City city : holder.cities) {
            assertEquals("cities.city.", city.city);
            assertEquals("cities.zip.", city.zip);
        }
        assertEquals("home.city.", holder.home.city);
    }
}
