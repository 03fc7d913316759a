/*
 * Pairs a call with the contact found for its number, as RxJava functions chosen by kind. Any kind
 * other than 0 or 1 takes a CallState and searches contacts by its number, with a UiMergedCall as
 * owner. It maps the result through kind 0 into a Pair of state and contact. On a failed search,
 * kind 1 supplies a Pair with a null contact instead, so the resulting Single does not end in an
 * error.
 */
package net.evvotec.sip.ui.model;

import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.operators.single.SingleOnErrorReturn;

import kotlin.Pair;

import net.evvotec.sip.domain.model.contact.newcontact.Contact;
import net.evvotec.sip.service.CallState;

public final class CallContactFunction implements Function {
    public final int kind;
    public final Object owner;

    public CallContactFunction(Object obj, int kind) {
        this.kind = kind;
        this.owner = obj;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                Contact contact = (Contact) obj;
                return new Pair((CallState) this.owner, contact);
            case 1:
                return new Pair((CallState) this.owner, null);
            default:
                CallState callState = (CallState) obj;
                UiMergedCall uiMergedCall = (UiMergedCall) this.owner;
                String phoneNumber = callState.getPhoneNumber();
                if (phoneNumber == null) {
                    // A null number is searched as an empty string in the first argument, while
                    // the second argument still gets the raw value.
                    phoneNumber = "";
                }
                return new SingleOnErrorReturn(uiMergedCall.interactor.searchContactsByNumber(phoneNumber, callState.getPhoneNumber()).map(new CallContactFunction(callState, 0)), new CallContactFunction(callState, 1), null);
        }
    }
}
