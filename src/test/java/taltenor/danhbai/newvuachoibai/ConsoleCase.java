package taltenor.danhbai.newvuachoibai;

import com.pelleren.vtcid.lib.VTCid;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Console;
import standin.Server;

/** Each test starts the app as the README's start does and feeds it console lines. */
@RunWith(RobolectricTestRunner.class)
public abstract class ConsoleCase {

	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final PrintStream stdout = System.out;
	protected final Console console = new Console();

	@Before
	public void start() throws Exception {
		System.setOut(new PrintStream(out, true, "UTF-8"));
		console.start();
	}

	@After
	public void stop() {
		System.setOut(stdout);
		Server.paid = false;
		VTCid.paid = false;
	}

	/** Runs the lines; returns all that was printed since the test began. */
	protected String run(String... lines) throws Exception {
		for (String line : lines) {
			console.line(line);
		}
		return out.toString("UTF-8");
	}

	/** What the last line printed. */
	protected String last() throws Exception {
		String all = run();
		return all.substring(all.lastIndexOf("\n> "));
	}
}
