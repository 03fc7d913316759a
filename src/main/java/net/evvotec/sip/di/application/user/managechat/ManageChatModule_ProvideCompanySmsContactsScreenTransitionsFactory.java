/*
 * Builds company SMS contacts screen transitions around the chat-management router. Each get()
 * pulls a router from the provider and wraps it in a new transitions object, so separate calls
 * never share a transitions instance.
 */
package net.evvotec.sip.di.application.user.managechat;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.ui.mvp.transitions.managechat.CompanySmsContactsScreenTransitions;
import net.evvotec.sip.ui.navigation.managechat.ManageChannelSmartRouter;
import net.evvotec.sip.ui.navigation.managechat.ManageChannelCompanySmsContactsTransitions;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class ManageChatModule_ProvideCompanySmsContactsScreenTransitionsFactory implements Factory<CompanySmsContactsScreenTransitions> {

    public final Provider routerProvider;

    public ManageChatModule_ProvideCompanySmsContactsScreenTransitionsFactory(ManageChatModule module, Provider provider) {
        this.routerProvider = provider;
    }

    @Override
    public CompanySmsContactsScreenTransitions get() {
        ManageChannelSmartRouter router = (ManageChannelSmartRouter) routerProvider.get();
        // getClass() is called only for its side effect: a null router throws NullPointerException
        // here, before the transitions object can be built with it.
        router.getClass();
        return new ManageChannelCompanySmsContactsTransitions(router);
    }
}
