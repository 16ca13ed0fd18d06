/* Stand-in for the VTCid SDK's sign-in screen: the account is made from the e-mail typed here. */
package com.pelleren.vtcid.lib;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.facebook.Session;
import com.pelleren.vtcid.lib.common.AccountModel;
import com.vtc.fb.SimpleFacebook;

public class LoginActivity extends Activity implements View.OnClickListener {

	private EditText email;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		email = new EditText(this);
		email.setHint("E-mail");
		layout.addView(email);
		Button ok = new Button(this);
		ok.setText("OK");
		ok.setOnClickListener(this);
		layout.addView(ok);
		setContentView(layout);
	}

	@Override
	public void onClick(View v) {
		String mail = email.getText().toString().trim();
		VTCid vtcid = VTCid.getInstance();
		if (mail.length() == 0) {
			vtcid.a().requestResult(1, RESULT_CANCELED, "");
		} else {
			int type = getIntent().getIntExtra("type", 0);
			int id = mail.hashCode() & 0x7fffffff;
			String token = Integer.toHexString(("token" + mail).hashCode());
			vtcid.account = new AccountModel(mail.split("@")[0], id, "vtc" + token, String.valueOf(id), token, mail);
			if (type == 2) {
				new SimpleFacebook(new Session());
			}
			System.out.println("vtcid: signed in " + mail + " with type " + type);
			vtcid.a().requestResult(1, RESULT_OK, mail);
		}
		finish();
	}
}
