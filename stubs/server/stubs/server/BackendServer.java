/*
 * Stand-in for the app's backend servers (the API host, the flight feed host and the crash report
 * host), on a free loopback port. It serves, by the last segment of the path under any prefix:
 * device.php (new device id, or a failed status while rejectDevices is set), registerpush.php
 * (push token of a device), airport.txt (the flight feed for today and tomorrow, built from
 * schedule.csv), receivesms.php (SMS request, three a phone a day), follow.php and unfollow.php
 * (flight follows of a push registration) and any path ending in report.php (crash reports). What
 * it receives is kept in the public fields below.
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class BackendServer {

	/** The text SmsInquiryListener checks for; the app strips newlines and double spaces first. */
	public static final String SMS_LIMIT_MESSAGE = "\u00a0Your Mobile # already Inserted before this day";
	public static final int SMS_PER_DAY = 3;
	public static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd/MM/yyyy");
	private static final DateTimeFormatter SMS_DAY = DateTimeFormatter.ofPattern("yyyyMMdd");

	public record Follow(String flight, String date) {}

	public record Sms(String phone, String flight, LocalDate day, boolean accepted) {}

	/** Every request as "METHOD /path?query". */
	public final List<String> requests = new CopyOnWriteArrayList<>();
	/** Device id given out, to the parameters of the registering request. */
	public final Map<String, Map<String, String>> devices = new ConcurrentHashMap<>();
	/** Device id to its latest push token. */
	public final Map<String, String> pushTokens = new ConcurrentHashMap<>();
	public final List<Sms> smsRequests = Collections.synchronizedList(new ArrayList<>());
	/** Push registration id (uID) to the flights it follows. */
	public final Map<String, Set<Follow>> follows = new ConcurrentHashMap<>();
	/** The report parameter of each crash report, as sent (JSON text). */
	public final List<String> crashReports = new CopyOnWriteArrayList<>();
	/** While true, device.php answers a failed status and gives out no id. */
	public volatile boolean rejectDevices;

	private final AtomicInteger lastDeviceId = new AtomicInteger();
	private final List<String[]> schedule;
	private HttpServer server;
	private ExecutorService executor;

	public BackendServer() {
		schedule = readSchedule();
	}

	public synchronized int start() throws IOException {
		if (server == null) {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			executor = Executors.newCachedThreadPool();
			server.setExecutor(executor);
			server.createContext("/", this::handle);
			server.start();
		}
		return port();
	}

	public synchronized void stop() {
		if (server != null) {
			server.stop(0);
			executor.shutdownNow();
			server = null;
		}
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public String baseUrl() {
		return "http://127.0.0.1:" + port() + "/";
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			requests.add(ex.getRequestMethod() + " " + ex.getRequestURI().getRawPath()
					+ (ex.getRequestURI().getRawQuery() == null ? "" : "?" + ex.getRequestURI().getRawQuery()));
			String path = ex.getRequestURI().getPath();
			String name = path.substring(path.lastIndexOf('/') + 1);
			Map<String, String> p = params(ex);
			if (name.equals("device.php")) {
				device(ex, p);
			} else if (name.equals("registerpush.php")) {
				registerPush(ex, p);
			} else if (name.equals("airport.txt")) {
				send(ex, 200, "text/plain; charset=UTF-8", feed(LocalDate.now()));
			} else if (name.equals("receivesms.php")) {
				receiveSms(ex, p);
			} else if (name.equals("follow.php") || name.equals("unfollow.php")) {
				follow(ex, p, name.equals("follow.php"));
			} else if (name.endsWith("report.php")) {
				report(ex, p);
			} else {
				send(ex, 404, "text/plain", "Not found: " + path);
			}
		} catch (RuntimeException e) {
			send(ex, 500, "text/plain", e.toString());
		} finally {
			ex.close();
		}
	}

	private void device(HttpExchange ex, Map<String, String> p) throws IOException {
		if (rejectDevices) {
			sendJson(ex, "{" + envelope(false, "Error", "Device registration is closed") + "}");
			return;
		}
		String id = String.valueOf(lastDeviceId.incrementAndGet());
		devices.put(id, p);
		sendJson(ex, "{" + envelope(true, null, null) + ",\"device\":{\"deviceid\":" + quote(id) + "}}");
	}

	private void registerPush(HttpExchange ex, Map<String, String> p) throws IOException {
		String deviceId = p.get("deviceid");
		String token = p.get("pushtoken");
		if (isEmpty(deviceId) || isEmpty(token)) {
			sendJson(ex, "{" + envelope(false, "Error", "Missing device id or push token") + "}");
			return;
		}
		pushTokens.put(deviceId, token);
		sendJson(ex, "{" + envelope(true, null, null) + "}");
	}

	private void receiveSms(HttpExchange ex, Map<String, String> p) throws IOException {
		String phone = p.getOrDefault("phone", "");
		String flight = p.getOrDefault("flight", "");
		LocalDate today = LocalDate.now();
		String message;
		boolean accepted = false;
		synchronized (smsRequests) {
			long sent = smsRequests.stream()
					.filter(s -> s.accepted() && s.phone().equals(phone) && s.day().equals(today)).count();
			if (!phone.matches("[0-9]{6,8}")) {
				message = "Wrong mobile number";
			} else if (sent >= SMS_PER_DAY) {
				message = SMS_LIMIT_MESSAGE;
			} else if (!smsIds(today).contains(flight)) {
				message = "Flight not found";
			} else {
				accepted = true;
				message = "You will receive an SMS on " + phone + " when flight " + flight.substring(8)
						+ " changes status";
			}
			smsRequests.add(new Sms(phone, flight, today, accepted));
		}
		sendJson(ex, "{\"success\":" + accepted + ",\"message\":" + quote(message) + ",\"title\":"
				+ quote(accepted ? "Thank you" : "Sorry") + ",\"button\":\"OK\"}");
	}

	private void follow(HttpExchange ex, Map<String, String> p, boolean add) throws IOException {
		String uid = p.get("uID");
		String flight = p.get("fID");
		String date = p.get("fDate");
		if (isEmpty(uid) || isEmpty(flight) || isEmpty(date)) {
			send(ex, 400, "application/json", "{\"status\":\"failed\",\"message\":\"Missing fID, fDate or uID\"}");
			return;
		}
		Set<Follow> set = follows.computeIfAbsent(uid, k -> ConcurrentHashMap.newKeySet());
		boolean changed = add ? set.add(new Follow(flight, date)) : set.remove(new Follow(flight, date));
		sendJson(ex, "{\"status\":\"success\",\"changed\":" + changed + ",\"following\":" + set.size() + "}");
	}

	private void report(HttpExchange ex, Map<String, String> p) throws IOException {
		String report = p.get("report");
		if (isEmpty(report)) {
			send(ex, 400, "text/plain", "Missing report");
			return;
		}
		crashReports.add(report);
		send(ex, 200, "text/plain", "OK");
	}

	/** The feed FlightXmlHandler reads: Flight elements under A (arrivals) and D (departures). */
	private String feed(LocalDate today) {
		List<String[]> rows = new ArrayList<>(schedule);
		rows.sort(Comparator.<String[], String>comparing(r -> r[0]).thenComparing(r -> r[3]));
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Flights>\n");
		for (String direction : new String[] { "A", "D" }) {
			xml.append("<").append(direction).append(">\n");
			for (String[] r : rows) {
				if (!r[2].equals(direction)) {
					continue;
				}
				LocalDate day = today.plusDays(Integer.parseInt(r[0]));
				xml.append("<Flight>");
				element(xml, "Date", day.format(DATE));
				element(xml, "Time", r[3]);
				element(xml, "FlightNo", r[1]);
				element(xml, "Country", r[4]);
				element(xml, "City", r[5]);
				element(xml, "Airport", r[6]);
				element(xml, "FlightRouteForTransitFlights", r[7]);
				element(xml, "BeltCounter", r[8]);
				element(xml, "Status", r[9]);
				element(xml, "EstimatedActualTime", r[10]);
				element(xml, "departing", direction.equals("D") ? "true" : "false");
				element(xml, "SmsId", smsId(day, r[1]));
				xml.append("</Flight>\n");
			}
			xml.append("</").append(direction).append(">\n");
		}
		return xml.append("</Flights>\n").toString();
	}

	private List<String> smsIds(LocalDate today) {
		List<String> ids = new ArrayList<>();
		for (String[] r : schedule) {
			ids.add(smsId(today.plusDays(Integer.parseInt(r[0])), r[1]));
		}
		return ids;
	}

	private static String smsId(LocalDate day, String flight) {
		return day.format(SMS_DAY) + flight;
	}

	private static void element(StringBuilder xml, String tag, String text) {
		String escaped = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
		xml.append("<").append(tag).append(">").append(escaped).append("</").append(tag).append(">");
	}

	/** The "response" member that ResponseHandler parses; status "success" means success. */
	private static String envelope(boolean success, String title, String message) {
		String json = "\"response\":{\"status\":" + quote(success ? "success" : "failed") + ",\"show\":"
				+ quote(message == null ? "false" : "true");
		if (!success) {
			json += ",\"errorcode\":\"1\"";
		}
		if (message != null) {
			json += ",\"messagetitle\":" + quote(title) + ",\"message\":" + quote(message);
		}
		return json + "}";
	}

	private static String quote(String s) {
		StringBuilder b = new StringBuilder("\"");
		for (char c : s.toCharArray()) {
			if (c == '"' || c == '\\') {
				b.append('\\').append(c);
			} else if (c < 0x20 || c > 0x7e) {
				b.append(String.format("\\u%04x", (int) c));
			} else {
				b.append(c);
			}
		}
		return b.append('"').toString();
	}

	private static boolean isEmpty(String s) {
		return s == null || s.isEmpty();
	}

	/** Parameters of the query string and of a url-encoded body; a later value of a name wins. */
	private static Map<String, String> params(HttpExchange ex) throws IOException {
		Map<String, String> p = new LinkedHashMap<>();
		decode(ex.getRequestURI().getRawQuery(), StandardCharsets.UTF_8, p);
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		if (ex.getRequestMethod().equals("POST") && (type == null || type.contains("x-www-form-urlencoded"))) {
			Charset charset = StandardCharsets.UTF_8;
			if (type != null && type.contains("charset=")) {
				charset = Charset.forName(type.substring(type.indexOf("charset=") + 8).split(";")[0].trim());
			}
			decode(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1), charset, p);
		}
		return p;
	}

	private static void decode(String raw, Charset charset, Map<String, String> p) {
		if (raw == null || raw.isEmpty()) {
			return;
		}
		for (String pair : raw.split("&")) {
			int eq = pair.indexOf('=');
			String name = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			if (!name.isEmpty()) {
				p.put(URLDecoder.decode(name, charset), URLDecoder.decode(value, charset));
			}
		}
	}

	private static void sendJson(HttpExchange ex, String body) throws IOException {
		send(ex, 200, "application/json; charset=UTF-8", body);
	}

	private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}

	/** Reads schedule.csv from the class path (the test resources), else from stubs/data. */
	private static List<String[]> readSchedule() {
		List<String[]> rows = new ArrayList<>();
		try (InputStream in = openSchedule();
				BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
			String line;
			boolean header = true;
			while ((line = reader.readLine()) != null) {
				if (line.isBlank() || line.startsWith("#")) {
					continue;
				}
				if (header) {
					header = false;
					continue;
				}
				String[] r = line.split(",", -1);
				if (r.length != 11) {
					throw new IllegalStateException("schedule.csv: 11 fields expected in: " + line);
				}
				for (int i = 0; i < r.length; i++) {
					r[i] = r[i].trim();
				}
				rows.add(r);
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return rows;
	}

	private static InputStream openSchedule() throws IOException {
		InputStream in = BackendServer.class.getResourceAsStream("/schedule.csv");
		return in != null ? in : Files.newInputStream(Path.of("stubs/data/schedule.csv"));
	}
}
