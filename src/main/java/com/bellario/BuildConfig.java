package com.bellario;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
