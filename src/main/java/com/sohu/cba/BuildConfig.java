package com.sohu.cba;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
