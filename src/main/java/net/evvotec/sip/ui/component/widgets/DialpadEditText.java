/*
 * A dial-pad digits field that keeps the soft keyboard from showing on focus. The cursor appears
 * only after the user touches the field. Showing the cursor switches to text input. Hiding it
 * moves the caret to the end and switches to TYPE_NULL. It is hidden at construction, when the
 * text empties or the caret reaches the end after an edit, and when the window is no longer
 * visible.
 */
package net.evvotec.sip.ui.component.widgets;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.android.contacts.dialpad.DigitsEditText;

public class DialpadEditText extends DigitsEditText {

    /**
     * When true, every touch clears the hint.
     */
    public boolean clearHintOnClick;

    private int getCursorPosition() {
        return getSelectionEnd();
    }

    /**
     * Does nothing on empty text. Otherwise the position is clamped to the text length, so 10 on a
     * 4-character text selects 4.
     */
    private void setCursorPosition(int position) {
        int length = getText().length();
        if (length > 0) {
            setSelection(Math.min(length, position));
        }
    }

    /**
     * Acts only on a real change in cursor visibility, so repeated calls do not reset the input
     * type.
     */
    private void setCursorShown(boolean shown) {
        if (shown && !isCursorVisible()) {
            setInputType(InputType.TYPE_CLASS_TEXT);
            setCursorVisible(true);
        } else if (!shown && isCursorVisible()) {
            // The caret is moved to the end before switching to TYPE_NULL, so typing resumes at
            // the end.
            setCursorPosition(getText().length());
            setInputType(InputType.TYPE_NULL);
            setCursorVisible(false);
        }
    }

    public DialpadEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        setCursorShown(false);
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);

        // Hides the cursor once the text is empty or the caret sits at the end, for example after
        // a digit is appended.
        if (getText().length() == 0 || text.length() == getCursorPosition()) {
            setCursorShown(false);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Set on every touch, before the superclass handles focus, so focusing by touch never
        // brings up the keyboard.
        setShowSoftInputOnFocus(false);
        // Only the initial press shows the cursor. Move and up events leave it as it is.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            setCursorShown(true);
        }
        if (clearHintOnClick) {
            setHint(null);
        }
        return super.onTouchEvent(event);
    }

    /**
     * Whenever the window stops being visible, the cursor is hidden and the field goes back to
     * TYPE_NULL.
     */
    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility != View.VISIBLE) {
            setCursorShown(false);
        }
    }

    public void setClearHintOnClick(boolean enable) {
        clearHintOnClick = enable;
    }
}
