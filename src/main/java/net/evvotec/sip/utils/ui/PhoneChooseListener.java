/*
 * Callback for a phone chooser dialog that turns the picked UiPhone into a call. It asks the
 * contacts interactor to select that number for the contact's URI and attaches a
 * CallingUtilsAction with variant 2, which places a call from the stored activity with the phone's
 * number and DTMF. It then subscribes an observer whose error handler is tied to the same
 * CallingUtils, and also registers that observer in the CompositeDisposable owned by CallingUtils.
 */
package net.evvotec.sip.utils.ui;

import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver;

import java.io.Serializable;

import net.evvotec.sip.data.repository.settings.silentmode.StaticInitAction;
import net.evvotec.sip.ui.dialogs.ItemChooserDialog;
import net.evvotec.sip.ui.mvp.model.contact.UiContact;
import net.evvotec.sip.ui.mvp.model.contact.UiPhone;

public final class PhoneChooseListener implements ItemChooserDialog.IItemChooseListener {
    public final FragmentActivity activity;
    public final UiContact contact;
    public final CallingUtils utils;

    public PhoneChooseListener(CallingUtils callingUtils, UiContact uiContact, FragmentActivity fragmentActivity) {
        this.utils = callingUtils;
        this.contact = uiContact;
        this.activity = fragmentActivity;
    }

    @Override
    public final void onItemChosen(Serializable serializable) {
        // The dialog delivers a Serializable; anything other than a UiPhone throws
        // ClassCastException here.
        UiPhone uiPhone = (UiPhone) serializable;
        CallingUtils callingUtils = this.utils;
        CompositeDisposable compositeDisposable = callingUtils.disposables;
        Uri contactUri = this.contact.uri;
        Completable completable = callingUtils.contactsInteractor.selectPhone(contactUri, uiPhone.getNumber()).n(new CallingUtilsAction(callingUtils, this.activity, uiPhone, 2));
        StaticInitAction completeAction = new StaticInitAction(1);
        CallingUtils$startCall$2$3 errorConsumer = new CallingUtils$startCall$2$3<>(callingUtils);
        // CallbackCompletableObserver takes the error consumer first and the completion action
        // second.
        CallbackCompletableObserver callbackCompletableObserver = new CallbackCompletableObserver(errorConsumer, completeAction);
        completable.b(callbackCompletableObserver);
        compositeDisposable.b(callbackCompletableObserver);
    }
}
