/*
 * Tracks the files of one cache folder in a log kept with the most recently accessed entry first,
 * stores that log as JSON in shared preferences, and trims the folder by entry age or by total
 * size. Callers set the path, limit, frames and limit type, call init with a context, report each
 * file use through NotifyAccess, and trigger cleanUpCache. NotifyAccess and the cleanups run as
 * tasks on runnableQueue, and each task loads the log if needed before it changes it. The cleanup
 * tasks delete a tail of the log together with the matching files under cachePath, then save the
 * log back. Both cleanups rely on that newest-first order.
 */
package mobi.ixtevan.moneta.helpers;

import android.content.Context;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import mobi.ixtevan.moneta.sharedpreferenceshelper.SharedPreferenceHelper;
import mobi.ixtevan.moneta.threading.RunnableQueue;

public class CacheMaintainer
{

    //Context
    public Context    context;
    /**
     * Both limits get the same number through setAllowableLimit. ageLimit is read in units of
     * cacheTimeFrame and sizeLimit in units of cacheSizeFrame.
     */
    public int ageLimit           = 0;
    public int sizeLimit          = 0;
    CacheLimitType cacheLimitType      = CacheLimitType.TimeBase;
    /**
     * Log entries hold only file names, and every file is reached as cachePath followed by "/" and
     * that name.
     */
    public String      cachePath           = "";
    CacheSizeFrame     cacheSizeFrame      = CacheSizeFrame.MegaBytes;
    CacheTimeFrame     cacheTimeFrame      = CacheTimeFrame.Days;
    // list of files and their times
    public List<FileLog> fileLog             = null;
    /**
     * Preference key for the persisted log; setStorageSticker sets it to LOG_BASE followed by the
     * tag, so call that before the first load or save. The same tag again keeps the key.
     */
    final String       LOG_BASE            = "1_FOO_bb963PP0a11";
    String             LOG_KEY             = LOG_BASE;
    /**
     * notifyStartWork locks it and notifyEndWork unlocks it around each age or size cleanup.
     * cleanUpCache(Locker) swaps in the caller's locker so the caller can wait on it.
     */
    Locker             locker              = new Locker();
    RunnableQueue      runnableQueue       = new RunnableQueue();
    /**
     * Changed only by cleanups on runnableQueue, one at a time, and volatile so that canWork on the
     * caller's thread sees the latest value; canWork only reports true while this is zero.
     */
    public volatile int workingThreads     = 0;


    public Boolean canWork()
    {
        if (workingThreads == 0) { return true; }
        else { return false; }
    }

    /**
     * Queues at most one of the two cleanups, chosen by cacheLimitType. Nothing is queued while a
     * cleanup is counted as running.
     */
    public void cleanUpCache()
    {

        if (cacheLimitType == CacheLimitType.SizeBase && canWork()) clearOverFlowSize();
        if (cacheLimitType == CacheLimitType.TimeBase && canWork()) clearOutDatedCache();

    }

    /**
     * Locks the given locker before queuing, and the queued cleanup's notifyEndWork unlocks it, so
     * the caller can block on waitHere until the trim is done.
     */
    public void cleanUpCache(Locker locker)
    {
        this.locker = locker;
        locker.lock();
        if (cacheLimitType == CacheLimitType.SizeBase && canWork()) clearOverFlowSize();
        if (cacheLimitType == CacheLimitType.TimeBase && canWork()) clearOutDatedCache();
    }

    /**
     * Files are deleted straight away on the calling thread. The log is emptied and saved only
     * when the queued task runs, and only if no cleanup is running at that moment.
     */
    public void clearEntireCache()
    {
        // Loaded here so that fileLog is non-null when the task below uses it as its lock object.
        if (fileLog == null) loadCacheLog();

        File[] fileList = new File(cachePath).listFiles();
        // listFiles returns null when cachePath is not a readable directory, and then the log is
        // left as it is.
        if (fileList == null) return;
        for (File f : fileList)
            f.delete();

        runnableQueue.queue(new Runnable()
        {
            @Override
            public void run()
            {
                if (canWork()) synchronized (fileLog)
                {
                    loadCacheLog();
                    fileLog.clear();
                    saveCache();
                }
            }
        });
    }

