/*
 * Fills in a phone-number row of a chooser list. It is invoked with the row's View and its item,
 * and writes a localized line of phone type and formatted number into the row's phone_number_text
 * view. The action code decides both types: 0 means SMS chooser items formatted through the
 * fragment, and any other code means call chooser items formatted through a Context.
 */
package net.evvotec.sip.ui.fragments.contactcard;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import net.evvotec.sip.R;

import net.evvotec.sip.ui.mvp.model.contact.UiPhone;
import net.evvotec.sip.ui.mvp.model.contact.UiPhoneExtKt;
import net.evvotec.sip.ui.mvp.model.phone.ChoosablePhoneNumber;
import net.evvotec.sipdata.utils.phone.PhoneUtils;

public final class ContactCardPhoneFunction implements Function2 {
    public final int action;
    /**
     * Holds a ContactCardFragment when action is 0 and a Context otherwise; the cast in invoke
     * throws if the two do not match.
     */
    public final Object target;

    public ContactCardPhoneFunction(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object arg1, Object arg2) {
        int i = this.action;
        View view = (View) arg1;
        switch (i) {
            case 0:
            {
                ContactCardFragment fragment = (ContactCardFragment) this.target;
                ChoosablePhoneNumber item = (ChoosablePhoneNumber) arg2;
                TextView numberText = view.findViewById(R.id.phone_number_text);
                // A row without the text view is left unchanged instead of failing.
                if (numberText != null) {
                    numberText.setText(fragment.getString(R.string.choose_sms_number_format, item.getType(), PhoneUtils.formatPhoneNumber(item.getNumber())));
                }
                return Unit.INSTANCE;
            }
            default:
            {
                Context context = (Context) this.target;
                UiPhone uiPhone = (UiPhone) arg2;
                TextView numberText = view.findViewById(R.id.phone_number_text);
                if (numberText != null) {
                    // The type label fills the template's first slot and the formatted number its
                    // second; the true flag is passed straight to getPhoneTypeLabel.
                    numberText.setText(context.getString(R.string.caller_phone_chooser_number_template, UiPhoneExtKt.getPhoneTypeLabel(uiPhone, context, true), PhoneUtils.formatPhoneNumber(uiPhone.getNumber())));
                }
                // Unit is returned because Function2 must yield an object.
                return Unit.INSTANCE;
            }
        }
    }
}
