/*
 * Signs in by typing an email into field 1 and tapping 2, then checks which script callback gets
 * the account. The direct commands answer onLoginFacebook or onLoginGoogle, and the ndk commands
 * answer the same names ending in Finish.
 */
package taltenor.danhbai.newvuachoibai;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.junit.Assert.assertThat;

import android.app.Activity;

import com.pelleren.vtcid.lib.VTCid;

import org.junit.Test;

public class SignInTest extends ConsoleCase {

	/**
	 * In the expected account, accountId is the email's hashCode with the sign bit cleared, so it
	 * is never negative, and accessToken is the hex hashCode of "token" followed by the email.
	 */
	private static final String ACCOUNT = "{\"accountId\":\"" + ("bob@example.com".hashCode() & 0x7fffffff)
			+ "\",\"accessToken\":\"" + Integer.toHexString("tokenbob@example.com".hashCode()) + "\",\"emailAccount\":\"bob@example.com\"}";

	private String signIn(String... lines) throws Exception {
		run(lines);
		return run("type 1 bob@example.com", "tap 2");
	}

	@Test
	public void loginFacebookFromBothBridges() throws Exception {
		assertThat(signIn("GetCpId 880601 0", "loginFacebook"), containsString("onLoginFacebook('" + ACCOUNT + "')"));
		assertThat(signIn("ndk GetCpId {\"cp\":\"880601\",\"env\":\"0\"}", "ndk loginFacebook {}"),
				containsString("onLoginFacebookFinish('" + ACCOUNT + "')"));
	}

	@Test
	public void loginGoogleFromBothBridges() throws Exception {
		assertThat(signIn("GetCpId 880601 0", "loginGoogle"), containsString("onLoginGoogle('" + ACCOUNT + "')"));
		assertThat(signIn("ndk GetCpId {\"cp\":\"880601\",\"env\":\"0\"}", "ndk loginGoogle {}"),
				containsString("onLoginGoogleFinish('" + ACCOUNT + "')"));
	}

	@Test
	public void cancelledSignInReportsNothing() throws Exception {
		// Tapping 2 without typing an email gives no login callback.
		assertThat(run("GetCpId 880601 0", "loginFacebook", "tap 2"), not(containsString("onLogin")));
	}

	@Test
	public void inviteShowsRequestDialogFromBothBridges() throws Exception {
		signIn("GetCpId 880601 0", "inviteFacebook");
		assertThat(last(), containsString("screen: WebDialog\n  1 TextView \"Vua Chơi Bài - Kiếm Vcoin\""));
		signIn("back", "ndk GetCpId {\"cp\":\"880601\",\"env\":\"0\"}", "ndk inviteFriends {}");
		assertThat(last(), containsString("screen: WebDialog\n  1 TextView \"Vua Chơi Bài - Kiếm Vcoin\""));
		// run() returns all output since the test began, so this checks that no login callback
		// appears anywhere in the invite flow.
		assertThat(run(), not(containsString("onLogin")));
	}

	@Test
	public void paymentResultGoesToScript() throws Exception {
		signIn("GetCpId 880601 0", "loginFacebook");
		// A cancelled result of type 5 is not passed on, and only an OK result reaches the script
		// as onPayment.
		VTCid.getInstance().a().requestResult(5, Activity.RESULT_CANCELED, "");
		assertThat(run(), not(containsString("onPayment")));
		VTCid.getInstance().a().requestResult(5, Activity.RESULT_OK, "");
		assertThat(run(), containsString("onPayment('{\"Type\":0,\"ResponseStatus\":1,\"@_GameBalance\":0}')"));
	}
}
