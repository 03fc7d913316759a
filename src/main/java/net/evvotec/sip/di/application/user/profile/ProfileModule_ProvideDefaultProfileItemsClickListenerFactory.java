/*
 * Factory that logs through the profile module and then returns a new
 * DefaultProfileItemsClickListener, which takes no dependencies.
 */
package net.evvotec.sip.di.application.user.profile;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.ui.DefaultProfileItemsClickListener;
import net.evvotec.sip.ui.IDefaultProfileItemsClickListener;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ProfileModule_ProvideDefaultProfileItemsClickListenerFactory implements Factory<IDefaultProfileItemsClickListener> {
    public final ProfileModule module;

    public ProfileModule_ProvideDefaultProfileItemsClickListenerFactory(ProfileModule profileModule) {
        this.module = profileModule;
    }

    @Override
    public IDefaultProfileItemsClickListener get() {
        // Logging comes first because there are no providers to resolve. Each call logs once and
        // yields a separate listener instance.
        this.module.logger.debug("[ProfileModule.provideDefaultProfileItemsClickListener]");
        return new DefaultProfileItemsClickListener();
    }
}
