package com.daldevo.unidroid.unite;

public final class BuildConfig {
}
