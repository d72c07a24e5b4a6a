/*
 * Builds one MockConfig with every range and option set and mocks ten times, so each bound is
 * tested more than once. Seed strings must replace random strings for String fields. Two threads
 * mocking through one shared MockerBean must leave the config's seed array with the same entries.
 * The range fields must also show up in toString.
 */
package io.github.quasanor.mocker;

import org.junit.jupiter.api.Test;

import io.github.quasanor.mocker.anno.Name;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import static org.junit.jupiter.api.Assertions.*;

/**
 * J3: ranges and options set through MockConfig.builder().
 */
public class MockConfigTest {

    public static class Values {
        List<Integer> list;
        String str;
        byte b;
        char c;
        short s;
        int i;
        long l;
        float f;
        double d;
        Date date;
        boolean flag;
        @Name
        String name;
    }

    private static void assertWithin(long lower, long upper, double value) {
        assertTrue(value >= lower && value <= upper, value + " not in " + lower + ".." + upper);
    }

    @Test
    public void honoursEveryRangeAndOption() {
        Date from = new Date(1000L), to = new Date(2000L);
        // The assertions below expect size 2..4 to yield 2..3 and string length 3..5 to yield
        // 3..4, so those upper bounds are exclusive. The other ranges are checked as inclusive.
        // Locale.CHINA is checked through the @Name field, which must contain a Han character.
        MockConfig config = MockConfig.builder().withSizeRange(2, 4).withStrLengthRange(3, 5).withByteRange((byte) 1, (byte) 5)
                .withCharRange('a', 'c').withShortRange(10, 20).withIntRange(100, 200).withLongRange(5L, 9L).withFloatRange(1, 2)
                .withDoubleRange(3, 4).withDecimalScale(1).withDateRange(from, to).withDefaultBoolean(true).withLocale(Locale.CHINA).build();
        for (int n = 0; n < 10; n++) {
            Values v = new MockerBean(config).mock(Values.class);
            assertWithin(2, 3, v.list.size());
            assertWithin(3, 4, v.str.length());
            assertWithin(1, 5, v.b);
            assertWithin('a', 'c', v.c);
            assertWithin(10, 20, v.s);
            assertWithin(100, 200, v.i);
            assertWithin(5, 9, v.l);
            assertWithin(1, 2, v.f);
            assertWithin(3, 4, v.d);
            // The decimal scale also limits a plain double: BigDecimal.valueOf(3.5) has scale 1
            // and passes, while 3.57 has scale 2 and would fail.
            assertTrue(BigDecimal.valueOf(v.d).scale() <= 1);
            assertWithin(1000, 2000, v.date.getTime());
            assertTrue(v.flag);
            assertTrue(v.name.codePoints().anyMatch(cp -> Character.UnicodeScript.of(cp) == Character.UnicodeScript.HAN), v.name);
        }
        // Each range is printed through Range.toString, so these substrings pin both the field
        // names and the Range format.
        assertTrue(config.toString().contains("intRange=Range{lower=100, upper=200}"), config.toString());
        assertTrue(config.toString().contains("charRange=Range{lower=a, upper=c}"), config.toString());
    }

    @Test
    public void seedStringsReplaceRandomStrings() throws InterruptedException {
        MockConfig config = MockConfig.builder().withSeed("x", "y").build();
        for (int n = 0; n < 10; n++) {
            Values v = new MockerBean(config).mock(Values.class);
            // With seeds set, a String field must be exactly one of the seed strings.
            assertTrue(v.str.matches("[xy]"));
        }
        MockConfig sharedConfig = MockConfig.builder().withSeed("x", "y", "z").build();
        MockerBean shared = new MockerBean(sharedConfig);
        // Each of the two threads makes 300000 calls on the same MockerBean and config.
        Runnable mockMany = () -> {
            for (int n = 0; n < 300000; n++) {
                shared.mock(String.class);
            }
        };
        Thread other = new Thread(mockMany);
        other.start();
        mockMany.run();
        other.join();
        // The set comparison ignores order but fails if any of the three strings has gone missing
        // from the seed array.
        assertEquals(new HashSet<>(Arrays.asList("x", "y", "z")), new HashSet<>(Arrays.asList(sharedConfig.getSeed())));
    }
}
