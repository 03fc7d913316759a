package net.evvotec.anymeeting.meeting;

public final class BuildConfig {
}
