/*
 * Walks the top-up screens through the console: opening the payment screen, card top-ups that the
 * server first refuses and then accepts, SMS top-ups and in-app billing. Server.paid and
 * VTCid.paid switch the outcome between steps.
 */
package taltenor.danhbai.newvuachoibai;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.not;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThat;

import com.pelleren.vtcid.lib.VTCid;

import org.junit.Test;

import standin.Server;

public class PaymentTest extends ConsoleCase {

	@Test
	public void paymentScreenFromBothBridgesHidesSms() throws Exception {
		assertThat(run("showPayment alice 12"), containsString("screen: NapVcoinActivity\n  1 LinearLayout layout_vcoin"));
		// last() holds only what the previous console line printed, so this checks that the screen
		// just shown has no layout_sms.
		assertThat(last(), not(containsString("layout_sms")));
		// The ndk form takes the account id as a string and stores it as the int 7, together with
		// the name and the callback.
		assertThat(run("back", "ndk showPayment {\"call\":\"onPay\",\"AccountId\":\"7\",\"AccountName\":\"bob\"}"), containsString("screen: NapVcoinActivity"));
		assertEquals("bob", AppActivity.accountName);
		assertEquals(7, AppActivity.accountId);
		assertEquals("onPay", AppActivity.call_back_game);
	}

	@Test
	public void telcoCardRefusedThenPaid() throws Exception {
		// GetCpId sets the partner id and env that each card request later sends, and env "1" goes
		// out as the number 1.
		String out = run("ndk GetCpId {\"cp\":\"880601\",\"env\":\"1\"}", "showPayment alice 12", "tap layout_mobi", "type ed_serial 123",
				"type ed_mathe 456", "tap btn_nap");
		assertThat(out, containsString("server: {\"Command\":13,\"PartnerId\":\"880601\",\"Platform\":\"android\",\"Version\":1,"
				+ "\"AccountName\":\"alice\",\"CardType\":\"VMSCARD\",\"Serial\":\"123\",\"Pin\":\"456\",\"Note\":\"\",\"Env\":1}"));
		// A refused telco card is reported to the script as well as shown in the toast and dialog.
		assertThat(out, containsString("onLoadedVcoin('{\"ResponseStatus\":-1,\"Description\":\"Refused 123 (unpaid)\",\"Type\":1}')"));
		assertThat(last(), containsString("toast: Refused 123 (unpaid)\nscreen: Dialog"));
		Server.paid = true;
		assertThat(run("tap btn_nap"), containsString("onLoadedVcoin('{\"ResponseStatus\":1,\"Description\":\"Accepted 123\",\"Type\":1}')"));
		assertThat(last(), containsString("screen: NapVcoinActivity"));
	}

	@Test
	public void emptyCardFieldsShowServerError() throws Exception {
		run("GetCpId 880601 0", "showPayment alice 12", "tap layout_viettel", "tap btn_nap");
		// Empty fields are not checked locally, so the toast shows the server's error text.
		assertThat(last(), containsString("toast: Missing Serial\nscreen: Dialog"));
	}

	@Test
	public void vcoinCardTypeBeforeSerialReportedOnlyWhenPaid() throws Exception {
		// Picking entry 1 of the card-type spinner makes the request send the serial with a PM
		// prefix.
		String out = run("GetCpId 880601 0", "showPayment alice 12", "tap layout_vcoin", "pick sp_type_vcoin 1", "type ed_serial 77",
				"type ed_mathe 9", "tap btn_nap");
		assertThat(out, containsString("\"Command\":12,\"PartnerId\":\"880601\""));
		assertThat(out, containsString("\"AccountName\":\"alice\",\"Serial\":\"PM77\",\"Pin\":\"9\",\"Note\":\"\",\"Env\":0}"));
		// Unlike the telco card, a refused Vcoin card is not reported to the script.
		assertThat(out, not(containsString("onLoadedVcoin")));
		assertThat(last(), containsString("toast: Refused PM77 (unpaid)\nscreen: Dialog"));
		Server.paid = true;
		assertThat(run("tap btn_nap"), containsString("onLoadedVcoin('{\"ResponseStatus\":1,\"Description\":\"Accepted PM77\",\"Type\":0}')"));
		assertThat(last(), containsString("screen: NapVcoinActivity"));
	}

	@Test
	public void smsTopUpByButtonAndDoneKey() throws Exception {
		run("GetCpId 880601 0", "showPayment alice 12", "tap layout_5", "tap btn_sms");
		assertThat(last(), containsString("toast: Bạn chưa điền đầy đủ thông tin\nscreen: Dialog"));
		// The leading 0 of the typed phone number is dropped before it is sent.
		assertThat(run("type ed_sdt 0912345678", "tap btn_sms"), containsString("\"AccountName\":\"alice\",\"Phone\":\"912345678\""));
		assertThat(last(), containsString("sms: 8530 NAPTT alice "));
		assertThat(last(), containsString("screen: NapVcoinActivity"));
		// layout_15 picks a different SMS destination than layout_5, and Done on the phone field
		// sends just as the button does.
		run("tap layout_15", "type ed_sdt 0912345678", "done ed_sdt");
		assertThat(last(), containsString("sms: 8730 NAPTT alice "));
		assertThat(run("tap layout_15", "tap btn_huy"), containsString("screen: NapVcoinActivity"));
	}

	@Test
	public void inAppBillingUnpaidThenPaid() throws Exception {
		// In-app billing needs a signed-in account, so these steps log in through the Facebook
		// screen first.
		run("GetCpId 880601 0", "loginFacebook", "type 1 alice@example.com", "tap 2", "showPayment alice 12", "tap layout_iab");
		assertThat(last(), containsString("vtcid: vcoinByIAB alice unpaid\nscreen: NapVcoinActivity"));
		VTCid.paid = true;
		assertThat(run("tap layout_iab"), containsString(
				"onPayment('{\"AccountName\":\"alice\",\"Type\":0,\"@_GameBalance\":0,\"ResponseStatus\":1}')"));
	}
}
