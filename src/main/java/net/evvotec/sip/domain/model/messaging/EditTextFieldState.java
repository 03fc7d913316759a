package net.evvotec.sip.domain.model.messaging;

public class EditTextFieldState {

    /**
     * Mutable and starts at 0 until a caller sets it.
     */
    public int cursorPosition;

    /** The text differs from the text the field started with. */
    public boolean changed;

    /** The text is empty. */
    public boolean empty;

    /** The text is longer than the field's limit. */
    public boolean maxLengthExceed;
}
