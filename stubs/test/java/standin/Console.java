/*
 * The start: stands in for the Cocos2d-x engine's script console. Starts the server stand-in and
 * AppActivity under Robolectric, then runs each line of standard input as the game script or the
 * person would (README lists the lines) and prints what happened and the numbered screen.
 */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.mitatix.classes.AndroidNDKHelper;
import com.onesignal.OneSignal;
import com.pelleren.vtcid.lib.VTCStarActivity;
import com.pelleren.vtcid.lib.VTCid;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.util.ReflectionHelpers;

import taltenor.danhbai.newvuachoibai.AppActivity;

@RunWith(RobolectricTestRunner.class)
public class Console {

	public static final String DEVICE_ID = "356938035643809";
	private final List<Activity> activities = new ArrayList<Activity>();
	private List<View> views = new ArrayList<View>();
	private Application app;
	private int toasts = 0;
	private int logs = 0;
	private ShadowSmsManager.TextSmsParams sms = null;
	private final AtomicInteger tasks = new AtomicInteger();

	public static void main(String[] args) {
		Result result = new JUnitCore().run(Console.class);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void session() throws Exception {
		start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			line(line);
		}
	}

	public void start() throws Exception {
		Server.start();
		ShadowPausedAsyncTask.overrideExecutor(new Executor() {
			@Override
			public void execute(final Runnable task) {
				tasks.incrementAndGet();
				AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
					@Override
					public void run() {
						try {
							task.run();
						} finally {
							tasks.decrementAndGet();
						}
					}
				});
			}
		});
		app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(app.getPackageManager()
				.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
		shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId(DEVICE_ID);
		activities.add(Robolectric.buildActivity(AppActivity.class).setup().get());
		settle();
		print();
	}

	public void line(String line) throws Exception {
		System.out.println("> " + line);
		String[] word = line.trim().split(" ", 3);
		try {
			switch (word[0]) {
			case "ndk":
				AndroidNDKHelper.ReceiveCppMessage(word[1], new JSONObject(word.length > 2 ? word[2] : "{}"));
				break;
			case "notify":
				String rest = line.trim().substring(6).trim();
				int json = rest.indexOf('{');
				OneSignal.handler.notificationOpened(json < 0 ? rest : rest.substring(0, json).trim(),
						json < 0 ? null : new JSONObject(rest.substring(json)), false);
				break;
			case "star":
				VTCid.h_3 = Integer.parseInt(word[1]);
				AppActivity.activity.startActivity(new Intent(AppActivity.activity, VTCStarActivity.class));
				break;
			case "tap":
				View view = view(word[1]);
				while (!view.isClickable() && view.getParent() instanceof View) {
					view = (View) view.getParent();
				}
				view.performClick();
				break;
			case "type":
				((TextView) view(word[1])).setText(word.length > 2 ? word[2] : "");
				break;
			case "done":
				((TextView) view(word[1])).onEditorAction(EditorInfo.IME_ACTION_DONE);
				break;
			case "pick":
				((AdapterView<?>) view(word[1])).setSelection(Integer.parseInt(word[2]));
				break;
			case "back":
				Object top = top();
				if (top instanceof Dialog) {
					((Dialog) top).onBackPressed();
				} else {
					((Activity) top).onBackPressed();
				}
				break;
			default:
				call(line.trim());
			}
		} catch (InvocationTargetException e) {
			System.out.println("error: " + e.getCause());
		} catch (Exception e) {
			System.out.println("error: " + e);
		}
		settle();
		print();
	}

	/** A method of AppActivity; the last parameter takes the rest of the line, missing ones are "". */
	private void call(String line) throws Exception {
		String name = line.split(" ", 2)[0];
		for (Method method : AppActivity.class.getMethods()) {
			if (method.getName().equals(name)) {
				Class<?>[] types = method.getParameterTypes();
				String[] given = line.substring(name.length()).trim().split(" ", Math.max(types.length, 1));
				Object[] args = new Object[types.length];
				for (int i = 0; i < types.length; i++) {
					String value = i < given.length ? given[i] : "";
					args[i] = types[i] == int.class ? Integer.valueOf(value) : value;
				}
				method.invoke(Modifier.isStatic(method.getModifiers()) ? null : AppActivity.activity, args);
				return;
			}
		}
		System.out.println("error: no such method " + name);
	}

	/** Runs the main looper and the background tasks until idle, and opens started activities. */
	private void settle() throws Exception {
		boolean opened = true;
		while (opened) {
			opened = false;
			for (int i = 0; i < 1000; i++) {
				shadowOf(Looper.getMainLooper()).idle();
				if (tasks.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle()) {
					break;
				}
				Thread.sleep(10);
			}
			for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null;) {
				print(intent);
				if (intent.getComponent() != null && intent.getComponent().getPackageName().equals(app.getPackageName())) {
					activities.add(Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
							.asSubclass(Activity.class), intent).setup().get());
					opened = true;
				}
			}
		}
	}

	private static void print(Intent intent) {
		String text = "intent: ";
		if (Intent.ACTION_CHOOSER.equals(intent.getAction())) {
			text += "chooser of ";
			intent = intent.getParcelableExtra(Intent.EXTRA_INTENT);
		}
		text += intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction();
		text += " " + intent.getData() + " " + intent.getType();
		Bundle extras = intent.getExtras();
		for (String key : extras == null ? new TreeSet<String>() : new TreeSet<String>(extras.keySet())) {
			Object value = extras.get(key);
			text += " " + key + "=" + (value instanceof Object[] ? Arrays.toString((Object[]) value) : value);
		}
		System.out.println(text);
	}

	/** The showing dialog, else the current activity. */
	private Object top() {
		List<Dialog> dialogs = ShadowDialog.getShownDialogs();
		for (int i = dialogs.size() - 1; i >= 0; i--) {
			if (dialogs.get(i).isShowing()) {
				return dialogs.get(i);
			}
		}
		while (activities.get(activities.size() - 1).isFinishing() && activities.size() > 1) {
			activities.remove(activities.size() - 1);
		}
		return activities.get(activities.size() - 1);
	}

	private View root(Object top) {
		return top instanceof Dialog ? ((Dialog) top).getWindow().getDecorView() : ((Activity) top).getWindow().getDecorView();
	}

	/** A view by its id's name or by its number in the last screen print. */
	private View view(String name) {
		if (name.matches("\\d+")) {
			return views.get(Integer.parseInt(name) - 1);
		}
		return root(top()).findViewById(app.getResources().getIdentifier(name, "id", app.getPackageName()));
	}

	private void print() {
		List<ShadowLog.LogItem> logged = ShadowLog.getLogs();
		for (; logs < logged.size(); logs++) {
			if (!logged.get(logs).tag.matches("LifecycleMonitor|WindowOnBackDispatcher|OverlayConfig")) {
				System.out.println("log: " + logged.get(logs).tag + ": " + logged.get(logs).msg);
			}
		}
		List<Toast> shown = shadowOf(app).getShownToasts();
		for (; toasts < shown.size(); toasts++) {
			System.out.println("toast: " + ReflectionHelpers.getField(shadowOf(shown.get(toasts)), "text"));
		}
		ShadowSmsManager.TextSmsParams sent = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		if (sent != null && sent != sms) {
			System.out.println("sms: " + sent.getDestinationAddress() + " " + sent.getText());
		}
		sms = sent;
		Object top = top();
		System.out.println("screen: " + top.getClass().getSimpleName());
		views = new ArrayList<View>();
		collect(root(top));
		for (int i = 0; i < views.size(); i++) {
			View view = views.get(i);
			String text = "  " + (i + 1) + " " + view.getClass().getSimpleName();
			if (view.getId() >>> 24 == 0x7f) {
				text += " " + app.getResources().getResourceEntryName(view.getId());
			}
			if (view instanceof TextView) {
				text += " \"" + ((TextView) view).getText() + "\"";
			} else if (view instanceof WebView) {
				text += " " + shadowOf((WebView) view).getLastLoadedUrl();
			}
			System.out.println(text);
		}
	}

	/** Visible views: the leaves and the groups with an id of the app. */
	private void collect(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (!(view instanceof ViewGroup) || view.getId() >>> 24 == 0x7f || view instanceof WebView) {
			views.add(view);
		}
		if (view instanceof ViewGroup && !(view instanceof WebView)) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
