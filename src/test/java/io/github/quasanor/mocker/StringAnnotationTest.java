package io.github.quasanor.mocker;

import io.github.quasanor.mocker.anno.Addr;
import io.github.quasanor.mocker.anno.Age;
import io.github.quasanor.mocker.anno.DateFormat;
import io.github.quasanor.mocker.anno.IDCard;
import io.github.quasanor.mocker.anno.Mobile;
import io.github.quasanor.mocker.anno.Name;
import io.github.quasanor.mocker.anno.Uuid;
import org.junit.jupiter.api.Test;

import java.text.SimpleDateFormat;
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
    }

    @Test
    public void eachAnnotationShapesItsString() throws Exception {
        Strings s = Mocker.mock(Strings.class);
        assertEquals(s.id, UUID.fromString(s.id).toString());
        assertTrue(s.name.trim().contains(" "), s.name);
        assertTrue(Integer.parseInt(s.age) >= 1 && Integer.parseInt(s.age) <= 149, s.age);
        assertTrue(s.addr.matches(".*\\d.*\\s.*"), s.addr);
        assertTrue(s.mobile.matches("[\\d()+.x -]*\\d{3}[\\d()+.x -]*"), s.mobile);
        assertTrue(s.idCard.matches(".*\\d{4}.*"), s.idCard);
        assertTrue(s.day.matches("\\d{4}/\\d{2}/\\d{2}"), s.day);
        assertEquals(s.day, new SimpleDateFormat("yyyy/MM/dd").format(new SimpleDateFormat("yyyy/MM/dd").parse(s.day)));
    }

}
