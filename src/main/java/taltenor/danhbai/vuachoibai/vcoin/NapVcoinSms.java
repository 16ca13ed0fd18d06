/*
 * Collects a phone number in a dialog, signs a request with it, asks the server for a value, then
 * sends an SMS from this device. sendSms builds a timestamp and an MD5 signature over the phone
 * number, account name and timestamp, then builds the request with Requests.getSmsODP.
 * GetSmsODPAsync sends the request through Connect off the UI thread. If the reply parses as a
 * positive integer, an SMS "NAPTT <account> <reply>" goes to systemPhone and the dialog closes;
 * otherwise an error toast appears. The Send button and the keyboard's Done action both lead to
 * sendSms.
 */
package taltenor.danhbai.vuachoibai.vcoin;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.telephony.SmsManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import taltenor.danhbai.newvuachoibai.AppActivity;
import taltenor.danhbai.newvuachoibai.R;
import taltenor.danhbai.vuachoibai.common.Connect;
import taltenor.danhbai.vuachoibai.common.Requests;
import taltenor.danhbai.vuachoibai.util.HashUtil;
import taltenor.danhbai.vuachoibai.util.Util;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class NapVcoinSms {

	private Button btn_huy, btn_sms;
	private TextView txt_title;
	private EditText ed_sdt;

	private Activity activity = null;
	private Dialog dialog = null;
	private String accountName;
	/**
	 * Destination number for the final SMS, set by the caller; for example, NapVcoinActivity
	 * passes "8530" when layout_sms5 is tapped.
	 */
	private String systemPhone;

	public NapVcoinSms(Activity activity, String systemPhone) {
		this.activity = activity;
		this.systemPhone = systemPhone;
	}

	/**
	 * The dialog is created and shown only on the first call. Views and listeners are bound after
	 * that, so they always refer to the current dialog.
	 */
	public void init() {
		if (dialog == null) {
			dialog = new Dialog(activity);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.layout_napvcoin_sms);
			dialog.show();
		}

		ed_sdt = (EditText) dialog.findViewById(R.id.ed_sdt);
		ed_sdt.setOnEditorActionListener(new DoneOnEditorActionListener());

		txt_title = (TextView) dialog.findViewById(R.id.txt_title);
		txt_title.setText("N\u1ea1p sao b\u1eb1ng SMS");

		btn_huy = (Button) dialog.findViewById(R.id.btn_huy);
		btn_huy.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					dialog.dismiss();
				} catch (Exception e) {

				}
			}
		});

		btn_sms = (Button) dialog.findViewById(R.id.btn_sms);
		btn_sms.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				sendSms();
			}
		});

	}

	private void sendSms() {

		String str = ed_sdt.getText().toString().trim();

		// Empty or whitespace-only input stops here with a toast, and no request is sent.
		if (str.length() > 0) {

			// Parsing to long drops a leading zero, so input "0912345678" is sent as 912345678.
			long phone = Long.valueOf(str);
			Calendar c = Calendar.getInstance();
			// "hh" is the 12-hour field, so a time of 14:05:09 gives "020509" at the end of the
			// timestamp.
			SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddhhmmss");
			String formattedDate = formatter.format(c.getTime());

			// The hashed text is phone, account name, timestamp and a fixed suffix joined without
			// separators in that order. It uses the same phone and timestamp strings that are
			// passed to getSmsODP.
			String sign = HashUtil.md5(phone + AppActivity.accountName
					+ formattedDate + "SIGN_SECRET_PLACEHOLDER");

			String request = Requests.getSmsODP(AppActivity.accountName, phone + "",
					formattedDate, sign);
			// The dialog is passed to the task so the task can show toasts on it and close it once
			// the SMS is sent.
			new GetSmsODPAsync(dialog, systemPhone).execute(request);
		} else {
			Toast.makeText(
					activity,
					"B\u1ea1n ch\u01b0a \u0111i\u1ec1n \u0111\u1ea7y \u0111\u1ee7 th\u00f4ng tin",
					Toast.LENGTH_LONG).show();
		}
	}

	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public class GetSmsODPAsync extends AsyncTask<String, Integer, String> {
		private Dialog dlgLoading;
		private String phone;
		private Dialog dialog;

		/**
		 * Here phone is the destination short number (systemPhone), not the number the user typed.
		 */
		public GetSmsODPAsync(Dialog dialog, String phone) {
			this.dialog = dialog;
			this.phone = phone;
		}

		@Override
		protected void onPreExecute() {
			dlgLoading = ProgressDialog
					.show(activity, "",
							"Vui l\u00f2ng \u0111\u1ee3i trong gi\u00e2y l\u00e1t",
							true);
		}

		@Override
		protected String doInBackground(String... request) {
			// Uses the dialog's context. The port comes from Util.getKey on a fixed string, and
			// the reply is returned unparsed.
			Connect connect = new Connect(
					dialog.getContext(),
					Integer.parseInt(Util.getKey("LJKMP", 24)),
					60000);
			return connect.sendData(request[0]);
		}

		@Override
		protected void onPostExecute(String result) {

			try {
				dlgLoading.dismiss();
				dlgLoading = null;
			} catch (Exception e) {}
			
			// A reply that is non-numeric or null leaves smsCount at 0 and is handled like a
			// failure.
			int smsCount = 0;
			try {
				smsCount = Integer.valueOf(result);
			} catch (NumberFormatException e) {}

			if (smsCount <= 0) {
				Toast.makeText(
						dialog.getContext(),
						"C\u00f3 l\u1ed7i trong qu\u00e1 tr\u00ecnh g\u1eedi SMS",
						Toast.LENGTH_SHORT).show();
			} else {

				String content = "NAPTT %s %s";
				// The reply is inserted as received; account "abc" and reply "42" give "NAPTT abc
				// 42".
				content = String.format(content, AppActivity.accountName, result);

				try {
					SmsManager smsManager = SmsManager.getDefault();
					smsManager.sendTextMessage(phone, null, content, null, null);
					Toast.makeText(dialog.getContext(), "Tin nh\u1eafn \u0111\u00e3 \u0111\u01b0\u1ee3c g\u1eedi!",
							Toast.LENGTH_LONG).show();
				} catch (Exception e) {
					Toast.makeText(
							dialog.getContext(),
							"C\u00f3 l\u1ed7i trong qu\u00e1 tr\u00ecnh g\u1eedi SMS",
							Toast.LENGTH_LONG).show();
					// If sending fails, the dialog stays open so the user can try again.
					return;
				}
				
				try {
					dialog.dismiss();
					dialog = null;
				} catch (Exception e) {}
			}

		}
	}

	class DoneOnEditorActionListener implements TextView.OnEditorActionListener {
		
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			// Only the Done action is consumed; other actions return false, so default handling
			// continues.
			boolean handled = false;
			if (actionId == EditorInfo.IME_ACTION_DONE) {				
				InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				sendSms();
				handled = true;
			}
			return handled;
		}
	}

}
