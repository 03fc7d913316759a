/*
 * Click listener for a call row's button. It tells the conversations adapter's listener which row
 * was clicked and which action the button stands for.
 */
package net.evvotec.sip.ui.adapters;

import android.view.View;

import net.evvotec.sip.ui.model.UiCall;

public final class ChatEditTextCommitListener implements View.OnClickListener {
    public final ConversationsAdapter adapter;

    public final UiCall call;

    /**
     * 0 means an item click, 1 means resume, and any other value means end call.
     */
    public final int action;

    public ChatEditTextCommitListener(ConversationsAdapter adapter, UiCall call, int action) {
        this.adapter = adapter;
        this.call = call;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        // The listener is read at click time, so a listener set after this object was made is
        // still used. With no listener, the click does nothing.
        ConversationsAdapter.OnItemClickListener listener = adapter.listener;
        if (listener == null) {
            return;
        }
        // The position is looked up at click time from adapter.calls. If the call is no longer in
        // that list, indexOf gives -1, and -1 is what the listener receives.
        long position = adapter.calls.indexOf(call);
        switch (action) {
            case 0:
                listener.onItemClicked(position);
                return;
            case 1:
                listener.onResumeClicked(position);
                return;
            default:
                listener.onEndCallClicked(position);
                return;
        }
    }
}
