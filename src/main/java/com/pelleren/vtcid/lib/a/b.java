package com.pelleren.vtcid.lib.a;

import android.app.Activity;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelleren.vtcid.lib.h.h;

/**
 * The Vcoin to Sao screen: root a, amount b, button c, message d, account e_3, Sao f, Vcoin g.
 */
public class b {

	public LinearLayout a;
	public EditText b;
	public Button c;
	public TextView d, e_3, f, g;

	public b(Activity activity) {
		a = new LinearLayout(activity);
		a.setOrientation(LinearLayout.VERTICAL);
		e_3 = h.addText(a, "Tài khoản");
		f = h.addText(a, "Sao");
		g = h.addText(a, "Vcoin");
		b = new EditText(activity);
		b.setHint("Số Vcoin");
		b.setInputType(InputType.TYPE_CLASS_NUMBER);
		b.setImeOptions(EditorInfo.IME_ACTION_DONE);
		a.addView(b);
		c = new Button(activity);
		c.setText("Chuyển đổi");
		a.addView(c);
		d = h.addText(a, "");
	}
}