    public void clearOutDatedCache()
    {

        printCacheContent();
        runnableQueue.queue(new Runnable()
        {
            @Override
            public void run()
            {
                notifyStartWork();
                loadCacheLog();

                // Scans from the newest entry for the first one at or past the age limit. Since
                // NotifyAccess puts newer entries first, that entry and every entry after it are
                // stale.
                int fileDeleteAt = -1;
                int count = 0;
                while (count < fileLog.size())
                {

                    // Only the clause for the current cacheTimeFrame can match. Ages are whole
                    // units, so with Days and ageLimit 2, an entry 47 hours old counts as 1 day
                    // and is kept, while one 48 hours old is removed.
                    if ((cacheTimeFrame == CacheTimeFrame.Days && fileLog.get(count).hasAgeInDaysExceeded(ageLimit)) || (cacheTimeFrame == CacheTimeFrame.Hours && fileLog.get(count).hasAgeInHoursExceeded(ageLimit)) || (cacheTimeFrame == CacheTimeFrame.Minutes && fileLog.get(count).hasAgeInMinuteExceeded(ageLimit)) || (cacheTimeFrame == CacheTimeFrame.Seconds && fileLog.get(count).hasAgeInSecondsExceeded(ageLimit)))
                    {
                        fileDeleteAt = count;
                        break;
                    }
                    count++;
                }
                // Delete the rest
                if (fileDeleteAt != -1)
                    for (int i = fileLog.size() - 1; i >= fileDeleteAt; i--)
                        try
                        {
                            // Removes from the end back to fileDeleteAt, so each remove leaves the
                            // indexes still to visit unshifted.
                            File file = new File(cachePath + "/" + fileLog.get(i).fileName);
                            if (file.exists()) file.delete();
                            Log.d("Deleting outdated file :  ", file.getAbsolutePath());
                            fileLog.remove(i);
                        }
                        catch (Exception e)
                        {
                            Log.e("File Cacher", "Problem Deleting Files");
                        }

                saveCache();
                notifyEndWork();

                printCacheContent();
            }
        });

    }

