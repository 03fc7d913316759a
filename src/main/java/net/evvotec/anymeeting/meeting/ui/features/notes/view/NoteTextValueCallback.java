/*
 * Implements Android's ValueCallback over String, taking one string value each time its caller
 * invokes onReceiveValue.
 */
package net.evvotec.anymeeting.meeting.ui.features.notes.view;

import android.webkit.ValueCallback;

public final class NoteTextValueCallback implements ValueCallback<String>
{
    @Override
    public final void onReceiveValue(String obj)
    {
        String result = (String) obj;
        String notesUrl = NotesWebView.NOTES_URL;
    }
}
