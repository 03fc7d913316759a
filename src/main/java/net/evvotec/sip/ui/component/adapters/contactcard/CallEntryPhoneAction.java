/*
 * Connects a call history entry to a two-argument contact card callback by passing a PHONE item
 * and the phone number of the entry's first record. Variant 0 reports a plain click and returns
 * Unit. Any other variant reports a long click and returns the callback's own result.
 */
package net.evvotec.sip.ui.component.adapters.contactcard;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import net.evvotec.sip.domain.model.callhistory.CallEntry;
import net.evvotec.sip.ui.mvp.model.contactcard.StringClickableItem;
import net.evvotec.sip.ui.mvp.model.contactcard.StringLongClickableItem;

public final class CallEntryPhoneAction implements Function0 {
    public final int variant;
    public final Function2 action;
    public final CallEntry entry;

    public CallEntryPhoneAction(Function2 function2, CallEntry callEntry, int variant) {
        this.variant = variant;
        this.action = function2;
        this.entry = callEntry;
    }

    @Override
    public final Object invoke() {
        Object obj;
        switch (this.variant) {
            case 0: {
                StringClickableItem stringClickableItem = StringClickableItem.PHONE;
                String phoneNumber = this.entry.getFirstRecord().getPhoneNumber();
                this.action.invoke(stringClickableItem, phoneNumber);
                Unit unit = Unit.INSTANCE;
                return unit;
            }
            default: {
                StringLongClickableItem stringLongClickableItem = StringLongClickableItem.PHONE;
                String phoneNumber = this.entry.getFirstRecord().getPhoneNumber();
                // The long-click callback must return a Boolean. The cast below throws
                // ClassCastException for any other type, and a null result throws
                // NullPointerException when it is unboxed.
                obj = this.action.invoke(stringLongClickableItem, phoneNumber);
                ((Boolean) obj).booleanValue();
                // The boxed Boolean is returned as it is, so the caller receives the callback's
                // handled flag.
                return obj;
            }
        }
    }
}
