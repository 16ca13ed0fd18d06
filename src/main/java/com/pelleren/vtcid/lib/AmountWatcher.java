/*
 * Empties the exchange screen's message line after every edit of the amount, so the result of an
 * earlier exchange does not stay beside a new amount.
 */
package com.pelleren.vtcid.lib;

import android.text.Editable;
import android.text.TextWatcher;

import com.pelleren.vtcid.lib.a.VcoinExchangeLayout;

/** Clears the message line as the Vcoin amount changes. */
final class AmountWatcher implements TextWatcher {

	private final VcoinExchangeLayout layout;

	AmountWatcher(VcoinExchangeLayout layout) {
		this.layout = layout;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		layout.message.setText("");
	}
}
