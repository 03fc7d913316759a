/*
 * Supplies the navigation router by reading a Cicerone from its provider and returning that
 * Cicerone's router on each get().
 */
package net.evvotec.sip.di.application.user.managechat;

import com.github.terrakok.cicerone.Cicerone;
import com.github.terrakok.cicerone.Router;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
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
public final class ManageChatNavigationModule_ProvideRouterFactory implements Factory<Router> {

    public final Provider ciceroneProvider;

    public ManageChatNavigationModule_ProvideRouterFactory(ManageChatNavigationModule module, Provider provider) {
        this.ciceroneProvider = provider;
    }

    @Override
    public Router get() {
        // Every call goes back to the provider, so callers share one router only if the provider
        // returns the same Cicerone each time.
        return (Router) ((Cicerone<?>) ciceroneProvider.get()).getRouter();
    }
}
