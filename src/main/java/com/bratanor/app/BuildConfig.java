package com.bratanor.app;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.bratanor.app.trekanten";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "trekanten";
  public static final int VERSION_CODE = 8010000;
  public static final String VERSION_NAME = "2.1";
}
