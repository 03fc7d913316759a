/*
 * Produces SMS contacts screen transitions by combining the chat-management router with a boolean
 * supplied through an instance factory. A new transitions object is created on each get().
 */
package net.evvotec.sip.di.application.user.managechat;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.ui.mvp.transitions.managechat.SmsContactsScreenTransitions;
import net.evvotec.sip.ui.navigation.managechat.ManageChannelSmartRouter;
import net.evvotec.sip.ui.navigation.managechat.SmsContactsTransitions;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class ManageChatModule_ProvideSmsContactsScreenTransitionsFactory implements Factory<SmsContactsScreenTransitions> {

    public final Provider navigationRouterProvider;
    public final InstanceFactory booleanFactory;

    public ManageChatModule_ProvideSmsContactsScreenTransitionsFactory(InstanceFactory booleanFactory, Provider navigationRouterProvider, ManageChatModule module) {
        this.navigationRouterProvider = navigationRouterProvider;
        this.booleanFactory = booleanFactory;
    }

    @Override
    public SmsContactsScreenTransitions get() {
        ManageChannelSmartRouter router = (ManageChannelSmartRouter) navigationRouterProvider.get();
        // The Boolean is unboxed before the router's null check, so a null flag fails first. With
        // a true flag the result is new SmsContactsTransitions(true, router).
        boolean booleanValue = ((Boolean) booleanFactory.get()).booleanValue();
        // Throws NullPointerException on a null router before the transitions object is
        // constructed.
        router.getClass();
        return new SmsContactsTransitions(booleanValue, router);
    }
}