    public void clearOverFlowSize()
    {
        runnableQueue.queue(new Runnable()
        {
            @Override
            public void run()
            {
                notifyStartWork();
                loadCacheLog();

                int fileDeleteAt = -1;

                // Sums every file in the folder, logged or not, while the loop below subtracts
                // only the logged files.
                long cacheSizeInBytes = getCacheSize(); // this returns in bytes
                Log.d("GIORGIO", "Cache size " + cacheSizeInBytes + " bytes.");
                // Sizes are compared in whole units after integer division, and the limit must be
                // strictly exceeded. With MegaBytes and sizeLimit 1, a folder of 2,000,000 bytes
                // counts as 1 MB and is not trimmed.
                if ((cacheSizeFrame == CacheSizeFrame.Bytes && cacheSizeInBytes > sizeLimit) || (cacheSizeFrame == CacheSizeFrame.KiloBytes && cacheSizeInBytes / 1024 > sizeLimit) || (cacheSizeFrame == CacheSizeFrame.MegaBytes && cacheSizeInBytes / 1024 / 1024 > sizeLimit) || (cacheSizeFrame == CacheSizeFrame.GigaBytes && cacheSizeInBytes / 1024 / 1024 / 1024 > sizeLimit))
                {
                    Log.d("GIORGIO", "Needs Clean up");

                    // Walks from the oldest entry, subtracting each file's length as if it were
                    // deleted, and stops at the first index that brings the total within the
                    // limit. Example with MegaBytes, sizeLimit 1 and three logged files of
                    // 1,048,576 bytes: the total of 3 MB is over the limit, index 2 leaves 2 MB,
                    // and index 1 leaves 1 MB and stops the walk, so indexes 2 and 1 are deleted.
                    int count = fileLog.size() - 1;

                    while (count >= 0)
                    {

                        // check size of file in bytes
                        long file_size = 0;

                        File file = new File(cachePath + "/" + fileLog.get(count).fileName);
                        // File.length is 0 for a file that no longer exists, so such an entry
                        // lowers the total by nothing.
                        file_size = file.length();
                        Log.d("GIORGIO ", "CHECKING FILE SIZE " + file_size);

                        cacheSizeInBytes -= file_size;

                        Log.d("GIORGIO/ FileShouldBeDeletedHere", "cache size after delete " + cacheSizeInBytes + " Index " + count);

                        if (cacheSizeFrame == CacheSizeFrame.Bytes && cacheSizeInBytes <= sizeLimit)
                        {
                            break;
                        }
                        else if (cacheSizeFrame == CacheSizeFrame.KiloBytes && cacheSizeInBytes / 1024 <= sizeLimit)
                        {
                            Log.d("GIORGIO/ FileShouldBeDeletedHere", "cache size after delete " + cacheSizeInBytes + " Index " + count);
                            break;
                        }
                        else if ((cacheSizeFrame == CacheSizeFrame.MegaBytes && cacheSizeInBytes / 1024 / 1024 <= sizeLimit) || (cacheSizeFrame == CacheSizeFrame.GigaBytes && cacheSizeInBytes / 1024 / 1024 / 1024 <= sizeLimit))
                        {

                            break;
                        }


                        count--;
                    }

                    // count is the last index to delete, and every entry from the end of the log
                    // down to it is removed below.
                    fileDeleteAt = count; // get index and exit
                    // Delete the rest
                    if (fileDeleteAt != -1)
                        for (int i = fileLog.size() - 1; i >= fileDeleteAt; i--)
                            try
                            {
                                // Same tail removal from the end as in clearOutDatedCache.
                                File file = new File(cachePath + "/" + fileLog.get(i).fileName);
                                if (file.exists()) file.delete();
                                Log.d("Deleting ", file.getAbsolutePath());
                                fileLog.remove(i);
                            }
                            catch (Exception e)
                            {
                                Log.e("File Cacher", "Problem Deleting Files");
                            }
                }

                // The log is saved and the work count released whether or not a trim was needed.
                saveCache();

                notifyEndWork();

                printCacheContent();
            }
        });

    }


    /**
     * The JSON produced here is what saveCache stores and Import reads back.
     */
    public String Export()
    {
        Gson g = new Gson();
        String ret = g.toJson(fileLog);
        return ret;
    }

    /**
     * Counts only the entries directly in cachePath, so the contents of a subfolder are not added.
     * The result is 0 when the folder does not exist.
     */
    public long getCacheSize()
    {
        long size = 0;
        File dir = new File(cachePath);

        if (dir.exists())
        {

            for (File file : dir.listFiles())
            {
                size += file.length();
            }

        }
        return size;
    }

    /**
     * Replaces fileLog with a new synchronized list filled from the JSON, dropping any entries
     * held before.
     */
    public void Import(String input)
    {
        fileLog = Collections.synchronizedList(new ArrayList<FileLog>());

        Type type = new TypeToken<List<FileLog>>()
        {
        }.getType();

        Gson gson = new Gson();

        List<FileLog> list = gson.fromJson(input, type);
        for (FileLog l : list)
            fileLog.add(l);
    }

    /**
     * loadCacheLog and saveCache need this context to reach shared preferences, so call init
     * before any queued task runs.
     */
    public void init(Context context)
    {
        this.context = context;
    }

