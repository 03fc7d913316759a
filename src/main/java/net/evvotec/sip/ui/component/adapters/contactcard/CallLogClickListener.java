/*
 * Routes a tap on a call log row to the item actions listener. The answered account id takes
 * priority; only when there is none is the stored number forwarded, and only if it is non-empty.
 */
package net.evvotec.sip.ui.component.adapters.contactcard;

import android.view.View;

import net.evvotec.sip.domain.model.callhistory.CallLogRecord;

public final class CallLogClickListener implements View.OnClickListener {
    public final CallLogRecord record;
    public final ContactDataAdapter.IItemActionsListener listener;
    public final String number;

    public CallLogClickListener(CallLogRecord callLogRecord, ContactDataAdapter.IItemActionsListener iItemActionsListener, String str) {
        this.record = callLogRecord;
        this.listener = iItemActionsListener;
        this.number = str;
    }

    @Override
    public final void onClick(View view) {
        int marker = ContactDataAdapter.CallLogViewHolder.CLASS_MARKER;
        int hgAnsweredAccountId = this.record.getHgAnsweredAccountId();
        ContactDataAdapter.IItemActionsListener iItemActionsListener = this.listener;
        // With a null listener the click does nothing, even though the account id has already been
        // read.
        if (iItemActionsListener == null) {
            return;
        }
        // -1 means the record has no answered account. For example, id 3 calls
        // onAnsweredAccountClick(3), and the number is ignored even if it is set.
        if (hgAnsweredAccountId != -1) {
            iItemActionsListener.onAnsweredAccountClick(hgAnsweredAccountId);
        } else {
            String str = this.number;
            // Null or empty numbers are dropped, so no number click is sent.
            if (str != null && str.length() > 0) {
                iItemActionsListener.onNumberClick(str);
            }
        }
    }
}
