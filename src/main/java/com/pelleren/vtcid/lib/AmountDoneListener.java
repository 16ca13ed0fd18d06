/*
 * Lets the keyboard's Done action on the amount field start the same Vcoin exchange as the button.
 */
package com.pelleren.vtcid.lib;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/** The keyboard's Done on the Vcoin amount exchanges too. */
final class AmountDoneListener implements TextView.OnEditorActionListener {

	private final VTCStarActivity activity;

	AmountDoneListener(VTCStarActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// The && stops early, so no other action ever exchanges, and returning false leaves the
		// key to its default handling.
		return actionId == EditorInfo.IME_ACTION_DONE && activity.exchangeVcoin();
	}
}
