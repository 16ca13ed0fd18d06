/*
 * Passes button clicks to exchangeVcoin, which is also what the keyboard's Done action calls, and
 * ignores its result.
 */
package com.pelleren.vtcid.lib;

import android.view.View;

/** The Vcoin to Sao button. */
final class VcoinExchangeClickListener implements View.OnClickListener {

	private final VTCStarActivity activity;

	VcoinExchangeClickListener(VTCStarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.exchangeVcoin();
	}
}
