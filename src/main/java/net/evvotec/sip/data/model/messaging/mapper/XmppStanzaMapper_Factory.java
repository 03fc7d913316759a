/*
 * Supplies XmppStanzaMapper instances to Dagger through one shared factory; create returns that
 * factory and each get call constructs a new, dependency-free mapper.
 */
package net.evvotec.sip.data.model.messaging.mapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class XmppStanzaMapper_Factory implements Factory<XmppStanzaMapper> {

    public static XmppStanzaMapper_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public XmppStanzaMapper get() {
        return new XmppStanzaMapper();
    }

    public static final class InstanceHolder {
        /**
         * Created lazily by JVM class initialization, so no separate locking is needed.
         */
        public static final XmppStanzaMapper_Factory INSTANCE = new XmppStanzaMapper_Factory();
    }
}
