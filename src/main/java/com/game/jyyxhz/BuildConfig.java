package com.game.jyyxhz;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.qyg.game.jyhzmnq.huawei";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "huawei3";

  public static final int VERSION_CODE = 73220;

  public static final String VERSION_NAME = "7.3.220";

  public static final String PERSISTENCE_NAME = "jyyxhz";
}
