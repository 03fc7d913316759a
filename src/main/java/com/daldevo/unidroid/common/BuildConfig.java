package com.daldevo.unidroid.common;

public final class BuildConfig {
}
