/*
 * Supplies XmppChatTypeMapper instances to Dagger. The mapper needs no dependencies, so one shared
 * factory object, reached through create, serves every request.
 */
package net.evvotec.sip.data.model.messaging.mapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class XmppChatTypeMapper_Factory implements Factory<XmppChatTypeMapper> {

    public static XmppChatTypeMapper_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public XmppChatTypeMapper get() {
        // Each get call builds a fresh mapper; nothing is cached between calls.
        return new XmppChatTypeMapper();
    }

    /**
     * Holder idiom: the JVM creates INSTANCE once, on the first create call.
     */
    public static final class InstanceHolder {
        public static final XmppChatTypeMapper_Factory INSTANCE = new XmppChatTypeMapper_Factory();
    }
}
