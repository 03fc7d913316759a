package net.evvotec.anymeeting.extensions;

public final class BuildConfig {
}
