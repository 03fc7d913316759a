/*
 * Carries out the steps of a MessagingDispatcherInteractor connection-status observer, through an
 * rxjava1 Func1 and an Action1-shaped method c. Those steps push locally muted and unmuted chat
 * jids through the messaging repository, resend messages, log, and toggle the interactor's
 * needsResend flag. The kind chosen at construction selects the branch in both c and call. Kind 2
 * loads mute statuses and passes them through NotSentTimerErrorHandler, then into a new kind 0
 * instance, and hands that output to SwitchingFunction mode 15 on the mute status repository.
 */
package net.evvotec.sip.domain.interactors.messaging;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;

import net.evvotec.sip.domain.model.messaging.Message;
import net.evvotec.sip.domain.model.messaging.NotSyncedMuteStatuses;
import net.evvotec.sip.domain.repository.messaging.IChatMuteStatusRepository;
import net.evvotec.sip.utils.extensions.RxExtensions;

import rx.Completable;
import rx.Observable;
import rx.Single;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.internal.operators.EmptyObservableHolder;
import rx.internal.operators.OnSubscribeFromIterable;
import rx.internal.operators.OperatorOnErrorResumeNextViaFunction;
import rx.internal.util.ScalarSynchronousSingle;

public final class ConnectionStatusCallback implements Func1 {
    // Selects which of the observer's callbacks this instance performs.
    public final int kind;
    public final MessagingDispatcherInteractor.ConnectionStatusObserver observer;

    public ConnectionStatusCallback(MessagingDispatcherInteractor.ConnectionStatusObserver connectionStatusObserver, int i) {
        this.kind = i;
        this.observer = connectionStatusObserver;
    }

    // The action form, passed where an rx Action1 is taken (as a method reference).
    public void c(Object obj) {
        MessagingDispatcherInteractor.ConnectionStatusObserver connectionStatusObserver = this.observer;
        switch (this.kind) {
            case 1:
                connectionStatusObserver.interactor.logger.logErrorMessage((Throwable) obj, "[connect finalisation failed with error]", null);
                return;
            case 3:
                connectionStatusObserver.interactor.logger.logDebug("[ConnectionStatusObserver.updateMuteChatStatuses$doOnSubscribe]");
                return;
            case 5:
                connectionStatusObserver.interactor.needsResend = false;
                return;
            case 6:
                connectionStatusObserver.interactor.needsResend = true;
                return;
            default:
                connectionStatusObserver.interactor.logger.logDebug("[ConnectionStatusObserver.resendErrorMessages$doOnSubscribe]");
                return;
        }
    }

    @Override
    public Object call(Object obj) {
        MessagingDispatcherInteractor.ConnectionStatusObserver connectionStatusObserver = this.observer;
        switch (this.kind) {
            case 0:
                NotSyncedMuteStatuses notSyncedMuteStatuses = (NotSyncedMuteStatuses) obj;
                connectionStatusObserver.getClass();
                ArrayList mutedLocallyChatJids = notSyncedMuteStatuses.getMutedLocallyChatJids();
                boolean mutedEmpty = mutedLocallyChatJids.isEmpty();
                ArrayList unmutedLocallyChatJids = notSyncedMuteStatuses.getUnmutedLocallyChatJids();
                ArrayList updatedOnServer = notSyncedMuteStatuses.getUpdatedOnServer();
                // With no local changes, the server-side list is emitted as is and setChatsHidden
                // is not called.
                if (mutedEmpty && unmutedLocallyChatJids.isEmpty()) {
                    return ScalarSynchronousSingle.create(updatedOnServer);
                }
                MessagingDispatcherInteractor messagingDispatcherInteractor = connectionStatusObserver.interactor;
                // Hiding the muted jids must complete before they are emitted; if it fails,
                // onErrorResumeNext swaps in an empty Observable, so that side yields an empty
                // list rather than failing the zip.
                Observable mutedObservable = RxExtensions.toRxJava1Completable(messagingDispatcherInteractor.messagingRepository.setChatsHidden(mutedLocallyChatJids, true))
                        .andThen(Observable.from(mutedLocallyChatJids));
                Observable empty = Observable.empty();
                // Both sides become Singles of lists, mapped by MessagingFunctionAdapter modes 8
                // and 9, and SwitchingFunction mode 16 combines them with the server list; e.g.
                // muted [a] succeeding and unmuted [b] failing give one mapped item and an empty
                // list.
                return Single.zip(mutedObservable.onErrorResumeNext(empty).map(new MessagingFunctionAdapter(8)).toList().toSingle(),
                        RxExtensions.toRxJava1Completable(messagingDispatcherInteractor.messagingRepository.setChatsHidden(unmutedLocallyChatJids, false))
                        .andThen(Observable.from(unmutedLocallyChatJids))
                        .onErrorResumeNext(empty).map(new MessagingFunctionAdapter(9)).toList().toSingle(), new SwitchingFunction(updatedOnServer, 16));
            case 2:
                Collection collection = (Collection) obj;
                MessagingDispatcherInteractor messagingDispatcherInteractor2 = connectionStatusObserver.interactor;
                Single single = messagingDispatcherInteractor2.chatMuteStatusRepository.loadMuteStatuses().flatMap(new NotSentTimerErrorHandler(connectionStatusObserver, collection)).flatMap(new ConnectionStatusCallback(connectionStatusObserver, 0));
                IChatMuteStatusRepository chatMuteStatusRepository = messagingDispatcherInteractor2.chatMuteStatusRepository;
                // Fails fast if the repository is null, before the Completable is built.
                Objects.requireNonNull(chatMuteStatusRepository);
                return single.flatMapCompletable(new SwitchingFunction(chatMuteStatusRepository, 15));
            default:
                Message messageToResend = (Message) obj;
                connectionStatusObserver.getClass();
                // MessagingStatusAction mode 0 runs only when the Completable is subscribed, once
                // per subscription.
                return Completable.fromAction(new MessagingStatusAction(0, connectionStatusObserver, messageToResend));
        }
    }
}
