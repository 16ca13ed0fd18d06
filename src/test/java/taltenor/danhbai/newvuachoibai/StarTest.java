/*
 * Drives the star exchange screen through console lines: type 18 exchanges an amount of Vcoin, and
 * type 19 takes no amount. Signed-in tests log in with an e-mail, then record every SDK result as
 * "type code data" in results and compare the whole list at the end. The type 18 test checks the
 * screen's own refusals first, then switches the server from refusing to accepting.
 */
package taltenor.danhbai.newvuachoibai;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThat;

import com.pelleren.vtcid.lib.IVTCid;
import com.pelleren.vtcid.lib.VTCid;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import standin.Server;

public class StarTest extends ConsoleCase {

	private static final String SIGN_IN = "Bạn phải đăng nhập. Thì mới sử dụng được chức năng này!";
	private final List<String> results = new ArrayList<String>();
	private final IVTCid listener = new IVTCid() {
		@Override
		public void requestResult(int type, int resultCode, String result) {
			results.add(type + " " + resultCode + " " + result);
		}
	};

	private void signIn() throws Exception {
		run("GetCpId 880601 0", "loginFacebook", "type 1 bob@example.com", "tap 2");
		// The listener is set only after sign-in, so the sign-in result (type 1) stays out of
		// results.
		VTCid.getInstance().setiVtcId(listener);
	}

	@Test
	public void vcoinExchangeChecksThenRequests() throws Exception {
		signIn();
		// The name is the e-mail before its @, and both balances start at 0 in the account.
		assertThat(run("star 18"), containsString("screen: VTCStarActivity\n  1 TextView \"bob\"\n  2 TextView \"0\"\n  3 TextView \"0\""));
		assertThat(run("tap 5"), containsString("6 TextView \"Bạn vui lòng nhập đầy đủ thông tin.\""));
		assertThat(run("type 4 1", "done 4"), containsString("6 TextView \"Số Vcoin không đủ để chuyển đổi\""));
		// getTotalVcoinPayment returns this field, so a balance of 1 now covers the amount 1.
		VTCid.getInstance().getAccount().vcoin = 1;
		String out = run("tap 5");
		// accountId and accessToken are derived from the e-mail at sign-in.
		assertThat(out, containsString("server: GET command=37&platform=android&version=1&partnerId=880601&accountId=467379442"
				+ "&accessToken=vtc26bc99d9&account=bob&amount=1"));
		assertThat(last(), containsString("6 TextView \"Refused bob (unpaid)\""));
		Server.paid = true;
		assertThat(run("tap 5"), containsString("6 TextView \"Accepted bob\""));
		// A refusal comes back as code 0 (RESULT_CANCELED) and an acceptance as -1 (RESULT_OK),
		// each with the server's JSON as data.
		assertEquals("[18 0 {\"ResponseStatus\":-1,\"Description\":\"Refused bob (unpaid)\"}, "
				+ "18 -1 {\"ResponseStatus\":1,\"Description\":\"Accepted bob\"}]", results.toString());
	}

	@Test
	public void exchangesNeedSignIn() throws Exception {
		run("GetCpId 880601 0");
		VTCid.getInstance().setiVtcId(listener);
		assertThat(run("star 18", "type 4 0", "tap 5"), containsString("6 TextView \"" + SIGN_IN + "\""));
		assertThat(run("back", "star 19", "tap 4"), containsString("5 TextView \"" + SIGN_IN + "\""));
		// Each blocked attempt still reports its screen type, with code 0 and empty data.
		assertEquals("[18 0 , 19 0 ]", results.toString());
		assertThat(run("back"), containsString("screen: AppActivity"));
	}

	@Test
	public void saoExchangeRequests() throws Exception {
		signIn();
		String out = run("star 19", "tap 4");
		// The trailing newline checks that no amount follows the account for type 19.
		assertThat(out, containsString("server: GET command=38&platform=android&version=1&partnerId=880601&accountId=467379442"
				+ "&accessToken=vtc26bc99d9&account=bob\n"));
		assertThat(last(), containsString("5 TextView \"Refused bob (unpaid)\""));
		assertEquals("[19 0 {\"ResponseStatus\":-1,\"Description\":\"Refused bob (unpaid)\"}]", results.toString());
	}
}
