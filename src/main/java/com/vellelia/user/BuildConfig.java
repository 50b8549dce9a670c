package com.vellelia.user;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
