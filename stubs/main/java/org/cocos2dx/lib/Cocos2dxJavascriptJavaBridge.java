/* Stand-in for the Cocos2d-x script bridge: prints the script text and keeps it for tests. */
package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.List;

public class Cocos2dxJavascriptJavaBridge {

	public static final List<String> scripts = new ArrayList<String>();

	public static void evalString(String script) {
		scripts.add(script);
		System.out.println("script: " + script);
	}
}
