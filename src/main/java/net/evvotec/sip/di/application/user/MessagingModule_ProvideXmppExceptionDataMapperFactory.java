/*
 * Supplies an XmppExceptionDataMapper to Dagger: get() needs no dependencies, logs nothing, and
 * returns a newly constructed mapper on every call.
 */
package net.evvotec.sip.di.application.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.model.messaging.exceptions.XmppExceptionDataMapper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MessagingModule_ProvideXmppExceptionDataMapperFactory implements Factory<XmppExceptionDataMapper> {
    public final MessagingModule module;

    public MessagingModule_ProvideXmppExceptionDataMapperFactory(MessagingModule module) {
        this.module = module;
    }

    @Override
    public XmppExceptionDataMapper get() {
        // A fresh mapper per call; this factory reuses no instance.
        return new XmppExceptionDataMapper();
    }
}
