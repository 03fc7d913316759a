/*
 * Checked exception carrying a category, a numeric code and descriptive strings, used to wrap
 * other throwables; value equality and hashing cover every field, and toString prefixes the code.
 */
package net.evvotec.sipdata.utils.exception;

import java.util.Objects;

public class ExceptionWithErrorCode extends Exception {
    public String message;
    /**
     * -1 marks category and code as unset; wrapping a plain throwable leaves both at -1.
     */
    public int category = -1;
    public int code = -1;
    public String description;
    public String errorName;
    public String reason;
    /**
     * Own field, separate from Throwable's cause; the constructor never passes it to super, and
     * transient keeps it out of Java serialization.
     */
    public transient Throwable cause;

    public ExceptionWithErrorCode() {
    }

    public ExceptionWithErrorCode(int cat) {
        this.category = cat;
    }

    public ExceptionWithErrorCode(Throwable cause) {
        this.cause = cause;
    }

    public static ExceptionWithErrorCode wrap(Throwable e) {
        if (e instanceof ExceptionWithErrorCode) {
            // Already-wrapped exceptions are returned as the same instance, not copied, so their
            // category and code survive.
            return (ExceptionWithErrorCode) e;
        } else {
            return new ExceptionWithErrorCode(e);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        // The getClass check means a subclass instance never equals a base-class instance.
        if (obj == null || getClass() != obj.getClass()) return false;
        ExceptionWithErrorCode that = (ExceptionWithErrorCode) obj;
        if (category != that.category) return false;
        if (code != that.code) return false;
        if (!Objects.equals(message, that.message)) return false;
        if (!Objects.equals(description, that.description)) return false;
        if (!Objects.equals(errorName, that.errorName)) return false;
        if (!Objects.equals(reason, that.reason)) return false;

        return Objects.equals(cause, that.cause);
    }

    @Override
    public final int hashCode() {
        int result = category;
        result = 31 * result + code;
        result = 31 * result + (message != null ? message.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        // This constant 0 term adds one extra multiply by 31; it changes the value but not its
        // consistency with equals.
        result = 31 * result + 0;
        result = 31 * result + (errorName != null ? errorName.hashCode() : 0);
        result = 31 * result + (reason != null ? reason.hashCode() : 0);
        result = 31 * result + (cause != null ? cause.hashCode() : 0);
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // Prints the code before Throwable's text; e.g. the no-arg constructor gives "code: -1
        // net.evvotec.sipdata.utils.exception.ExceptionWithErrorCode".
        sb.append("code: ").append(code);
        sb.append(" ");
        sb.append(super.toString());

        return sb.toString();
    }
}
