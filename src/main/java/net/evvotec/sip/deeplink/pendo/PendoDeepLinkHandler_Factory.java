/*
 * Dagger factory that builds a new handler instance on every get call, with no dependencies to
 * supply.
 */
package net.evvotec.sip.deeplink.pendo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PendoDeepLinkHandler_Factory implements Factory<PendoDeepLinkHandler> {

    /**
     * InstanceHolder is empty, and get never refers to it.
     */
    public static final class InstanceHolder {
    }

    @Override
    public PendoDeepLinkHandler get() {
        return new PendoDeepLinkHandler();
    }
}
