/*
 * Stand-in for Room's RxJava 3 support (room-rxjava3, not served by any registry): the error a
 * Single-returning query raises when it finds no row.
 *
 * It extends the RxJava 2 flavour so that a caller checking for
 * androidx.room.EmptyResultSetException also recognises the errors the RxJava 3 queries raise.
 */
package androidx.room.rxjava3;

public class EmptyResultSetException extends androidx.room.EmptyResultSetException {

    public EmptyResultSetException(String message) {
        super(message);
    }
}
