/*
 * Checks the start-up output and both routes to SDK init: a direct GetCpId call and an ndk message
 * carrying JSON. AppActivity keeps the last init values in static fields.
 */
package taltenor.danhbai.newvuachoibai;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThat;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends ConsoleCase {

	@Test
	public void startsEngineViewPushAndFacebook() throws Exception {
		String out = run();
		assertThat(out, containsString("engine: EGL config 5,6,5,0,16,8"));
		assertThat(out, containsString("onesignal: init"));
		assertThat(out, containsString("facebook: activateApp YOUR_FACEBOOK_APP_ID"));
		assertThat(out, containsString("1 Cocos2dxGLSurfaceView"));
	}

	@Test
	public void receiversAreRegistered() {
		List<ResolveInfo> receivers = RuntimeEnvironment.getApplication().getPackageManager()
				.queryBroadcastReceivers(new Intent("com.android.vending.INSTALL_REFERRER"), 0);
		// Matches receivers declared for the install referrer broadcast, and exactly two are
		// expected.
		assertEquals(2, receivers.size());
	}

	@Test
	public void getCpIdFromBothBridges() throws Exception {
		assertThat(run("GetCpId 880601 0"), containsString("vtcid: init partner 880601 env 0"));
		// cp and env arrive as JSON strings, but env ends up in the field as an int.
		assertThat(run("ndk GetCpId {\"cp\":\"880602\",\"env\":\"1\"}"), containsString("vtcid: init partner 880602 env 1"));
		// The second init overwrote the first, so these hold 880602 and 1, not 880601 and 0.
		assertEquals("880602", AppActivity.partner_id);
		assertEquals(1, AppActivity.env);
	}
}
