/*
 * Stores bitmaps, streams, strings and Gson-serialized objects as files in one cache directory,
 * each file named by the hash code of its key or URL, and reads them back by the same name. Every
 * read and write first waits on a shared Locker, which is also handed to the CacheMaintainer's
 * cleanup. Each successful write, and each read that finds a file, reports the file name to the
 * maintainer as accessed. Writes run on the calling thread, or, when async caching is on, are
 * queued on a RunnableQueue per key. The path, limit and mode setters must be called before
 * initialize, which applies them to the maintainer.
 */
package mobi.ixtevan.moneta;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import mobi.ixtevan.moneta.helpers.CacheLimitType;
import mobi.ixtevan.moneta.helpers.CacheMaintainer;
import mobi.ixtevan.moneta.helpers.CacheMaintainerSettings;
import mobi.ixtevan.moneta.helpers.CacheSizeFrame;
import mobi.ixtevan.moneta.helpers.CacheTimeFrame;
import mobi.ixtevan.moneta.helpers.FileIO;
import mobi.ixtevan.moneta.helpers.Locker;
import mobi.ixtevan.moneta.sharedpreferenceshelper.GsonHelper;
import mobi.ixtevan.moneta.sharedpreferenceshelper.SharedPreferenceHelper;
import mobi.ixtevan.moneta.threading.RunnableQueue;

public class FileCache {

    /**
     * Set by setCachePath or initialize; every entry file sits directly inside this directory.
     */
    File cacheDir;
    /**
     * Passed to Bitmap.compress; with the PNG format used here, Android ignores it.
     */
    int quality;
    /**
     * Read only in initialize, so it must be set before that call to trigger a cleanup.
     */
    Boolean autoCleanUp = false;
    final CacheMaintainer cacheMaintainer= new CacheMaintainer();
    /**
     * When true, cache writes are queued by key instead of running on the caller's thread; reads
     * always run inline.
     */
    Boolean isCachingAsync = false;
    /**
     * Set by setCachePath so that initialize keeps that directory instead of switching to the
     * context cache directory.
     */
    Boolean isOverridePath = false;
    /**
     * One queue per key, created on first use and reused afterwards, so later writes for a key
     * join the queue of earlier ones.
     */
    HashMap<String, RunnableQueue> KeyQueue = new HashMap<String, RunnableQueue>();
    /**
     * Every operation calls waitHere first, and the maintainer's cleanup receives this same
     * Locker, so cache access can be held while cleanup runs.
     */
    Locker locker = new Locker();
    /**
     * Holds setter choices until initialize applies them; its force flag records that a caller
     * chose limits, which stops initialize from applying its defaults.
     */
    CacheMaintainerSettings settings = new CacheMaintainerSettings();
    /**
     * setSticker sets this key to SETTINGS_BASE followed by the sticker, so calling it again with
     * the same sticker keeps the key.
     */
    final String SETTINGS_BASE = "X_FOO_0aa2kds9BBn1";
    String SETTINGS_KEY = SETTINGS_BASE;

    public FileCache() {
        quality = 0;
    }

