/*
 * Supplies a BaseCallActivity with a call-connection actions object and a calls data mapper once
 * the activity exists. injectMembers takes one value from each provider and passes it to the
 * matching setter, connection actions first.
 */
package net.evvotec.sip.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import net.evvotec.sip.domain.model.call.mapper.CallsDataMapper;
import net.evvotec.sip.service.call.ICallsConnectionActions;

/**
 * Dagger members injector for BaseCallActivity's own fields.
 */
@QualifierMetadata
@DaggerGenerated
public final class BaseCallActivity_MembersInjector implements MembersInjector<BaseCallActivity> {
    private final Provider<ICallsConnectionActions> callConnectionActionsProvider;
    private final Provider<CallsDataMapper> callsDataMapperProvider;

    public BaseCallActivity_MembersInjector(Provider<ICallsConnectionActions> callConnectionActionsProvider,
            Provider<CallsDataMapper> callsDataMapperProvider) {
        this.callConnectionActionsProvider = callConnectionActionsProvider;
        this.callsDataMapperProvider = callsDataMapperProvider;
    }

    @Override
    public void injectMembers(BaseCallActivity instance) {
        // Both providers are queried on every injection. If this provider throws, the mapper stays
        // unset because the second setter is never reached.
        instance.setCallConnectionActions(callConnectionActionsProvider.get());
        instance.setCallsDataMapper(callsDataMapperProvider.get());
    }
}
