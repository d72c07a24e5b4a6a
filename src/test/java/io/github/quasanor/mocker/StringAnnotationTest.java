/*
 * Mocks a bean whose String fields each carry a shaping annotation, then checks each value against
 * a loose pattern, since the content is random. Choose and Regex are sampled thirty times to cover
 * more outcomes.
 */
package io.github.quasanor.mocker;

import io.github.quasanor.mocker.anno.Addr;
import io.github.quasanor.mocker.anno.Age;
import io.github.quasanor.mocker.anno.Choose;
import io.github.quasanor.mocker.anno.DateFormat;
import io.github.quasanor.mocker.anno.IDCard;
import io.github.quasanor.mocker.anno.Mobile;
import io.github.quasanor.mocker.anno.Name;
import io.github.quasanor.mocker.anno.Regex;
import io.github.quasanor.mocker.anno.Uuid;
import org.junit.jupiter.api.Test;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import static org.junit.jupiter.api.Assertions.*;

/**
 * J7: string annotations.
 */
public class StringAnnotationTest {

    public static class Strings {
        @Uuid String id;
        @Name String name;
        @Age String age;
        @Addr String addr;
        @Mobile String mobile;
        @IDCard String idCard;
        @DateFormat(format = "yyyy/MM/dd") String day;
        @Choose({"red", "green", "blue"}) String color;
        @Regex("[A-Z]{3}-\\d{2}") String code;
    }

    @Test
    public void eachAnnotationShapesItsString() throws Exception {
        Strings s = Mocker.mock(Strings.class);
        // Round-tripping through UUID requires the canonical lowercase hyphenated form, and
        // fromString throws on malformed input.
        assertEquals(s.id, UUID.fromString(s.id).toString());
        // Trimming first means only an inner space counts.
        assertTrue(s.name.trim().contains(" "), s.name);
        assertTrue(Integer.parseInt(s.age) >= 1 && Integer.parseInt(s.age) <= 149, s.age);
        // Requires a digit followed somewhere later by whitespace.
        assertTrue(s.addr.matches(".*\\d.*\\s.*"), s.addr);
        // Allows only digits and the characters ()+.x, space and hyphen, with at least three
        // digits in a row.
        assertTrue(s.mobile.matches("[\\d()+.x -]*\\d{3}[\\d()+.x -]*"), s.mobile);
        assertTrue(s.idCard.matches(".*\\d{4}.*"), s.idCard);
        assertTrue(s.day.matches("\\d{4}/\\d{2}/\\d{2}"), s.day);
        // Formatting the parsed date must give back the same text. This rejects a value such as
        // 2020/13/01, which lenient parsing would roll over to 2021/01/01.
        assertEquals(s.day, new SimpleDateFormat("yyyy/MM/dd").format(new SimpleDateFormat("yyyy/MM/dd").parse(s.day)));
    }

    @Test
    public void chooseAndRegexAreHonoured() {
        Set<String> colors = new HashSet<>();
        for (int n = 0; n < 30; n++) {
            Strings s = Mocker.mock(Strings.class);
            colors.add(s.color);
            assertTrue(s.code.matches("[A-Z]{3}-\\d{2}"), s.code);
        }
        assertTrue(Arrays.asList("red", "green", "blue").containsAll(colors), colors.toString());
        // More than one distinct colour in thirty draws shows that the choice varies and does not
        // always return one entry.
        assertTrue(colors.size() > 1);
    }
}
