/*
 * Dagger Factory whose get method throws a NullPointerException on every call rather than
 * returning a repository.
 */
package net.evvotec.sip.data.repository.developer.settings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ReleaseAppConfigRepository_Factory implements Factory {
    @Override
    public final Object get() {
        throw null;
    }
}
