package io.github.quasanor.mocker;

/**
 * Thrown when a type, a date string or a config name can not be mocked or found.
 */
public class MockException extends RuntimeException {

    public MockException(String message) {
        super(message);
    }

    public MockException(String message, Throwable cause) {
        super(message, cause);
    }
}
