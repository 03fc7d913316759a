package net.evvotec.anymeeting.janus;

public final class BuildConfig {
}
