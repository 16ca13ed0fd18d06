/* Stand-in for the Facebook SDK's app events: prints each event it would send. */
package com.facebook;

import android.content.Context;
import android.os.Bundle;

public class AppEventsLogger {

	public static void activateApp(Context context, String appId) {
		System.out.println("facebook: activateApp " + appId);
	}

	public static AppEventsLogger newLogger(Context context) {
		return new AppEventsLogger();
	}

	public void logEvent(String event) {
		// Prints valueToSum 0; the SDK logs such events with no value to sum.
		logEvent(event, 0, null);
	}

	public void logEvent(String event, double valueToSum) {
		logEvent(event, valueToSum, null);
	}

	public void logEvent(String event, Bundle parameters) {
		logEvent(event, 0, parameters);
	}

	public void logEvent(String event, double valueToSum, Bundle parameters) {
		System.out.println("facebook: logEvent " + event + " " + valueToSum + " " + parameters);
	}
}
