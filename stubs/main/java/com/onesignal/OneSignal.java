/* Stand-in for the OneSignal push SDK: keeps the opened-notification handler; the console opens one. */
package com.onesignal;

import android.content.Context;

import org.json.JSONObject;

public class OneSignal {

	public interface NotificationOpenedHandler {
		void notificationOpened(String message, JSONObject additionalData, boolean isActive);
	}

	public static NotificationOpenedHandler handler;

	public static Builder startInit(Context context) {
		return new Builder();
	}

	public static class Builder {
		private NotificationOpenedHandler handler;

		public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
			this.handler = handler;
			return this;
		}

		public void init() {
			// Only the handler is kept, and no device is registered for push.
			OneSignal.handler = handler;
			System.out.println("onesignal: init");
		}
	}
}
