package com.pro.olympicut;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
