/*
 * Stores and loads keyed data either as files in cacheDir, named by key.hashCode(), or as
 * SharedPreferences entries named SETTINGS_KEY plus the key. persistorLocation picks the store
 * only for strings, lists and objects, while bitmaps, streams and hash maps always use files.
 * Lists and objects pass through Gson JSON and putString. Hash maps use Java serialization,
 * bitmaps are saved as PNG and streams are copied as raw bytes. initialize or setPersistorPath
 * must run first, since cacheDir is null until then. When async caching is on, puts are queued per
 * key on RunnableQueue instead of running on the caller's thread.
 */
package mobi.ixtevan.moneta;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mobi.ixtevan.moneta.helpers.FileIO;
import mobi.ixtevan.moneta.helpers.Locker;
import mobi.ixtevan.moneta.helpers.PersistorType;
import mobi.ixtevan.moneta.sharedpreferenceshelper.GsonHelper;
import mobi.ixtevan.moneta.sharedpreferenceshelper.SharedPreferenceHelper;
import mobi.ixtevan.moneta.threading.RunnableQueue;

public class Persistor {

    /**
     * Passed to Bitmap.compress, but the format is always PNG, which is lossless and ignores this
     * setting.
     */
    int quality=0;
    /**
     * When true, putBitmap, putList, putObject, putStream and putString queue their work through
     * scheduleRunnable; set it with setIsAsyncCaching.
     */
    Boolean isCachingAsync = false;
    /**
     * Set by setPersistorPath, so a later initialize keeps that directory instead of resetting
     * cacheDir to getFilesDir.
     */
    Boolean isOverridePath=false;
    /**
     * Holds one RunnableQueue per queue key, created on first use; this class never removes
     * entries.
     */
    HashMap<String, RunnableQueue> KeyQueue = new HashMap<String, RunnableQueue>();
    File cacheDir;
    Context context;
    PersistorType persistorLocation = PersistorType.InternalFile;
     /**
      * Reassigned on every putHashMap call and closed before that call returns.
      */
     private ObjectOutputStream objectOutputStream;

    /**
     * Every get and put method except getHashMap and putHashMap waits here before touching
     * storage, as does each queued put task; delete and clear do not wait.
     */
    Locker locker = new Locker();
    /**
     * Prefix for SharedPreferences keys; setSticker sets it to SETTINGS_BASE followed by the
     * sticker, so calling it again with the same sticker keeps the keys.
     */
    final String SETTINGS_BASE = "W_FOO_91SX105S207";
    String SETTINGS_KEY = SETTINGS_BASE;

    /**
     * Removes only the hashed file, so a value saved to SharedPreferences stays. Returns false
     * when no file was deleted.
     */
    public Boolean delete(String key){

        File f = new File(cacheDir+"/"+key.hashCode());
        return f.delete();
    }
    /**
     * Deletes every entry directly in cacheDir, including files not written here; listFiles gives
     * null when the directory is missing or unreadable.
     */
    public void clear(){

        File[] files = cacheDir.listFiles();
        if(files!=null) {
            for (File file : files) {

                file.delete();

            }
        }

    }

    /**
     * Returns the path without checking that it exists; for example, key "ab" hashes to 97*31+98 =
     * 3105, giving cacheDir/3105.
     */
    public File getBitmapFile(String key){
        locker.waitHere();
        String filename = String.valueOf(key.hashCode());
        File f = new File(cacheDir, filename);

        return f;
    }

    /**
     * Always reads a file, whatever persistorLocation says, and returns null when no file exists
     * for the key; the file is deserialized as written by putHashMap.
     */
    public Map getHashMap(String key) throws IOException, ClassNotFoundException {
         HashMap map = null;
        if(!new File(cacheDir+"/"+key.hashCode()).exists()) return  null;
        try (FileInputStream fis = new FileInputStream(cacheDir+"/"+key.hashCode());
             ObjectInputStream ois = new ObjectInputStream(fis)) {
            map = (HashMap) ois.readObject();
        }
        return  map;
    }
    /**
     * retClass is a Type, so a generic type such as one from a Gson TypeToken can be given; the
     * result is null when nothing is stored under the key.
     */
    public Object getList(String key, Type retClass) throws IOException {

        Object list = null;
        locker.waitHere();
        String json = null;
        String fileName = cacheDir+"/"+key.hashCode();
        // The file check applies only in InternalFile mode; preferences mode keeps no file.
        if(this.persistorLocation != PersistorType.InternalFile || new File(fileName).exists()) {

            if(this.persistorLocation == PersistorType.InternalFile) {

                json = FileIO.readFile(fileName);

            }else{

                json = new SharedPreferenceHelper().retrieveString(this.context, SETTINGS_KEY+key, null);

            }

            if( json != null) {

                Gson gson = new Gson();
                list = gson.fromJson(json, retClass);

            }
        }

        return list;
    }

