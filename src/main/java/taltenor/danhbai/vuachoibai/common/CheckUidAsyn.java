/*
 * Sends one request line to the payment server off the UI thread and passes the JSON answer to the
 * script as onCheckUid.
 */
package taltenor.danhbai.vuachoibai.common;

import android.app.Activity;
import android.os.AsyncTask;

import com.mitatix.classes.AndroidNDKHelper;

import org.json.JSONException;
import org.json.JSONObject;

import taltenor.danhbai.newvuachoibai.AppActivity;
import taltenor.danhbai.vuachoibai.util.Util;

/** Asks the payment server whether it has seen this device and hands the answer to the game. */
public class CheckUidAsyn extends AsyncTask<String, Integer, String> {

	private final Activity activity;

	public CheckUidAsyn(Activity activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(String... request) {
		// Host and port are looked up in settings.properties under the keys that AppActivity
		// holds, and the port value must parse as an int.
		ConnectNew connect = new ConnectNew(activity, Util.getKey(AppActivity.host, 12),
				Integer.parseInt(Util.getKey(AppActivity.port, 24)), true, 30000);
		return connect.sendData(request[0]);
	}

	@Override
	protected void onPostExecute(String result) {
		try {
			// A failed connection returns "", which does not parse as JSON, so in that case the
			// script gets no callback.
			AndroidNDKHelper.SendMessageWithParameters("onCheckUid", new JSONObject(result));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
