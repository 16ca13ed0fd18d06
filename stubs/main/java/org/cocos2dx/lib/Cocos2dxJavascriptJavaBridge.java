/* Stand-in for the Cocos2d-x script bridge: prints the script text that the engine would run. */
package org.cocos2dx.lib;

public class Cocos2dxJavascriptJavaBridge {

	public static void evalString(String script) {
		System.out.println("script: " + script);
	}
}
