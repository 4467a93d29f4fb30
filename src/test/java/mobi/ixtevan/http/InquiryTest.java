/*
 * Exercises the HTTP request classes against a local server: parameters and headers for GET and
 * POST, response handlers for plain text, JSON, Gson and XML, error reporting, and StringInquiry's
 * response cache. Each test gets a fresh server that routes /flights to a two-element JSON array,
 * and it is closed afterwards; some tests close it early to force a network failure. run attaches
 * a Recorder, starts the inquiry, checks that only start has been reported, then waits for the
 * finishing callback. The cache tests count server hits to tell network answers from cached ones,
 * and a new inquiry reads what an earlier one stored.
 */
package mobi.ixtevan.http;

import static mobi.ixtevan.TestSupport.await;
import static org.junit.Assert.*;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

import mobi.ixtevan.TestApp;
import mobi.ixtevan.TestSupport;
import mobi.ixtevan.TestSupport.Hit;
import mobi.ixtevan.TestSupport.Server;
import mobi.ixtevan.http.handler.BasicHandler;
import mobi.ixtevan.http.handler.GsonHandler;
import mobi.ixtevan.http.handler.JsonHandler;
import mobi.ixtevan.http.handler.XmlHandler;
import mobi.ixtevan.http.impl.StringInquiry;
import mobi.ixtevan.http.impl.XmlInquiry;

