/*
 * Dagger Factory whose get method throws a NullPointerException instead of returning an instance.
 */
package net.evvotec.calendar.di.application;

import dagger.internal.Factory;

public final class ProfileModule_Companion_ProvideAccountManagerFactory implements Factory {
    @Override
    public final Object get() {
        throw null;
    }
}
