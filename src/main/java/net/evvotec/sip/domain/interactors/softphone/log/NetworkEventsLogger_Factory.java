/*
 * Dagger factory declared to supply NetworkEventsLogger through the Factory interface; it holds no
 * providers and has no static create helper.
 */
package net.evvotec.sip.domain.interactors.softphone.log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NetworkEventsLogger_Factory implements Factory<NetworkEventsLogger> {

    @Override
    public final NetworkEventsLogger get() {
        throw null;
    }
}
