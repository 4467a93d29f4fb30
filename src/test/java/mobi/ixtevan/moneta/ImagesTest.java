/*
 * Robolectric tests for the shared ImageLoader returned by ImageCache.get(), fed by a local test
 * server that serves two solid PNGs, 40x20 and 30x30. Each test first clears the loader's cache so
 * no image carries over. The tests check what a view shows right away (placeholder or stub), then
 * wait for the downloaded bitmap. Recorder notes each listener call and whether it came on the
 * main thread. shown() uses the Robolectric shadow's resource id to tell a downloaded bitmap apart
 * from a resource drawable.
 */
package mobi.ixtevan.moneta;

import static mobi.ixtevan.TestSupport.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import mobi.ixtevan.ResourceIds;
import mobi.ixtevan.TestApp;
import mobi.ixtevan.TestSupport.Server;
import mobi.ixtevan.moneta.helpers.ImageLoaderUtil;
import mobi.ixtevan.ui.ImageCache;
import mobi.ixtevan.ui.ImageViewLoading;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class ImagesTest {

	Context app;
	Server server;
	ImageLoader loader;

	static byte[] png(int width, int height) {
		// The fill colour does not matter; tests tell images apart only by their width and height.
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.RED);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	/** Records what a listener is told, and on which thread. */
	static class Recorder implements OnImageFetchedListener {
		/**
		 * Listener calls may come from other threads while the test thread reads the list, so a
		 * copy-on-write list is used.
		 */
		final List<Object> calls = new CopyOnWriteArrayList<>();

		/**
		 * A call off the main looper records a marker string instead of the bitmap. Any assertion
		 * expecting the bitmap then fails.
		 */
		public void onFetched(Bitmap bitmap) { calls.add(Looper.myLooper() == Looper.getMainLooper() ? bitmap : "off the main thread"); }
		public void onError() { calls.add("error"); }
	}

	/** The bitmap the view shows, or null while it shows a resource such as the placeholder. */
	static Bitmap shown(ImageView view) {
		Drawable d = view.getDrawable();
		// A positive created-from resource id marks a drawable built from a resource, such as the
		// placeholder or a stub. Those give null here.
		return d instanceof BitmapDrawable && shadowOf(d).getCreatedFromResId() <= 0 ? ((BitmapDrawable) d).getBitmap() : null;
	}

	static int resourceOf(ImageView view) {
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// Only these two paths are routed. The tests expect a request for any other path, such as
		// "/missing.png", to fail.
		server = new Server().route("/a.png", 200, png(40, 20)).route("/b.png", 200, png(30, 30));
		loader = ImageCache.get();
		// The loader is shared across tests, so its cache is cleared to keep one test's downloads
		// out of the next.
		loader.clearCache();
	}

	@After
	public void tearDown() {
		server.close();
	}

	@Test
	public void displayShowsPlaceholderDownloadsCachesAndShowsThenServesFromMemory() {
		String url = server.url("/a.png");
		ImageViewLoading view = new ImageViewLoading(app);
		Recorder listener = new Recorder();
		view.setListener(listener);

		// The placeholder must show at once, before any download finishes.
		assertTrue(view.setImageDrawable(url));
		assertEquals(ResourceIds.placeholder, resourceOf(view));

		await(() -> shown(view) != null);
		assertEquals(40, shown(view).getWidth());
		assertEquals(List.of(shown(view)), listener.calls);
		// The download is also expected as a file in the cache directory, named by the URL's
		// hashCode.
		assertTrue(new File(app.getCacheDir(), String.valueOf(url.hashCode())).length() > 0);

		ImageView second = new ImageView(app);
		loader.displayImage(url, second);
		// The second view gets the same Bitmap instance from memory. A request count of 1 shows
		// there was no second download.
		assertSame(shown(view), shown(second));
		assertEquals(1, server.count("/a.png"));
	}

	@Test
	public void theListenerOverloadsHearOfAFirstDownloadOnTheMainThread() {
		ImageView plain = new ImageView(app), rounded = new ImageView(app);
		Recorder plainListener = new Recorder(), roundedListener = new Recorder();
		// The stub resource passed here replaces the placeholder while loading.
		loader.displayImage(server.url("/a.png"), plain, android.R.drawable.ic_delete, plainListener);
		assertEquals(android.R.drawable.ic_delete, resourceOf(plain));
		loader.displayRoundedImage(server.url("/b.png"), rounded, 8, 2, roundedListener);

		await(() -> plainListener.calls.size() == 1 && roundedListener.calls.size() == 1);
		assertEquals(List.of(shown(plain)), plainListener.calls);
		// The rounded listener gets the 30-wide image from "/b.png", delivered on the main thread.
		assertEquals(30, ((Bitmap) roundedListener.calls.get(0)).getWidth());
		assertNotNull(shown(rounded));
	}

	@Test
	public void failedDownloadShowsTheStub() {
		ImageView view = new ImageView(app);
		loader.displayImage(server.url("/missing.png"), view, android.R.drawable.ic_delete);
		assertEquals(android.R.drawable.ic_delete, resourceOf(view));
		// Clearing the drawable lets await detect when the failure path sets the stub again.
		view.setImageDrawable(null);

		await(() -> view.getDrawable() != null);
		assertEquals(android.R.drawable.ic_delete, resourceOf(view));

		ImageView heard = new ImageView(app);
		Recorder listener = new Recorder();
		loader.displayImage(server.url("/missing.png"), heard, listener);
		heard.setImageDrawable(null);
		await(() -> !listener.calls.isEmpty());
		// Without a stub the placeholder stays, and the listener hears only "error".
		assertEquals(ResourceIds.placeholder, resourceOf(heard));
		assertEquals(List.of("error"), listener.calls);
	}

	@Test
	public void roundedDisplayGivesACircularBitmap() {
		ImageView view = new ImageView(app);
		loader.displayRoundedImage(server.url("/a.png"), view, 4, 2);
		assertEquals(ResourceIds.placeholder, resourceOf(view));

		await(() -> shown(view) != null);
		Bitmap round = shown(view);
		// From the 40x20 source the result is 20 by 20, the square of the shorter side.
		assertEquals(20, round.getWidth());
		assertEquals(20, round.getHeight());
	}

	@Test
	public void getBitmapHandsTheDecodedBitmapOrNull() throws Exception {
		Bitmap[] got = new Bitmap[2];
		// Both callbacks, the decoded bitmap and the null for the missing image, must arrive
		// within five seconds.
		CountDownLatch done = new CountDownLatch(2);
		loader.getBitmap(server.url("/b.png"), new ImageView(app), b -> { got[0] = b; done.countDown(); });
		loader.getBitmap(server.url("/missing.png"), new ImageView(app), b -> { got[1] = b; done.countDown(); });
		assertTrue(done.await(5, TimeUnit.SECONDS));
		assertEquals(30, got[0].getWidth());
		assertNull(got[1]);
	}

	@Test
	public void aViewReboundToAnotherUrlDoesNotGetTheOldImage() throws Exception {
		String a = server.url("/a.png"), b = server.url("/b.png");
		ImageView view = new ImageView(app);
		Recorder first = new Recorder(), second = new Recorder();
		loader.displayImage(a, view, first);
		// waits for the first download to start without running the main looper, so nothing it
		// posts there can be shown before the view is rebound
		for (long end = System.currentTimeMillis() + 5000; server.count("/a.png") == 0 && System.currentTimeMillis() < end;)
			Thread.sleep(5);
		loader.displayImage(b, view, second);

		// Waits until image a is in memory and the view shows something, then runs the queued
		// main-thread work.
		await(() -> loader.memoryCache.get(a) != null && shown(view) != null);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(30, shown(view).getWidth());
		assertEquals(List.of(shown(view)), second.calls);
		// The view shows b, only the second listener hears of it, and the first listener hears
		// nothing even though a was downloaded.
		assertEquals(List.of(), first.calls);
	}

	@Test
	public void copyStreamPassesOnAReadThatFailsPartway() {
		InputStream dropping = new InputStream() {
			int sent;
			public int read() throws IOException {
				// Returns 2000 bytes of 1, then throws on the next read.
				if (sent++ < 2000)
					return 1;
				throw new IOException("connection dropped");
			}
		};
		ByteArrayOutputStream copy = new ByteArrayOutputStream();
		assertThrows(IOException.class, () -> ImageLoaderUtil.CopyStream(dropping, copy));
		// CopyStream must rethrow the failure yet keep every byte it read before it.
		assertEquals(2000, copy.size());
	}
}
