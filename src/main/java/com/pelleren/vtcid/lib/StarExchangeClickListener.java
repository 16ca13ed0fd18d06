/*
 * Passes clicks on the Sao exchange button to the activity's requestStarExchange and keeps no
 * state of its own.
 */
package com.pelleren.vtcid.lib;

import android.view.View;

/** The Sao exchange button. */
final class StarExchangeClickListener implements View.OnClickListener {

	private final VTCStarActivity activity;

	StarExchangeClickListener(VTCStarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.requestStarExchange();
	}
}
