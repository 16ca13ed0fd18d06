/*
 * Each sendData call opens its own socket, which is closed on return, so one instance can serve
 * many requests.
 */
package taltenor.danhbai.vuachoibai.common;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/** A request line to the payment server over TCP and its answer line; "" on any failure. */
public class ConnectNew {

	private final String host;
	private final int port;
	private final boolean noDelay;
	private final int timeout;

	public ConnectNew(Context context, String host, int port, boolean noDelay, int timeout) {
		this.host = host;
		this.port = port;
		this.noDelay = noDelay;
		this.timeout = timeout;
	}

	public String sendData(String request) {
		try (Socket socket = new Socket()) {
			// The same timeout in milliseconds limits both the connect and each blocking read of
			// the answer.
			socket.connect(new InetSocketAddress(host, port), timeout);
			socket.setSoTimeout(timeout);
			socket.setTcpNoDelay(noDelay);
			OutputStream out = socket.getOutputStream();
			// The trailing newline ends the request line, and only the answer's first line is read
			// back.
			out.write((request + "\n").getBytes(StandardCharsets.UTF_8));
			out.flush();
			String answer = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8)).readLine();
			// readLine gives null when the server closes without sending a line, and that case
			// also becomes "".
			return answer == null ? "" : answer;
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
}
