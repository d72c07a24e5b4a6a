/*
 * Checks that mocking a plain class fills its instance fields, including fields declared in the
 * superclass and fields of nested beans, while static fields stay untouched. A class whose only
 * constructor takes arguments must be built through that constructor with mocked arguments. Two
 * failure cases fix the exception types: MockException for an abstract class and
 * IllegalArgumentException for a class whose only constructor is private. The tests read private
 * fields directly, which the language allows because the beans are nested in the test class.
 */
package io.github.quasanor.mocker;

import org.junit.jupiter.api.Test;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Date;

import static org.junit.jupiter.api.Assertions.*;

/**
 * J1: mock a bean.
 */
public class BeanMockTest {

    public static class Base {
        private long id;
        protected String inherited;
    }

    public static class Address {
        private String city;
    }

    public static class User extends Base {
        private static String shared;
        private int age;
        private double score;
        private Integer boxedInt;
        private Long boxedLong;
        private Boolean boxedBool;
        private Character boxedChar;
        private String name;
        private Date created;
        private BigInteger big;
        private BigDecimal money;
        private Address address;
    }

    public static class Point {
        private final int x;
        private final String label;

        public Point(int x, String label) {
            this.x = x;
            this.label = label;
        }
    }

    public abstract static class Shape {
    }

    public static class Hidden {
        private Hidden() {
        }
    }

    @Test
    public void fillsEveryInstanceFieldIncludingInheritedAndNested() {
        User user = Mocker.mock(User.class);
        // The cast to Base is needed because id is private to Base; a zero here would mean
        // superclass fields were skipped.
        assertNotEquals(0L, ((Base) user).id);
        assertNotNull(user.inherited);
        assertNotEquals(0, user.age);
        assertNotEquals(0d, user.score);
        assertNotNull(user.boxedInt);
        assertNotNull(user.boxedLong);
        assertNotNull(user.boxedBool);
        assertNotNull(user.boxedChar);
        assertNotNull(user.name);
        assertNotNull(user.created);
        assertNotNull(user.big);
        assertNotNull(user.money);
        // This line throws NullPointerException if the nested Address was never built, so it
        // checks both levels at once.
        assertNotNull(user.address.city);
        // Nothing assigns shared, so null shows that static fields are skipped.
        assertNull(User.shared);
    }

    @Test
    public void buildsThroughConstructorWithArguments() {
        // Point has no no-argument constructor, so a non-null label and a non-zero x show that
        // mocked arguments reached it.
        Point point = new MockerBean().mock(Point.class);
        assertNotNull(point.label);
        assertNotEquals(0, point.x);
    }

    @Test
    public void failsOnAbstractClassAndWithoutPublicConstructor() {
        assertThrows(MockException.class, () -> Mocker.mock(Shape.class));
        assertThrows(IllegalArgumentException.class, () -> Mocker.mock(Hidden.class));
    }
}
