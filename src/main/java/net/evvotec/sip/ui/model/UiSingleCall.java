/*
 * Models one call for the call screen, built from a single CallState. The constructor picks a
 * default avatar and starts a contact lookup, whose result SingleContactConsumer applies on the
 * main thread by filling in the name and avatar URL. Glide then loads the avatar;
 * ImageLoadingListener posts it to the main thread, and ImageLoadedRunnable stores it and notifies
 * the listener. updateCallStates merges newer states for the same call id and restarts the lookup
 * when the address changes.
 */
package net.evvotec.sip.ui.model;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;

import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;

import net.evvotec.sip.domain.interactors.call.ICallContactsInteractor;
import net.evvotec.sip.service.CallState;
import net.evvotec.sip.utils.extensions.RxExtensions;
import net.evvotec.sip.utils.rx.Rx3Schedulers;
import net.evvotec.sip.utils.ui.UIUtils;
import net.evvotec.sipdata.utils.TextUtil;
import net.evvotec.sipdata.utils.time.TimeUtils;

public class UiSingleCall extends UiCall {

    public CallState callState;
    public Bitmap avatarBitmap;
    public int defaultAvatarResId;

    /**
     * Subscription of the running contact lookup, kept so that cancelLoading can dispose it; it is
     * null until the first lookup starts.
     */
    public ConsumerSingleObserver loadObserver = null;

    public final RequestListener imageListener = new ImageLoadingListener();

    /** Receives the avatar load result and hands the bitmap over to the main thread. */
    public final class ImageLoadingListener implements RequestListener<Bitmap> {
        public final UiSingleCall outer = UiSingleCall.this;

        @Override
        public final boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean firstResource) {
            // The bitmap is posted to the main thread, where ImageLoadedRunnable applies it.
            // Returning false lets Glide go on to deliver the resource to its target as usual.
            UIUtils.runOnMainThread(new ImageLoadedRunnable(this, model, resource, 1));
            return false;
        }

        @Override
        public final boolean onLoadFailed(GlideException glideException, Object model, Target<Bitmap> target, boolean isFirstResource) {
            // A failed load only logs, so avatarBitmap keeps its last value and the listener is
            // not notified.
            outer.logger.info("Load image was failed. Image uri: " + model, null);
            if (glideException != null) {
                outer.logger.warn(glideException, null, null);
            }
            return false;
        }
    }

    public UiSingleCall(Context context, int type, CallState call, ICallContactsInteractor interactor, ICallDataLoadingListener listener, RequestManager manager) {
        super(context, type, interactor, listener, manager);
        this.callState = call;
        // drawable resource ids
        if (!TextUtil.isEmpty(call.getPhoneNumber())) {
            this.defaultAvatarResId = 2131231523;
        } else {
            this.defaultAvatarResId = 2131231801;
        }
        // Starts the contact lookup during construction, so the listener may be called once the
        // result arrives.
        loadContactInfo();
    }

    @Override
    public final void cancelLoading() {
        RxExtensions.disposeQuietly(this.loadObserver);
        this.avatarBitmap = null;
    }

    @Override
    public final void release() {
        // Releasing only stops loading; callState stays set.
        cancelLoading();
    }

    @Override
    public String getStatusText() {
        String text;
        int status = this.callState.callState;
        Context context = this.context;
        // Status 0 shows the time since startTime in whole seconds: for example, a start 125,400
        // ms ago gives 125 seconds to format. Statuses 1, 3, 4 and 5 map to fixed strings, and any
        // other status gives an empty text.
        if (status == 0) {
            text = TimeUtils.Companion.formatDuration((System.currentTimeMillis() - this.callState.startTime) / 1000L);
        } else if (status != 1) {
            if (status != 3) {
                if (status != 4) {
                    if (status != 5) {
                        text = "";
                    } else {
                        text = context.getString(2132017451);
                    }
                } else {
                    text = context.getString(2132017440);
                }
            } else {
                text = context.getString(2132017450);
            }
        } else {
            text = context.getString(2132017439);
        }
        return text;
    }

    @Override
    public final String getDisplayName() {
        return this.callState.getDisplayText(this.context);
    }

    @Override
    public String getNumber() {
        return this.callState.getPhoneNumber();
    }

    @Override
    public final String getTitleText() {
        return getDisplayName();
    }

    @Override
    public final String getSecondaryText() {
        return this.callState.diversionAddress;
    }

    @Override
    public final String getTertiaryText() {
        return this.callState.diversionName;
    }

    @Override
    public final int getCallId() {
        return this.callState.callId;
    }

    @Override
    public final int getCallStatus() {
        return this.callState.callState;
    }

    @Override
    public final int getCallCount() {
        return 0;
    }

    @Override
    public final int getDefaultAvatarResId() {
        return this.defaultAvatarResId;
    }

    @Override
    public final Bitmap getAvatarBitmap() {
        return this.avatarBitmap;
    }

    @Override
    public final boolean updateCallStates(List list) {
        CallState call;
        CallState current = this.callState;
        // Without a current state there is no id to match, so nothing is updated.
        if (current == null) {
            return false;
        }
        long callId = current.callId;
        Iterator<CallState> it = list.iterator();
        // Linear search for the first state with the same call id. If none matches, the call is
        // absent from the list and false is returned.
        while (true) {
            if (!it.hasNext()) {
                call = null;
                break;
            }
            call = it.next();
            if (call.callId == callId) {
                break;
            }
        }
        if (call == null) {
            return false;
        }
        CallState previous = this.callState;
        // These three comparisons must run before mergeWith replaces callState, because the old
        // values are gone afterwards.
        boolean statusChanged = previous.callState != call.callState;
        boolean sameAddress = TextUtil.contentEquals(previous.address, call.address);
        boolean sameContactName = TextUtil.contentEquals(this.callState.contactName, call.contactName);
        this.callState = this.callState.mergeWith(call);
        // Only one refresh runs, chosen in order. A new address restarts the whole lookup, which
        // rebuilds title and subtitle; otherwise a status change rebuilds the subtitle, or else a
        // name change rebuilds the title. For example, if both status and name change, only the
        // subtitle is rebuilt.
        if (!sameAddress) {
            cancelLoading();
            loadContactInfo();
        } else if (statusChanged) {
            this.subtitle = buildSubtitle();
        } else if (!sameContactName) {
            this.title = buildTitle();
        }
        return true;
    }

    public final void loadContactInfo() {
        // Title and subtitle are built from what is already known, so the UI has text before the
        // lookup returns.
        this.title = buildTitle();
        this.subtitle = buildSubtitle();
        String phoneNumber = this.callState.getPhoneNumber();
        if (phoneNumber == null) {
            phoneNumber = "";
        }
        String number = this.callState.getPhoneNumber();
        ICallContactsInteractor interactor = this.interactor;
        SingleContactConsumer onContact = new SingleContactConsumer(this, 0);
        SingleContactConsumer onError = new SingleContactConsumer(this, 1);
        Single contactSingle = interactor.searchContactsByNumber(phoneNumber, number);
        Lazy lazy = Rx3Schedulers.lazyScheduler;
        ConsumerSingleObserver observer = new ConsumerSingleObserver(onContact, onError);
        // Results are observed on the main thread, so the consumers can change fields and call the
        // listener directly.
        contactSingle.observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        // Stored so that cancelLoading can dispose this lookup. A new lookup overwrites it, which
        // is why updateCallStates cancels the old one first.
        this.loadObserver = observer;
    }
}
