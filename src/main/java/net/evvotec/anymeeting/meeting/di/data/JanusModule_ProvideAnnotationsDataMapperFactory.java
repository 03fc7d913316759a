/*
 * A Dagger factory that hands out AnnotationDataMapper objects for JanusModule bindings, holding
 * the module it was constructed with.
 */
package net.evvotec.anymeeting.meeting.di.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.anymeeting.meeting.data.model.mapper.AnnotationDataMapper;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class JanusModule_ProvideAnnotationsDataMapperFactory implements Factory<AnnotationDataMapper> {
    public final JanusModule module;

    public JanusModule_ProvideAnnotationsDataMapperFactory(JanusModule module) {
        this.module = module;
    }

    /**
     * Builds a fresh mapper on every call without reading the stored module. This factory caches
     * nothing, so two get() calls give two distinct mappers.
     */
    @Override
    public AnnotationDataMapper get() {
        return new AnnotationDataMapper();
    }
}
