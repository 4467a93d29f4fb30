package mobi.ixtevan.moneta.helpers;

import android.graphics.Bitmap;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Bitmaps by url, bounded by their byte count; the least recently used go first. A null entry
 * records a url whose load failed.
 */
public class MemoryCache {

	private final Map<String, Bitmap> cache = new LinkedHashMap<String, Bitmap>(16, 0.75f, true);
	private long size = 0;
	private long limit = Runtime.getRuntime().maxMemory() / 8;

	public synchronized Bitmap get(String id) {
		return cache.get(id);
	}

	public synchronized void put(String id, Bitmap bitmap) {
		size -= sizeOf(cache.remove(id));
		cache.put(id, bitmap);
		size += sizeOf(bitmap);
		Iterator<Map.Entry<String, Bitmap>> it = cache.entrySet().iterator();
		while (size > limit && it.hasNext()) {
			size -= sizeOf(it.next().getValue());
			it.remove();
		}
	}

	public synchronized void clear() {
		cache.clear();
		size = 0;
	}

	private static long sizeOf(Bitmap bitmap) {
		return bitmap == null ? 0 : (long) bitmap.getRowBytes() * bitmap.getHeight();
	}
}
