/* Stand-in for the Facebook SDK's request dialog: shows the request's message, sends nothing. */
package com.facebook.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.facebook.FacebookException;
import com.facebook.Session;

public class WebDialog extends Dialog {

	public interface OnCompleteListener {
		void onComplete(Bundle values, FacebookException error);
	}

	WebDialog(Context context, int theme, String message) {
		super(context, theme);
		TextView text = new TextView(context);
		text.setText(message);
		setContentView(text);
		System.out.println("facebook: requests dialog " + message);
	}

	public static class RequestsDialogBuilder {
		private final Context context;
		private final Bundle params;
		private int theme;

		public RequestsDialogBuilder(Context context, Session session, Bundle params) {
			this.context = context;
			this.params = params;
		}

		/**
		 * The listener is dropped here, so onComplete never runs, whereas the Facebook SDK calls
		 * it when the dialog finishes.
		 */
		public void setOnCompleteListener(OnCompleteListener listener) {
		}

		public void setTheme(int theme) {
			this.theme = theme;
		}

		public WebDialog build() {
			return new WebDialog(context, theme, params.getString("message"));
		}
	}
}
