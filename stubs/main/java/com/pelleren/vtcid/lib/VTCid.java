/*
 * Stand-in for the VTCid sign-in and payment SDK: sign-in is LoginActivity, where the account is
 * made from what the user types; in-app billing answers unpaid.
 */
package com.pelleren.vtcid.lib;

import android.app.Activity;
import android.content.Intent;

import com.pelleren.vtcid.lib.common.AccountModel;
import com.pelleren.vtcid.lib.common.InitModel;

import org.json.JSONObject;

import taltenor.danhbai.vuachoibai.util.Util;

public class VTCid {

	/** The screen type that VTCStarActivity shows, set by the SDK's caller. */
	public static int h_3;
	/** Base URL of the SDK's web API (a setting). */
	public static String o = Util.getKey("vtcid.o", 0);
	/** The partner id given at init. */
	public static String k;
	/** Billing answers unpaid; only tests set this. */
	public static boolean paid = false;

	private static VTCid instance;
	private IVTCid listener;
	AccountModel account;

	public static void initWithAppID(InitModel model) {
		k = model.partnerId;
		instance = new VTCid();
		System.out.println("vtcid: init partner " + model.partnerId + " env " + model.environment);
	}

	public static VTCid getInstance() {
		return instance;
	}

	public void setiVtcId(IVTCid listener) {
		this.listener = listener;
	}

	public IVTCid a() {
		return listener;
	}

	public AccountModel getAccount() {
		return account;
	}

	public Intent login(IVTCid listener, Activity activity, int type) {
		this.listener = listener;
		return new Intent(activity, LoginActivity.class).putExtra("type", type);
	}

	public Intent vcoinByIAB(Activity activity, IVTCid callback, String accountName) {
		System.out.println("vtcid: vcoinByIAB " + accountName + (paid ? " paid" : " unpaid"));
		callback.requestResult(5, paid ? Activity.RESULT_OK : Activity.RESULT_CANCELED,
				paid ? "{\"AccountName\":" + JSONObject.quote(accountName) + "}" : "");
		return null;
	}
}
