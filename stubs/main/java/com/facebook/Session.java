/* Stand-in for the Facebook SDK's session of a sign-in. */
package com.facebook;

public class Session {
}
