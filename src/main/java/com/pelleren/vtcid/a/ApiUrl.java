/*
 * Builds web API URLs by adding named query parameters to a base URL. The overload that takes an
 * amount builds the plain URL first and then adds amount as the final parameter.
 */
package com.pelleren.vtcid.a;

import android.net.Uri;

/** URLs of the SDK's web API: each argument is a named query parameter. */
public class ApiUrl {

	public static String build(String url, int command, String platform, int version, String partnerId,
			long accountId, String accessToken, String account) {
		return Uri.parse(url).buildUpon()
				.appendQueryParameter("command", String.valueOf(command))
				.appendQueryParameter("platform", platform)
				.appendQueryParameter("version", String.valueOf(version))
				.appendQueryParameter("partnerId", partnerId)
				.appendQueryParameter("accountId", String.valueOf(accountId))
				.appendQueryParameter("accessToken", accessToken)
				.appendQueryParameter("account", account).build().toString();
	}

	public static String build(String url, int command, String platform, int version, String partnerId,
			long accountId, String accessToken, String account, int amount) {
		// Parsing the finished string again keeps the first seven parameters in their order, so
		// amount always comes after account.
		return Uri.parse(build(url, command, platform, version, partnerId, accountId, accessToken, account)).buildUpon()
				.appendQueryParameter("amount", String.valueOf(amount)).build().toString();
	}
}
