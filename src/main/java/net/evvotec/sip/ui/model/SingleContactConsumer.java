/*
 * Handles the contact lookup result for a UiSingleCall on the main thread. Kind 0 takes the found
 * Contact, updates the shown name, picks the default avatar by contact type and starts loading a
 * new avatar. Any other kind logs the lookup error. The avatar bitmap arrives later through the
 * call's imageListener.
 */
package net.evvotec.sip.ui.model;

import com.bumptech.glide.request.RequestListener;

import io.reactivex.rxjava3.functions.Consumer;

import net.evvotec.sip.domain.extensions.ContactExtensions;
import net.evvotec.sip.domain.model.contact.newcontact.Contact;
import net.evvotec.sip.ui.component.util.GlideUtilsKtKt;
import net.evvotec.sipdata.utils.TextUtil;

public final class SingleContactConsumer implements Consumer {
    public final int kind;
    public final UiSingleCall call;

    public SingleContactConsumer(UiSingleCall uiSingleCall, int kind) {
        this.kind = kind;
        this.call = uiSingleCall;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                Contact contact = (Contact) obj;
                UiSingleCall uiSingleCall = this.call;
                String name = contact.getDisplayName();
                // The listener is only notified when a non-empty name differs from the known one,
                // and only the title is rebuilt here.
                if (!TextUtil.isEmpty(name) && !TextUtil.contentEquals(name, uiSingleCall.callState.contactName)) {
                    uiSingleCall.callState.contactName = name;
                    uiSingleCall.title = uiSingleCall.buildTitle();
                    UiCall.ICallDataLoadingListener loadingListener = uiSingleCall.loadingListener;
                    if (loadingListener != null) {
                        loadingListener.onDataLoaded(uiSingleCall);
                    }
                }
                // drawable resource ids
                if (contact.getType() == Contact.Type.CONFERENCE_BRIDGE) {
                    // The default avatar now depends on the contact type and replaces the one the
                    // constructor chose from whether a phone number was present.
                    uiSingleCall.defaultAvatarResId = 2131231523;
                } else {
                    uiSingleCall.defaultAvatarResId = 2131231801;
                }
                String avatarUrl = ContactExtensions.getAvatarUrl(contact);
                // remoteName remembers the last avatar URL requested, so a repeated result with
                // the same URL starts no second Glide load. submit() runs the load and reports to
                // imageListener.
                if (!TextUtil.isEmpty(avatarUrl) && !TextUtil.contentEquals(avatarUrl, uiSingleCall.callState.remoteName)) {
                    uiSingleCall.callState.remoteName = avatarUrl;
                    String avatarUrl2 = ContactExtensions.getAvatarUrl(contact);
                    RequestListener imageListener = uiSingleCall.imageListener;
                    GlideUtilsKtKt.applyThemeSignature(uiSingleCall.manager.asBitmap(), uiSingleCall.context).load(avatarUrl2).listener(imageListener).submit();
                    break;
                }
                break;
            default:
                this.call.logger.error((Throwable) obj, null);
                break;
        }
    }
}
