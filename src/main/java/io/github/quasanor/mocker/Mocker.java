/*
 * Static entry point that sends both class-based and generic Type mocking to one MockerBean shared
 * by all callers.
 */
package io.github.quasanor.mocker;

import java.lang.reflect.Type;

public class Mocker {

    private static final MockerBean mocker = new MockerBean();

    // non-generic type.
    public static <T> T mock(Class<T> clz) {
        return mocker.mock(clz);
    }

    // generic type.
    public static Object mock(Type type) {
        return mocker.mock(type);
    }

}
