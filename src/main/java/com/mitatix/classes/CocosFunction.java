/*
 * Bridges calls from the native game side to Android. Each public method takes a JSONObject of
 * parameters, reads keys from it, and then either starts an intent on AppActivity.activity or
 * replies through AndroidNDKHelper.SendMessageWithParameters under a message name. GetCpId has to
 * run first, because it sets partner_id, creates the VTCidCallback and obtains vtcid, and the
 * login methods then rely on those. Before the login library answers on
 * VTCidCallback.requestResult, the login methods set call_back_game and inviteFriends sets
 * isInvite; requestResult reads both fields to decide its reply. openApp stores the account name
 * and password so that openAPK can pass them on.
 */
package com.mitatix.classes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.facebook.FacebookException;
import com.facebook.widget.WebDialog;
import com.pelleren.vtcid.lib.IVTCid;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.AccountModel;
import com.pelleren.vtcid.lib.common.InitModel;
import com.vtc.fb.SimpleFacebook;

import taltenor.danhbai.newvuachoibai.AppActivity;
import taltenor.danhbai.newvuachoibai.ViewUrlActivity;
import taltenor.danhbai.vuachoibai.common.CheckUidAsyn;
import taltenor.danhbai.vuachoibai.common.Requests;
import taltenor.danhbai.vuachoibai.util.Util;
import taltenor.danhbai.vuachoibai.vcoin.NapVcoinActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class CocosFunction {

	/**
	 * Stays null until GetCpId succeeds, so loginFacebook, inviteFriends and loginGoogle throw
	 * NullPointerException if they are called before it.
	 */
	public static VTCid vtcid;
	public static String partner_id = "";
	/**
	 * Created by GetCpId and passed to every vtcid.login call; its requestResult reports login and
	 * balance results back to the game.
	 */
	public static VTCidCallback callback = null;
	/**
	 * Message name that VTCidCallback sends its results under. loginFacebook, loginGoogle and
	 * showPayment each overwrite it, so a reply goes to whichever of them ran last.
	 */
	public static String call_back_game = "";
	/**
	 * While true, the next successful type-1 result opens the friend-request dialog instead of
	 * sending account data. It is cleared only after that dialog is shown.
	 */
	private static boolean isInvite = false;
	/**
	 * openApp fills this field and pass; openAPK reads them and adds them to the launch intent
	 * only for a package whose signature matches.
	 */
	public static String accountName = "";
	public static String pass = "";
	
	public static void newFacebookIntent(JSONObject prms){
		 try {
			  String sUrl = prms.getString("url");
			  Util.newFacebookIntent(AppActivity.activity, sUrl);
		 } 
		 catch (Exception e) 
		 {
			  e.printStackTrace();
		 }
	}
	
	public void OpenWebView(JSONObject prms){
		 try {
			  String sUrl = prms.getString("url");
			  // Both 'url' and 'cookie' are required: if either key is missing, JSONException is
			  // thrown and no activity starts.
			  String sCookie = prms.getString("cookie");
			  Intent intent = new Intent(AppActivity.activity, ViewUrlActivity.class);
			  intent.putExtra("URL_VIEW", sUrl);
			  intent.putExtra("COOKIE", sCookie);
			  AppActivity.activity.startActivity(intent);
		 } 
		 catch (Exception e) 
		 {
			  e.printStackTrace();
		 }
	}
	
	public void getDeviceID(JSONObject prms){
		String id = getID();
		JSONObject json = new JSONObject();
		try {
			json.put("id", id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The reply name defaults to onGetDeviceID when 'call' is absent, because the
		// JSONException is only logged.
		String call = "onGetDeviceID";
		try {
			call = prms.getString("call");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AndroidNDKHelper.SendMessageWithParameters(call, json);
	}
	public static void checkUid(JSONObject prms){
		// Only building the request parameters happens here; CheckUidAsyn runs the check as a
		// task, so this method returns before any result exists.
		String params = Requests.checkUUID();
		new CheckUidAsyn(AppActivity.activity).execute(params);
	}
	public static String getID(){
		// getDeviceId needs the phone-state permission and can return null where no device ID is
		// available; whatever it returns is sent back unchanged.
		TelephonyManager tm = (TelephonyManager)AppActivity.activity.getSystemService(Context.TELEPHONY_SERVICE);
	    return tm.getDeviceId();
	}
	public static void showPopup (String params) {
	}
	 public void loginFacebook (JSONObject parameters) {
		 	// Type 2 goes to the login library. A null intent means there is no screen to show,
		 	// and call_back_game is then left unchanged.
		 	Intent intent = vtcid.login(callback, AppActivity.activity, 2);
			if (intent != null) {
				AppActivity.activity.startActivity(intent);
				call_back_game = "onLoginFacebookFinish";
			}
	 }
	 public static void inviteFriends (JSONObject parameters) {
		 // Unlike loginFacebook, this method leaves call_back_game as it is; the flag makes
		 // requestResult show the request dialog instead of replying.
		 isInvite = true;
		 Intent intent = vtcid.login(callback, AppActivity.activity, 2);
		 if (intent != null) {
       		 AppActivity.activity.startActivity(intent);
			}
	 }
	 public static void loginGoogle (JSONObject parameters) {
		Intent intent = vtcid.login(callback, AppActivity.activity, 4);
		if (intent != null) {
			call_back_game = "onLoginGoogleFinish";
			AppActivity.activity.startActivity(intent);
		}
	 }
	 
	 /**
	  * Send help.
	 * @param parameters 
	*/
	public static void showEmail (JSONObject parameters) {
	    // Opens a chooser over apps that handle message/rfc822, with the recipient, subject and
	    // body already filled in.
	    Intent emailActivity = new Intent(Intent.ACTION_SEND);
	    emailActivity.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] {
	            "support@vendor.example"
	    });
	    emailActivity.putExtra(android.content.Intent.EXTRA_SUBJECT, "Tro_giup");
	    emailActivity.putExtra(android.content.Intent.EXTRA_TEXT, "Tro_giup");
	    emailActivity.setType("message/rfc822");
	    AppActivity.activity.startActivity(Intent.createChooser(emailActivity, ""));
	 }
	 public static void showSMS(JSONObject prms){
		 try {
			 String sBody = prms.getString("body");
			 String sNumber = prms.getString("number");
			 Intent sendIntent = new Intent(Intent.ACTION_VIEW);
			 sendIntent.setData(Uri.parse("sms:"));
			 // setType clears the data URI set on the line before, so the intent is matched by the
			 // SMS MIME type alone and the number travels in the 'address' extra.
			 sendIntent.setType("vnd.android-dir/mms-sms");
			 sendIntent.putExtra("sms_body",sBody );
			 sendIntent.putExtra("address", sNumber);
			 Log.d("addressSMS",sNumber);
			 AppActivity.activity.startActivity(sendIntent);
		 }
		 catch (Exception e){
			 e.printStackTrace();
		 }
	 }
	public void GetCpId(JSONObject prms)
	{
		InitModel initModel;
		try {
			// The partner id is stored both here and in AppActivity. If 'env' does not parse as an
			// integer, the NumberFormatException is caught before callback and vtcid are assigned.
			partner_id = AppActivity.partner_id = prms.getString("cp");
			AppActivity.env = Integer.parseInt(prms.getString("env"));
			initModel = new InitModel();
			initModel.setPartnerId(partner_id);
			initModel.setEnvironment(AppActivity.env);
			callback = new VTCidCallback();
			VTCid.initWithAppID(initModel);
			vtcid = VTCid.getInstance();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public static void showPayment(JSONObject prms)
	{
		try {
			// The reply name is stored both here and in AppActivity. 'AccountId' must be an
			// integer string, and any failure means the payment screen is not opened.
			call_back_game = AppActivity.call_back_game = prms.getString("call");
			AppActivity.accountId = Integer.parseInt(prms.getString("AccountId"));
			AppActivity.accountName = prms.getString("AccountName");
			Intent intent = new Intent(AppActivity.activity, NapVcoinActivity.class);
			AppActivity.activity.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Copies src to dst in 1 KB chunks and returns true only when every read and write succeeds.
	 * dst is created or truncated, so a failure partway through can leave a partial dst while the
	 * method returns false.
	 */
	public static boolean copyFile(File src, File dst) {
	    boolean copied = false;
		try (FileInputStream in = new FileInputStream(src);
	        FileOutputStream out = new FileOutputStream(dst)) {

	        byte[] buf = new byte[1024];
	        int len;

	        while ((len = in.read(buf)) > 0) {
	            out.write(buf, 0, len);
	        }

	        copied = true;
	    } catch (IOException e) {
	        Log.v("cocos2d-x", "Could not copy file: " + src + " to " + dst);
	        e.printStackTrace();
	    }

	    return copied;
	}
	public static boolean copyFile(String src, String dst) {
	    return copyFile(new File(src), new File(dst));
	}
	/**
	 * Package name shared by openApp and openMarketLink; each of them rereads 'call_string' and
	 * overwrites it.
	 */
	private String packageApp = "";
	/*
	 * Open App Game
	 */
	public void openApp(JSONObject parameters){
		try {
			packageApp = parameters.getString("call_string");
			accountName = parameters.getString("user");
			pass = parameters.getString("pass");
			// If the package is installed, it is launched and this activity finishes; otherwise
			// the store page for the same package opens.
			if(checkExistApk(AppActivity.activity,packageApp))
			{
				openAPK(AppActivity.activity,packageApp);
				// finish runs even when openAPK returned early because the package had no launch
				// intent.
				AppActivity.activity.finish();
			} else 
			{
				openMarketLink(parameters);
			}
		}catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void openMarketLink(JSONObject parameters){
		try {
			packageApp = parameters.getString("call_string");
				try {
					// The market: scheme needs a store app to handle it. If startActivity throws,
					// the same package opens as a web page, and an exception from that second
					// attempt propagates to the caller.
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri
		                    .parse("market://details?id=" + packageApp));
				AppActivity.activity.startActivity(intent);
				} catch (Exception e) {
				// other way
					Intent intent =  new Intent(Intent.ACTION_VIEW, Uri
							.parse("https://play.google.com/store/apps/details?id=" + packageApp));
					AppActivity.activity.startActivity(intent);
				}
		} catch (JSONException e1) {
					e1.printStackTrace();
				}
	}
	
	public boolean checkExistApk(Activity activity, String packApp)
	{
		PackageManager packageManager = activity.getPackageManager();
		try {
			// Whether the package exists depends only on whether NameNotFoundException is thrown;
			// the returned info is not used.
			packageManager.getPackageInfo(packApp, PackageManager.GET_ACTIVITIES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
	
	public void openAPK(Activity activity, String packApp)
	{
		// A package with no launcher activity yields null, and then nothing starts.
		Intent LaunchIntent = AppActivity.activity.getPackageManager().getLaunchIntentForPackage(packApp);
		if (LaunchIntent == null) {
			return;
		}
		// Only an app signed with this app's key gets the account's name and password.
		if (AppActivity.activity.getPackageManager().checkSignatures(AppActivity.activity.getPackageName(), packApp) == PackageManager.SIGNATURE_MATCH) {
			LaunchIntent.putExtra("user", accountName);
			LaunchIntent.putExtra("pass", pass);
		}
		AppActivity.activity.startActivity(LaunchIntent);
	}
	/**
	 * Results that are not RESULT_OK, and types other than 1 or 5, are ignored.
	 */
	public static class VTCidCallback implements IVTCid {
		JSONObject jsonResult= null;
		@Override
		public void requestResult(int responseType, int responseStatus, String data) {
			if (responseStatus == Activity.RESULT_OK) {
				switch (responseType) {
				case 1:
					try{
						// For type 1, a pending invite comes first; otherwise the Facebook id,
						// token and email of the current account are sent under call_back_game.
						if(isInvite == true && SimpleFacebook.getInstance() != null){
									
							Bundle params = new Bundle();
						    params.putString("message", "Vua Chơi Bài - Kiếm Vcoin");
						    
						    WebDialog.RequestsDialogBuilder builder=
						        new WebDialog.RequestsDialogBuilder(AppActivity.activity, SimpleFacebook.getInstance().getSession(), params );
						    builder.setOnCompleteListener(new WebDialog.OnCompleteListener() {
								
								@Override
								public void onComplete(Bundle values, FacebookException error) {
								}
							});
						    builder.setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
						    WebDialog requestDialog = builder.build();
						    
						    requestDialog.show();
						    // If building or showing the dialog throws, the exception is logged
						    // and the flag stays set, so the next type-1 result tries the invite
						    // again.
						    isInvite = false;
								
								
						}
						else{
							AccountModel accountModel = VTCid.getInstance().getAccount();

							// If getAccount returns null, the next put throws
							// NullPointerException; only the outer catch handles it, and no
							// message is sent.
							jsonResult = new JSONObject();
							try {
								jsonResult.put("accountId", accountModel.getIdFb());
								jsonResult.put("accessToken", accountModel.getTokenFb());
								jsonResult.put("emailAccount", accountModel.getEmailFb());
							} catch (JSONException e) {
								e.printStackTrace();
							}
							AndroidNDKHelper.SendMessageWithParameters(call_back_game, jsonResult);
						}
					} catch (Exception e) {
						e.printStackTrace();
						}
					
					// Nhận kết quả
					break;

				case 5:
					try {
						
					// Type 5 reports the star balance, together with fixed Type 0 and
					// ResponseStatus 1 fields, under call_back_game.
					JSONObject json = new JSONObject ();
					json.put("Type", 0);
					json.put("ResponseStatus", 1);

						json.put("@_GameBalance", VTCid.getInstance().getAccount().getTotalStarBalance());

					AndroidNDKHelper.SendMessageWithParameters(call_back_game, json);

					}catch (Exception e) {
						e.printStackTrace();
					}
					// Nhận kết quả
					break;
				}
			}
		}

	}
	
	
}
