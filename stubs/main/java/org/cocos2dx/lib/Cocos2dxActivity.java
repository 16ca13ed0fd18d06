/* Stand-in for the Cocos2d-x engine's host activity: shows onCreateView() and has no GL thread. */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public abstract class Cocos2dxActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(onCreateView());
	}

	public abstract Cocos2dxGLSurfaceView onCreateView();

	/** There is no GL thread: the runnable runs on the main thread. */
	public void runOnGLThread(Runnable runnable) {
		runOnUiThread(runnable);
	}
}
