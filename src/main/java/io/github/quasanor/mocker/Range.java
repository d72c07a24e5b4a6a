package io.github.quasanor.mocker;

/**
 * A lower and an upper bound, as MockConfig holds them for each kind of value.
 */
public class Range<T> {

    private final T lower;
    private final T upper;

    public Range(T lower, T upper) {
        this.lower = lower;
        this.upper = upper;
    }

    public T getLower() {
        return lower;
    }

    public T getUpper() {
        return upper;
    }

    @Override
    public String toString() {
        return "Range{" + "lower=" + lower + ", upper=" + upper + '}';
    }
}
