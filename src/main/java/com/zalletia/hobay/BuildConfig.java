package com.zalletia.hobay;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zalletia.hobay";
  public static final String BUILD_TYPE = "release";
  public static final String EXTRA_FLAVOR = "";
  public static final int VERSION_CODE = 30;
  public static final String VERSION_NAME = "2.5.12";
  public static final String PRODUCT_FLAVOR = "hobay";
  public static final String BUILD_TYPE_NAME = "release";
}
