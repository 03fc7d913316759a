/*
 * A Dagger factory that binds IVideoPreviewManager to the VideoPreviewManager implementation for
 * MeetingModule.
 */
package net.evvotec.anymeeting.meeting.di.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.anymeeting.janus.features.media.video.IVideoPreviewManager;
import net.evvotec.anymeeting.janus.features.media.video.VideoPreviewManager;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class MeetingModule_ProvideVideoPreviewManagerFactory implements Factory<IVideoPreviewManager> {
    public final MeetingModule module;

    public MeetingModule_ProvideVideoPreviewManagerFactory(MeetingModule module) {
        this.module = module;
    }

    /**
     * Creates a separate VideoPreviewManager on each call without consulting the module, so any
     * sharing of one preview manager has to come from how this factory is used.
     */
    @Override
    public IVideoPreviewManager get() {
        return new VideoPreviewManager();
    }
}
