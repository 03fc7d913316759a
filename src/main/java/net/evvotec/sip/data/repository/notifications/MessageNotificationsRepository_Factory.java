/*
 * Declares the Dagger factory type for MessageNotificationsRepository, marked as Dagger-generated
 * and annotated with scope and qualifier metadata; it has no constructor parameters or provider
 * fields.
 */
package net.evvotec.sip.data.repository.notifications;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MessageNotificationsRepository_Factory implements Factory<MessageNotificationsRepository> {

    @Override // javax.inject.Provider
    public MessageNotificationsRepository get() {
        throw null;
    }
}
