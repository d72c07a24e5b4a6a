/*
 * Covers the annotation lookup helpers and date parsing in Utils. The test's own field supplies a
 * real annotation array.
 */
package io.github.quasanor.mocker;

import io.github.quasanor.mocker.anno.Null;
import io.github.quasanor.mocker.anno.Size;
import io.github.quasanor.mocker.anno.Uuid;
import org.junit.jupiter.api.Test;

import java.lang.annotation.Annotation;
import java.text.SimpleDateFormat;
import java.util.Collections;

import static org.junit.jupiter.api.Assertions.*;

/**
 * J9: the helpers in Utils.
 */
public class UtilsTest {

    /**
     * The test relies on both annotations being kept at runtime, because getAnnotations returns
     * only those.
     */
    @Null
    @Size
    String field;

    @Test
    public void findsAnnotationsByExactType() throws Exception {
        Annotation[] annotations = UtilsTest.class.getDeclaredField("field").getAnnotations();
        // On a miss, findAnnotation returns null, hasAnnotation returns false for a null array,
        // and findAnnotations returns an empty list for both a miss and a null array.
        assertEquals(Size.class, Utils.findAnnotation(annotations, Size.class).annotationType());
        assertNull(Utils.findAnnotation(annotations, Uuid.class));
        assertTrue(Utils.hasAnnotation(annotations, Null.class));
        assertFalse(Utils.hasAnnotation(null, Null.class));
        assertEquals(1, Utils.findAnnotations(annotations, Null.class).size());
        assertEquals(Collections.emptyList(), Utils.findAnnotations(annotations, Uuid.class));
        assertEquals(Collections.emptyList(), Utils.findAnnotations(null, Uuid.class));
    }

    @Test
    public void parsesDatePatternsAndEpochMillis() throws Exception {
        // The four accepted forms are year-month, date, date-time and date-time with milliseconds.
        // Each expected value comes from SimpleDateFormat with the same pattern.
        String[][] cases = {{"yyyy-MM", "2020-05"}, {"yyyy-MM-dd", "2020-05-06"}, {"yyyy-MM-dd HH:mm:ss", "2020-05-06 07:08:09"},
                {"yyyy-MM-dd HH:mm:ss.SSS", "2020-05-06 07:08:09.123"}};
        for (String[] c : cases) {
            assertEquals(new SimpleDateFormat(c[0]).parse(c[1]), Utils.fromString(c[1]));
        }
        // A string of only digits is read as epoch milliseconds, and 86400000 is one day after the
        // epoch.
        assertEquals(86400000L, Utils.fromString("86400000").getTime());
        // Slashes match none of the patterns, so parsing throws MockException.
        assertThrows(MockException.class, () -> Utils.fromString("2020/05/06"));
    }
}
