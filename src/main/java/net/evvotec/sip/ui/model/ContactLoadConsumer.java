/*
 * Handles each call's contact lookup result inside a merged call. Kind 0 takes a Pair of CallState
 * and contact, where the contact is null when the search failed. It refreshes the shown name,
 * starts any new avatar load and counts the call as done. Any other kind logs the error. The
 * generation counter on UiMergedCall is shared with ImageLoadedRunnable, which counts the calls
 * whose avatar was loaded.
 */
package net.evvotec.sip.ui.model;

import com.bumptech.glide.request.RequestListener;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Pair;

import net.evvotec.sip.domain.extensions.ContactExtensions;
import net.evvotec.sip.domain.model.contact.newcontact.Contact;
import net.evvotec.sip.service.CallState;
import net.evvotec.sip.ui.component.util.GlideUtilsKtKt;
import net.evvotec.sipdata.utils.TextUtil;

public final class ContactLoadConsumer implements Consumer {
    public final int kind;
    public final UiMergedCall call;

    public ContactLoadConsumer(UiMergedCall uiMergedCall, int kind) {
        this.kind = kind;
        this.call = uiMergedCall;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                Pair pair = (Pair) obj;
                UiMergedCall uiMergedCall = this.call;
                CallState callState = (CallState) pair.getFirst();
                Contact contact = (Contact) pair.getSecond();
                if (contact != null) {
                    String name = contact.getDisplayName();
                    // The name is only copied when it is non-empty and different, so an empty
                    // result never wipes a known name, and an unchanged one skips rebuilding the
                    // texts.
                    if (!TextUtil.isEmpty(name) && !TextUtil.contentEquals(name, callState.contactName)) {
                        callState.contactName = contact.getDisplayName();
                        uiMergedCall.title = uiMergedCall.buildTitle();
                        uiMergedCall.subtitle = uiMergedCall.buildSubtitle();
                    }
                }
                String avatarUrl = contact != null ? ContactExtensions.getAvatarUrl(contact) : null;
                // remoteName holds the last avatar URL requested for this call, so the same URL is
                // not loaded twice. A new URL leaves this call's count to the image callback.
                // Otherwise the call counts now, and the listener fires when the counter reaches
                // the number of calls. For example, with two calls and no new avatars, the first
                // result makes it 1 and the second makes it 2.
                if (!TextUtil.isEmpty(avatarUrl) && !TextUtil.contentEquals(avatarUrl, callState.remoteName)) {
                    callState.remoteName = avatarUrl;
                    UiMergedCall.MergedCallImageLoadingListener listener = uiMergedCall.new MergedCallImageLoadingListener(callState);
                    GlideUtilsKtKt.applyThemeSignature(uiMergedCall.manager.asBitmap(), uiMergedCall.context).load(avatarUrl).listener((RequestListener) listener).submit();
                } else if (++uiMergedCall.generation == uiMergedCall.calls.size()) {
                    // every call's data is in
                    UiCall.ICallDataLoadingListener loadingListener = uiMergedCall.loadingListener;
                    if (loadingListener != null) {
                        loadingListener.onDataLoaded(uiMergedCall);
                    }
                }
                return;
            default:
                // Lookup errors are only logged, and the call's data and counter stay unchanged.
                this.call.logger.error((Throwable) obj, null);
                return;
        }
    }
}
