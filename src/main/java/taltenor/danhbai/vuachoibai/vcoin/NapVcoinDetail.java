/*
 * Shows a dialog where the user enters a card code and serial, builds a top-up request for the
 * chosen card type, and sends it to the server in a background task. The cardId given at
 * construction picks both the request and the title. VCOIN goes through Requests.vcoinByVtc with a
 * spinner prefix, and the telco ids go through vcoinByTelco with a cardType string. init must run
 * before either task does, because both tasks read the dialog field to show toasts and to close
 * it. Server replies are parsed as JSON, forwarded to the native layer as "onLoadedVcoin" and
 * shown to the user.
 */
package taltenor.danhbai.vuachoibai.vcoin;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.mitatix.classes.AndroidNDKHelper;

import taltenor.danhbai.newvuachoibai.AppActivity;
import taltenor.danhbai.newvuachoibai.R;
import taltenor.danhbai.vuachoibai.common.ConnectNew;
import taltenor.danhbai.vuachoibai.common.Requests;
import taltenor.danhbai.vuachoibai.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

public class NapVcoinDetail {

	private TextView txt_title;

	private EditText ed_mathe, ed_serial;

	private Button btn_nap;
	private Spinner sp_type_vcoin;

	private String[] cardTitle;

	private Activity activity = null;
	private Dialog dialog = null;
	private String accountName;

	/**
	 * Indexed by cardId, so entries line up with VCOIN=0, VIETTEL=1, MOBI=2 and VINA=3; for
	 * example, MOBI selects "VMSCARD".
	 */
	private String[] cardType = { "VCOINCARD", "VIETTELCARD", "VMSCARD", "GPCCARD" };
	private int cardId = 0;

	public NapVcoinDetail(Activity activity, int cardId) {
		this.activity = activity;
		this.cardId = cardId;
		// The titles are indexed by cardId in init, so the resource array needs an entry at every
		// card id that is used.
		cardTitle = activity.getResources().getStringArray(R.array.loaithe);
	}

	/**
	 * Creates and shows the dialog only on the first call. Later calls look up the views again and
	 * re-attach the click listener on the same dialog.
	 */
	public void init() {
		if (dialog == null) {
			dialog = new Dialog(activity);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.layout_napvcoin_detail);
			dialog.show();
		}

		ed_mathe = (EditText) dialog.findViewById(R.id.ed_mathe);
		ed_serial = (EditText) dialog.findViewById(R.id.ed_serial);

		txt_title = (TextView) dialog.findViewById(R.id.txt_title);
		sp_type_vcoin = (Spinner) dialog.findViewById(R.id.sp_type_vcoin);

