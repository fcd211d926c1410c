package app;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.quanenia.zealfidolphin";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "dolphin";
  public static final int VERSION_CODE = 190;
  public static final String VERSION_NAME = "1.9.0";
  public static final String API_BASE_URL = "https://api.service.example/";
  public static final String WEBSOCKET_URL = "wss://api.service.example/ws/websocket";
}
