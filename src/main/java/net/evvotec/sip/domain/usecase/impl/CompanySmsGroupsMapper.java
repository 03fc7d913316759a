/*
 * Maps an emitted collection to an RxJava 1 Single that does company SMS group work through the
 * captured use case, with the path chosen by the mode fixed at construction. Mode 0 reads the
 * stored company SMS groups and flat-maps them together with the incoming collection. Every other
 * mode fetches the current user's phones and combines them with the incoming chats. Both paths
 * build their sources from the use case's repositories and convert them with toRxJava1Single for
 * the caller.
 */
package net.evvotec.sip.domain.usecase.impl;

import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap;

import java.util.Collection;

import kotlin.Lazy;

import app.callbacks.LambdaDispatcher;

import net.evvotec.sip.utils.extensions.RxExtensions;
import net.evvotec.sip.utils.rx.RxSchedulers;

import rx.Single;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

@SuppressWarnings("ALL")
public final class CompanySmsGroupsMapper implements Func1 {
    public final int mode;
    public final RequestAndSaveCompanySmsGroupsUseCaseImpl useCase;

    public CompanySmsGroupsMapper(RequestAndSaveCompanySmsGroupsUseCaseImpl requestAndSaveCompanySmsGroupsUseCaseImpl, int i) {
        this.mode = i;
        this.useCase = requestAndSaveCompanySmsGroupsUseCaseImpl;
    }

    @Override // rx.functions.Func1
    public final Object call(Object obj) {
        RequestAndSaveCompanySmsGroupsUseCaseImpl requestAndSaveCompanySmsGroupsUseCaseImpl = this.useCase;
        switch (this.mode) {
            case 0:
                Collection collection = (Collection) obj;
                // Nothing runs until the returned Single is subscribed. SingleFlatMap only links
                // the repository source to a second stage that holds the incoming collection and
                // the use case.
                SingleFlatMap singleFlatMap = new SingleFlatMap(
                        requestAndSaveCompanySmsGroupsUseCaseImpl.chatRepository.getCompanySmsGroups().k(RequestAndSaveCompanySmsGroupsUseCaseImpl$replaceCompanySmsGroups$1$1.INSTANCE),
                        new RequestAndSaveCompanySmsGroupsUseCaseImpl$replaceCompanySmsGroups$1$2(collection, requestAndSaveCompanySmsGroupsUseCaseImpl));
                return RxExtensions.toRxJava1Single(singleFlatMap);
            default:
                Collection chats = (Collection) obj;
                // Phones are looked up by the current user's id, which is read each time this
                // mapper runs, not when it is built.
                Single rxJava1Single = RxExtensions.toRxJava1Single(requestAndSaveCompanySmsGroupsUseCaseImpl.chatRepository.getPhones(requestAndSaveCompanySmsGroupsUseCaseImpl.contactRepository.getCurrentUser().getId()));
                LambdaDispatcher lambdaDispatcher = new LambdaDispatcher(8, chats, requestAndSaveCompanySmsGroupsUseCaseImpl);
                Single single = rxJava1Single.g(new FeatureCombiner(lambdaDispatcher, 5));
                // reading the field initializes RxSchedulers
                Lazy lazy = RxSchedulers.lazyScheduler;
                return single.p(Schedulers.a().b);
        }
    }
}
