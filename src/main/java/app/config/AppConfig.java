/*
 * Compile-time constants for the debug flag, package name and build type.
 */
package app.config;

public final class AppConfig {

    public static final boolean DEBUG = false;//是否debug
    public static final String PACKAGE_NAME = "com.prisadex.dolphin_lib";//包名
    public static final String BUILD_TYPE = "release";// "debug" "release"

}
