/*
 * Wraps the chat-management router in new SMS channel name screen transitions, building a fresh
 * transitions object from the provided router at each get().
 */
package net.evvotec.sip.di.application.user.managechat;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.ui.mvp.transitions.managechat.NewSmsChannelNameScreenTransitions;
import net.evvotec.sip.ui.navigation.managechat.ManageChannelSmartRouter;
import net.evvotec.sip.ui.navigation.managechat.NewSmsChannelNameTransitions;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class ManageChatModule_ProvideNewSmsChannelNameScreenTransitionsFactory implements Factory<NewSmsChannelNameScreenTransitions> {

    public final Provider routerProvider;

    public ManageChatModule_ProvideNewSmsChannelNameScreenTransitionsFactory(ManageChatModule module, Provider provider) {
        this.routerProvider = provider;
    }

    @Override
    public NewSmsChannelNameScreenTransitions get() {
        // The router is read from the raw provider and cast, failing with ClassCastException if
        // the provider returns any other type.
        ManageChannelSmartRouter router = (ManageChannelSmartRouter) routerProvider.get();
        // Throws NullPointerException when the provider yields null, so the transitions
        // constructor never receives a null router.
        router.getClass();
        return new NewSmsChannelNameTransitions(router);
    }
}
