/*
 * Mocks java.lang.reflect.Type values taken from the generic fields of Types, so type arguments
 * are still known. Interface and concrete collections must come back non-empty, with elements of
 * exactly the argument class. Arrays of generic lists must work with one and two dimensions, while
 * three dimensions must throw MockException.
 */
package io.github.quasanor.mocker;

import org.junit.jupiter.api.Test;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.*;

/**
 * J2: mock a generic type or an array.
 */
public class GenericTypeMockTest {

    public static class Types {
        List<Date> list;
        Set<Long> set;
        Map<String, Integer> map;
        ArrayList<Double> arrayList;
        HashSet<Short> hashSet;
        HashMap<Integer, String> hashMap;
        List<String>[] listArray;
        List<String>[][] listArray2;
        List<String>[][][] listArray3;
    }

    /**
     * getGenericType keeps List<Date>, whereas getType would give only the raw List with no
     * element type to mock.
     */
    private static Type type(String field) throws Exception {
        return Types.class.getDeclaredField(field).getGenericType();
    }

    /**
     * Checks non-emptiness first, because forEach over an empty iterable would pass without
     * testing anything. Comparing getClass with equals fails on a subclass instance.
     */
    private static void assertElements(Iterable<?> values, Class<?> type) {
        assertTrue(values.iterator().hasNext());
        values.forEach(value -> assertEquals(type, value.getClass()));
    }

    @Test
    public void fillsCollectionsWithElementsOfTheirTypes() throws Exception {
        assertElements((List<?>) Mocker.mock(type("list")), Date.class);
        assertElements((Set<?>) Mocker.mock(type("set")), Long.class);
        Map<?, ?> map = (Map<?, ?>) Mocker.mock(type("map"));
        assertElements(map.keySet(), String.class);
        assertElements(map.values(), Integer.class);
        assertElements((ArrayList<?>) Mocker.mock(type("arrayList")), Double.class);
        assertElements((HashSet<?>) Mocker.mock(type("hashSet")), Short.class);
        HashMap<?, ?> hashMap = (HashMap<?, ?>) Mocker.mock(type("hashMap"));
        assertElements(hashMap.keySet(), Integer.class);
        assertElements(hashMap.values(), String.class);
    }

    @Test
    public void fillsArraysAndRefusesThreeGenericLevels() throws Exception {
        int[] ints = Mocker.mock(int[].class);
        assertTrue(ints.length > 0);
        List<?>[] lists = (List<?>[]) Mocker.mock(type("listArray"));
        assertElements(lists[lists.length - 1], String.class);
        List<?>[][] lists2 = (List<?>[][]) Mocker.mock(type("listArray2"));
        List<?>[] row = lists2[lists2.length - 1];
        assertElements(row[row.length - 1], String.class);
        // The limit lies between two and three levels of generic arrays.
        assertThrows(MockException.class, () -> Mocker.mock(type("listArray3")));
    }
}
