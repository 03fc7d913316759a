/*
 * Dagger factory for AttachmentUtils that never constructs anything: get returns
 * AttachmentUtils.INSTANCE, so every injection point receives the same object.
 */
package net.evvotec.sip.utils.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AttachmentUtils_Factory implements Factory<AttachmentUtils> {
    @Override
    public final AttachmentUtils get() {
        return AttachmentUtils.INSTANCE;
    }

    public static AttachmentUtils_Factory create() {
        // Returns the single factory kept in a lazily initialized holder class.
        return InstanceHolder.INSTANCE;
    }

    public static final class InstanceHolder {
        public static final AttachmentUtils_Factory INSTANCE = new AttachmentUtils_Factory();
    }
}
