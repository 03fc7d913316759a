/*
 * Defers reading the message count: each invoke() calls the use case's loadCountUseCase at that
 * moment and returns its result unchanged.
 */
package net.evvotec.sip.domain.usecase.impl;

import kotlin.jvm.functions.Function0;

@SuppressWarnings("ALL")
public final class SmartRepliesMessagesSupplier implements Function0 {
    public final SmartRepliesGetParamMessagesUseCaseImpl useCase;

    public SmartRepliesMessagesSupplier(SmartRepliesGetParamMessagesUseCaseImpl smartRepliesGetParamMessagesUseCaseImpl) {
        this.useCase = smartRepliesGetParamMessagesUseCaseImpl;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        SmartRepliesGetParamMessagesUseCaseImpl smartRepliesGetParamMessagesUseCaseImpl = this.useCase;
        // Nothing is cached, so two invocations run the count use case twice.
        return smartRepliesGetParamMessagesUseCaseImpl.loadCountUseCase.invoke();
    }
}
