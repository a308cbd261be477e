package com.prirevik.pentakill;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
