package com.pelleren.vtcid.lib;

import android.view.View;

/** The Vcoin to Sao button. */
final class h_2 implements View.OnClickListener {

	private final VTCStarActivity activity;

	h_2(VTCStarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.exchangeVcoin();
	}
}
