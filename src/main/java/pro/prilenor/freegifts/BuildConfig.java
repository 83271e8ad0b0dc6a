package pro.prilenor.freegifts;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.freebies.tank";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "tank";
  public static final int VERSION_CODE = 1702010045;
  public static final String VERSION_NAME = "1.1.0";
  public static final String HOST = "http://api.backend.example/";
}
