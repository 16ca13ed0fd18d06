/* Stand-in for the Facebook SDK's session: the access token of a sign-in. */
package com.facebook;

public class Session {

	public final String accessToken;

	public Session(String accessToken) {
		this.accessToken = accessToken;
	}
}
