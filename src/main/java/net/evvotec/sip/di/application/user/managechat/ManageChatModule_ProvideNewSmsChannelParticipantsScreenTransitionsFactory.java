/*
 * Builds SMS channel participants screen transitions from the chat-management router and a boolean
 * held by an instance factory. Each get() reads both values and passes the flag first and the
 * router second into a new transitions object.
 */
package net.evvotec.sip.di.application.user.managechat;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.ui.mvp.transitions.managechat.NewSmsChannelParticipantsScreenTransitions;
import net.evvotec.sip.ui.navigation.managechat.ManageChannelSmartRouter;
import net.evvotec.sip.ui.navigation.managechat.SmsChannelParticipantsTransitions;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class ManageChatModule_ProvideNewSmsChannelParticipantsScreenTransitionsFactory implements Factory<NewSmsChannelParticipantsScreenTransitions> {

    public final Provider navigationRouterProvider;
    // get() unboxes this factory's Boolean, so a null value would throw NullPointerException at
    // the unboxing step on every call.
    public final InstanceFactory booleanFactory;

    // The parameter order differs from the single-provider factories: the boolean factory comes
    // first, the router provider second and the module last.
    public ManageChatModule_ProvideNewSmsChannelParticipantsScreenTransitionsFactory(InstanceFactory booleanFactory, Provider navigationRouterProvider, ManageChatModule module) {
        this.navigationRouterProvider = navigationRouterProvider;
        this.booleanFactory = booleanFactory;
    }

    @Override
    public NewSmsChannelParticipantsScreenTransitions get() {
        ManageChannelSmartRouter router = (ManageChannelSmartRouter) navigationRouterProvider.get();
        boolean userSearch = ((Boolean) booleanFactory.get()).booleanValue();
        router.getClass();
        return new SmsChannelParticipantsTransitions(userSearch, router);
    }
}
