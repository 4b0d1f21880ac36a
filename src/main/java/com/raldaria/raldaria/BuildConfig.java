package com.raldaria.raldaria;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.raldaria.raldaria";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 255;
  public static final String VERSION_NAME = "7.3.64";
}
