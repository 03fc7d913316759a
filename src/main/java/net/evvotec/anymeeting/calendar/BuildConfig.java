package net.evvotec.anymeeting.calendar;

public final class BuildConfig {
}
