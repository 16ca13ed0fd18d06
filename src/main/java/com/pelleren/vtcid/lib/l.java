package com.pelleren.vtcid.lib;

import android.app.Activity;

/** The Sao exchange request: its answer goes to that screen's message line, reported as type 19. */
final class l extends com.pelleren.vtcid.lib.g.h {

	l(VTCStarActivity star, Activity activity, IVTCid listener) {
		super(activity, star.altLayout.c, listener);
		type = 19;
	}
}
