/*
 * Gives Robolectric tests a polling wait and a small HTTP server that records every request and
 * answers from a path table. Server starts listening in its constructor, so url() and route() work
 * at once, and routes may be added while requests run because the table is a concurrent map.
 * handle() runs on the server's four pool threads while tests read hits from their own thread,
 * which is why hits is a synchronized list and count() locks it. close() stops the listener first
 * and then the pool.
 */
package mobi.ixtevan;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

/** Shared test helpers: a loopback HTTP server and a bounded wait that keeps the main looper running. */
public final class TestSupport {

	private TestSupport() {
	}

	/** Waits up to 10 s for the condition, idling the main looper between checks. */
	public static void await(BooleanSupplier condition) {
		// The deadline is checked only after the condition, so a condition that turns true during
		// the last idle still passes, and a wait can run past 10 s by one idle and one 10 ms
		// sleep.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// Idling first runs work posted to the main thread, such as results that background
			// tasks post back, before each check sees the state.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
				return;
			if (System.currentTimeMillis() > end)
				fail("condition not met within 10 s");
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				// An interrupt ends the wait with an unchecked exception instead of looping on.
				throw new RuntimeException(e);
			}
		}
	}

	/** A request the server received. */
	public static final class Hit {
		public final String method, path, query, body;
		public final Headers headers;

		Hit(HttpExchange ex, String body) {
			method = ex.getRequestMethod();
			path = ex.getRequestURI().getPath();
			query = ex.getRequestURI().getRawQuery();
			headers = ex.getRequestHeaders();
			this.body = body;
		}
	}

	/** An HTTP server on 127.0.0.1 with a free port; unknown paths answer 404. */
	public static final class Server implements AutoCloseable {
		private final HttpServer server;
		private final ExecutorService executor = Executors.newFixedThreadPool(4);
		/**
		 * Maps an exact request path, without its query, to {Integer status, byte[] body}; a later
		 * route() for the same path replaces the earlier answer.
		 */
		private final Map<String, Object[]> routes = new ConcurrentHashMap<>();
		public final List<Hit> hits = Collections.synchronizedList(new ArrayList<>());

		public Server() throws IOException {
			// Port 0 lets the system pick a free port and backlog 0 takes the system default; the
			// server binds to loopback only.
			server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
			server.createContext("/", this::handle);
			server.setExecutor(executor);
			server.start();
		}

		public Server route(String path, int status, String body) {
			return route(path, status, body.getBytes(StandardCharsets.UTF_8));
		}

		public Server route(String path, int status, byte[] body) {
			routes.put(path, new Object[] { status, body });
			return this;
		}

		public String url(String path) {
			return "http://127.0.0.1:" + server.getAddress().getPort() + path;
		}

		public int count(String path) {
			synchronized (hits) {
				return (int) hits.stream().filter(h -> h.path.equals(path)).count();
			}
		}

		private void handle(HttpExchange ex) throws IOException {
			ByteArrayOutputStream in = new ByteArrayOutputStream();
			try (InputStream is = ex.getRequestBody()) {
				is.transferTo(in);
			}
			// The hit is recorded before the answer is sent, so a test that has seen the response
			// can already count it.
			hits.add(new Hit(ex, in.toString(StandardCharsets.UTF_8)));
			Object[] route = routes.get(ex.getRequestURI().getPath());
			int status = route == null ? 404 : (Integer) route[0];
			byte[] body = route == null ? new byte[0] : (byte[]) route[1];
			// A length of -1 tells HttpServer there is no body, so unknown paths and routes with
			// an empty body send headers only, and writing the empty array adds nothing.
			ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
			try (OutputStream os = ex.getResponseBody()) {
				os.write(body);
			}
		}

		@Override
		public void close() {
			server.stop(0);
			executor.shutdownNow();
		}
	}
}