    /**
     * Follows the same lookup as getList but decodes with GsonHelper using a plain Class.
     */
    public Object getObject(String key, Class retClass) throws IOException {

        Object object = null;
        locker.waitHere();
        String json = null;

        GsonHelper gsonHelper = new GsonHelper();
        String fileName = cacheDir+"/"+key.hashCode();
        if(this.persistorLocation != PersistorType.InternalFile || new File(fileName).exists()) {

            if(this.persistorLocation == PersistorType.InternalFile) {

                json = FileIO.readFile(fileName);

            }else{

                json =  new SharedPreferenceHelper().retrieveString(this.context, SETTINGS_KEY+key, null);

            }

            if(json != null) {

                object = gsonHelper.objectFromJSON(json, retClass);
            }
        }

        return object;
    }




    /**
     * Returns defaultString when the file is missing in InternalFile mode, or when the preference
     * is missing in SharedPreferences mode.
     */
    public String getString(String key, String defaultString) throws IOException {
        locker.waitHere();
        String fileName = cacheDir+"/"+key.hashCode();
        if(persistorLocation == PersistorType.InternalFile && !new File(fileName).exists()) return  defaultString;
        String ret = null;

        if(this.persistorLocation == PersistorType.InternalFile) {

            ret = FileIO.readFile(fileName);

        }else{

            ret =  new SharedPreferenceHelper().retrieveString(this.context, SETTINGS_KEY+key, defaultString);

        }

        return ret;
    }

    public void initialize(Context context){

        this.context = context;

            // Skipped after setPersistorPath, so the two can be called in either order.
            if(!isOverridePath) {
                cacheDir = context.getFilesDir();
                Log.d("Cache Dir", cacheDir.getAbsolutePath());
                if (!cacheDir.exists()) {
                    cacheDir.mkdirs();
                }
            }

    }

    /**
     * Calling this again with the same secretKey keeps the preference prefix.
     */
    public void initialize(Context context, String secretKey){

        this.context = context;
        if(!isOverridePath) {
            cacheDir = context.getFilesDir();
            Log.d("Cache Dir", cacheDir.getAbsolutePath());
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
        }

        // After this call, preference keys become SETTINGS_BASE + secretKey + key.
        setSticker(secretKey);

    }

