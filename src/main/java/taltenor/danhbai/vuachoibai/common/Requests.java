/*
 * Builds the request lines that ConnectNew sends. Each public method passes names and values in
 * turn to line, which puts them into one JSONObject.
 */
package taltenor.danhbai.vuachoibai.common;

import org.json.JSONException;
import org.json.JSONObject;

import taltenor.danhbai.newvuachoibai.AppActivity;

/** Requests to the payment server: one line of JSON, the command and each argument by name. */
public class Requests {

	public static String checkUUID() {
		// Here the command is a fixed name, while the two Vcoin requests take a numeric command
		// from the caller.
		return line("Command", "CheckUUID", "DeviceId", AppActivity.getID(), "PackageName", AppActivity.packageName);
	}

	public static String vcoinByVtc(String partnerId, int command, String platform, int version,
			String accountName, String serial, String pin, String note, int env) {
		return line("Command", command, "PartnerId", partnerId, "Platform", platform, "Version", version,
				"AccountName", accountName, "Serial", serial, "Pin", pin, "Note", note, "Env", env);
	}

	public static String vcoinByTelco(String partnerId, int command, String platform, int version,
			String accountName, String cardType, String serial, String pin, String note, int env) {
		return line("Command", command, "PartnerId", partnerId, "Platform", platform, "Version", version,
				"AccountName", accountName, "CardType", cardType, "Serial", serial, "Pin", pin, "Note", note, "Env", env);
	}

	public static String getSmsODP(String accountName, String phone, String date, String sign) {
		return line("Command", "GetSmsODP", "AccountName", accountName, "Phone", phone, "Date", date, "Sign", sign);
	}

	/** Names and values in turn; a null value leaves its name out. */
	private static String line(Object... fields) {
		JSONObject json = new JSONObject();
		try {
			// Fields must come in pairs: an odd count reads past the end of the array and throws,
			// and each name must be a String.
			for (int i = 0; i < fields.length; i += 2) {
				json.put((String) fields[i], fields[i + 1]);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}
}
