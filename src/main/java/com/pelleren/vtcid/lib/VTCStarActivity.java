package com.pelleren.vtcid.lib;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.pelleren.vtcid.lib.a.a;
import com.pelleren.vtcid.lib.a.b;
import com.pelleren.vtcid.lib.common.AccountModel;
import com.pelleren.vtcid.lib.h.h;

public class VTCStarActivity extends Activity {
	
	Activity activity;
	a altLayout;
	private b layout;
	IVTCid listener;
	
	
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
			layout = new b(activity);
			setContentView(layout.a);
			AccountModel account = VTCid.getInstance().getAccount();
			if (account  != null) {
				layout.e_3.setText(account.getAccount());
				layout.f.setText(h.a(account.getTotalStarBalance(), ""));
				layout.g.setText(h.a(account.getTotalVcoinPayment(), ""));
			}
			layout.b.addTextChangedListener(new j(layout));
			layout.c.setOnClickListener(new h_2(VTCStarActivity.this));
			layout.b.setOnEditorActionListener(new k(VTCStarActivity.this));
		} 
		else {
			altLayout = new a(activity);
			setContentView(altLayout.a);
			AccountModel account = VTCid.getInstance().getAccount();
			if (account  != null) {
				altLayout.d.setText(account.getAccount());
				altLayout.e_3.setText(h.a(account.getTotalStarBalance(), ""));
				altLayout.f.setText(h.a(account.getTotalVcoinPayment(), ""));
			}
			altLayout.b.setOnClickListener(new i(VTCStarActivity.this));
		}
	}
	
	final boolean exchangeVcoin() {
		boolean returnFlag = false;
		h.c(activity);
		layout.d.setText("");
		if (layout.b.getText().toString().trim().length() == 0) {
			layout.d.setText("Bạn vui lòng nhập đầy đủ thông tin.");
		} 
		else {
			int vcoinAmount = 0;
			try {
				vcoinAmount = Integer.parseInt(layout.b.getText().toString());
			}
			catch (NumberFormatException e) {
			}
			AccountModel account = VTCid.getInstance().getAccount();
			if (account == null) {
				layout.d.setText("Bạn phải đăng nhập. Thì mới sử dụng được chức năng này!");
				listener.requestResult(18, Activity.RESULT_CANCELED, "");
			} 
			else {
				if (vcoinAmount <= 0) {
					layout.d.setText("Số Vcoin không hợp lệ");
					return returnFlag;
				}
				if (vcoinAmount > account.getTotalVcoinPayment()) {
					layout.d.setText("Số Vcoin không đủ để chuyển đổi");
					return returnFlag;
				}
				final String URL = com.pelleren.vtcid.a.a.a(VTCid.o, 37, "android", 1, VTCid.k, account.getAccountId(), account.getAccessToken(), account.getAccount(), vcoinAmount);
				(new com.pelleren.vtcid.lib.g.h(activity, layout.d, listener)).execute(new String[] { URL });
			}
			returnFlag = true;
		}
		return returnFlag;
	}
	
	// Sends the request of the second screen for the logged-in account
	final boolean requestStarExchange() {
		h.c(activity);
		altLayout.c.setText("");
		AccountModel account = VTCid.getInstance().getAccount();
		if (account != null) {
			final String URL = com.pelleren.vtcid.a.a.a(VTCid.o, 38, "android", 1, VTCid.k, account.getAccountId(), account.getAccessToken(), account.getAccount());
			(new l(VTCStarActivity.this, activity, listener)).execute(new String[] { URL });
		}
		else {
			altLayout.c.setText("Bạn phải đăng nhập. Thì mới sử dụng được chức năng này!");
			listener.requestResult(19, Activity.RESULT_CANCELED, "");
		}
		return true;
	}
}
