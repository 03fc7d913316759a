/*
 * Base for calls shown as one merged UI entry: holds the tracked CallState list, the merge state
 * and the earliest start time, and loads contact data for every call. loadImages resets merged
 * state, rebuilds the avatar and placeholder, then subscribes to a contact lookup per call. That
 * subscription is kept in disposables so clearMergedState can cancel it. Subclasses supply the
 * per-call label, the held transition and how a new list is adopted.
 */
package net.evvotec.sip.ui.model;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.internal.observers.LambdaObserver;
import io.reactivex.rxjava3.internal.functions.Functions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import net.evvotec.sip.domain.interactors.call.ICallContactsInteractor;
import net.evvotec.sip.service.CallState;
import net.evvotec.sip.utils.ui.UIUtils;
import net.evvotec.sipdata.utils.log.Logger;

public abstract class UiMergedCall extends UiCall {
    /**
     * Written by subclasses and by markAsEnding; this class itself only writes 4.
     */
    public int mergeState;
    /**
     * Earliest start time among the calls, compared against System.currentTimeMillis(); set only
     * by loadImages.
     */
    public long startTime;
    /**
     * Replaced, not copied, when a subclass adopts a new list.
     */
    public ArrayList calls = new ArrayList();
    /**
     * Reset to 0 by clearMergedState.
     */
    public int generation = 0;
    /**
     * Emptied by clearMergedState; getCallStates returns a copy of its values, not of calls.
     */
    public final HashMap callMap = new HashMap();
    /**
     * Holds the contact-loading subscription from loadImages; clear() disposes it and leaves the
     * container reusable.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Glide listener for one call's image; both callbacks return false, so Glide still passes the
     * result on to its target.
     */
    public class MergedCallImageLoadingListener implements RequestListener<Bitmap> {
        public final UiMergedCall outer = UiMergedCall.this;
        public final CallState callState;

        public MergedCallImageLoadingListener(CallState callState) {
            this.callState = callState;
        }

        @Override // com.bumptech.glide.request.RequestListener
        public final boolean onLoadFailed(GlideException glideException, Object model, Target<Bitmap> target, boolean isFirstResource) {
            Logger logger = UiMergedCall.this.logger;
            // Logs the model Glide was loading, plus the exception when Glide supplies one.
            logger.logError("Load image was failed. Image uri: " + model, null);
            if (glideException != null) {
                logger.logException(glideException, null);
            }
            return false;
        }

        @Override // com.bumptech.glide.request.RequestListener
        public final boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
            Bitmap bitmap = resource;
            // Posts the model and bitmap to the main thread through ImageLoadedRunnable.
            UIUtils.runOnMainThread(new ImageLoadedRunnable(this, model, bitmap, 0));
            return false;
        }
    }

    public UiMergedCall(Context context, int type, ICallContactsInteractor iCallContactsInteractor, UiCall.ICallDataLoadingListener iCallDataLoadingListener, RequestManager requestManager) {
        super(context, type, iCallContactsInteractor, iCallDataLoadingListener, requestManager);
    }

    @Override // net.evvotec.sip.ui.model.UiCall
    public final void clearMergedState() {
        // Cancels the subscriptions before emptying callMap and resetting generation.
        this.disposables.clear();
        this.callMap.clear();
        this.generation = 0;
    }

    @Override // net.evvotec.sip.ui.model.UiCall
    public final String getJoinedNames() {
        StringBuilder sb = new StringBuilder();
        // Labels are joined with " & ": three calls give "A & B & C", one call gives just its
        // label, and no calls give an empty string.
        for (int i = 0; i < this.calls.size(); i++) {
            CallState callState = (CallState) this.calls.get(i);
            if (i > 0) {
                sb.append(" & ");
            }
            sb.append(getCallLabel(callState));
        }
        return sb.toString();
    }

    @Override // net.evvotec.sip.ui.model.UiCall
    public final String getSummary() {
        return getJoinedNames();
    }

    @Override // net.evvotec.sip.ui.model.UiCall
    public final int getFirstCallId() {
        // -1 stands for no calls; otherwise this is the first entry of calls, which setCalls
        // sorts.
        if (this.calls.isEmpty()) {
            return -1;
        }
        return ((CallState) this.calls.get(0)).callId;
    }

    @Override // net.evvotec.sip.ui.model.UiCall
    public final int getFirstCallState() {
        if (this.calls.isEmpty()) {
            return -1;
        }
        return ((CallState) this.calls.get(0)).callState;
    }

    @Override // net.evvotec.sip.ui.model.UiCall
    public final int getIconResId() {
        return 2131231553;
    }

    @Override // net.evvotec.sip.ui.model.UiCall
    public final List getCallStates() {
        // A new list on each call, so callers can change it without touching callMap.
        return new ArrayList(this.callMap.values());
    }

    @Override
    public final int getMode() {
        return 1;
    }

    /** The calls are being dropped: a conference shows as ending (4) until they are gone. */
    public final void markAsEnding() {
        this.mergeState = 4;
    }

    public final boolean contains(long callId) {
        // Same check as hasCall.
        return hasCall(callId);
    }

    public final boolean hasCall(long callId) {
        // Linear scan that matches on callId only.
        Iterator it = this.calls.iterator();
        while (it.hasNext()) {
            if (((CallState) it.next()).callId == callId) {
                return true;
            }
        }
        return false;
    }

    public final void loadImages() {
        // Disposes the previous lookup and empties callMap first, so results for an earlier list
        // are not mixed with this one.
        clearMergedState();
        this.avatar = createAvatar();
        this.placeholder = createPlaceholder();
        // The merged call starts with its earliest call
        long currentTimeMillis = System.currentTimeMillis();
        // Example: with now at 100000 and calls started at 80000 and 95000, startTime becomes
        // 80000; with no calls it becomes now.
        for (int i = 0; i < this.calls.size(); i++) {
            long callStart = ((CallState) this.calls.get(i)).startTime;
            if (currentTimeMillis > callStart) {
                currentTimeMillis = callStart;
            }
        }
        this.startTime = currentTimeMillis;
        Observable source = Observable.fromIterable(this.calls);
        CallContactFunction callContactFunction = new CallContactFunction(this, 2);
        // flatMapSingle runs each call's lookup concurrently and emits results as they finish, not
        // in list order.
        Observable observable = source.flatMapSingle(callContactFunction);
        ContactLoadConsumer contactLoadConsumer = new ContactLoadConsumer(this, 0);
        ContactLoadConsumer contactLoadConsumer2 = new ContactLoadConsumer(this, 1);
        CallRefreshAction callRefreshAction = new CallRefreshAction(this);
        // LambdaObserver takes onNext, onError, onComplete and onSubscribe in that order.
        // ContactLoadConsumer 0 receives each result, ContactLoadConsumer 1 receives an error, and
        // CallRefreshAction runs on completion.
        LambdaObserver observer = new LambdaObserver(contactLoadConsumer, contactLoadConsumer2, callRefreshAction, Functions.emptyConsumer());
        observable.subscribe(observer);
        // Kept so that the next clearMergedState disposes this subscription.
        this.disposables.add(observer);
    }

    /**
     * Text for one call, used by getJoinedNames.
     */
    public abstract String getCallLabel(CallState callState);

    /**
     * Each subclass decides what holding does to the merge state and images.
     */
    public abstract void markHeld();

    /**
     * Adopts a new call list; UiConferenceCall also starts a merge and reloads images.
     */
    public abstract void setCalls(ArrayList arrayList);
}
