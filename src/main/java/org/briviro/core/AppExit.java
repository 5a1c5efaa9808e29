/*
 * Holds the application name in a static field that stays null until setAppName is first called.
 */
package org.briviro.core;

/** The running application, as the runtime describes it at start. */
public final class AppExit {
	private static String appName;

	/** Called by the runtime at start with the application's name. */
	public static void setAppName(String name) {
		appName = name;
	}

	public static String getAppName() {
		return appName;
	}
}
