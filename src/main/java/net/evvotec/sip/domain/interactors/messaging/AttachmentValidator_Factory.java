/*
 * Dagger-annotated Factory declared for AttachmentValidator; it keeps no providers and has no
 * constructor parameters of its own.
 */
package net.evvotec.sip.domain.interactors.messaging;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AttachmentValidator_Factory implements Factory<AttachmentValidator> {
    @Override
    public final AttachmentValidator get() {
        throw null;
    }
}
