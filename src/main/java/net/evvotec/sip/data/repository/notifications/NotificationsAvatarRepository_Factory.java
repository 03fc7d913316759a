/*
 * Declares the Dagger factory type for NotificationsAvatarRepository, carrying the
 * Dagger-generated marker plus scope and qualifier metadata annotations, with no provider fields
 * or constructor arguments.
 */
package net.evvotec.sip.data.repository.notifications;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NotificationsAvatarRepository_Factory implements Factory<NotificationsAvatarRepository> {

    @Override // javax.inject.Provider
    public NotificationsAvatarRepository get() {
        throw null;
    }
}
