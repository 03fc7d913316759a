/*
 * Dagger factory declared to supply ContactCenterInteractor through the Factory interface; it
 * holds no providers and has no static create helper.
 */
package net.evvotec.sip.domain.interactors.teleagent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ContactCenterInteractor_Factory implements Factory<ContactCenterInteractor> {

    @Override
    public final ContactCenterInteractor get() {
        throw null;
    }
}
