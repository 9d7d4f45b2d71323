package com.altelix.library;

public final class BuildConfig {
}
