/*
 * Runs the host commands through the console, both directly and through the ndk bridge, and checks
 * the intents, screens and callbacks they produce. install registers apps with Robolectric's
 * package manager, so each command can be tried with and without its target installed.
 */
package taltenor.danhbai.newvuachoibai;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThat;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.telephony.TelephonyManager;
import android.webkit.CookieManager;

import com.mitatix.classes.CocosFunction;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

public class HostTest extends ConsoleCase {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final Application app = RuntimeEnvironment.getApplication();

	/** Installs an app whose activity Main takes the action and category (and the scheme). */
	private void install(String packageName, String action, String category, String... scheme) throws Exception {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		// Only com.game gets the signature that openApp's test later gives this app, so it counts
		// as signed alike and every other package does not.
		info.signatures = new Signature[] { new Signature(packageName.equals("com.game") ? "cafe" : "beef") };
		ShadowPackageManager packages = shadowOf(app.getPackageManager());
		packages.installPackage(info);
		ComponentName main = new ComponentName(packageName, packageName + ".Main");
		// Adding the activity and its filter lets intent resolution find Main for the given
		// action, category and schemes.
		packages.addActivityIfNotPresent(main);
		IntentFilter filter = new IntentFilter(action);
		filter.addCategory(category);
		for (String s : scheme) {
			filter.addDataScheme(s);
		}
		packages.addIntentFilterForActivity(main, filter);
	}

	@Test
	public void facebookPageInBrowserElseInApp() throws Exception {
		assertThat(run("newFacebookIntent https://facebook.com/vcb"), containsString("intent: android.intent.action.VIEW https://facebook.com/vcb null"));
		install("com.facebook.katana", Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER);
		assertThat(run("newFacebookIntent https://facebook.com/vcb"), containsString("VIEW fb://facewebmodal/f?href=https://facebook.com/vcb null"));
	}

	@Test
	public void emailChooserFromBothBridges() throws Exception {
		// The direct command takes the address, subject and body, while the ndk call with {} uses
		// the built-in support address and subject.
		String out = run("showEmail a@b.vn Hi body text", "ndk showEmail {}");
		assertThat(out, containsString("intent: chooser of android.intent.action.SEND null message/rfc822 "
				+ "android.intent.extra.EMAIL=[a@b.vn] android.intent.extra.SUBJECT=Hi android.intent.extra.TEXT=body text"));
		assertThat(out, containsString("EMAIL=[support@vendor.example] android.intent.extra.SUBJECT=Tro_giup"));
	}

	@Test
	public void webViewWithCookieFromBothBridges() throws Exception {
		// Each bridge opens ViewUrlActivity, and the cookies are checked after both, so the second
		// visit must leave the first URL's cookie in place.
		assertThat(run("OpenWebView https://a.vn/x sid=1"), containsString("screen: ViewUrlActivity\n  1 WebView https://a.vn/x"));
		assertThat(run("back", "ndk OpenWebView {\"url\":\"https://b.vn/y\",\"cookie\":\"sid=2\"}"), containsString("1 WebView https://b.vn/y"));
		assertEquals("sid=1", CookieManager.getInstance().getCookie("https://a.vn/x"));
		assertEquals("sid=2", CookieManager.getInstance().getCookie("https://b.vn/y"));
	}

	@Test
	public void marketLinkElseWebStore() throws Exception {
		String out = run("openMarketLink com.x", "ndk openMarketLink {\"call_string\":\"com.y\"}");
		assertThat(out, containsString("VIEW market://details?id=com.x"));
		assertThat(out, containsString("VIEW market://details?id=com.y"));
		shadowOf(app).checkActivities(true);
		install("com.browser", Intent.ACTION_VIEW, Intent.CATEGORY_DEFAULT, "https");
		out = run("openMarketLink com.x", "ndk openMarketLink {\"call_string\":\"com.y\"}");
		assertThat(out, containsString("VIEW https://play.google.com/store/apps/details?id=com.x"));
		assertThat(out, containsString("VIEW https://play.google.com/store/apps/details?id=com.y"));
	}

	@Test
	public void openAppWhenInstalledElseMarket() throws Exception {
		// When the game is not installed, openApp opens its market page and this activity keeps
		// running.
		assertThat(run("ndk openApp {\"call_string\":\"com.game\",\"user\":\"u\",\"pass\":\"p\"}"), containsString("VIEW market://details?id=com.game"));
		assertFalse(AppActivity.activity.isFinishing());
		install("com.game", Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER);
		// This app's own signature is set to match com.game, so the account goes along as extras
		// and this activity finishes.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[] { new Signature("cafe") };
		assertThat(run("ndk openApp {\"call_string\":\"com.game\",\"user\":\"u\",\"pass\":\"p\"}"), containsString("intent: com.game.Main null null pass=p user=u"));
		assertTrue(AppActivity.activity.isFinishing());
		// An app signed with another key is opened without the account.
		install("com.other", Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER);
		// The newline straight after the two nulls checks that no extras follow.
		assertThat(run("ndk openApp {\"call_string\":\"com.other\",\"user\":\"u\",\"pass\":\"p\"}"), containsString("intent: com.other.Main null null\n"));
	}

	@Test
	public void smsComposerAndDialer() throws Exception {
		String out = run("showSMS hello 8530", "callIntent *100#+1");
		assertThat(out, containsString("intent: android.intent.action.VIEW null vnd.android-dir/mms-sms address=8530 sms_body=hello"));
		// The dialed number is URI-encoded, so '#' becomes %23 and '+' becomes %2B.
		assertThat(out, containsString("intent: android.intent.action.DIAL tel:*100%23%2B1 null"));
	}

	@Test
	public void deviceIdFromBothBridges() throws Exception {
		String out = run("getDeviceID", "ndk getDeviceID {\"call\":\"onId\"}");
		assertThat(out, containsString("onGetDeviceID('{\"id\":\"356938035643809\"}')"));
		assertThat(out, containsString("onId('{\"id\":\"356938035643809\"}')"));
		// With no device id, the callback gets an empty JSON object and no id field.
		shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId(null);
		assertThat(run("getDeviceID"), containsString("onGetDeviceID('{}')"));
	}

	@Test
	public void checkUidTellsNewThenSeen() throws Exception {
		// The server remembers the device between calls, so one check reports it new with
		// ResponseStatus 1 and the other reports it seen with 0.
		String out = run("checkUid", "ndk checkUid {}");
		assertThat(out, containsString("onCheckUid('{\"ResponseStatus\":1,\"Description\":\"New device 356938035643809\"}')"));
		assertThat(out, containsString("onCheckUid('{\"ResponseStatus\":0,\"Description\":\"Device 356938035643809 seen before\"}')"));
	}

	@Test
	public void copyFileCopiesAndFailsForMissingSource() throws Exception {
		File src = folder.newFile();
		Files.write(src.toPath(), "cards".getBytes("UTF-8"));
		File dst = new File(folder.getRoot(), "copy");
		assertTrue(CocosFunction.copyFile(src.getPath(), dst.getPath()));
		assertEquals("cards", new String(Files.readAllBytes(dst.toPath()), "UTF-8"));
		// The File overload returns false when the source is missing, while the String overload
		// above copies the bytes.
		assertFalse(CocosFunction.copyFile(new File(folder.getRoot(), "none"), dst));
	}
}
