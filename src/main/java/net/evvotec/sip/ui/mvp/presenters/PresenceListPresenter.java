/*
 * Keeps live presence for list rows. onFirstViewAttach subscribes once to the interactor's
 * presence-list stream with PresenceUpdateConsumer handlers. bindPresence ties each view holder to
 * a jid and, while active, to its own per-jid presence stream delivered on the main thread. Two
 * maps share the state: entries maps holder to jid, and subscriptions2 maps holder to its stream's
 * Disposable. onDestroy disposes every per-holder stream and clears both maps; the maps are plain
 * HashMaps without locking.
 */
package net.evvotec.sip.ui.mvp.presenters;

import com.arellomobile.mvp.InjectViewState;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.observers.LambdaObserver;

import java.util.Collection;
import java.util.HashMap;

import net.evvotec.sip.domain.interactors.messaging.IPresenceListInteractor;
import net.evvotec.sip.ui.mvp.model.presence.IPresenceViewHolder;
import net.evvotec.sip.ui.mvp.model.presence.UiPresenceStatus;
import net.evvotec.sip.ui.mvp.model.presence.mapper.UiPresenceDataMapper;
import net.evvotec.sip.ui.mvp.views.IPresenceListView;
import net.evvotec.sip.utils.extensions.RxExtensions;
import net.evvotec.sipdata.utils.log.AppFeature;
import net.evvotec.sipdata.utils.log.AppSoftwareLevel;
import net.evvotec.sipdata.utils.log.Logger;
import net.evvotec.sipdata.utils.log.LoggerFactory;

@InjectViewState
public class PresenceListPresenter extends BasePresenter<IPresenceListView> {
    public final Logger logger45;

    /**
     * Holder to jid; a holder bound while inactive has an entry here but none in subscriptions2.
     */
    public final HashMap entries;
    public UiPresenceDataMapper dataMapper;
    /**
     * Set by the members injector after construction, so it is null inside the constructor.
     */
    public IPresenceListInteractor interactor;
    public final HashMap subscriptions2;

    public PresenceListPresenter() {
        Logger logger = LoggerFactory.createLogger(AppSoftwareLevel.UI.View.INSTANCE, AppFeature.User.Contacts.Presence.INSTANCE);
        this.logger45 = logger;
        this.entries = new HashMap<>();
        this.subscriptions2 = new HashMap<>();

        logger.info("[PresenceListPresenter()]");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        HashMap hashMap = this.subscriptions2;
        // Only per-holder streams live in this map; the list stream added through addDisposable2
        // is not among them.
        for (Disposable disposable : (Collection<Disposable>) hashMap.values()) {
            RxExtensions.disposeQuietly(disposable);
        }
        hashMap.clear();
        // entries is cleared too, so after destroy no holder counts as bound.
        this.entries.clear();
    }

    @Override
    public final void onFirstViewAttach() {
        // While inactive the list stream is not subscribed at all.
        if (isActive()) {
            Observable presenceUpdates = this.interactor.observePresenceList().observeOn(AndroidSchedulers.mainThread());
            PresenceUpdateConsumer onNext = new PresenceUpdateConsumer(this, 0);
            PresenceUpdateConsumer onError = new PresenceUpdateConsumer(this, 1);
            Action onComplete = Functions.EMPTY_ACTION;
            // The LambdaObserver is both the subscriber and the Disposable handed to
            // addDisposable2.
            LambdaObserver lambdaObserver = new LambdaObserver<>(onNext, onError, onComplete, Functions.emptyConsumer());
            presenceUpdates.subscribe(lambdaObserver);
            addDisposable2(lambdaObserver);
        }
    }

    /**
     * Tracks holder under jid, the way the presence-list updates expect. A holder rebound to another
     * jid drops the stream of its previous jid. While the presenter is active the presence of jid
     * is streamed into the holder at once; otherwise the next enabled presence-list update opens it.
     */
    public final void bindPresence(IPresenceViewHolder holder, String jid) {
        HashMap subscriptions = this.subscriptions2;
        // Rebinding a holder to the same jid with a live stream is a no-op, so calling
        // bindPresence(h, "a") twice while active subscribes once. If the first call came while
        // inactive, no stream was stored, so the second call proceeds.
        if (jid.equals(this.entries.get(holder)) && subscriptions.containsKey(holder)) {
            return;
        }
        RxExtensions.disposeQuietly((Disposable) subscriptions.remove(holder));
        this.entries.put(holder, jid);
        if (isActive()) {
            LambdaObserver<UiPresenceStatus> lambdaObserver = new LambdaObserver<>(
                    holder::updatePresence,
                    throwable -> this.logger45.logError(throwable, null),
                    Functions.EMPTY_ACTION,
                    Functions.emptyConsumer());
            this.interactor.observePresence(jid)
                    .map(presence -> this.dataMapper.toUiStatus(presence))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(lambdaObserver);
            // The same observer is stored as the holder's Disposable for later disposal.
            subscriptions.put(holder, lambdaObserver);
        }
    }

}
