package net.evvotec.wearsip;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "net.serverdata.ringscape";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "humanGrayLabelPub";
  public static final int VERSION_CODE = 218001;
  public static final String VERSION_NAME = "2.18.1.180";
  public static final String FLAVOR_user = "human";
  public static final boolean IS_GRAYLABEL = true;
  public static final String FLAVOR_environment = "grayLabelPub";
}
