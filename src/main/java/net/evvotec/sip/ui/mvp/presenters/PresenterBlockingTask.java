/*
 * A Function0 that runs one of three presenter tasks chosen by variant, each reading the captured
 * Serializable argument differently. Variants 0 and 1 block phone numbers. The call-blockings
 * presenter sends them as one batch, while the voicemail presenter blocks them one by one on the
 * IO scheduler. Both deliver results on the main thread and register their subscription with
 * addDisposable. The default variant shows participant-removal progress for an id given as a
 * string. Every variant returns Unit.
 */
package net.evvotec.sip.ui.mvp.presenters;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver;
import io.reactivex.rxjava3.internal.operators.completable.CompletableObserveOn;
import io.reactivex.rxjava3.internal.operators.completable.CompletablePeek;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFlatMapCompletableCompletable;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import net.evvotec.sip.domain.model.block.BlockedPhoneNumber;
import net.evvotec.sip.domain.model.block.BlockedPhoneNumberScope;
import net.evvotec.sip.domain.model.block.BlockedPhoneNumberType;
import net.evvotec.sip.ui.mvp.views.IChatPropertiesView;
import net.evvotec.sip.utils.rx.Rx3Schedulers;

public final class PresenterBlockingTask implements Function0 {
    public final int variant;
    public final BasePresenter presenter;
    public final Serializable argument;

    public PresenterBlockingTask(BasePresenter basePresenter, Serializable serializable, int i) {
        this.variant = i;
        this.presenter = basePresenter;
        this.argument = serializable;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Serializable serializable = this.argument;
        BasePresenter basePresenter = this.presenter;
        switch (this.variant) {
            case 0:
                CallBlockingsPresenter callBlockingsPresenter = (CallBlockingsPresenter) basePresenter;
                callBlockingsPresenter.getClass();
                // Unchecked cast: the argument must be a list of phone-number strings.
                ArrayList<String> numbers = (ArrayList<String>) serializable;
                // The list is pre-sized to the input's size; 10 is used only when the input is not
                // a Collection.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(numbers, 10));
                for (String str : numbers) {
                    // Each number becomes a VOICEMAIL-type, USER-scoped block entry; an empty
                    // input produces an empty batch.
                    arrayList.add(new BlockedPhoneNumber(str, BlockedPhoneNumberType.VOICEMAIL, BlockedPhoneNumberScope.USER));
                }
                Completable blockCompletable = callBlockingsPresenter.getInteractor().blockNumbers(arrayList);
                Scheduler mainThread = AndroidSchedulers.mainThread();
                // CompletablePeek's second argument is its onSubscribe hook, so it runs when the
                // request starts. Completion and errors reach the observer below on the main
                // thread.
                Completable completable = new CompletablePeek(new CompletableObserveOn(blockCompletable, mainThread), new CallBlockingsPresenter$blockNumbers$1(callBlockingsPresenter), Functions.emptyConsumer(), Functions.EMPTY_ACTION, Functions.EMPTY_ACTION, Functions.EMPTY_ACTION, Functions.EMPTY_ACTION);
                CallBlockingsRefresher onComplete = new CallBlockingsRefresher(callBlockingsPresenter, 1);
                // CallbackCompletableObserver takes the error consumer first and the completion
                // action second.
                CallbackCompletableObserver observer = new CallbackCompletableObserver(new CallBlockingsPresenter$blockNumbers$3(callBlockingsPresenter), onComplete);
                completable.subscribe(observer);
                // Registering the observer lets the presenter dispose this request together with
                // its other subscriptions.
                callBlockingsPresenter.addDisposable(observer);
                return unit;
            case 1:
                Observable numbersObservable = Observable.fromIterable((ArrayList) serializable);
                VoicemailPresenter voicemailPresenter = (VoicemailPresenter) basePresenter;
                // Each number is mapped to its own Completable. The false flag means the first
                // error ends the whole operation instead of waiting for every number to finish.
                Completable blockSelected = new ObservableFlatMapCompletableCompletable(numbersObservable, new VoicemailPresenter$blockSelectedNumbers$1$1(voicemailPresenter), false).subscribeOn(Rx3Schedulers.getIoScheduler());
                Scheduler voicemailMainThread = AndroidSchedulers.mainThread();
                // doFinally calls its action only after the downstream observer has handled
                // completion or error. Variant 5 therefore still reads the selection before
                // variant 4 clears it and resets the loading and multi-select state.
                Completable observed = new CompletableObserveOn(blockSelected, voicemailMainThread).doFinally(new VoicemailViewAction(voicemailPresenter, 4));
                Completable voicemailCompletable = new CompletablePeek(observed, new VoicemailPresenter$blockSelectedNumbers$1$3(voicemailPresenter), Functions.emptyConsumer(), Functions.EMPTY_ACTION, Functions.EMPTY_ACTION, Functions.EMPTY_ACTION, Functions.EMPTY_ACTION);
                // On success, variant 5 updates every list entry whose phone number belongs to the
                // selection.
                VoicemailViewAction onVoicemailComplete = new VoicemailViewAction(voicemailPresenter, 5);
                CallbackCompletableObserver voicemailObserver = new CallbackCompletableObserver(new VoicemailPresenter$blockSelectedNumbers$1$5(voicemailPresenter), onVoicemailComplete);
                voicemailCompletable.subscribe(voicemailObserver);
                voicemailPresenter.addDisposable(voicemailObserver);
                return unit;
            // The argument must be a String here, and true is passed as the progress flag for it.
            default:
                ((IChatPropertiesView) ((ChannelPropertiesPresenter) basePresenter).getViewState()).showParticipantRemovingProgress((String) serializable, true);
                return unit;
        }
    }
}
