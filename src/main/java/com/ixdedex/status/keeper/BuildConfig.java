package com.ixdedex.status.keeper;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.ixdedex.status.keeper";
    public static final int VERSION_CODE = 11708;
    public static final String VERSION_NAME = "1.17.08";
    public static final boolean DISABLE_AD = false;
    public static final boolean ALL_HOT_STATU_MODE = false;
}
