/*
 * Dagger factory whose get builds a new DeltaMapper on each call, each with its own new
 * DeltaOpAttributeMapper.
 */
package net.evvotec.sip.data.delta;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DeltaMapper_Factory implements Factory<DeltaMapper> {
    @Override
    public final DeltaMapper get() {
        return new DeltaMapper(new DeltaOpAttributeMapper());
    }
}
