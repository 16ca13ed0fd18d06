package com.pelleren.vtcid.lib.h;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

public class UiUtil {

	/** The number with '.' between thousands, then the text: formatNumber(5000, "") is "5.000". */
	public static String formatNumber(long number, String text) {
		return String.format(Locale.GERMANY, "%,d", number) + text;
	}

	/** Hides the keyboard. */
	public static void hideKeyboard(Activity activity) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
	}

	/** Adds a TextView with the hint to the layout. */
	public static TextView addText(LinearLayout layout, String hint) {
		TextView text = new TextView(layout.getContext());
		text.setHint(hint);
		layout.addView(text);
		return text;
	}
}
