package com.app.xiaoju;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "Alpha";
  public static final String APPLICATION_ID = "com.app.xiaoju";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.0";
  public static final boolean LOG_ON = false;
  public static final String DLFADDRESS = "https://api.sample-app.example/";
}
