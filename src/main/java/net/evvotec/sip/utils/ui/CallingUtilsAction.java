/*
 * Action that runs one of two CallingUtils operations, selected by variant: dialing through the
 * dialer, or placing a call from an activity with a chosen phone's number and DTMF. The arguments
 * are stored untyped and cast in run.
 */
package net.evvotec.sip.utils.ui;

import androidx.fragment.app.FragmentActivity;

import io.reactivex.rxjava3.functions.Action;

import java.io.Serializable;

import net.evvotec.sip.ui.mvp.model.contact.UiPhone;

public final class CallingUtilsAction implements Action {
    // Selects which action body run() executes
    public final int variant;
    public final CallingUtils utils;
    public final Object arg1;
    public final Serializable arg2;

    public CallingUtilsAction(CallingUtils callingUtils, Object obj, Serializable serializable, int variant) {
        this.variant = variant;
        this.utils = callingUtils;
        this.arg1 = obj;
        this.arg2 = serializable;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0:
                this.utils.dialer.dial((String) this.arg1, (String) this.arg2);
                return;
            case 1:
                this.utils.dialer.dial((String) this.arg1, (String) this.arg2);
                return;
            // Any variant other than 0 or 1 expects arg1 to be a FragmentActivity and arg2 a
            // UiPhone; mismatched arguments throw ClassCastException here.
            default:
                UiPhone uiPhone = (UiPhone) this.arg2;
                this.utils.makeCall((FragmentActivity) this.arg1, uiPhone.getNumber(), uiPhone.getDtmf());
                return;
        }
    }
}
