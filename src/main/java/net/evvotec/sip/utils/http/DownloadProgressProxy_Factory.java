/*
 * Dagger-generated factory that returns a new DownloadProgressProxy on each get() call, while the
 * factory itself is one shared instance.
 */
package net.evvotec.sip.utils.http;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DownloadProgressProxy_Factory implements Factory<DownloadProgressProxy> {
    public static DownloadProgressProxy_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public DownloadProgressProxy get() {
        return new DownloadProgressProxy();
    }

    /**
     * Holder idiom: the JVM creates INSTANCE when create() first touches this class.
     */
    public static final class InstanceHolder {
        public static final DownloadProgressProxy_Factory INSTANCE = new DownloadProgressProxy_Factory();
    }
}
