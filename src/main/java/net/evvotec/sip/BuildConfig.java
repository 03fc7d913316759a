package net.evvotec.sip;

public final class BuildConfig {
}
