/*
 * Dagger factory for the companion module's silent-mode messaging repository binding; it holds no
 * providers and no module reference.
 */
package net.evvotec.sip.di.application.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class RepositoryModule_Companion_ProvideISilentModeMessagingRepositoryFactory implements Factory {
    // Always fails with a NullPointerException.
    @Override
    public final Object get() {
        throw null;
    }
}
