/*
 * Creates NotificationsDataMapper objects for Dagger, each built from an Android Context and an
 * IGlobalStorage taken from the two held providers when get is called.
 */
package net.evvotec.sip.data.model.notifications.manager;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.storages.IGlobalStorage;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NotificationsDataMapper_Factory implements Factory<NotificationsDataMapper> {
    public final Provider<Context> contextProvider;

    public final Provider<IGlobalStorage> globalStorageProvider;

    public NotificationsDataMapper_Factory(Provider<Context> contextProvider,
                                           Provider<IGlobalStorage> globalStorageProvider) {
        this.contextProvider = contextProvider;
        this.globalStorageProvider = globalStorageProvider;
    }

    @Override
    public NotificationsDataMapper get() {
        // A new mapper per call; the providers decide whether Context and storage instances are
        // reused across mappers.
        return new NotificationsDataMapper(contextProvider.get(), globalStorageProvider.get());
    }
}
