/*
 * Tests RequestTask against a local Server with two routes, /schedule answering 200 and /down
 * answering 503. execute sends two parameters and one header, then returns the Recorder's calls,
 * which are compared in order. The calls are read right after execute returns, so the assertions
 * expect every callback to have run by then.
 */
package app.http;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import mobi.ixtevan.TestApp;
import mobi.ixtevan.TestSupport.Server;

import org.apache.http.message.BasicNameValuePair;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class RequestTaskTest {

	Server server;

	/** Records the callbacks in order. */
	static class Recorder implements ResponseListener {
		final List<String> calls = new ArrayList<>();

		public void alwaysDo() { calls.add("always"); }
		public void onSuccess(String content, int statusCode, String reasonPhrase) { calls.add("success " + statusCode + " " + content); }
		/**
		 * For status 999, only whether the reason phrase contains "Connect" is recorded, so the
		 * exact exception message does not matter.
		 */
		public void onFailure(int statusCode, String reasonPhrase) { calls.add("failure " + statusCode + (statusCode == 999 ? " " + reasonPhrase.contains("Connect") : "")); }
	}

	static List<String> execute(String url) {
		// The space in "1 May" checks the form encoding: the server is expected to receive it as
		// +.
		ArrayList<Object> params = new ArrayList<>(List.of(new BasicNameValuePair("from", "BEY"), new BasicNameValuePair("day", "1 May")));
		ArrayList<Object> headers = new ArrayList<>(List.of(new BasicNameValuePair("X-Token", "t1")));
		Recorder recorder = new Recorder();
		new RequestTask().execute(url, headers, params, recorder);
		return recorder.calls;
	}

	@Before
	public void setUp() throws Exception {
		// Each test gets a new server, which tearDown closes.
		server = new Server().route("/schedule", 200, "flights").route("/down", 503, "later");
	}

	@After
	public void tearDown() {
		server.close();
	}

	@Test
	public void getSendsParametersAndHeadersAndSucceedsOn200() {
		assertEquals(List.of("always", "success 200 flights"), execute(server.url("/schedule")));
		assertEquals("from=BEY&day=1+May", server.hits.get(0).query);
		assertEquals("t1", server.hits.get(0).headers.getFirst("X-Token"));
	}

	@Test
	public void anyOtherStatusFailsAndAnExceptionFailsWith999() {
		assertEquals(List.of("always", "failure 503"), execute(server.url("/down")));
		String url = server.url("/schedule");
		// The server is closed before the request, so the connection fails; this is the case
		// expected to report 999.
		server.close();
		assertEquals(List.of("always", "failure 999 true"), execute(url));
	}
}
