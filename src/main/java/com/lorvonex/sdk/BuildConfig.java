package com.lorvonex.sdk;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_NAME = "gemsdk";
  public static final String APPLICATION_DISPLAY_NAME = "GEMSDK";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "GEMFrameworkKotlinFinalFlutter";
  public static final int VERSION_MAJOR = 7;
  public static final int VERSION_MINOR = 1;
  public static final String VARIANT_STRING = "Final";
  public static final String BUILD_SHA1_SDK = "3B6E4D62";
  public static final String BUILD_WEEK = "25";
  public static final String BUILD_YEAR = "24";
  public static final String LIBRARY_PACKAGE_NAME = "com.lorvonex.sdk";
  public static final String FLAVOR_flutter = "Flutter";
  public static final String FLAVOR_default = "GEMFrameworkKotlinFinal";
}
