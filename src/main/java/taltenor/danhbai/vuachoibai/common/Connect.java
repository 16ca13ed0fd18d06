package taltenor.danhbai.vuachoibai.common;

import android.content.Context;

import taltenor.danhbai.newvuachoibai.AppActivity;
import taltenor.danhbai.vuachoibai.util.Util;

/** ConnectNew to the payment host on another port. */
public class Connect extends ConnectNew {

	public Connect(Context context, int port, int timeout) {
		super(context, Util.getKey(AppActivity.host, 12), port, true, timeout);
	}
}
