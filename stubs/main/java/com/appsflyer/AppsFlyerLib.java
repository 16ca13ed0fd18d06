/* Stand-in for the AppsFlyer SDK: prints what it would track. */
package com.appsflyer;

import android.content.Context;

import java.util.Map;

public class AppsFlyerLib {

	private static final AppsFlyerLib instance = new AppsFlyerLib();

	public static AppsFlyerLib getInstance() {
		return instance;
	}

	public void startTracking(Context context, String devKey) {
		System.out.println("appsflyer: startTracking " + devKey);
	}

	public void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
		System.out.println("appsflyer: trackEvent " + eventName + " " + eventValues);
	}
}
