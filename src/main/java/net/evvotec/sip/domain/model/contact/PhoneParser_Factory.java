/*
 * Dagger factory declared to supply PhoneParser through the Factory interface; it holds no
 * providers of its own.
 */
package net.evvotec.sip.domain.model.contact;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class PhoneParser_Factory implements Factory<PhoneParser> {

    @Override
    public final PhoneParser get() {
        throw null;
    }
}
