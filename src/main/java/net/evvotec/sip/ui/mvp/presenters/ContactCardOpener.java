/*
 * RxJava Consumer that opens the contact card screen for each Contact it receives. It builds the
 * ContactCardActivity intent from the contact's lookup URI and starts it from the stored Context.
 * Both type values run the same code.
 */
package net.evvotec.sip.ui.mvp.presenters;

import android.content.Context;
import android.net.Uri;

import io.reactivex.rxjava3.functions.Consumer;

import net.evvotec.sip.domain.model.contact.newcontact.Contact;
import net.evvotec.sip.ui.ContactCardActivity;

public final class ContactCardOpener implements Consumer {

    public final int type;
    public final Context context;

    public ContactCardOpener(Context context, int type) {
        this.type = type;
        this.context = context;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) {
        int type = this.type;
        Context context = this.context;
        // The cast happens before the switch, so every type expects a Contact.
        Contact contact = (Contact) obj;
        switch (type) {
            case 0: {
                Uri uri = contact.getLookUpUri();
                // The intent is started from the captured Context, not from whoever emitted the
                // contact.
                context.startActivity(ContactCardActivity.Companion.createIntent(context, uri));
                return;
            }
            default: {
                Uri uri = contact.getLookUpUri();
                context.startActivity(ContactCardActivity.Companion.createIntent(context, uri));
                return;
            }
        }
    }
}