    /**
     * Writes the bitmap as PNG to a file named by the URL's hash code, so a URL whose hashCode is
     * -42 goes to cacheDir/-42. On failure the partial file is deleted and no access is recorded.
     */
    public void cacheBitmap(final String url, final Bitmap bitmap) {

        Runnable task = new Runnable() {
            @Override
            public void run() {
                locker.waitHere();
                String hash = String.valueOf(url.hashCode());
                try {
                    saveImageSpecificPath(cacheDir.getAbsolutePath() + "/" + hash, bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                    new File(cacheDir, hash).delete();
                    return;
                }
                cacheMaintainer.NotifyAccess(hash);
            }
        };
        // Async tasks are queued under the same hash string that names the file.
        if (isCachingAsync)
            scheduleRunnable(String.valueOf(url.hashCode()), task);
        else
            task.run();
    }

    /**
     * Serializes the list with Gson and stores the JSON through cacheString under the same key. In
     * async mode this outer task runs on the key's queue, and cacheString then queues the actual
     * write on that same queue.
     */
    public void cacheList(final String key, final List list) {
        final Runnable task= new Runnable() {
            @Override
            public void run() {
                locker.waitHere();
                try {
                    cacheString(key, new Gson().toJson(list));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        if (isCachingAsync)
            scheduleRunnable(key, task);
        else
            task.run();
    }

    /**
     * Follows the same path as cacheList, for any object Gson can serialize; read the result back
     * with getObject.
     */
    public void cacheObject(final String key, final Object object) {
        final Runnable task= new Runnable() {
            @Override
            public void run() {
                locker.waitHere();
                try {
                    cacheString(key, new Gson().toJson(object));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        if (isCachingAsync)
            scheduleRunnable(key, task);
        else
            task.run();
    }

    public void cacheStream(final String url, final InputStream stream) {
        final Runnable task = new Runnable() {
            @Override
            public void run() {
                locker.waitHere();
                String hash = String.valueOf(url.hashCode());
                // The stream is not closed here; the caller owns it. A failed copy deletes its
                // partial file and is not recorded as accessed.
                File f = new File(cacheDir + "/" + hash);
                try (FileOutputStream fos = new FileOutputStream(f)) {
                    byte[] buffer = new byte[1024];
                    int len;
                    // Copies until read returns -1; the last chunk can be shorter than 1024, so
                    // only len bytes are written each time.
                    while ((len = stream.read(buffer, 0, 1024)) != -1)
                        fos.write(buffer, 0, len);
                } catch (Exception e) {
                    e.printStackTrace();
                    f.delete();
                    return;
                }
                cacheMaintainer.NotifyAccess(hash);
            }
        };
        if (isCachingAsync)
            scheduleRunnable(String.valueOf(url.hashCode()), task);
        else
            task.run();
    }

    /**
     * Like cacheStream, but the file name gains a dot and the extension, so hashCode 96354 with
     * "png" gives 96354.png. The task is still queued under the bare hash, so it shares a queue
     * with writes of the same URL that have no extension.
     */
    public void cacheStream(final String url, final InputStream stream,final String forceExtension) {
        final Runnable task = new Runnable() {
            @Override
            public void run() {
                locker.waitHere();
                String hash = url.hashCode() + "." + forceExtension;
                File f = new File(cacheDir + "/" + hash);
                try (FileOutputStream fos = new FileOutputStream(f)) {
                    byte[] buffer = new byte[1024];
                    int len;
                    while ((len = stream.read(buffer, 0, 1024)) != -1)
                        fos.write(buffer, 0, len);
                } catch (Exception e) {
                    e.printStackTrace();
                    f.delete();
                    return;
                }
                cacheMaintainer.NotifyAccess(hash);
            }
        };
        if (isCachingAsync)
            scheduleRunnable(String.valueOf(url.hashCode()), task);
        else
            task.run();
    }

    /**
     * Writes str to a file named by key.hashCode(), so key "abc" maps to file 96354. Keys with
     * equal hash codes share one file.
     */
    public void cacheString(final String key, final String str) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                locker.waitHere();
                try {
                    FileIO.writeFile(str,cacheDir + "/" + key.hashCode());
                } catch (Exception e) {
                    e.printStackTrace();
                    new File(cacheDir + "/" + key.hashCode()).delete();
                    return;
                }
                cacheMaintainer.NotifyAccess(String.valueOf(key.hashCode()));
            }
        };
        if (isCachingAsync)
            scheduleRunnable(key, task);
        else
            task.run();
    }

    /**
     * Deletes the directory's entries and resets the maintainer's records; if listFiles returns
     * null, as it does for a missing directory, neither step happens.
     */
    public void clear() {
        File[] files = cacheDir.listFiles();
        if (files == null)
            return;
        for (File f : files)
            f.delete();
        cacheMaintainer.clearEntireCache();
    }

    /**
     * Overwrites the settings stored under the current sticker's key with an empty string.
     */
    @Deprecated
    public void clearCustomSettings(Context context){
        new SharedPreferenceHelper().saveString(context, SETTINGS_KEY, "");
    }

    /**
     * Returns the File where cacheBitmap stored this URL without checking that it exists, and
     * records an access for its name either way.
     */
    public File getBitmapFile(String url) {
        locker.waitHere();
        String hash = String.valueOf(url.hashCode());
        File f = new File(cacheDir, hash);
        cacheMaintainer.NotifyAccess(hash);
        return f;
    }

    /**
     * Matches files written by cacheStream with a forced extension; the same extension must be
     * given to find the file.
     */
    public File getBitmapFile(String url,String forcedExtension) {
        locker.waitHere();
        String hash = url.hashCode() + "." + forcedExtension;
        File f = new File(cacheDir, hash);
        cacheMaintainer.NotifyAccess(hash);
        return f;
    }

    /**
     * Returns null when no file exists for the key; otherwise it parses the JSON into the given
     * Type, which lets callers pass a generic list type. An access is recorded only for an
     * existing file, and read errors propagate as IOException.
     */
    public Object getList(String key, Type type) throws IOException {
        locker.waitHere();
        String hash = String.valueOf(key.hashCode());
        String filePath = cacheDir+"/"+hash;

        File f = new File(filePath);
        Object list;
        if(!f.exists())
        {
            list = null;
        }
        else {
            cacheMaintainer.NotifyAccess(hash);
            String JSON = FileIO.readFile(filePath);
            Gson gson = new Gson();
            list = gson.fromJson(JSON, type);
        }
        return list;
    }
    /**
     * Does the same lookup as getList but decodes through GsonHelper into a Class; returns null
     * when the file is absent.
     */
    public Object getObject(String key, Class type) throws IOException {
        locker.waitHere();
        GsonHelper gsh = new GsonHelper();
        String hash = String.valueOf(key.hashCode());
        String filePath = cacheDir+"/"+hash;
        File f = new File(filePath);
        Object object;
        if(!f.exists()){
            object = null;
        }else {
            cacheMaintainer.NotifyAccess(hash);
            String JSON = FileIO.readFile(filePath);
            Log.d("Read Cache : ", JSON);
            object = gsh.objectFromJSON(JSON, type);
        }
        return object;
    }

    /**
     * Returns defaultValue only when no file exists for the key; an existing file is returned as
     * read, even if it is empty.
     */
    public String getString(String key,String defaultValue) throws IOException {
        locker.waitHere();
        String hash = String.valueOf(key.hashCode());
        String filePath = cacheDir+"/"+hash;
        File f = new File(filePath);
        String response = defaultValue;
        if(f.exists()) {
            cacheMaintainer.NotifyAccess(hash);
            response = FileIO.readFile(filePath);
        }
        return response;
    }

    /**
     * Falls back to the context cache directory unless setCachePath ran first, then points the
     * maintainer at the directory and applies the collected settings.
     */
    public void initialize(Context context) {
        if (!isOverridePath){
            cacheDir = context.getCacheDir();
            Log.d("Cache Dir",cacheDir.getAbsolutePath());
            if(!cacheDir.exists())
                cacheDir.mkdirs();
        }
        cacheMaintainer.init(context);
        cacheMaintainer.setCachePath(cacheDir.getAbsolutePath());
        loadSettings(context);
        // If none of setCacheMode, setLimit, setSizeMode or setTimeMode was called, the limit
        // becomes size based at 1 megabyte, replacing what loadSettings applied.
        if(!settings.force) {
        cacheMaintainer.setCacheLimitType(CacheLimitType.SizeBase);
        cacheMaintainer.setCacheSizeFrame(CacheSizeFrame.MegaBytes);
        cacheMaintainer.setAllowableLimit(1);
        }
        // Cleanup runs only if setAutoCleanUp(true) was called before initialize.
        if (autoCleanUp)
            cacheMaintainer.cleanUpCache(locker);
    }

    /**
     * Same as initialize(Context), but first binds the settings key and the maintainer's storage
     * to the sticker, so each sticker keeps its own settings.
     */
    public void initialize(Context context, String sticker) {
        if (!isOverridePath) {
            cacheDir = context.getCacheDir();
            Log.d("Cache Dir",cacheDir.getAbsolutePath());
            if(!cacheDir.exists())
                cacheDir.mkdirs();
        }
        setSticker(sticker);
        cacheMaintainer.init(context);
        cacheMaintainer.setCachePath(cacheDir.getAbsolutePath());
        cacheMaintainer.setStorageSticker(sticker);
        loadSettings(context);
        if(!settings.force){
            cacheMaintainer.setCacheLimitType(CacheLimitType.SizeBase);
            cacheMaintainer.setCacheSizeFrame(CacheSizeFrame.MegaBytes);
            cacheMaintainer.setAllowableLimit(1);
        }
        if (autoCleanUp)
            cacheMaintainer.cleanUpCache(locker);
    }

    /**
     * Initializes the maintainer again, then copies the collected settings onto it.
     */
    private void loadSettings(Context context){
        cacheMaintainer.init(context);
        settings.applySettings(cacheMaintainer);

    }

    @Deprecated
    public void overrideSettings(Context context) {
    }

    /**
     * Compresses the bitmap as PNG to exactly the given path, creating or truncating the file
     * there, and returns that path.
     */
    public String saveImageSpecificPath(String specificPath, Bitmap bitmap ) {
        try {
            File f = new File(specificPath);
            // fos is closed on success and on failure; an exception is rethrown unchecked.
            try (FileOutputStream fos = new FileOutputStream(f)) {
                bitmap.compress(Bitmap.CompressFormat.PNG,quality,fos);
            }
            return specificPath;
        } catch (Throwable t) {
            throw lombok.Lombok.sneakyThrow(t);
        }
    }

    /**
     * Synchronized, so calls from the caller's thread and from queue threads share one queue per
     * key.
     */
    private synchronized void scheduleRunnable(String key,Runnable runnable) {
        // The first task for a key creates that key's queue; later tasks are added to the existing
        // queue.
        if(KeyQueue.containsKey(key)){
            RunnableQueue runnableQueue = KeyQueue.get(key);
            runnableQueue.queue(runnable);
        }
        else{
            RunnableQueue runnableQueue = new RunnableQueue();
            runnableQueue.queue(runnable);
            KeyQueue.put(key, runnableQueue);
        }
    }

    public void setAutoCleanUp(Boolean autoCleanUp) {
        this.autoCleanUp = autoCleanUp;
    }

    public void setBitmapQuality(int qualityPercentage) {
        quality = qualityPercentage;
    }

    /**
     * This setter and the other mode and limit setters store into settings and set force, so they
     * take effect only at the next initialize and stop the 1 MB defaults from being applied.
     */
    public void setCacheMode(CacheLimitType type){
        settings.setCacheMode(type);
        settings.force = true;
    }

    /**
     * Also sets isOverridePath so initialize keeps this directory; the directory is created if it
     * is missing.
     */
    public void setCachePath(String absolutePath){
        settings.setCachePath(absolutePath);
        cacheDir = new File(absolutePath);
        if(!cacheDir.exists())
            cacheDir.mkdirs();
        isOverridePath = true;
    }

    public void setIsAsyncCaching(Boolean isAsync) {
        isCachingAsync = isAsync;
    }

    public void setLimit(int limit){
    settings.setLimit(limit);
        settings.force = true;
    }

    public void setSizeMode(CacheSizeFrame sizeFrame){
        settings.setSizeMode(sizeFrame);
        settings.force= true;
    }

    /**
     * Appends the sticker to the base key, so sticker "a" gives SETTINGS_BASE + "a" and the
     * settings for one sticker stay apart from another's.
     */
    public void setSticker(String sticker){
        SETTINGS_KEY = SETTINGS_BASE + sticker;
        cacheMaintainer.setStorageSticker(sticker);
    }

    public void setTimeMode(CacheTimeFrame time){
        settings.setTimeMode(time);
        settings.force= true;
    }
}
