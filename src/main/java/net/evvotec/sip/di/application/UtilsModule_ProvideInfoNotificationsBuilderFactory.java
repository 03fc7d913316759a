/*
 * Dagger factory that creates an InfoNotificationsBuilder from the injected Context and hands it
 * out as the domain-layer IInfoNotificationsBuilder interface.
 */
package net.evvotec.sip.di.application;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.model.notifications.manager.InfoNotificationsBuilder;
import net.evvotec.sip.domain.repository.notifications.IInfoNotificationsBuilder;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UtilsModule_ProvideInfoNotificationsBuilderFactory implements Factory<IInfoNotificationsBuilder> {
    public final UtilsModule module;
    public final Provider<Context> contextProvider;

    public UtilsModule_ProvideInfoNotificationsBuilderFactory(UtilsModule module,
            Provider<Context> context) {
        this.module = module;
        this.contextProvider = context;
    }

    @Override
    public final IInfoNotificationsBuilder get() {
        Context context = contextProvider.get();
        // A new builder is constructed on every get() call with the Context as its only input. No
        // null check is applied, since a constructor result cannot be null.
        return new InfoNotificationsBuilder(context);
    }
}
