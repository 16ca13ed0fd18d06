package com.pelleren.vtcid.lib;

import android.app.Activity;

import com.pelleren.vtcid.lib.g.ExchangeTask;

/** The Sao exchange request: its answer goes to that screen's message line, reported as type 19. */
final class StarExchangeTask extends ExchangeTask {

	StarExchangeTask(VTCStarActivity star, Activity activity, IVTCid listener) {
		super(activity, star.altLayout.message, listener);
		type = 19;
	}
}