		btn_nap = (Button) dialog.findViewById(R.id.btn_nap);
		btn_nap.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String request;
				if (cardId == NapVcoinActivity.VCOIN) {
					// For VCOIN, the selected spinner text is put in front of the serial; a
					// selection "X" and serial "123" give "X123". The code field is sent trimmed
					// but otherwise unchanged.
					String type_vcoin = sp_type_vcoin.getSelectedItem().toString();
					request = Requests.vcoinByVtc(
							AppActivity.partner_id, 12, "android", 1,
							AppActivity.accountName, type_vcoin + ed_serial.getText().toString().trim(),
							ed_mathe.getText().toString().trim(), "", AppActivity.env);
					new TopupVcoinVTCCardAsync().execute(request);
				} else {
					// For telco cards, cardType[cardId] names the network, and the serial and code
					// are sent trimmed in separate fields.
					request = Requests.vcoinByTelco(
							AppActivity.partner_id, 13, "android", 1,
							AppActivity.accountName, cardType[cardId], ed_serial
							.getText().toString().trim(), ed_mathe
							.getText().toString().trim(), "", AppActivity.env);
					new TopupVcoinByTelcoCardAsync().execute(request);
				}
			}
		});

		// The spinner is hidden by default and shown again only in the VCOIN branch below, so
		// telco dialogs never show it.
		sp_type_vcoin.setVisibility(View.GONE);
		// The SMS ids hide both input fields and set a fixed title instead of indexing cardTitle.
		if (cardId == NapVcoinActivity.SMS5 || cardId == NapVcoinActivity.SMS15) {
			ed_mathe.setVisibility(View.GONE);
			ed_serial.setVisibility(View.GONE);
			if (cardId == NapVcoinActivity.SMS15) {
				txt_title.setText("5.000 Sao 15.000 VN\u0110");
			} else {
				txt_title.setText("1.000 Sao 5.000 VN\u0110");
			}
		} else {
			if (cardId == NapVcoinActivity.VCOIN) {
				sp_type_vcoin.setVisibility(View.VISIBLE);
				ArrayAdapter<CharSequence> adapter_type_vcoin = ArrayAdapter
						.createFromResource(activity, R.array.type_vcoin,
								R.layout.my_spinner_textview);
				adapter_type_vcoin
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				sp_type_vcoin.setAdapter(adapter_type_vcoin);
				ed_serial.setInputType(InputType.TYPE_CLASS_TEXT);
			} else {
				// Clears any serial left from an earlier init on the same dialog. Both branches
				// switch the serial to plain text input.
				ed_serial.setText("");
				ed_serial.setInputType(InputType.TYPE_CLASS_TEXT);
			}

			ed_mathe.setVisibility(View.VISIBLE);
			ed_serial.setVisibility(View.VISIBLE);
			txt_title.setText(cardTitle[cardId]);
		}
	}

	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public class TopupVcoinByTelcoCardAsync extends
			AsyncTask<String, Integer, String> {
		private Dialog dlgLoading;

		@Override
		protected void onPreExecute() {
			dlgLoading = ProgressDialog
					.show(activity, "", "Vui l\u00f2ng \u0111\u1ee3i trong gi\u00e2y l\u00e1t", true);
		}

		@Override
		protected String doInBackground(String... request) {

			// Runs off the UI thread. Host and port come from Util.getKey applied to AppActivity
			// values, and whatever sendData returns is passed on as the raw reply.
			ConnectNew connect = new ConnectNew(
					activity,
					Util.getKey(AppActivity.host,12),
					Integer.parseInt(Util.getKey(AppActivity.port,24)),
					true, 30000);
			return connect.sendData(request[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			// The loading dialog is closed first, so it does not stay up if parsing throws.
			Util.dissMisDialog(dlgLoading);

			try {
				// Telco replies are tagged Type 1 and forwarded before the status is checked, so
				// failed top-ups are forwarded too. A reply that is not JSON throws JSONException,
				// and only its message is shown.
				JSONObject json = new JSONObject(result);
				if (json != null) {
					json.put("Type", 1);
					AndroidNDKHelper.SendMessageWithParameters("onLoadedVcoin", json);
				}

				int responseCode = json.getInt("ResponseStatus");
				String description = json.getString("Description");
				Toast.makeText(dialog.getContext(), description, Toast.LENGTH_LONG).show();
				// A ResponseStatus of zero or more closes the entry dialog; a negative status
				// leaves it open so the user can correct the input.
				if (responseCode >= 0) {
					Util.dissMisDialog(dialog);
				}
			} catch (JSONException e) {
				Toast.makeText(dialog.getContext(), e.getMessage(),Toast.LENGTH_SHORT).show();
			}
		}

	}

	public class TopupVcoinVTCCardAsync extends
			AsyncTask<String, Integer, String> {
		private ProgressDialog dlgLoading;

		@Override
		protected void onPreExecute() {
			dlgLoading = ProgressDialog.show(activity, "",
					"Vui l\u00f2ng \u0111\u1ee3i trong gi\u00e2y l\u00e1t", true);
		}

		@Override
		protected String doInBackground(String... request) {

			ConnectNew connect = new ConnectNew(
					activity,
					Util.getKey(AppActivity.host,12),
					Integer.parseInt(Util.getKey(AppActivity.port,24)),
					true, 30000);
			return connect.sendData(request[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			Util.dissMisDialog(dlgLoading);
			// The raw reply text is shown as a toast before it is parsed.
			Toast.makeText(dialog.getContext(), result, Toast.LENGTH_SHORT).show();
			try {
				JSONObject json = new JSONObject(result);
				int responseCode = json.getInt("ResponseStatus");
				// Unlike the telco task, VTC card replies are forwarded (tagged Type 0) only when
				// ResponseStatus is zero or more, which also closes the entry dialog. The
				// Description is shown in either case.
				if (responseCode >= 0) {
					if(json != null) {
						json.put("Type", 0);
						AndroidNDKHelper.SendMessageWithParameters("onLoadedVcoin", json);
					}
					Util.dissMisDialog(dialog);
				}

				String description = json.getString("Description");
				Toast.makeText(dialog.getContext(), description, Toast.LENGTH_SHORT).show();
			} catch (JSONException e) {
				Toast.makeText(dialog.getContext(), e.getMessage(),Toast.LENGTH_SHORT).show();
			}
		}

	}
}
