/*
 * Builds the Vcoin to Sao screen as one vertical column holding, in this order, the account, Sao
 * and Vcoin lines, the amount field, the button and the message line. Callers read amount and
 * attach the listeners.
 */
package com.pelleren.vtcid.lib.a;

import android.app.Activity;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelleren.vtcid.lib.h.UiUtil;

/** The Vcoin to Sao screen. */
public class VcoinExchangeLayout {

	public LinearLayout root;
	public EditText amount;
	public Button exchange;
	public TextView message, account, stars, vcoin;

	public VcoinExchangeLayout(Activity activity) {
		root = new LinearLayout(activity);
		root.setOrientation(LinearLayout.VERTICAL);
		account = UiUtil.addText(root, "Tài khoản");
		stars = UiUtil.addText(root, "Sao");
		vcoin = UiUtil.addText(root, "Vcoin");
		amount = new EditText(activity);
		amount.setHint("Số Vcoin");
		amount.setInputType(InputType.TYPE_CLASS_NUMBER);
		// AmountDoneListener checks for this Done action before it starts the exchange.
		amount.setImeOptions(EditorInfo.IME_ACTION_DONE);
		root.addView(amount);
		exchange = new Button(activity);
		exchange.setText("Chuyển đổi");
		root.addView(exchange);
		message = UiUtil.addText(root, "");
	}
}
