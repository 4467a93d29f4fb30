/*
 * Robolectric tests for FileCache and its CacheMaintainer, all writing to one folder named "files"
 * under the application's cache directory. Most tests set the path before initialize, either
 * through cache() or by hand. Several start from threeEntries, whose access log has a known
 * newest-first order. A second FileCache is then opened on the same folder with auto clean-up, and
 * the test checks which entries survive its initialize. The log is read by parsing the
 * maintainer's Export output as JSON. Tests poll it with await because it may be read before a
 * write has settled.
 */
package mobi.ixtevan.moneta;

import static mobi.ixtevan.TestSupport.await;
import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.management.UnixOperatingSystemMXBean;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.lang.management.ManagementFactory;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import mobi.ixtevan.TestApp;
import mobi.ixtevan.moneta.helpers.CacheLimitType;
import mobi.ixtevan.moneta.helpers.CacheMaintainer;
import mobi.ixtevan.moneta.helpers.CacheSizeFrame;
import mobi.ixtevan.moneta.helpers.CacheTimeFrame;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class FileCacheTest {

	/** A value Gson can store; shared with the other persistence tests. */
	public static class Flight {
		public String number;
		public int gate;

		public Flight(String number, int gate) {
			this.number = number;
			this.gate = gate;
		}

		@Override
		public boolean equals(Object o) {
			// Two flights are equal only when both the number and the gate match.
			return o instanceof Flight && ((Flight) o).number.equals(number) && ((Flight) o).gate == gate;
		}

		@Override
		public int hashCode() {
			// Hashes on the number alone, which stays consistent with equals because equal flights
			// always share a number.
			return number.hashCode();
		}
	}

	/**
	 * 600 characters per row, so three rows hold 1800. A limit of 1300 forces out exactly one row,
	 * leaving 1200.
	 */
	static final String ROW = "x".repeat(600);

	Context app;
	String dir;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// Every test here uses this same folder, handed to setCachePath as an absolute path
		// string.
		dir = new File(app.getCacheDir(), "files").getAbsolutePath();
	}

	/**
	 * Sets the path before initialize, the order every test in this class keeps.
	 */
	FileCache cache() {
		FileCache cache = new FileCache();
		cache.setCachePath(dir);
		cache.initialize(app);
		return cache;
	}

	static String name(String key) {
		return String.valueOf(key.hashCode());
	}

	/** The file names in the maintainer's access log, newest first. */
	static List<String> logged(FileCache cache) {
		// A log that is not a JSON array counts as empty. A parse failure returns whatever was
		// collected so far, so await simply tries again.
		List<String> names = new ArrayList<>();
		try {
			JsonElement log = JsonParser.parseString(cache.cacheMaintainer.Export());
			for (JsonElement entry : log.isJsonArray() ? log.getAsJsonArray() : new JsonArray())
				names.add(entry.getAsJsonObject().get("fileName").getAsString());
		} catch (RuntimeException e) {
			// the log is being written; read it again later
		}
		return names;
	}

	/** Writes one, two, three (600 bytes each) and then reads one again, so two is the oldest access. */
	FileCache threeEntries() throws Exception {
		FileCache cache = cache();
		cache.cacheString("one", ROW);
		cache.cacheString("two", ROW);
		cache.cacheString("three", ROW);
		assertEquals(ROW, cache.getString("one", null));
		// Writing one, two, three and then reading one gives the newest-first order one, three,
		// two. That makes two the oldest access.
		await(() -> logged(cache).equals(List.of(name("one"), name("three"), name("two"))));
		return cache;
	}

	@Test
	public void cachesAndReadsBackStringsObjectsListsAndStreamsUntilCleared() throws Exception {
		FileCache cache = cache();
		cache.cacheString("greeting", "hello");
		cache.cacheObject("flight", new Flight("ME 201", 4));
		cache.cacheList("flights", List.of(new Flight("ME 202", 5), new Flight("ME 203", 6)));
		cache.cacheStream("http://img/1.png", new ByteArrayInputStream(new byte[] { 1, 2, 3 }));

		assertEquals("hello", cache.getString("greeting", "none"));
		assertEquals(new Flight("ME 201", 4), cache.getObject("flight", Flight.class));
		assertEquals(List.of(new Flight("ME 202", 5), new Flight("ME 203", 6)),
				cache.getList("flights", new TypeToken<List<Flight>>() {}.getType()));
		// A cached stream is read back through getBitmapFile, which is expected to hold exactly
		// the bytes written.
		assertArrayEquals(new byte[] { 1, 2, 3 }, Files.readAllBytes(cache.getBitmapFile("http://img/1.png").toPath()));

		cache.clear();
		assertEquals("none", cache.getString("greeting", "none"));
		assertNull(cache.getObject("flight", Flight.class));
		// After clear, even a raw List.class lookup is expected to give null rather than an empty
		// list.
		assertNull(cache.getList("flights", List.class));
		assertFalse(cache.getBitmapFile("http://img/1.png").exists());
	}

	@Test
	public void sizeLimitRemovesTheOldestAccessedUntilTheRestFits() throws Exception {
		threeEntries();
		FileCache limited = new FileCache();
		limited.setCachePath(dir);
		limited.setAutoCleanUp(true);
		limited.setCacheMode(CacheLimitType.SizeBase);
		limited.setSizeMode(CacheSizeFrame.Bytes);
		// With a limit of 1300 bytes, initialize should drop two, the oldest. The remaining 1200
		// bytes fit.
		limited.setLimit(1300);
		limited.initialize(app);

		assertEquals("gone", limited.getString("two", "gone"));
		assertEquals(ROW, limited.getString("one", null));
		assertEquals(ROW, limited.getString("three", null));
	}

	@Test
	public void cacheWithinItsLimitKeepsEverythingAndStaysUsable() throws Exception {
		threeEntries();
		FileCache roomy = new FileCache();
		roomy.setCachePath(dir);
		roomy.setAutoCleanUp(true);
		roomy.setCacheMode(CacheLimitType.SizeBase);
		roomy.setSizeMode(CacheSizeFrame.KiloBytes);
		// Two kilobytes is more than the 1800 bytes held, so nothing should be removed.
		roomy.setLimit(2);
		roomy.initialize(app);

		// Reads on another thread with a three-second timeout. A read that blocks after clean-up
		// then fails the test instead of hanging it.
		assertEquals(ROW, CompletableFuture.supplyAsync(() -> {
			try {
				return roomy.getString("two", null);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}).get(3, TimeUnit.SECONDS));
	}

	@Test
	public void timeLimitRemovesEntriesNotAccessedWithinIt() throws Exception {
		FileCache cache = threeEntries();
		// "two" and "three" were last read ten minutes ago
		JsonArray log = JsonParser.parseString(cache.cacheMaintainer.Export()).getAsJsonArray();
		// Entries 1 and 2 of the newest-first log are three and two. Each gets a last access of
		// 600000 ms, ten minutes, before now.
		for (int i = 1; i < 3; i++)
			log.get(i).getAsJsonObject().addProperty("lastAccessed", System.currentTimeMillis() - 600_000);
		cache.cacheMaintainer.Import(log.toString());
		// Import changes only the maintainer in memory. saveCache writes the log out so the next
		// FileCache loads the altered times.
		cache.cacheMaintainer.saveCache();

		FileCache limited = new FileCache();
		limited.setCachePath(dir);
		limited.setAutoCleanUp(true);
		limited.setCacheMode(CacheLimitType.TimeBase);
		limited.setTimeMode(CacheTimeFrame.Minutes);
		// A five-minute limit expires the two ten-minute-old entries and keeps one.
		limited.setLimit(5);
		limited.initialize(app);

		assertEquals(ROW, limited.getString("one", null));
		assertNull(limited.getString("two", null));
		assertNull(limited.getString("three", null));
	}

	/** Gives its bytes, then fails as a dropped connection does. */
	static InputStream dropsAfter(byte[] bytes) {
		// SequenceInputStream hands over the given bytes first, then moves to the second stream,
		// whose first read throws.
		return new SequenceInputStream(new ByteArrayInputStream(bytes), new InputStream() {
			@Override
			public int read() throws IOException {
				throw new IOException("connection reset");
			}
		});
	}

	@Test
	public void failedWritesLeaveNeitherFileNorLogEntry() throws Exception {
		FileCache cache = cache();
		cache.cacheStream("http://img/2.png", dropsAfter(new byte[] { 1, 2, 3 }));
		cache.cacheStream("http://img/3", dropsAfter(new byte[] { 1, 2, 3 }), "png");
		// A failed stream write is expected to leave no file, with or without an extension.
		assertFalse(new File(dir, name("http://img/2.png")).exists());
		assertFalse(new File(dir, name("http://img/3") + ".png").exists());

		// With the folder gone, the writes of "lost" and the bitmap are expected to fail. Once the
		// folder is made again, the log should hold greeting alone.
		new File(dir).delete();
		cache.cacheString("lost", "hello");
		cache.cacheBitmap("http://img/4.png", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
		new File(dir).mkdirs();
		cache.cacheString("greeting", "hello");
		await(() -> logged(cache).equals(List.of(name("greeting"))));
	}

	@Test
	public void readsGiveEveryLineAndCloseTheirFiles() throws Exception {
		FileCache cache = cache();
		cache.cacheString("greeting", "hello\nworld");
		// The cast works only on a JVM whose bean is the Unix variant, since only that variant
		// exposes the open descriptor count.
		UnixOperatingSystemMXBean os = (UnixOperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean();
		long open = os.getOpenFileDescriptorCount();
		for (int i = 0; i < 200; i++)
			assertEquals("hello\nworld", cache.getString("greeting", null));
		// Two hundred reads must add fewer than 100 open descriptors, which holds only if most
		// reads close their file.
		assertTrue(os.getOpenFileDescriptorCount() < open + 100);
	}

	@Test
	public void aStickerGivenAgainKeepsTheAccessLogForTheNextStart() {
		FileCache cache = new FileCache();
		cache.setCachePath(dir);
		// Initializing twice with the same name must not lose the log that the later write
		// records.
		cache.initialize(app, "flights");
		cache.initialize(app, "flights");
		cache.cacheString("greeting", "hello");

		FileCache next = new FileCache();
		next.setCachePath(dir);
		next.initialize(app, "flights");
		await(() -> {
			// Clearing fileLog before each reload makes every poll read the log from disk, not
			// from memory.
			next.cacheMaintainer.fileLog = null;
			next.cacheMaintainer.loadCacheLog();
			return logged(next).equals(List.of(name("greeting")));
		});
	}

	@Test
	public void timeCleanupRunsWithoutAGivenLockerBeforeItsFolderExists() {
		CacheMaintainer maintainer = new CacheMaintainer();
		// Uses a maintainer with no FileCache around it. Its path points at a folder that does not
		// exist yet.
		maintainer.init(app);
		maintainer.setCachePath(new File(app.getCacheDir(), "not yet made").getAbsolutePath());
		maintainer.NotifyAccess("old");
		await(() -> maintainer.fileLog != null && maintainer.fileLog.size() == 1);

		maintainer.cleanUpCache(); // by age in days with a limit of 0, so every entry is expired
		// After clean-up the log must be empty, and canWork must report true again.
		await(() -> maintainer.fileLog.isEmpty() && maintainer.canWork());
	}
}
