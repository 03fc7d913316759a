package net.evvotec.sip.di.application.user.managechat;

import com.github.terrakok.cicerone.Cicerone;
import com.github.terrakok.cicerone.NavigatorHolder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class ManageChatNavigationModule_ProvideNavigatorHolderFactory implements Factory<NavigatorHolder> {

    public final Provider ciceroneProvider;

    public ManageChatNavigationModule_ProvideNavigatorHolderFactory(ManageChatNavigationModule module, Provider provider) {
        this.ciceroneProvider = provider;
    }

    @Override
    public NavigatorHolder get() {
        // The holder handed out is the Cicerone's navigator holder (its router's command buffer). Navigators set
        // on it receive commands sent through that router, as long as both factories read the same
        // Cicerone instance.
        NavigatorHolder navigatorHolder = ((Cicerone<?>) ciceroneProvider.get()).getNavigatorHolder();
        Preconditions.checkNotNullFromProvides(navigatorHolder);
        return navigatorHolder;
    }
}
