/*
 * A Consumer that manages per-row presence subscriptions for a PresenceListPresenter. Variant 0
 * takes a Boolean. True subscribes each registered view holder that has no subscription yet to its
 * presence stream. False disposes all subscriptions and shows each holder as OFFLINE. Two
 * presenter maps are kept in step here: entries (holder to id string) and subscriptions2 (holder
 * to Disposable). The other variants log errors, including those from the streams created in
 * variant 0.
 */
package net.evvotec.sip.ui.mvp.presenters;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.observers.LambdaObserver;

import java.util.HashMap;
import java.util.Iterator;

import net.evvotec.sip.ui.mvp.model.presence.IPresenceViewHolder;
import net.evvotec.sip.ui.mvp.model.presence.UiPresenceStatus;
import net.evvotec.sip.utils.extensions.RxExtensions;

public final class PresenceUpdateConsumer implements Consumer {
    public final int variant;
    public final PresenceListPresenter presenter;

    public PresenceUpdateConsumer(PresenceListPresenter presenceListPresenter, int i) {
        this.variant = i;
        this.presenter = presenceListPresenter;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) {
        PresenceListPresenter presenceListPresenter = this.presenter;
        switch (this.variant) {
            case 0:
                Boolean bool = (Boolean) obj;
                // A null item throws NullPointerException here, before any state changes.
                bool.getClass();
                boolean booleanValue = bool.booleanValue();
                HashMap hashMap = presenceListPresenter.entries;
                if (booleanValue) {
                    Iterator it = hashMap.keySet().iterator();
                    while (it.hasNext()) {
                        IPresenceViewHolder iPresenceViewHolder = (IPresenceViewHolder) it.next();
                        String str = (String) hashMap.get(iPresenceViewHolder);
                        HashMap subscriptions = presenceListPresenter.subscriptions2;
                        // Holders that already have a subscription are skipped, so repeated true
                        // events never create duplicate streams.
                        if (!subscriptions.containsKey(iPresenceViewHolder)) {
                            // This holder's presence values are mapped through the presenter's
                            // dataMapper and delivered on the Android main thread before they
                            // reach the holder.
                            Observable observable = presenceListPresenter.interactor.observePresence(str).map(new MappingFunction(presenceListPresenter.dataMapper, 5)).observeOn(AndroidSchedulers.mainThread());
                            // Errors from this stream go to a variant-2 instance of this class,
                            // which logs them.
                            LambdaObserver lambdaObserver = new LambdaObserver(new CallbackAdapter(iPresenceViewHolder, 13), new PresenceUpdateConsumer(presenceListPresenter, 2), Functions.EMPTY_ACTION, Functions.emptyConsumer());
                            observable.subscribe(lambdaObserver);
                            // The observer is stored as the holder's Disposable so the false
                            // branch can cancel it.
                            subscriptions.put(iPresenceViewHolder, lambdaObserver);
                        }
                    }
                } else {
                    HashMap subscriptions = presenceListPresenter.subscriptions2;
                    Iterator disposables = subscriptions.values().iterator();
                    while (disposables.hasNext()) {
                        RxExtensions.disposeQuietly((Disposable) disposables.next());
                    }
                    // Clearing the map after disposal lets a later true event resubscribe every
                    // holder.
                    subscriptions.clear();
                    Iterator holders = hashMap.keySet().iterator();
                    while (holders.hasNext()) {
                        IPresenceViewHolder holder = (IPresenceViewHolder) holders.next();
                        holder.updatePresence(UiPresenceStatus.OFFLINE);
                    }
                }
                return;
            case 1:
                presenceListPresenter.logger45.logError((Throwable) obj, null);
                return;
            default:
                presenceListPresenter.logger45.logError((Throwable) obj, null);
                return;
        }
    }
}
