/*
 * Kotlin Function0 that binds a number to a ContactCardFragmentPresenter call for later. Type 0
 * runs onConfirmBlockNumber and any other type runs unblockNumber, each returning Unit.INSTANCE as
 * Function0 requires.
 */
package net.evvotec.sip.ui.mvp.presenters.contactcard;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ContactCardCallback implements Function0<Unit> {
    public final int type;
    public final ContactCardFragmentPresenter presenter;
    /**
     * Captured at construction and passed unchanged to whichever presenter method type selects.
     */
    public final String number;

    public ContactCardCallback(ContactCardFragmentPresenter contactCardFragmentPresenter, String str, int i) {
        this.type = i;
        this.presenter = contactCardFragmentPresenter;
        this.number = str;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        switch (this.type) {
            case 0:
                this.presenter.onConfirmBlockNumber(this.number);
                return Unit.INSTANCE;
            default:
                this.presenter.unblockNumber(this.number);
                return Unit.INSTANCE;
        }
    }
}
