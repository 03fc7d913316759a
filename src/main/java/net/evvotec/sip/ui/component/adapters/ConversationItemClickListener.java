/*
 * Handles clicks for one conversation row, based on the action code that ConversationsAdapter
 * passes in: 0 for the row, 1 for the hold button, and anything else for the end button. The call
 * is captured at bind time, and the adapter's fragment is used as the callback; nothing happens
 * when the fragment is null.
 */
package net.evvotec.sip.ui.component.adapters;

import android.view.View;

import net.evvotec.sip.ui.model.UiCall;

public final class ConversationItemClickListener implements View.OnClickListener {
    public final ConversationsAdapter adapter;

    public final int action;

    public final UiCall call;

    public ConversationItemClickListener(ConversationsAdapter adapter, UiCall call, int i) {
        this.action = i;
        this.adapter = adapter;
        this.call = call;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                ConversationsAdapter.OnItemClickListener listener = adapter.fragment;
                if (listener != null) {
                    // Status 0 only selects the call, while any other status unholds it and
                    // selects it in the same request.
                    if (call.getCallStatus() == 0) {
                        listener.onCallSelected(call.getCallId());
                        return;
                    } else {
                        listener.onUnholdAndSelectCall(call.getCallId());
                        return;
                    }
                }
                return;

            case 1:
                ConversationsAdapter.OnItemClickListener listener1 = adapter.fragment;
                if (listener1 != null) {
                    // The hold button selects the call when its status is 0 and otherwise only
                    // unholds it.
                    if (call.getCallStatus() == 0) {
                        listener1.onCallSelected(call.getCallId());
                        return;
                    } else {
                        listener1.onUnholdCall(call.getCallId());
                        return;
                    }
                }
                return;

            default:
                ConversationsAdapter.OnItemClickListener listener2 = adapter.fragment;
                if (listener2 != null) {
                    // Type 1 ends the whole conference, which is why no call id is passed. Other
                    // types end this single call by its id.
                    if (call.getCallType() == 1) {
                        listener2.onHangupConference();
                    } else {
                        listener2.onHangupCall(call.getCallId());
                    }
                }
                return;
        }
    }
}
