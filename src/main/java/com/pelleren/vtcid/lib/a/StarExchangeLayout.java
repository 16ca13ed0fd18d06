/*
 * Builds the Sao exchange screen in code as one vertical column, shown in the order the views are
 * added. Callers fill the public text fields and attach the button's listener.
 */
package com.pelleren.vtcid.lib.a;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelleren.vtcid.lib.h.UiUtil;

/** The Sao exchange screen. */
public class StarExchangeLayout {

	public LinearLayout root;
	public Button exchange;
	public TextView message, account, stars, vcoin;

	public StarExchangeLayout(Activity activity) {
		root = new LinearLayout(activity);
		root.setOrientation(LinearLayout.VERTICAL);
		account = UiUtil.addText(root, "Tài khoản");
		stars = UiUtil.addText(root, "Sao");
		vcoin = UiUtil.addText(root, "Vcoin");
		exchange = new Button(activity);
		exchange.setText("Đổi Sao");
		root.addView(exchange);
		message = UiUtil.addText(root, "");
	}
}
