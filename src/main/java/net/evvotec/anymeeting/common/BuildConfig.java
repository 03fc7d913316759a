package net.evvotec.anymeeting.common;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "net.evvotec.anymeeting.common";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "graylabel";
  public static final String GIT_REVISION = "54ab40d72516feb25e58f2cb3a6a914878e80d35";
  public static final String GIT_BRANCH = "remotes/origin/master";
  public static final String BUILD_TIME = "1739439772094";
  public static final String MEETING_LIB_VERSION = "1.276.6";
}
