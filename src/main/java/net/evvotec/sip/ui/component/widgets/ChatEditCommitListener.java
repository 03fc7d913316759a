/*
 * Forwards content that the input method commits into the chat field to the static handler on
 * ChatEditText for the wrapped field.
 */
package net.evvotec.sip.ui.component.widgets;

import android.os.Bundle;

import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

public final class ChatEditCommitListener implements InputConnectionCompat.OnCommitContentListener {
    public final ChatEditText editText;

    public ChatEditCommitListener(ChatEditText chatEditText) {
        this.editText = chatEditText;
    }

    @Override // androidx.core.view.inputmethod.InputConnectionCompat.OnCommitContentListener
    public final boolean onCommitContent(InputContentInfoCompat inputContentInfoCompat, int i2, Bundle bundle) {
        ChatEditText.onInputContentCommitted(this.editText, inputContentInfoCompat, i2);
        // Reports the commit as accepted whatever the handler did with it, so the input method
        // treats the content as consumed.
        return true;
    }
}
