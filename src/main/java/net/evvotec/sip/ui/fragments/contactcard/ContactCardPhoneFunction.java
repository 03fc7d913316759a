package net.evvotec.sip.ui.fragments.contactcard;

import android.content.Context;
import android.view.View;

import kotlin.jvm.functions.Function2;

import net.evvotec.sip.ui.mvp.model.contact.UiPhone;
import net.evvotec.sip.ui.mvp.model.phone.ChoosablePhoneNumber;

/**
 * Two-argument binder where the action decides both the handler and how target is cast.
 */
public final class ContactCardPhoneFunction implements Function2 {
    public final int action;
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
            // Action 0 needs a ContactCardFragment target, and any other action casts target to
            // Context, so a mismatched pair throws ClassCastException.
            case 0:
                return ContactCardFragment.onSmsNumberBound((ContactCardFragment) this.target, view, (ChoosablePhoneNumber) arg2);
            default:
                return ContactCardFragment.onPhoneChooserBound((Context) this.target, view, (UiPhone) arg2);
        }
    }
}
