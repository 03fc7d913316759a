/*
 * Declares the Dagger Factory that supplies XmppMessagesRepository instances to the dependency
 * graph, carrying Dagger's scope and qualifier metadata annotations.
 */
package net.evvotec.sip.data.repository.messaging;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class XmppMessagesRepository_Factory implements Factory<XmppMessagesRepository> {
    @Override
    public final XmppMessagesRepository get() {
        throw null;
    }
}
