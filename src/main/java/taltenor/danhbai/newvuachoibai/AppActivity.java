/*
 * Hosts the Cocos2d-x game and acts as its bridge to native services: VTCid login through Facebook
 * or Google, Facebook invites, the Vcoin payment screen, Facebook/Google Analytics/AppsFlyer
 * events, and email, SMS, dial, store and web intents. State lives in static fields. onCreate sets
 * activity, and GetCpId sets vtcid and callback, so both must run before the login, invite and
 * analytics helpers. The entry method picks the route by setting _nFlagLogin, isInvite and
 * call_back_game. The library then calls VTCidCallback.requestResult, which builds a JSON payload
 * and evaluates a cgdg._nativeBridge function on the GL thread.
 */
package taltenor.danhbai.newvuachoibai;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.appsflyer.AppsFlyerLib;
import com.facebook.AppEventsLogger;
import com.facebook.FacebookException;
import com.facebook.widget.WebDialog;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.mitatix.classes.AndroidNDKHelper;
import com.mitatix.classes.CocosFunction;
import com.onesignal.OneSignal;
import com.pelleren.vtcid.lib.IVTCid;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.AccountModel;
import com.pelleren.vtcid.lib.common.InitModel;
import com.vtc.fb.SimpleFacebook;

import taltenor.danhbai.vuachoibai.common.CheckUidAsyn;
import taltenor.danhbai.vuachoibai.common.Requests;
import taltenor.danhbai.vuachoibai.util.Util;
import taltenor.danhbai.vuachoibai.vcoin.NapVcoinActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppActivity extends Cocos2dxActivity {

	/**
	 * Set in onCreate; the static helpers that start intents, read services or log events
	 * dereference it, so they cannot run before the activity exists.
	 */
	public static AppActivity activity;
	public static final String appID = "YOUR_FACEBOOK_APP_ID";

	public static VTCid vtcid;
	public static String accountName = "";

	public static int accountId = 0;
	public static int env = 0;
	public static String host = "==C:=<?:=EC:=?@";
	public static String port = "IIHJL";
	public static String packageName = "";
	public static String partner_id = "";
	/**
	 * One listener, created in GetCpId, is both registered with the library and passed to each
	 * vtcid.login call.
	 */
	public static VTCidCallback callback = null;
	public static String call_back_game = "";
	/**
	 * Set by inviteFacebook and cleared only once the request dialog is shown. While it is true, a
	 * type-1 result opens the invite dialog instead of reporting a login.
	 */
	private static boolean isInvite = false;

	public static String pass = "";
	/**
	 * 0 routes a type-1 result to onLoginFacebook and 1 routes it to onLoginGoogle; any other
	 * value sends no login callback.
	 */
	public static int _nFlagLogin = 0;
	public static JSONObject jsonRet = null;


	/* Google Analytic */
	public static Tracker trackerGA = null;
	private static String parnerId = "880601";
	private String appGA = "YOUR_GA_TRACKING_ID";
	private String packageApp = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.out.println("AppActivity onCreate");
		activity = this ;
		 // The handler is attached on the builder before init(), so opened notifications go to the
		 // logging handler defined below.
		 OneSignal.startInit(this)
		    .setNotificationOpenedHandler(new ExampleNotificationOpenedHandler())
		    .init();

		packageName = getApplicationContext().getPackageName();
		AppEventsLogger.activateApp(activity, appID);
		// Installs the receiver for calls arriving from the Cocos side through the NDK helper.
		AndroidNDKHelper.SetNDKReceiver(new CocosFunction());
	}
	
	/**
	 * Must run before any login, invite or payment flow. It initialises the library with the
	 * partner id and environment, then attaches a new VTCidCallback to the shared instance.
	 * Calling it again replaces the static callback.
	 */
	public static void GetCpId(String partner_id, int envParam) {
		System.out.println("initParameters partnerID = " + partner_id + ",\n envParam = " + envParam);
		AppActivity.partner_id = partner_id;
		env = envParam;

		InitModel initModel = new InitModel();
		initModel.setPartnerId(partner_id);
		initModel.setEnvironment(env);

		VTCid.initWithAppID(initModel);
		callback = new VTCidCallback();
		vtcid = VTCid.getInstance();
		vtcid.setiVtcId(callback);
	}
	/*
	 * 
	 * FACEBOOK
	 */

	public static void newFacebookIntent(String _url) {
		// Failures are only printed, so the game gets no error signal back.
		try {
			Util.newFacebookIntent(activity, _url);
		} catch (Exception ext) {
			ext.printStackTrace();
		}
	}

	public static void showEmail(String _sAddress, String _sSubject,
			String _sBody) {
		Intent emailActivity = new Intent(Intent.ACTION_SEND);
		emailActivity.putExtra(Intent.EXTRA_EMAIL, new String[] { _sAddress });
		emailActivity.putExtra(Intent.EXTRA_SUBJECT, _sSubject);
		emailActivity.putExtra(Intent.EXTRA_TEXT, _sBody);
		emailActivity.setType("message/rfc822");
		// The message/rfc822 type narrows the chooser to mail-capable apps; the chooser title is
		// empty.
		activity.startActivity(Intent.createChooser(emailActivity, ""));
	}

	public void OpenWebView(String _sUrl, String _sCookie) {
		try {
			Intent intent = new Intent(activity, ViewUrlActivity.class);
			intent.putExtra("URL_VIEW", _sUrl);
			intent.putExtra("COOKIE", _sCookie);
			activity.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 * INVITE
	 */

	public static void inviteFacebook() {
		isInvite = true;
		// The same login call is made with the same mode as loginFacebook; the isInvite flag alone
		// changes how the result is handled. A null intent starts nothing and leaves isInvite set.
		Intent intent = vtcid.login(callback, activity, 2);
		if (intent != null) {
			activity.startActivity(intent);
		}
	}

	/*
	 * LOGIN FACEBOOK.
	 */
	public static void loginFacebook() {
		// Set before login so the callback later chooses onLoginFacebook.
		_nFlagLogin = 0;
		Intent intent = vtcid.login(callback, activity, 2);
		if (intent != null) {
			activity.startActivity(intent);
			call_back_game = "onLoginFacebook";
		}
	}

	/*
	 * LOGIN GOOGLE.
	 */
	public static void loginGoogle() {

		// Set before login so the callback later chooses onLoginGoogle.
		_nFlagLogin = 1;
		Intent intent = vtcid.login(callback, activity, 4);
		if (intent != null) {
			call_back_game = "onLoginGoogle";
			activity.startActivity(intent);
		}
	}

	/*
	 * PAYMENT
	 */
	public static void showPayment(String _accountName, int _accountID) {
		try {
			call_back_game = "onPayment";

			// Stored in static fields before the payment activity starts; any exception in this
			// block is swallowed without logging.
			accountId = _accountID;
			accountName = _accountName;

			Intent intent = new Intent(activity, NapVcoinActivity.class);
			activity.startActivity(intent);

		} catch (Exception ex) {

		}
	}

	/*
	 * OpenMarket
	 */
	public static void openMarketLink(String _packageApp) {

		Log.d("AAAA", "packageApp = " + _packageApp);

		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + _packageApp));
			activity.startActivity(intent);
		} catch (Exception e) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + _packageApp));
			activity.startActivity(intent);
		}
	}

	/*
	 * SHOW SMS
	 */
	public static void showSMS(String _sBody, String _sNumber) {
		try {

			Intent sendIntent = new Intent(Intent.ACTION_VIEW);
			sendIntent.setData(Uri.parse("sms:"));
			sendIntent.setType("vnd.android-dir/mms-sms");
			sendIntent.putExtra("sms_body", _sBody);
			sendIntent.putExtra("address", _sNumber);
			activity.startActivity(sendIntent);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void callIntent(String _sPhone) {
		try {
			Log.d("ma the", "android ma the = "+_sPhone);
			Intent callIntent = new Intent(Intent.ACTION_DIAL);
			// ACTION_DIAL only fills in the dialer without placing the call. Uri.encode escapes
			// characters such as '#' to %23 so that they survive in the tel: URI.
			callIntent.setData(Uri.parse("tel:" + Uri.encode(_sPhone)));
			activity.startActivity(callIntent);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * device id
	 */
	public static String getID(){
		TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getDeviceId();
	}
	public static void getDeviceID(){
		String id = getID();
		jsonRet = null;
		try {
			jsonRet = new JSONObject();
			jsonRet.put("id", id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The payload is spliced into a single-quoted JS string; for example, {"id":"123"} becomes
		// onGetDeviceID('{"id":"123"}'). This call runs on the caller's thread rather than through
		// runOnGLThread.
		Cocos2dxJavascriptJavaBridge.evalString("cgdg._nativeBridge.onGetDeviceID('"+jsonRet.toString()+"')");
	}
	public static void checkUid(){
		String params = Requests.checkUUID();
		// Builds the request parameters synchronously, then hands them to the background task
		// together with the activity.
		new CheckUidAsyn(activity).execute(params);
	}

	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);

		// The arguments are red, green, blue, alpha, depth and stencil sizes: RGB565 with no
		// alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

		return glSurfaceView;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	/*
	 * FACEBOOK ANALYZE
	 */
	public static void trackEventFacebook(String logEvent, String valueToSum, String parameters) {
		AppEventsLogger logger = AppEventsLogger.newLogger(activity);
		System.out.println("trackEventFacebook logEvent = " + logEvent + ", valueToSum = " + valueToSum + ",parameters = " + parameters);
		double dValueToSum = 0;
		// A null or empty value means no value is attached; a non-numeric string throws
		// NumberFormatException out of this method.
		if (valueToSum != null && !valueToSum.equals("")) {
			dValueToSum = Double.parseDouble(valueToSum);
		}

		if (parameters != null && !parameters.equals("")) {
			JSONObject jsonObj = new JSONObject();

			try {
				// On invalid JSON the empty object created above is kept, so the event is still
				// logged, but with an empty bundle.
				jsonObj = new JSONObject(parameters);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}

			/* iterate JSONObject and convert key value to bundle params */
			Bundle bdParams = new Bundle();
			for (int i = 0; i < jsonObj.length(); i++) {
				try {
					String key = jsonObj.names().getString(i);
					// Every value is read with getString, so numbers and booleans reach the bundle
					// as strings; for example, {"level":3} becomes level="3".
					String value = jsonObj.getString(jsonObj.names().getString(i));
					System.out.println("i = " + i + " -- key = " + key + " ,value = " + value);
					bdParams.putString(key, value);

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			// Only a positive sum is passed; zero or a negative value logs without one. For
			// example, "2.5" with {"a":"b"} calls logEvent(name, 2.5, {a=b}).
			if (dValueToSum > 0) {
				System.out.println("@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
				logger.logEvent(logEvent, dValueToSum, bdParams);
			} else {
				logger.logEvent(logEvent, bdParams);
			}

		} else { // no params
			if (dValueToSum > 0) {
				logger.logEvent(logEvent, dValueToSum);
			} else {
				logger.logEvent(logEvent);
			}
		}

	}

	/* GOOGLE ANALYZE */
	public static void initGAI(String trackingID) {
		System.out.println("------------------initGAI: " + trackingID);
		GoogleAnalytics analyticsInstance = GoogleAnalytics.getInstance(activity);
		// Only the first call builds the tracker, so later calls ignore their trackingID. The
		// screen name is the fixed parnerId value, and one screen view is sent at init.
		if (trackerGA == null) {
			System.out.println("------------------init trackerGA");
			trackerGA = analyticsInstance.newTracker(trackingID);
			trackerGA.enableAdvertisingIdCollection(true);
			trackerGA.setScreenName(parnerId);
			trackerGA.send(new HitBuilders.ScreenViewBuilder().build());
		}
	}

	/**
	 * Requires initGAI to have set trackerGA first. A null label becomes "". The value is parsed
	 * as a long: a missing value gives 0, and a non-numeric one throws NumberFormatException.
	 */
	public static void trackEventGAI(String category, String action, String label, String value) {

		System.out.println("------------------trackEventGAI: category = " + category + ", action = " + action + ", label = "
				+ label + ", value = " + value);

		if (label == null || label.equals("")) {
			label = "";
		}

		long lValue = 0;
		if (value != null && !value.equals("")) {
			lValue = Long.parseLong(value);
		}

		trackerGA.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).setValue(lValue).build());
	}

	/* APPSFLYER ANALYZE */
	public static void initAppsFlyer(final String devkey) {

		System.out.println("initAppsFlyer");
		// startTracking is posted to the UI thread, so it may run after this method has returned.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AppsFlyerLib.getInstance().startTracking(activity, devkey);
			}
		});

	}

	public static void trackEventAppsFlyer(String eventName, String eventData) {

		System.out.println("trackEventAppsFlyer 1 eventName = " + eventName + ",eventData = " + eventData);

		JSONObject jsonObj = null;
		try {
			// Bad JSON leaves jsonObj null; jsonToMap then returns an empty map, so the event is
			// still sent with no values.
			jsonObj = new JSONObject(eventData);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		Map<String, Object> eventValue = null;
		try {
			eventValue = jsonToMap(jsonObj);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		if (jsonObj != null) {
			System.out.println("jsonObj NOT NULL");
		}

		if (eventValue != null) {
			System.out.println("eventValue NOT NULL");
		}

		AppsFlyerLib.getInstance().trackEvent(activity, eventName, eventValue);

	}

	public static Map<String, Object> jsonToMap(JSONObject json) throws JSONException {
		Map<String, Object> retMap = new HashMap<String, Object>();

		// Treats both null and JSONObject.NULL as empty and returns an empty map, never null.
		if (json != null && json != JSONObject.NULL) {
			retMap = toMap(json);
		}
		return retMap;
	}

	/**
	 * Recurses so that nested objects become maps and arrays become lists; other values, including
	 * JSONObject.NULL, are stored unchanged. For example, {"a":[1,{"b":2}]} becomes {a=[1,
	 * {b=2}]}.
	 */
	public static Map<String, Object> toMap(JSONObject object) throws JSONException {
		Map<String, Object> map = new HashMap<String, Object>();

		Iterator<String> keysItr = object.keys();
		while (keysItr.hasNext()) {
			String key = keysItr.next();
			Object o = object.get(key);

			if (o instanceof JSONArray) {
				o = toList((JSONArray) o);
			} else if (o instanceof JSONObject) {
				o = toMap((JSONObject) o);
			}

			map.put(key, o);
		}
		return map;
	}

	/**
	 * Mirrors toMap for arrays and keeps the element order.
	 */
	public static List<Object> toList(JSONArray array) throws JSONException {
		List<Object> list = new ArrayList<Object>();

		for (int i = 0; i < array.length(); i++) {
			Object o = array.get(i);
			if (o instanceof JSONArray) {
				o = toList((JSONArray) o);
			} else if (o instanceof JSONObject) {
				o = toMap((JSONObject) o);
			}

			list.add(o);
		}
		return list;
	}

	/**
	 * Only logs the payload and the id of any selected button; no game state is changed.
	 */
	private class ExampleNotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {
		// This fires when a notification is opened by tapping on it or one of its buttons.
		@Override
		public void notificationOpened(String message, JSONObject additionalData, boolean isActive) {
		    if (additionalData != null) {
		            // Look through the custom data payload for the selected action button.
		            try {
		                if (additionalData.has("actionSelected"))
		                    Log.d("OneSignalExample", "OneSignal notification button with id " + additionalData.getString("actionSelected") + " pressed");

		                Log.d("OneSignalExample", "Full additionalData:\n" + additionalData.toString());
		            } catch (Throwable t) {
		                t.printStackTrace();
		            }
		    }
		}
	}

	/**
	 * Results reach the game by evaluating cgdg._nativeBridge functions inside runnables posted
	 * with runOnGLThread. The JSON sent is read from the jsonResult and jsonReturn fields when
	 * each runnable runs, not when it is posted.
	 */
	public static class VTCidCallback implements IVTCid {

		JSONObject jsonResult = null;
		JSONObject jsonReturn = null;

		@Override
		public void requestResult(int type, int resultCode, String result) {
			// Only RESULT_OK is handled. Other codes and types other than 1 and 5 are ignored.
			if (resultCode == Activity.RESULT_OK) {
				switch (type) {
				case 1:

					boolean isShare = false;
					try {
						if (isInvite) // invite
						{
							// Without a SimpleFacebook instance, the flag stays set and control
							// falls through to the login report below.
							if (SimpleFacebook.getInstance() != null) { // is logged
								Bundle params = new Bundle();
								params.putString("message", "Vua Chơi Bài - Kiếm Vcoin");

								WebDialog.RequestsDialogBuilder builder = new WebDialog.RequestsDialogBuilder(
										AppActivity.activity, SimpleFacebook.getInstance().getSession(),
										params);
								builder.setOnCompleteListener(new WebDialog.OnCompleteListener() {
									@Override
									public void onComplete(Bundle values, FacebookException error) {
									}
								});

								builder.setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);

								WebDialog requestDialog = builder.build();
								requestDialog.show();

								// Cleared only after the dialog is shown; isShare then suppresses
								// the login callback for this result.
								isInvite = false;
								isShare = true;
							}
						}

						if (!isShare) {
							AccountModel accountModel = VTCid.getInstance().getAccount();
							jsonResult = new JSONObject();
							try {
								// The same Fb getters are read for a Google login (_nFlagLogin 1),
								// producing keys accountId, accessToken and emailAccount in both
								// cases.
								jsonResult.put("accountId", accountModel.getIdFb());
								jsonResult.put("accessToken", accountModel.getTokenFb());
								jsonResult.put("emailAccount", accountModel.getEmailFb());

							} catch (JSONException e) {
								e.printStackTrace();

							}
							Log.d("InfoAccFromFB,GG: ", "accountId = " + jsonResult.optString("accountId"));
							if (_nFlagLogin == 0) {
							activity.runOnGLThread(new Runnable() {
									@Override
									public void run() {
										Cocos2dxJavascriptJavaBridge.evalString("cgdg._nativeBridge.onLoginFacebook('" + jsonResult.toString() + "')");
									}
							});
							} else if (_nFlagLogin == 1) {
								activity.runOnGLThread(new Runnable() {

									@Override
									public void run() {
										Cocos2dxJavascriptJavaBridge.evalString("cgdg._nativeBridge.onLoginGoogle('" + jsonResult.toString() + "')");
									}
								});
							}
							
						}

					} catch (Exception ex) {
						ex.printStackTrace();
					}

					break;

				case 5:
					// The payload for onPayment holds Type 0, ResponseStatus 1 and @_GameBalance
					// from the account's star balance. If building it fails, the keys put so far
					// are still sent.
					jsonReturn = new JSONObject();
					try {
						jsonReturn.put("Type",0);
						jsonReturn.put("ResponseStatus", 1);
						jsonReturn.put("@_GameBalance", VTCid.getInstance().getAccount().getTotalStarBalance());
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					activity.runOnGLThread(new Runnable() {
						@Override
						public void run() {
							Cocos2dxJavascriptJavaBridge.evalString("cgdg._nativeBridge.onPayment('" + jsonReturn.toString() + "')");
						}
					});

					break;

				default:
					break;
				}
			}
		}
	}
}