import org.apache.http.Header;
import org.apache.http.client.ResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.xml.sax.Attributes;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class InquiryTest {

	/**
	 * Replaced in setUp and closed in tearDown, so hits and counts start from zero in each test.
	 */
	Server server;

	/** Records the listener's calls in order. */
	static class Recorder implements InquiryListener {
		/**
		 * A concurrent list, because the done or error call may be added while await polls the
		 * size.
		 */
		final List<String> calls = new CopyOnWriteArrayList<>();
		ResponseHandler handler;

		public void onRequestStart(Inquiry inquiry) { calls.add("start"); }
		/**
		 * The handler is stored before "done" is added, so once await sees two calls the handler
		 * is already set.
		 */
		public void onRequestDone(Inquiry inquiry, ResponseHandler response) { handler = response; calls.add("done"); }
		public void onRequestError(Inquiry inquiry) { calls.add("error"); }
	}

	static Recorder run(Inquiry inquiry) {
		Recorder recorder = new Recorder();
		inquiry.setListener(recorder);
		inquiry.run();
		// When run returns only start may have been reported; the outcome comes later.
		assertEquals(List.of("start"), recorder.calls);
		// Waiting for two calls covers both outcomes, done or error.
		await(() -> recorder.calls.size() == 2);
		return recorder;
	}

	<T extends Inquiry> T prepare(T inquiry, String path, InquiryHandler handler) {
		// Every prepared inquiry carries lang=en first, which is why the expected queries and
		// bodies begin with it.
		inquiry.setUrl(server.url(path)).setMethod("get").setHttpClient(new DefaultHttpClient()).setResponseHandler(handler)
				.addParam("lang", "en");
		return inquiry;
	}

	/** A StringInquiry for /flights with a GsonHandler and the caching the function sets up. */
	StringInquiry string(Function<StringInquiry, StringInquiry.InquiryCache> caching) {
		StringInquiry inquiry = prepare(new StringInquiry(), "/flights", new GsonHandler());
		caching.apply(inquiry);
		return inquiry;
	}

	static void pause() throws InterruptedException {
		// 30 ms is longer than the 10 ms limits in the expiry test, so an entry from before a
		// pause counts as too old or too idle.
		Thread.sleep(30);
	}

	@Before
	public void setUp() throws Exception {
		server = new Server().route("/flights", 200, "[\"ME 201\",\"ME 202\"]");
	}

	@After
	public void tearDown() {
		server.close();
	}

	@Test
	public void getSendsParametersAndHeadersAndHandsOverTheParsedBody() {
		Inquiry inquiry = prepare(new Inquiry(), "/flights", new BasicHandler());
		inquiry.addParam("day", "1 May").addRequestHeader("X-Token", "t1");
		Recorder recorder = run(inquiry);

		assertEquals(List.of("start", "done"), recorder.calls);
		assertEquals("[\"ME 201\",\"ME 202\"]", ((BasicHandler) recorder.handler).getResponse());
		Hit hit = server.hits.get(0);
		assertEquals("GET", hit.method);
		// Parameters keep their insertion order, and the space in "1 May" is form-encoded as +.
		assertEquals("lang=en&day=1+May", hit.query);
		assertEquals("t1", hit.headers.getFirst("X-Token"));
	}

	@Test
	public void postSendsAFormBodyAndJsonHandlerParsesBodyAndHeaders() {
		List<String> parsed = new ArrayList<>();
		JsonHandler handler = new JsonHandler() {
			public void parse(String content) {
				parsed.add(content);
			}

			public void parseHeaders(int status, Header[] headers) {
				parsed.add("status " + status);
			}
		};
		Inquiry inquiry = prepare(new Inquiry(), "/flights", handler);
		inquiry.setMethod(BaseInquiry.TYPE_POST);
		inquiry.addRequestHeader("X-Token", "t2");
		assertEquals(List.of("start", "done"), run(inquiry).calls);

		Hit hit = server.hits.get(0);
		assertEquals("POST", hit.method);
		// With POST the parameters go into a form body, here just lang=en.
		assertEquals("lang=en", hit.body);
		assertEquals("t2", hit.headers.getFirst("X-Token"));
		String body = "[\"ME 201\",\"ME 202\"]";
		// The body appears before and after the status line, so the handler sees parse called both
		// before and after parseHeaders.
		assertEquals(List.of(body, "status 200", body), parsed);
	}

	@Test
	public void postEncodesValuesAsUtf8() {
		Inquiry inquiry = prepare(new Inquiry(), "/flights", new BasicHandler());
		inquiry.setMethod(BaseInquiry.TYPE_POST);
		inquiry.addParam("city", "بيروت");
		run(inquiry);
		// The expected value is built with URLEncoder and UTF-8, so the Arabic text must arrive as
		// percent-escaped UTF-8 bytes.
		assertEquals("lang=en&city=" + URLEncoder.encode("بيروت", StandardCharsets.UTF_8), server.hits.get(0).body);
	}

	@Test
	public void gsonHandlerParsesAJsonObjectBody() {
		server.route("/flight", 200, "{\"number\":\"ME 201\"}");
		Recorder recorder = run(prepare(new Inquiry(), "/flight", new GsonHandler()));
		assertEquals(List.of("start", "done"), recorder.calls);
		// A JSON object body becomes a map of its fields.
		assertEquals(Map.of("number", "ME 201"), ((GsonHandler) recorder.handler).getResult());
	}

	@Test
	public void aFailedOrIncompleteRequestReportsAnError() {
		// There is no setUrl call, yet the inquiry must still report start and then an error, with
		// a message naming the missing call.
		Inquiry unset = new Inquiry();
		unset.setMethod("get").setHttpClient(new DefaultHttpClient()).setResponseHandler(new BasicHandler());
		assertEquals(List.of("start", "error"), run(unset).calls);
		assertTrue(unset.getException().getMessage().contains("Call setUrl"));

		// Closing the server makes this request fail to connect, leaving an exception and no
		// response.
		server.close();
		Inquiry inquiry = prepare(new Inquiry(), "/flights", new BasicHandler());
		assertEquals(List.of("start", "error"), run(inquiry).calls);
		assertNotNull(inquiry.getException());
		assertNull(inquiry.getResponse());
	}

	@Test
	public void cacheAnswersTheSecondRunFromCacher() {
		// The first run reaches the server and stores the body. The second, a new inquiry with the
		// same URL and parameters, is answered from the cache, so the server counts one hit.
		StringInquiry first = string(StringInquiry::cache);
		run(first);
		assertFalse(first.isResponseFromCache());

		StringInquiry second = string(StringInquiry::cache);
		Recorder recorder = run(second);
		assertEquals(List.of("start", "done"), recorder.calls);
		assertTrue(second.isResponseFromCache());
		assertEquals(List.of("ME 201", "ME 202"), ((GsonHandler) recorder.handler).getResult());
		assertEquals(1, server.count("/flights"));
	}

	@Test
	public void aRequestWithoutParametersIsCachedUnderItsUrl() {
		// With no parameters the entry depends on the URL alone, and two fresh inquiries still
		// share it.
		StringInquiry[] runs = { new StringInquiry(), new StringInquiry() };
		for (StringInquiry inquiry : runs) {
			inquiry.setUrl(server.url("/flights")).setMethod("get").setHttpClient(new DefaultHttpClient())
					.setResponseHandler(new GsonHandler());
			inquiry.cache();
			assertEquals(List.of("start", "done"), run(inquiry).calls);
		}
		assertFalse(runs[0].isResponseFromCache());
		assertTrue(runs[1].isResponseFromCache());
		assertEquals(1, server.count("/flights"));
	}

	@Test
	public void cacheOnlyIfFailedReadsTheCacheOnlyAfterAFailure() {
		// This run fills the cache. cacheOnlyIfFailed still goes to the network while the server
		// is up, which makes the second hit.
		run(string(StringInquiry::cache));
		StringInquiry online = string(StringInquiry::cacheOnlyIfFailed);
		run(online);
		assertFalse(online.isResponseFromCache());
		assertEquals(2, server.count("/flights"));

		// With the server closed the failed request falls back to the stored body and still
		// reports done.
		server.close();
		StringInquiry offline = string(StringInquiry::cacheOnlyIfFailed);
		Recorder recorder = run(offline);
		assertEquals(List.of("start", "done"), recorder.calls);
		assertTrue(offline.isResponseFromCache());
		assertEquals(List.of("ME 201", "ME 202"), ((GsonHandler) recorder.handler).getResult());
	}

	@Test
	public void entriesExpireByAgeAndByLastAccess() throws Exception {
		// After the 30 ms pause the entry is older than 10 ms but well under 60 000 ms, so only
		// the looser age limit accepts it.
		run(string(StringInquiry::cache));
		pause();
		StringInquiry tooOld = string(q -> q.cache().ifAgeLessThan(10));
		run(tooOld);
		assertFalse(tooOld.isResponseFromCache());
		StringInquiry young = string(q -> q.cache().ifAgeLessThan(60_000));
		run(young);
		assertTrue(young.isResponseFromCache());

		// After a second pause a 10 ms access window rejects the entry and a 60 000 ms one accepts
		// it. The first run, tooOld and idle each made a network hit, which gives three.
		pause();
		StringInquiry idle = string(q -> q.cache().ifAccessedIn(10));
		run(idle);
		assertFalse(idle.isResponseFromCache());
		StringInquiry recent = string(q -> q.cache().ifAccessedIn(60_000));
		run(recent);
		assertTrue(recent.isResponseFromCache());
		assertEquals(3, server.count("/flights"));
	}

	@Test
	public void butWaitMeToCommitSavesOnlyOnCommit() {
		// butWaitMeToCommit holds back the save: the first run stores nothing, so the second
		// fetches again, and only its commitToCache writes the entry the reader then gets.
		StringInquiry uncommitted = string(q -> q.cache().butWaitMeToCommit());
		run(uncommitted);
		StringInquiry committed = string(q -> q.cache().butWaitMeToCommit());
		run(committed);
		assertFalse(committed.isResponseFromCache());
		committed.commitToCache();

		StringInquiry reader = string(StringInquiry::cache);
		run(reader);
		assertTrue(reader.isResponseFromCache());
		assertEquals(2, server.count("/flights"));
	}

	@Test
	public void xmlInquiryParsesWithAnXmlHandler() {
		List<String> seen = new ArrayList<>();
		XmlHandler handler = new XmlHandler() {
			// shushStart receives each element's attributes; shushEnd runs when an element closes,
			// after its text has been read.
			public void shushStart(String uri, String localName, String name, Attributes attributes) {
				if (name.equals("flight"))
					seen.add(attributes.getValue("number"));
			}

			public void shushEnd(String uri, String localName, String name) {
				if (name.equals("gate"))
					seen.add("gate " + getInt());
				if (name.equals("delayed"))
					seen.add("delayed " + getBoolean());
			}
		};
		// parse works on a string with no request made; in shushEnd, getInt and getBoolean give
		// the closed element's text as 4 and true.
		XmlInquiry.parse("<?xml version=\"1.0\" encoding=\"utf-8\"?><flights><flight number=\"ME 201\"><gate>4</gate>"
				+ "<delayed>true</delayed></flight></flights>", handler, "utf-8");
		assertEquals(List.of("ME 201", "gate 4", "delayed true"), seen);
	}
}
