/*
 * Supplies XmppMessageExtensionMapper instances to Dagger; the mapper takes no arguments, so a
 * single factory object is shared by every caller of create.
 */
package net.evvotec.sip.data.model.messaging.mapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class XmppMessageExtensionMapper_Factory
        implements Factory<XmppMessageExtensionMapper> {

    public static XmppMessageExtensionMapper_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public XmppMessageExtensionMapper get() {
        return new XmppMessageExtensionMapper();
    }

    /**
     * Holder idiom: INSTANCE is built once, when this class is first initialized on the first
     * create call.
     */
    public static final class InstanceHolder {
        public static final XmppMessageExtensionMapper_Factory INSTANCE = new XmppMessageExtensionMapper_Factory();
    }
}
