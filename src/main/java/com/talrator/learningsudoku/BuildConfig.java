package com.talrator.learningsudoku;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
