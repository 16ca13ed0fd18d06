package com.pelleren.vtcid.lib.g;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.TextView;

import com.pelleren.vtcid.lib.IVTCid;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONObject;

/**
 * Sends a Vcoin to Sao exchange request to the SDK's web API, shows the answer's Description in
 * the message line and reports the answer to the listener as type 18.
 */
public class ExchangeTask extends AsyncTask<String, Integer, String> {

	private final TextView message;
	private final IVTCid listener;
	protected int type = 18;

	public ExchangeTask(Activity activity, TextView message, IVTCid listener) {
		this.message = message;
		this.listener = listener;
	}

	@Override
	protected String doInBackground(String... url) {
		try {
			URLConnection connection = new URL(url[0]).openConnection();
			connection.setConnectTimeout(30000);
			connection.setReadTimeout(30000);
			return new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8")).readLine();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(String answer) {
		try {
			JSONObject json = new JSONObject(answer);
			message.setText(json.getString("Description"));
			listener.requestResult(type, json.getInt("ResponseStatus") >= 0 ? Activity.RESULT_OK : Activity.RESULT_CANCELED, answer);
		} catch (Exception e) {
			message.setText("Không kết nối được máy chủ");
			listener.requestResult(type, Activity.RESULT_CANCELED, "");
		}
	}
}
