/*
 * Static helpers for settings, intents and dialogs. The settings are read from the class's
 * resources on the first getKey and kept for every later call.
 */
package taltenor.danhbai.vuachoibai.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class Util {

	private static Properties settings = null;

	/** The value that settings.properties gives for the key. */
	public static synchronized String getKey(String key, int code) {
		// If reading fails with an IOException, the empty Properties is kept, so later lookups
		// return null and do not retry.
		if (settings == null) {
			settings = new Properties();
			try (InputStream in = Util.class.getResourceAsStream("settings.properties")) {
				settings.load(in);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return settings.getProperty(key);
	}

	/** Opens the page in the Facebook app when it is installed, else the URL itself. */
	public static void newFacebookIntent(Activity activity, String url) {
		Uri uri = Uri.parse(url);
		try {
			activity.getPackageManager().getPackageInfo("com.facebook.katana", 0);
			uri = Uri.parse("fb://facewebmodal/f?href=" + url);
		} catch (PackageManager.NameNotFoundException e) {
		}
		activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
	}

	public static void dissMisDialog(Dialog dialog) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
