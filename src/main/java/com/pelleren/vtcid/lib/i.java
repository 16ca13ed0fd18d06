package com.pelleren.vtcid.lib;

import android.view.View;

/** The Sao exchange button. */
final class i implements View.OnClickListener {

	private final VTCStarActivity activity;

	i(VTCStarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.requestStarExchange();
	}
}
