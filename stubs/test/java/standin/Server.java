/*
 * Stand-in for the game's payment server and the VTCid SDK's web API, listening where the settings
 * point. Answers are computed from each request; card top-ups and exchanges are refused (unpaid)
 * unless a test sets paid.
 */
package standin;

import com.pelleren.vtcid.lib.VTCid;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import taltenor.danhbai.newvuachoibai.AppActivity;
import taltenor.danhbai.vuachoibai.util.HashUtil;
import taltenor.danhbai.vuachoibai.util.Util;

public class Server {

	public static boolean paid = false;
	private static final Set<String> seen = new HashSet<String>();
	private static boolean started = false;

	public static synchronized void start() throws IOException {
		if (started) {
			return;
		}
		started = true;
		String host = Util.getKey(AppActivity.host, 12);
		listen(host, Integer.parseInt(Util.getKey(AppActivity.port, 24)));
		listen(host, Integer.parseInt(Util.getKey("LJKMP", 24)));
		URI api = URI.create(VTCid.o);
		HttpServer http = HttpServer.create(new InetSocketAddress(host, api.getPort()), 0);
		http.createContext(api.getPath(), new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				String query = exchange.getRequestURI().getRawQuery();
				System.out.println("server: GET " + query);
				JSONObject request = new JSONObject();
				try {
					for (String pair : String.valueOf(query).split("&")) {
						String[] nameValue = pair.split("=", 2);
						request.put(URLDecoder.decode(nameValue[0], "UTF-8"), nameValue.length > 1 ? URLDecoder.decode(nameValue[1], "UTF-8") : "");
					}
				} catch (JSONException e) {
				}
				String command = request.optString("command");
				byte[] answer = reply(command.equals("37") || command.equals("38")
						? charge(request, "account", "accessToken") : status(-98, "Unknown command " + command)).getBytes(StandardCharsets.UTF_8);
				exchange.sendResponseHeaders(200, answer.length);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(answer);
				}
			}
		});
		http.start();
	}

	private static void listen(String host, int port) throws IOException {
		final ServerSocket server = new ServerSocket(port, 50, InetAddress.getByName(host));
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				while (true) {
					try (Socket socket = server.accept()) {
						String line = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8)).readLine();
						System.out.println("server: " + line);
						socket.getOutputStream().write((reply(answer(line)) + "\n").getBytes(StandardCharsets.UTF_8));
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		});
		thread.setDaemon(true);
		thread.start();
	}

	private static String answer(String line) {
		try {
			JSONObject request = new JSONObject(line);
			String command = request.optString("Command");
			if (command.equals("GetSmsODP")) {
				String sign = HashUtil.md5(request.optString("Phone") + request.optString("AccountName")
						+ request.optString("Date") + "SIGN_SECRET_PLACEHOLDER");
				return sign.equals(request.optString("Sign")) ? String.valueOf(1000 + (sign.hashCode() & 0x7fffffff) % 9000) : "0";
			}
			if (command.equals("CheckUUID")) {
				String id = request.optString("DeviceId");
				return id.isEmpty() ? status(-1, "Missing DeviceId")
						: seen.add(id) ? status(1, "New device " + id) : status(0, "Device " + id + " seen before");
			}
			if (command.equals("12") || command.equals("13")) {
				return charge(request, "Serial", "Pin");
			}
			return status(-98, "Unknown command " + command);
		} catch (JSONException e) {
			return status(-99, "Bad request");
		}
	}

	/** A missing field is its own negative answer; else refused unless paid. */
	private static String charge(JSONObject request, String... fields) {
		for (int i = 0; i < fields.length; i++) {
			if (request.optString(fields[i]).isEmpty()) {
				return status(-2 - i, "Missing " + fields[i]);
			}
		}
		String what = request.optString(fields[0]);
		return paid ? status(1, "Accepted " + what) : status(-1, "Refused " + what + " (unpaid)");
	}

	private static String status(int status, String description) {
		return "{\"ResponseStatus\":" + status + ",\"Description\":" + JSONObject.quote(description) + "}";
	}

	private static String reply(String answer) {
		System.out.println("server: answer " + answer);
		return answer;
	}
}
