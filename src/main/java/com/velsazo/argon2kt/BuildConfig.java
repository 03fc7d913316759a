package com.velsazo.argon2kt;

public final class BuildConfig {
}
