package net.evvotec.sip.domain.model.messaging;

public class EditTextFieldState {

    /**
     * Mutable and starts at 0 until a caller sets it.
     */
    public int cursorPosition;
}
