/*
 * Stand-in for Room's RxJava 2 support (room-rxjava2, not served by any registry): the error a
 * Single-returning query raises when it finds no row.
 */
package androidx.room;

public class EmptyResultSetException extends RuntimeException {

    public EmptyResultSetException(String message) {
        super(message);
    }
}
