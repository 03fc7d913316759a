/*
 * Digit entry field that never raises the soft keyboard and shows its cursor only while the user
 * edits by touch. A touch-down reveals the cursor and enables text input. The cursor is hidden and
 * moved to the end again when the text empties, when the cursor ends up at the end of the new
 * text, or when the window is no longer visible.
 */
package net.evvotec.sip.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.android.contacts.dialpad.DigitsEditText;

public class DialpadEditText extends DigitsEditText {
    public boolean clearHintOnClick;

    public DialpadEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.clearHintOnClick = false;
        setCursorShown(false);
    }

    private int getCursorPosition() {
        return getSelectionEnd();
    }

    /**
     * Clamps the position to the text length and does nothing on empty text.
     */
    private void setCursorPosition(int i) {
        int length = getText().length();
        if (length > 0) {
            setSelection(Math.min(length, i));
        }
    }

    private void setCursorShown(boolean z) {
        if (z && !isCursorVisible()) {
            // Input type 1 is InputType.TYPE_CLASS_TEXT; the hide branch first moves the cursor to
            // the end, then sets 0, TYPE_NULL.
            setInputType(1);
            setCursorVisible(true);
        } else if (!z && isCursorVisible()) {
            setCursorPosition(getText().length());
            setInputType(0);
            setCursorVisible(false);
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        super.onTextChanged(charSequence, i, i2, i3);
        // Typing at the end of the text leaves the cursor at the end, which matches this check and
        // hides the cursor again.
        if (getText().length() == 0 || charSequence.length() == getCursorPosition()) {
            setCursorShown(false);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // Set on every touch, before the superclass handles it, so focusing by touch never raises
        // the keyboard.
        setShowSoftInputOnFocus(false);
        // Action 0 is MotionEvent.ACTION_DOWN, so the cursor appears once per gesture.
        if (motionEvent.getAction() == 0) {
            setCursorShown(true);
        }
        if (this.clearHintOnClick) {
            setHint((CharSequence) null);
        }
        return super.onTouchEvent(motionEvent);
    }

    @Override
    public final void onWindowVisibilityChanged(int i) {
        super.onWindowVisibilityChanged(i);
        if (i != 0) {
            setCursorShown(false);
        }
    }

    public void setClearHintOnClick(boolean z) {
        this.clearHintOnClick = z;
    }
}
