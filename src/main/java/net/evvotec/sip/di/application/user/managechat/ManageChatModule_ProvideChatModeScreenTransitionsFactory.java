/*
 * Supplies the new-message screen transitions by asking the chat-management router for them on
 * every get(). It returns whatever object that router holds rather than building a new one.
 */
package net.evvotec.sip.di.application.user.managechat;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.ui.mvp.transitions.managechat.NewMessageScreenTransitions;
import net.evvotec.sip.ui.navigation.managechat.ManageChannelSmartRouter;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class ManageChatModule_ProvideChatModeScreenTransitionsFactory implements Factory<NewMessageScreenTransitions> {

    public final Provider routerProvider;

    public ManageChatModule_ProvideChatModeScreenTransitionsFactory(ManageChatModule module, Provider provider) {
        this.routerProvider = provider;
    }

    @Override
    public NewMessageScreenTransitions get() {
        // The raw provider's result is cast to the router type, so a provider bound to any other
        // type fails here with ClassCastException.
        ManageChannelSmartRouter router = (ManageChannelSmartRouter) routerProvider.get();
        NewMessageScreenTransitions newMessageScreenTransitions = router.getNewMessageScreenTransitions();
        return newMessageScreenTransitions;
    }
}
