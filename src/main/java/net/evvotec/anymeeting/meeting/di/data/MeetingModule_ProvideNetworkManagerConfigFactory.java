/*
 * Builds the network manager settings from remote config values each time it is asked. The values
 * are passed positionally to NetworkManagerConfig, so the argument order here must match that
 * constructor's parameters. Timing values read as whole seconds are scaled by 1000 before being
 * passed.
 */
package net.evvotec.anymeeting.meeting.di.data;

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

    /**
     * Reads RemoteConfig anew on each call and caches nothing, so a later get() reflects changed
     * remote values. Each speed-test value is multiplied by the long 1000L, so the int is promoted
     * before the product and cannot overflow int; a speedTestTimeMax of 60 becomes 60000L. The
     * packet-loss and quality delay values are passed unscaled.
     */
    @Override
    public NetworkManagerConfig get() {
        // The int result is widened to long here. A value of 0, whatever its source, is swapped
        // for 15 before scaling, so 0 gives 15000 and 20 gives 20000.
        long delay = RemoteConfig.INSTANCE.getIntConfig("delayBetweenLowBandwidthModes", 15);
        // an unset remote value falls back to 15 seconds
        return new NetworkManagerConfig((delay == 0L ? 15L : delay) * 1000L,
                RemoteConfig.INSTANCE.getFpsForCodec(VideoCodecType.VP8),
                RemoteConfig.INSTANCE.getFpsForCodec(VideoCodecType.H264),
                RemoteConfig.INSTANCE.getIntConfig("qualityIncomingDecreaseDelay", 1),
                RemoteConfig.INSTANCE.getIntConfig("qualityIncomingIncreaseDelay", 3),
                RemoteConfig.INSTANCE.getIntConfig("upLinkPacketLossGatherDelay", 5),
                RemoteConfig.INSTANCE.getIntConfig("upLinkMaxPacketLoss", 10),
                RemoteConfig.INSTANCE.getIntConfig("downLinkMaxPacketLoss", 10),
                RemoteConfig.INSTANCE.getIntConfig("downLinkAudioMaxPacketLoss", 40),
                RemoteConfig.INSTANCE.getIntConfig("speedTestTimeInitial", 10) * 1000L,
                RemoteConfig.INSTANCE.getIntConfig("speedTestTimeStep", 20) * 1000L,
                RemoteConfig.INSTANCE.getIntConfig("speedTestTimeMax", 60) * 1000L,
                RemoteConfig.INSTANCE.getIntConfig("speedTestDuration", 20) * 1000L);
    }
}
