/*
 * Measures how depth settings cut a self-referencing chain and how mockNull empties values.
 */
package io.github.quasanor.mocker;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/**
 * J4: null and depth control.
 */
public class DepthAndNullTest {

    public static class Node {
        int v;
        Node child;
    }

    public static class Person {
        String name;
        int age;
        String city;
    }

    /**
     * Follows child until null, so the result is the number of levels that were built.
     */
    private static int chain(MockConfig config) {
        int length = 0;
        for (Node node = new MockerBean(config).mock(Node.class); node != null; node = node.child) {
            length++;
        }
        return length;
    }

    @Test
    public void selfReferenceStopsAtRootAndSubConfigDepth() {
        // On the root config, depth 4 gives 3 nodes. After withSub("child") the next withDepth
        // applies to that sub, and depths 1 and 3 give 1 and 2 nodes.
        assertEquals(3, chain(MockConfig.builder().withDepth(4).build()));
        assertEquals(1, chain(MockConfig.builder().withSub("child").withDepth(1).build()));
        assertEquals(2, chain(MockConfig.builder().withSub("child").withDepth(3).build()));
    }

    @Test
    public void mockNullOnSubConfigEmptiesOnlyItsFields() {
        // mockNull on the sub for name and age leaves null and 0 there, while city, which is
        // outside the sub, still gets a value.
        Person person = new MockerBean(MockConfig.builder().withSub("name", "age").withMockNull(true).build()).mock(Person.class);
        assertNull(person.name);
        assertEquals(0, person.age);
        assertNotNull(person.city);
        // Set on the root config, mockNull makes the whole result null.
        assertNull(new MockerBean(MockConfig.builder().withMockNull(true).build()).mock(Person.class));
    }
}
