/*
 * Deferred action that forwards a call log record, together with the menu item it stands for, to a
 * two-argument callback. The callback's return value is discarded and Unit is always returned.
 */
package net.evvotec.sip.ui.component.adapters.contactcard;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import net.evvotec.sip.domain.model.callhistory.CallLogRecord;
import net.evvotec.sip.ui.mvp.model.contactcard.CallLogRecordClickableItem;

public final class CallLogRecordAction implements Function0 {
    /**
     * Fixed at construction; it selects which CallLogRecordClickableItem the callback receives.
     */
    public final int variant;
    public final Function2 action;
    public final CallLogRecord record;

    public CallLogRecordAction(Function2 function2, CallLogRecord callLogRecord, int variant) {
        this.variant = variant;
        this.action = function2;
        this.record = callLogRecord;
    }

    @Override
    public final Object invoke() {
        // Only 0 selects REPORT_SPAM. Every other integer, 1 or negative alike, selects
        // BLOCK_NUMBER.
        switch (this.variant) {
            case 0: {
                CallLogRecordClickableItem callLogRecordClickableItem = CallLogRecordClickableItem.REPORT_SPAM;
                CallLogRecord callLogRecord = this.record;
                this.action.invoke(callLogRecordClickableItem, callLogRecord);
                return Unit.INSTANCE;
            }
            default: {
                CallLogRecordClickableItem callLogRecordClickableItem = CallLogRecordClickableItem.BLOCK_NUMBER;
                CallLogRecord callLogRecord = this.record;
                this.action.invoke(callLogRecordClickableItem, callLogRecord);
                return Unit.INSTANCE;
            }
        }
    }
}
