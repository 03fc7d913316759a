package com.daldevo.unidroid.core;

public final class BuildConfig {
}
