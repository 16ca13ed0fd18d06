package com.pelleren.vtcid.lib.a;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelleren.vtcid.lib.h.h;

/** The Sao exchange screen: root a, button b, message c, account d, Sao e_3, Vcoin f. */
public class a {

	public LinearLayout a;
	public Button b;
	public TextView c, d, e_3, f;

	public a(Activity activity) {
		a = new LinearLayout(activity);
		a.setOrientation(LinearLayout.VERTICAL);
		d = h.addText(a, "Tài khoản");
		e_3 = h.addText(a, "Sao");
		f = h.addText(a, "Vcoin");
		b = new Button(activity);
		b.setText("Đổi Sao");
		a.addView(b);
		c = h.addText(a, "");
	}
}
