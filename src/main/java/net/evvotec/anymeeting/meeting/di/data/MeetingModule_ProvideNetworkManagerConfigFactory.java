package net.evvotec.anymeeting.meeting.di.data;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.anymeeting.janus.data.model.meeting.VideoCodecType;
import net.evvotec.anymeeting.janus.data.model.settings.NetworkManagerConfig;
import net.evvotec.anymeeting.meeting.data.model.RemoteConfig;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class MeetingModule_ProvideNetworkManagerConfigFactory implements Factory<NetworkManagerConfig> {
    public final MeetingModule module;

    public MeetingModule_ProvideNetworkManagerConfigFactory(MeetingModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        // Remote values are in seconds and are converted to milliseconds. A delay of 30 becomes
        // 30000, and speedTestTimeInitial's default of 10 becomes 10000. An explicitly configured
        // 0 cannot be told apart from unset, so it also yields 15000.
        long delay = ((FirebaseRemoteConfig) RemoteConfig.firebaseRemoteConfig.getValue())
                .getLong("delayBetweenLowBandwidthModes");
        // an unset remote value falls back to 15 seconds
        return new NetworkManagerConfig((delay == 0L ? 15L : delay) * 1000L,
                RemoteConfig.codecSettings(VideoCodecType.VP8),
                RemoteConfig.codecSettings(VideoCodecType.H264),
                RemoteConfig.getNumber("qualityIncomingDecreaseDelay", 1),
                RemoteConfig.getNumber("qualityIncomingIncreaseDelay", 3),
                RemoteConfig.getNumber("upLinkPacketLossGatherDelay", 5),
                RemoteConfig.getNumber("upLinkMaxPacketLoss", 10),
                RemoteConfig.getNumber("downLinkMaxPacketLoss", 10),
                RemoteConfig.getNumber("downLinkAudioMaxPacketLoss", 40),
                RemoteConfig.getNumber("speedTestTimeInitial", 10) * 1000L,
                RemoteConfig.getNumber("speedTestTimeStep", 20) * 1000L,
                RemoteConfig.getNumber("speedTestTimeMax", 60) * 1000L,
                RemoteConfig.getNumber("speedTestDuration", 20) * 1000L);
    }
}
