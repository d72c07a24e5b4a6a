/*
 * Checks that value annotations bound each mocked number, date, collection size and string length,
 * over ten runs. One annotation serves several target types: IntMock covers int, short, byte and
 * char, LongMock covers long and BigInteger, and DoubleMock covers double, float and BigDecimal.
 * The same annotations must also apply to constructor parameters.
 */
package io.github.quasanor.mocker;

import io.github.quasanor.mocker.anno.Bool;
import io.github.quasanor.mocker.anno.DateMock;
import io.github.quasanor.mocker.anno.DoubleMock;
import io.github.quasanor.mocker.anno.IntMock;
import io.github.quasanor.mocker.anno.Length;
import io.github.quasanor.mocker.anno.LongMock;
import io.github.quasanor.mocker.anno.Null;
import io.github.quasanor.mocker.anno.Size;
import org.junit.jupiter.api.Test;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Date;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/**
 * J6: value annotations on fields and constructor parameters.
 */
public class ValueAnnotationTest {

    public static class Annotated {
        @IntMock(min = 10, max = 20) int i;
        @IntMock(min = 1, max = 5) short s;
        @IntMock(min = 1, max = 5) byte b;
        /**
         * Character literals give the bounds, so 'a' to 'c' means codes 97 to 99.
         */
        @IntMock(min = 'a', max = 'c') char c;
        @LongMock(min = 100, max = 200) long l;
        @LongMock(min = 100, max = 200) BigInteger big;
        @DoubleMock(min = 1, max = 2) double d;
        @DoubleMock(min = 1, max = 2) float f;
        @DoubleMock(min = 1, max = 2, scale = 1) BigDecimal money;
        @Bool(false) boolean flag;
        @Null String gone;
        @Size(min = 3, max = 5) List<Integer> list;
        @Length(min = 2, max = 4) String str;
        /**
         * Date bounds are strings in the forms Utils.fromString accepts: a year-month, a date, or
         * digits read as epoch milliseconds.
         */
        @DateMock(min = "2020-01", max = "2020-01-31") Date month;
        @DateMock(min = "0", max = "86400000") Date firstDay;
    }

    /**
     * Fields are written after construction, so the arguments are kept in static fields, which are skipped.
     */
    public static class Built {
        static int n;
        static String s = "unset";

        public Built(@IntMock(min = 1, max = 3) int n, @Null String s) {
            Built.n = n;
            Built.s = s;
        }
    }

    /**
     * Takes doubles so that chars, longs and epoch milliseconds can all be checked by one helper.
     */
    private static void assertWithin(double lower, double upper, double value) {
        assertTrue(value >= lower && value <= upper, value + " not in " + lower + ".." + upper);
    }

    @Test
    public void fieldValuesStayInsideAnnotatedBounds() {
        for (int n = 0; n < 10; n++) {
            Annotated a = Mocker.mock(Annotated.class);
            assertWithin(10, 20, a.i);
            assertWithin(1, 5, a.s);
            assertWithin(1, 5, a.b);
            assertWithin('a', 'c', a.c);
            assertWithin(100, 200, a.l);
            assertWithin(100, 200, a.big.longValue());
            assertWithin(1, 2, a.d);
            assertWithin(1, 2, a.f);
            assertWithin(1, 2, a.money.doubleValue());
            assertTrue(a.money.scale() <= 1);
            assertFalse(a.flag);
            assertNull(a.gone);
            assertWithin(3, 4, a.list.size());
            assertWithin(2, 3, a.str.length());
            // The bounds come from the same parser, so the check does not depend on how "2020-01"
            // resolves to a time.
            assertWithin(Utils.fromString("2020-01").getTime(), Utils.fromString("2020-01-31").getTime(), a.month.getTime());
            assertWithin(0, 86400000, a.firstDay.getTime());
        }
    }

    @Test
    public void constructorParameterAnnotationsApply() {
        // Built has only this constructor, so mocking must call it, and the arguments are read
        // back from the static fields.
        assertNotNull(Mocker.mock(Built.class));
        assertWithin(1, 3, Built.n);
        assertNull(Built.s);
    }
}
