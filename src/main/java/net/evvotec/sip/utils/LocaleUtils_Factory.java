/*
 * Dagger factory for LocaleUtils that takes no dependencies. One shared factory instance is handed
 * out by create(), and get() builds a fresh LocaleUtils on each call.
 */
package net.evvotec.sip.utils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LocaleUtils_Factory implements Factory<LocaleUtils> {

    /**
     * Holder idiom: INSTANCE is created when this nested class is first initialised, that is, on
     * the first create() call.
     */
    public static final class InstanceHolder {
        public static final LocaleUtils_Factory INSTANCE = new LocaleUtils_Factory();
    }

    public static LocaleUtils_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public final LocaleUtils get() {
        // A new object is built on every call. Only the factory itself is shared.
        return new LocaleUtils();
    }
}