    /**
     * Failures are printed and swallowed, so the caller is not told that the bitmap was not saved.
     */
    public void putBitmap(final String key, final Bitmap bitmap){


        final Runnable runnable = new Runnable() {
            public void run() {
                locker.waitHere();
                String filename = String.valueOf(key.hashCode());

                try {

                    saveImageSpecificPath(cacheDir.getAbsolutePath()+"/"+ filename, bitmap);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };

        // Bitmap and stream writes queue under the hash string, for example "3105", while
        // putString, putList and putObject queue under the raw key, for example "ab".
        if(isCachingAsync)
            scheduleRunnable(String.valueOf(key.hashCode()), runnable);
        else
            runnable.run();


    }


    /**
     * Always writes a file, synchronously and without waiting on locker. Every value in the map
     * must be Serializable, or writeObject throws NotSerializableException.
     */
    public void putHashMap(String key, Map hashMap) throws IOException{

        File file = new File(cacheDir+"/"+key.hashCode());

        if(!file.exists()){
            file.createNewFile();
        }

        FileOutputStream fos = new FileOutputStream(cacheDir+"/"+key.hashCode());
        objectOutputStream = new ObjectOutputStream(fos);
        try {
            objectOutputStream.writeObject(hashMap);
        } finally {
            objectOutputStream.close();
        }

    }

    public void putList(final String key, final List list){


        final Runnable runnable = new Runnable() {
            public void run() {
                locker.waitHere();

                try {
                    // With async caching on, putString schedules the write again under the same
                    // key, so the data lands after this task has finished.
                    putString(key, new Gson().toJson(list));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };

        if(isCachingAsync)
            scheduleRunnable(key, runnable);
        else
            runnable.run();


    }

    public void putObject(final String key, final Object object){


        final Runnable runnable = new Runnable() {
            public void run() {
                locker.waitHere();

                try {

                    // Same two-step queueing as putList when async caching is on.
                    putString(key,new Gson().toJson(object));

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };

        if(isCachingAsync)
            scheduleRunnable(key, runnable);
        else
            runnable.run();


    }

    /**
     * The stream is read to its end but not closed here; a failed write deletes the partial file.
     */
    public void putStream(final String key, final InputStream inputStream){

        final Runnable runnable = new Runnable() {
            public void run() {

                locker.waitHere();

                String filename = String.valueOf(key.hashCode());

                File file = new File(cacheDir+"/"+filename);
                // Opening the stream truncates any earlier file for the key.
                try (FileOutputStream fos = new FileOutputStream(file)) {
                    byte[] buffer = new byte[1024];
                    int count = 0;
                    // Copies 1024-byte chunks until read returns -1 at end of stream.
                    while ((count = inputStream.read(buffer, 0, 1024)) != -1) {
                        fos.write(buffer, 0, count);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    file.delete();
                }

            }
        };

        if(isCachingAsync)
            scheduleRunnable(String.valueOf(key.hashCode()), runnable);
        else
            runnable.run();

    }

    /**
     * In SharedPreferences mode no file is written; getString, getList and getObject read the
     * preference back.
     */
    public void putString(final String key, final String string){


        final Runnable runnable = new Runnable() {
            public void run() {

                locker.waitHere();

                try {

                    if(persistorLocation == PersistorType.InternalFile) {

                        // For example, key "ab" is written to cacheDir/3105.
                        FileIO.writeFile(string, cacheDir + "/" + key.hashCode());


                    }else{

                        new SharedPreferenceHelper().saveString(context, SETTINGS_KEY+key, string);

                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };

        if(isCachingAsync)
            scheduleRunnable(key, runnable);
        else
            runnable.run();

    }


    /**
     * Saves the bitmap as PNG at fullPath and returns fullPath unchanged; any failure is rethrown
     * to the caller.
     */
    public  String saveImageSpecificPath(String fullPath, Bitmap bitmap)
            throws Exception {
        FileOutputStream outStream = null;

        try {

            File outFile = new File(fullPath);

            outStream = new FileOutputStream(outFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, this.quality, outStream);

            outStream.close();


        } catch (Exception e) {
            // Closes the stream before rethrowing, so the file handle is not held open.
            if (outStream != null) outStream.close();
            throw e;
        }

        return fullPath;
    }

    private synchronized void scheduleRunnable(String key, Runnable runnable){

        // Synchronized, so callers on the caller's thread and on queue threads share one queue
        // per key.
        if(KeyQueue.containsKey(key))
            KeyQueue.get(key).queue(runnable);
        else {
            // The first task for a key creates its queue.
            RunnableQueue runnableQueue = new RunnableQueue();
            runnableQueue.queue(runnable);
            KeyQueue.put(key,runnableQueue);
        }
    }

    public void setIsAsyncCaching(Boolean asyncCaching){
        this.isCachingAsync = asyncCaching;
    }
    /**
     * Creates the directory and its parents when missing, then marks the path as overridden.
     */
    public void setPersistorPath(String path){


        cacheDir =  new File(path);

        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        this.isOverridePath = true;
    }


    /**
     * Changes only where strings, lists and objects are stored; data saved before the switch is
     * not moved.
     */
    public void setPersistorType(PersistorType type){
        this.persistorLocation = type;
    }

    public void setQuality(int quality){
        this.quality = quality;
    }

    public  void setSticker(String secret){
        // Values saved under an earlier sticker keep their old prefix and are not found under the
        // new one.
        SETTINGS_KEY = SETTINGS_BASE + secret;
    }


}
