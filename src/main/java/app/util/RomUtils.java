/*
 * Reports the device maker from Build.MANUFACTURER, matched without regard to case, and maps it to
 * a ROM name.
 */
package app.util;

import android.os.Build;

public class RomUtils {
	
	/**
	 * Huawei is checked first; Meizu and every other maker give "other".
	 */
	public static String getRomName(){
		if (isHuawei())
			return "EMUI";
		else if (isXiaomi())
			return "MIUI";
		else
			return "other";
	}
	
	public static boolean isHuawei(){
		return isManufacturer("HUAWEI");
	}
	
	public static boolean isMeizu(){
		return isManufacturer("MEIZU");
	}
	
	public static boolean isManufacturer(String manufacturer) {
	    if (null == manufacturer) return false;
	    return manufacturer.equalsIgnoreCase(Build.MANUFACTURER);
	}
	
	public static boolean isXiaomi(){
		return isManufacturer("XIAOMI");
	}
	
}
