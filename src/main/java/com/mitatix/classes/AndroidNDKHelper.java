package com.mitatix.classes;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

import taltenor.danhbai.newvuachoibai.AppActivity;

/**
 * Messages between the game script and Java. The script side sends a method name and its JSON
 * parameters, which call that public method of the receiver; Java answers through
 * SendMessageWithParameters.
 */
public class AndroidNDKHelper {

	private static Object receiver = null;

	public static void SetNDKReceiver(Object receiver) {
		AndroidNDKHelper.receiver = receiver;
	}

	public static void ReceiveCppMessage(String methodName, JSONObject parameters) throws Exception {
		receiver.getClass().getMethod(methodName, JSONObject.class).invoke(receiver, parameters);
	}

	/** Evaluates cgdg._nativeBridge.<methodName>('<parameters>') on the GL thread. */
	public static void SendMessageWithParameters(final String methodName, final JSONObject parameters) {
		AppActivity.activity.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Cocos2dxJavascriptJavaBridge.evalString("cgdg._nativeBridge." + methodName + "('" + parameters.toString() + "')");
			}
		});
	}
}
