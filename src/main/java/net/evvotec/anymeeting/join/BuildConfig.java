package net.evvotec.anymeeting.join;

public final class BuildConfig {
}
