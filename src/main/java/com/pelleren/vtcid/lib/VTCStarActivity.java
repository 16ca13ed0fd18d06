/*
 * Shows one of two exchange screens for the logged-in account, chosen by VTCid.h_3: a value of 18
 * selects VcoinExchangeLayout with an amount field, and any other value selects
 * StarExchangeLayout. onCreate fills in the account name and both balances from VTCid's current
 * account and attaches listeners that are given this activity. exchangeVcoin and
 * requestStarExchange build a request URL with ApiUrl.build and pass it to a task. When no account
 * exists, they report type 18 or 19 with RESULT_CANCELED to the IVTCid listener.
 */
package com.pelleren.vtcid.lib;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.pelleren.vtcid.a.ApiUrl;
import com.pelleren.vtcid.lib.a.StarExchangeLayout;
import com.pelleren.vtcid.lib.a.VcoinExchangeLayout;
import com.pelleren.vtcid.lib.common.AccountModel;
import com.pelleren.vtcid.lib.g.ExchangeTask;
import com.pelleren.vtcid.lib.h.UiUtil;

public class VTCStarActivity extends Activity {
	
	Activity activity;
	/**
	 * onCreate creates only one of the two layouts and leaves the other null, so exchangeVcoin
	 * needs the h_3 == 18 screen and requestStarExchange needs the other one.
	 */
	StarExchangeLayout altLayout;
	private VcoinExchangeLayout layout;
	IVTCid listener;
	
	
	/**
	 * Back closes the screen without reporting anything to the listener.
	 */
	public void onBackPressed() {
		activity.finish();
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		activity = this;
		
		listener = VTCid.getInstance().a();
		if (VTCid.h_3 == 18) {
			layout = new VcoinExchangeLayout(activity);
			setContentView(layout.root);
			AccountModel account = VTCid.getInstance().getAccount();
			if (account  != null) {
				layout.account.setText(account.getAccount());
				layout.stars.setText(UiUtil.formatNumber(account.getTotalStarBalance(), ""));
				layout.vcoin.setText(UiUtil.formatNumber(account.getTotalVcoinPayment(), ""));
			}
			layout.amount.addTextChangedListener(new AmountWatcher(layout));
			layout.exchange.setOnClickListener(new VcoinExchangeClickListener(VTCStarActivity.this));
			layout.amount.setOnEditorActionListener(new AmountDoneListener(VTCStarActivity.this));
		} 
		else {
			altLayout = new StarExchangeLayout(activity);
			setContentView(altLayout.root);
			AccountModel account = VTCid.getInstance().getAccount();
			if (account  != null) {
				altLayout.account.setText(account.getAccount());
				altLayout.stars.setText(UiUtil.formatNumber(account.getTotalStarBalance(), ""));
				altLayout.vcoin.setText(UiUtil.formatNumber(account.getTotalVcoinPayment(), ""));
			}
			altLayout.exchange.setOnClickListener(new StarExchangeClickListener(VTCStarActivity.this));
		}
	}
	
	final boolean exchangeVcoin() {
		boolean returnFlag = false;
		UiUtil.hideKeyboard(activity);
		layout.message.setText("");
		// A blank amount shows a message and returns false without calling the listener.
		if (layout.amount.getText().toString().trim().length() == 0) {
			layout.message.setText("Bạn vui lòng nhập đầy đủ thông tin.");
		} 
		else {
			int vcoinAmount = 0;
			try {
				// Text that is not a number, or is out of int range, leaves vcoinAmount at 0,
				// which the check below rejects; for example, "12a" gives 0.
				vcoinAmount = Integer.parseInt(layout.amount.getText().toString());
			}
			catch (NumberFormatException e) {
			}
			AccountModel account = VTCid.getInstance().getAccount();
			// Without an account, the listener gets type 18 as cancelled, yet the method still
			// returns true.
			if (account == null) {
				layout.message.setText("Bạn phải đăng nhập. Thì mới sử dụng được chức năng này!");
				listener.requestResult(18, Activity.RESULT_CANCELED, "");
			} 
			else {
				if (vcoinAmount <= 0) {
					layout.message.setText("Số Vcoin không hợp lệ");
					return returnFlag;
				}
				// The amount may equal the balance: with a balance of 500, an amount of 500 passes
				// and 501 is rejected.
				if (vcoinAmount > account.getTotalVcoinPayment()) {
					layout.message.setText("Số Vcoin không đủ để chuyển đổi");
					return returnFlag;
				}
				final String URL = ApiUrl.build(VTCid.o, 37, "android", 1, VTCid.k, account.getAccountId(), account.getAccessToken(), account.getAccount(), vcoinAmount);
				(new ExchangeTask(activity, layout.message, listener)).execute(URL);
			}
			returnFlag = true;
		}
		return returnFlag;
	}
	
	// Sends the request of the second screen for the logged-in account
	final boolean requestStarExchange() {
		UiUtil.hideKeyboard(activity);
		altLayout.message.setText("");
		AccountModel account = VTCid.getInstance().getAccount();
		if (account != null) {
			final String URL = ApiUrl.build(VTCid.o, 38, "android", 1, VTCid.k, account.getAccountId(), account.getAccessToken(), account.getAccount());
			(new StarExchangeTask(VTCStarActivity.this, activity, listener)).execute(URL);
		}
		else {
			altLayout.message.setText("Bạn phải đăng nhập. Thì mới sử dụng được chức năng này!");
			listener.requestResult(19, Activity.RESULT_CANCELED, "");
		}
		// Returns true whether or not a request was sent.
		return true;
	}
}
