/*
 * Rx Action run for a PersonalContactEditPresenter that does one of three things by actionType.
 * Type 0 stores the edited contact's primary phone number through the interactor and closes the
 * editor, type 1 hides the saving progress dialog, and any other value closes the contact editor.
 * Case 0 reads and writes presenter state (editedContact, contactUri and primaryPhoneNumber) and
 * registers its subscription with the presenter.
 */
package net.evvotec.sip.ui.mvp.presenters.contactedit;

import android.net.Uri;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver;

import java.util.Iterator;

import kotlin.collections.CollectionsKt;

import net.evvotec.sip.data.repository.settings.silentmode.StaticInitAction;
import net.evvotec.sip.domain.model.contact.newcontact.ContactUri;
import net.evvotec.sip.ui.mvp.model.contact.edit.EditedPersonalContact;
import net.evvotec.sip.ui.mvp.views.contactedit.IPersonalContactEditView;

public final class PersonalContactEditAction implements Action {
    public final int actionType;
    public final PersonalContactEditPresenter presenter;

    public PersonalContactEditAction(PersonalContactEditPresenter personalContactEditPresenter, int i) {
        this.actionType = i;
        this.presenter = personalContactEditPresenter;
    }

    @Override // io.reactivex.rxjava3.functions.Action
    public final void run() {
        Object obj;
        PersonalContactEditPresenter personalContactEditPresenter = this.presenter;
        switch (this.actionType) {
            case 0:
                // editedContact may be null. In that case no number is saved, but the editor still
                // closes below.
                EditedPersonalContact editedPersonalContact = personalContactEditPresenter.editedContact;
                if (editedPersonalContact != null) {
                    // Linear scan for the first phone field whose isPrimary flag is set. It stops
                    // at the first match, so if two fields are flagged, only the earlier one
                    // counts.
                    Iterator it = editedPersonalContact.getPhoneFields().iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            obj = null;
                            break;
                        }
                        obj = it.next();
                        if (((EditedPersonalContact.DataField) obj).isPrimary) {
                            break;
                        }
                    }
                    EditedPersonalContact.DataField dataField = (EditedPersonalContact.DataField) obj;
                    // Use the field marked as primary, or the first one if none is marked
                    String str;
                    // The fallback also runs when a flagged field exists but its value is null,
                    // not only when no field is flagged.
                    if (dataField == null || (str = dataField.value) == null) {
                        str = ((EditedPersonalContact.DataField) CollectionsKt.B(editedPersonalContact.getPhoneFields())).value;
                    }
                    // Stored on the presenter before the call, so the interactor receives exactly
                    // this value through the field.
                    personalContactEditPresenter.primaryPhoneNumber = str;
                    Uri uri = personalContactEditPresenter.contactUri;
                    // A contact opened without a stored URI gets one built from its contactId.
                    if (uri == null) {
                        uri = ContactUri.fromContactId(editedPersonalContact.contactId);
                    }
                    Completable c2 = personalContactEditPresenter.getInteractor().setPrimaryPhoneNumber(uri, personalContactEditPresenter.primaryPhoneNumber);
                    // In RxJava's CallbackCompletableObserver the first argument is the error
                    // consumer and the second is the completion action, so UpdatePpnCallback
                    // handles failure and StaticInitAction(3) handles completion. The observer is
                    // created before subscribing so the same object can go to addDisposable2 and
                    // be disposed with the presenter's other subscriptions.
                    CallbackCompletableObserver callbackCompletableObserver = new CallbackCompletableObserver(new UpdatePpnCallback(personalContactEditPresenter), new StaticInitAction(3));
                    c2.subscribe(callbackCompletableObserver);
                    personalContactEditPresenter.addDisposable2(callbackCompletableObserver);
                }
                ((IPersonalContactEditView) personalContactEditPresenter.getViewState()).closeEditor();
                return;
            case 1:
                EditedPersonalContact.DataType[] dataTypeArr = PersonalContactEditPresenter.requiredDataTypes;
                ((IPersonalContactEditView) personalContactEditPresenter.getViewState()).hideSavingProgressDialog();
                return;
            default:
                EditedPersonalContact.DataType[] dataTypeArr2 = PersonalContactEditPresenter.requiredDataTypes;
                ((IPersonalContactEditView) personalContactEditPresenter.getViewState()).closeContactEditor();
                return;
        }
    }
}
