/* Stand-in for the VTC Facebook wrapper: the instance exists once a Facebook sign-in has made it. */
package com.vtc.fb;

import com.facebook.Session;

public class SimpleFacebook {

	private static SimpleFacebook instance;
	private final Session session;

	public SimpleFacebook(Session session) {
		this.session = session;
		instance = this;
	}

	public static SimpleFacebook getInstance() {
		return instance;
	}

	public Session getSession() {
		return session;
	}
}
