package stubserver;

/** A refused request: answered with this status, error code and readable message in the envelope. */
final class Fail extends RuntimeException {
    final int status;
    final String error;

    Fail(String message) {
        this(400, "bad_request", message);
    }

    Fail(int status, String error, String message) {
        super(message);
        this.status = status;
        this.error = error;
    }
}
