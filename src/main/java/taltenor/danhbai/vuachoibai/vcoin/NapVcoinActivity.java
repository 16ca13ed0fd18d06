/*
 * Shows a full-screen menu of top-up options and routes each tap to one of three flows. The card
 * options open a NapVcoinDetail dialog with a card type constant. The two SMS options open a
 * NapVcoinSms dialog with a fixed short number, and the in-app billing option hands off to the
 * VTCid library. The billing result comes back through VTCidCallback, which adds the account
 * balance to the returned JSON and forwards it to the native game layer through AndroidNDKHelper.
 * The SMS rows are set to GONE in init, so their click handlers do nothing until the rows are made
 * visible again.
 */
package taltenor.danhbai.vuachoibai.vcoin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.mitatix.classes.AndroidNDKHelper;
import com.pelleren.vtcid.lib.IVTCid;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.common.AccountModel;

import taltenor.danhbai.newvuachoibai.AppActivity;
import taltenor.danhbai.newvuachoibai.R;

import org.json.JSONObject;

public class NapVcoinActivity extends Activity implements View.OnClickListener {

	private LinearLayout layout_vcoin, layout_viettel, layout_mobifone,
			layout_vina, layout_sms5, layout_sms15, layout_sms, layout_iab;
	private Activity activity;

	/**
	 * Card type codes passed to NapVcoinDetail. The values 0 to 3 also index its cardType and
	 * title arrays, so their order must match those arrays.
	 */
	public static final int VCOIN = 0;
	public static final int VIETTEL = 1;
	public static final int MOBI = 2;
	public static final int VINA = 3;

	/**
	 * The SMS codes lie outside 0..3, so NapVcoinDetail's init can tell them apart from card
	 * indexes.
	 */
	public static final int SMS5 = 10;
	public static final int SMS15 = 11;

	/**
	 * Static, so the callback handed to VTCid stays referenced after onClick returns; each billing
	 * tap replaces it with a new instance.
	 */
	private static VTCidCallback callback = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before any content view is set, which is why init, which
		// calls setContentView, comes after it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.activity = this;
		init();
	}

	public void init() {
		activity.setContentView(R.layout.layout_napvcoin);

		layout_vcoin = (LinearLayout) activity.findViewById(R.id.layout_vcoin);
		layout_vcoin.setOnClickListener(this);
		layout_mobifone = (LinearLayout) activity.findViewById(R.id.layout_mobi);
		layout_mobifone.setOnClickListener(this);
		layout_viettel = (LinearLayout) activity.findViewById(R.id.layout_viettel);
		layout_viettel.setOnClickListener(this);
		layout_vina = (LinearLayout) activity.findViewById(R.id.layout_vina);
		layout_vina.setOnClickListener(this);

		layout_sms5 = (LinearLayout) activity.findViewById(R.id.layout_5);
		layout_sms5.setOnClickListener(this);
		layout_sms15 = (LinearLayout) activity.findViewById(R.id.layout_15);
		layout_sms15.setOnClickListener(this);
		layout_sms = (LinearLayout) activity.findViewById(R.id.layout_sms);
		// The SMS header and both SMS options start hidden; layout_sms gets no click listener
		// because it is only a container.
		isShowSms(View.GONE);

		layout_iab = (LinearLayout) activity.findViewById(R.id.layout_iab);
		layout_iab.setOnClickListener(this);
	}

	private void isShowSms(int isShow) {
		layout_sms.setVisibility(isShow);
		layout_sms15.setVisibility(isShow);
		layout_sms5.setVisibility(isShow);
	}

	@Override
	public void onClick(View v) {
		NapVcoinDetail detail;
		// Views are matched by identity against the stored layouts. Each tap builds a new
		// NapVcoinDetail, so repeated taps open separate dialogs.
		if (v == layout_vcoin) {
			detail = new NapVcoinDetail(activity, VCOIN);
			detail.init();
		}
		if (v == layout_mobifone) {
			detail = new NapVcoinDetail(activity, MOBI);
			detail.init();
		}
		if (v == layout_viettel) {
			detail = new NapVcoinDetail(activity, VIETTEL);
			detail.init();
		}
		if (v == layout_vina) {
			detail = new NapVcoinDetail(activity, VINA);
			detail.init();
		}
		if (v == layout_iab) {
			callback = new VTCidCallback();
			// vcoinByIAB may return null, in which case nothing is started.
			Intent i = VTCid.getInstance().vcoinByIAB(activity, callback, AppActivity.accountName);
			if(i != null)
				activity.startActivity(i);
		}

		if (v == layout_sms5) {
			NapVcoinSms napsms = new NapVcoinSms(activity, "8530");
			napsms.init();
		}
		if (v == layout_sms15) {
			NapVcoinSms napsms = new NapVcoinSms(activity, "8730");
			napsms.init();
		}
	}

	class VTCidCallback implements IVTCid {

		@Override
		public void requestResult(int command, int resultValue, String dataString) {
			// Results other than RESULT_OK, and commands other than 5, are ignored.
			if(resultValue == Activity.RESULT_OK) {
				switch (command) {
					// in-app billing top-up finished
					case 5:
						AccountModel account = VTCid.getInstance().getAccount();
						if(account != null) {
							try {
								// The library's dataString is parsed and extended with Type 0, the
								// current star balance and ResponseStatus 1, then sent to the
								// callback name held in AppActivity. Parse errors are swallowed,
								// so a malformed string sends nothing.
								JSONObject json = new JSONObject(dataString);
								if(json != null) {
									json.put("Type", 0);
									json.put("@_GameBalance", account.getTotalStarBalance());
									json.put("ResponseStatus", 1);

									AndroidNDKHelper.SendMessageWithParameters(AppActivity.call_back_game, json);
								}
							} catch (Exception ex) {
							}
						}
						break;
				}
			}
		}
	}
}