    /**
     * Reads preferences only while fileLog is null; after that, calls keep the in-memory log and
     * just print it. An empty stored value gives an empty list.
     */
    public void loadCacheLog()
    {
        if (fileLog == null)
        {
            SharedPreferenceHelper prefer = new SharedPreferenceHelper();
            String retriever = prefer.retrieveString(context, LOG_KEY, "");
            if (retriever.equals("")) fileLog = Collections.synchronizedList(new ArrayList<FileLog>());
            else Import(retriever);
        }

        Log.d("File Cache ", printCache("Loading ... "));
    }

    /**
     * Records a use of a file by name. The first entry with that name is moved to the front with a
     * fresh time, or else a new entry is put at the front. This front insertion keeps the log
     * newest-first for both cleanups.
     */
    public void NotifyAccess(final String file)
    {

        runnableQueue.queue(new Runnable()
        {
            @Override
            public void run()
            {
                if (fileLog == null) loadCacheLog();
                int found = -1;
                for (int i = 0; i < fileLog.size(); i++)
                    if (fileLog.get(i).fileName.equals(file))
                    {
                        found = i;
                        break;
                    }

                // found
                if (found > -1)
                {
                    // move to top
                    FileLog temporaryLog = fileLog.get(found);
                    fileLog.remove(found);
                    temporaryLog.touchFile();
                    fileLog.add(0, temporaryLog);
                }
                else // Was not found
                {
                    FileLog temporaryLog = new FileLog();
                    temporaryLog.fileName = file;
                    temporaryLog.touchFile();
                    fileLog.add(0, temporaryLog);
                }

                saveCache();
            }
        });

    }

    public void notifyEndWork()
    {
        workingThreads--;
        // The maintainer's own locker unless cleanUpCache(Locker) handed it another.
        locker.unlock();
    }

    /**
     * Paired with notifyEndWork in each age or size cleanup. Between the two calls, canWork is
     * false and the locker is set.
     */
    public void notifyStartWork()
    {
        workingThreads++;
        locker.lock();
    }

    /**
     * Call only after fileLog is loaded, since the list is read without a null check.
     */
    public String printCache(String name)
    {
        String returnRet = "< " + name + " > LOG CACHE (COUNT " + fileLog.size() + " ) \n";
        for (int i = 0; i < fileLog.size(); i++)
            returnRet += fileLog.get(i).printLog() + "\n";

        return returnRet;
    }

    /**
     * Logs the names found in the folder itself, not the log entries.
     */
    public void printCacheContent()
    {
        String ret = "";
        File[] files = new File(cachePath).listFiles();
        if (files == null) return;
        for (File f : files)
            ret += f.getName() + "\n";

        Log.d("GIORGIO", "File Content of " + files.length);
        Log.d("GIORGIO", ret);
    }

    /**
     * Overwrites the value stored under LOG_KEY with the current list.
     */
    public void saveCache()
    {
        SharedPreferenceHelper simpleSharedPrefHelper = new SharedPreferenceHelper();
        simpleSharedPrefHelper.saveString(context, LOG_KEY, Export());
    }

    /**
     * One number becomes both limits. For example, 7 means entries 7 or more days old when
     * time-based with Days, or more than 7 MB when size-based with MegaBytes.
     */
    public void setAllowableLimit(int limit)
    {
        this.ageLimit = limit;
        this.sizeLimit = limit;
    }

    public void setCacheLimitType(CacheLimitType cacheLimitType)
    {
        this.cacheLimitType = cacheLimitType;
    }

    public void setCachePath(String cachePath)
    {
        this.cachePath = cachePath;
    }

    public void setCacheSizeFrame(CacheSizeFrame cacheSizeFrame)
    {
        this.cacheSizeFrame = cacheSizeFrame;
    }

    public void setCacheTimeFrame(CacheTimeFrame cacheTimeFrame)
    {
        this.cacheTimeFrame = cacheTimeFrame;
    }

    public void setStorageSticker(String tag)
    {
        LOG_KEY = LOG_BASE + tag;
    }

}
