/*
 * Loads contact photos in two ways: from the device database by contact id, and from the server
 * avatar API by avatar id. Both return RxJava Singles whose work starts only on subscription and
 * runs on the shared IO scheduler.
 */
package net.evvotec.sip.data.repository.contacts;

import android.content.Context;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable;
import io.reactivex.rxjava3.internal.operators.single.SingleResumeNext;
import io.reactivex.rxjava3.internal.operators.single.SingleSubscribeOn;

import app.actions.RxMappers;
import app.messaging.rx.ChatFlowMapper;
import net.evvotec.sip.data.datasource.db.DbQueryCallable;
import net.evvotec.sip.data.datasource.rest.apis.api.ContactsAvatarApi;
import net.evvotec.sip.di.application.user.UserScope;
import net.evvotec.sip.domain.model.contact.ContactAvatarNotFoundException;
import net.evvotec.sip.domain.repository.contacts.IContactPhotoRepository;
import net.evvotec.sip.utils.rx.Rx3Schedulers;

@UserScope
public class ContactPhotoRepository implements IContactPhotoRepository {

    public final ContactsAvatarApi contactsAvatarApi;

    public ContactPhotoRepository(ContactsAvatarApi contactsAvatarApi) {
        this.contactsAvatarApi = contactsAvatarApi;
    }

    @Override
    public final SingleSubscribeOn loadContactPhoto(Context context, long contactId) {
        // The callable gets the context, the fixed value 3 and the contact id; SingleFromCallable
        // runs it only when the Single is subscribed, and subscribeOn moves that run onto the IO
        // scheduler.
        DbQueryCallable dbQueryCallable = new DbQueryCallable(context, 3, contactId);
        return new SingleSubscribeOn(new SingleFromCallable(dbQueryCallable), Rx3Schedulers.getIoScheduler());
    }

    @Override
    public final Single getContactPhoto(String serverAvatarId) {
        // A null id fails at once with ContactAvatarNotFoundException, without touching the API.
        if (serverAvatarId == null) {
            return Single.error(new ContactAvatarNotFoundException("Contact Avatar not found. serverAvatarId is null"));
        }
        Single contactPhoto = this.contactsAvatarApi.getContactPhoto(serverAvatarId);
        // If the API Single errors, SingleResumeNext asks this ChatFlowMapper, built with this
        // repository and the same avatar id, for a Single to continue with.
        ChatFlowMapper chatFlowMapper = new ChatFlowMapper(3, this, serverAvatarId);
        // subscribeOn puts the request on the IO scheduler, and the value from either path is then
        // passed through RxMappers(11).
        return new SingleResumeNext(contactPhoto, chatFlowMapper).subscribeOn(Rx3Schedulers.getIoScheduler()).map(new RxMappers(11));
    }
}
