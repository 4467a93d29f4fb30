/*
 * Keeps one cached file's name and its last access time in epoch milliseconds, and measures its
 * age in whole units by integer division of the elapsed time. Gson stores these fields in the
 * persisted cache log.
 */
package mobi.ixtevan.moneta.helpers;

class FileLog
{
    public String fileName     = "";
    public String fullPath     = "";
    public long   lastAccessed = 0;

    public long getAgeInDays()
    {
        // Each unit is truncated in turn: 90,000,000 ms is 90,000 s, then 25 hours, then 1 day.
        return (1L * getAgeInSeconds() / 60 / 60 / 24);
    }

    public long getAgeInHours()
    {
        return (1L * getAgeInSeconds() / 60 / 60);
    }

    public long getAgeInMillisecond()
    {
        return ((System.currentTimeMillis() - lastAccessed));
    }

    public long getAgeInMinutes()
    {
        return (1L * getAgeInSeconds() / 60);
    }

    public long getAgeInSeconds()
    {
        return (1L * getAgeInMillisecond() / 1000);
    }

    public Boolean hasAgeInDaysExceeded(int allowedDays)
    {
        // An age at or above the allowance counts as exceeded, so an allowance of 0 marks every
        // entry.
        if (getAgeInDays() >= allowedDays) { return true; }
        else { return false; }
    }

    public Boolean hasAgeInHoursExceeded(int allowedHours)
    {
        if (getAgeInHours() >= allowedHours) { return true; }
        else { return false; }
    }

    public Boolean hasAgeInMinuteExceeded(int allowedMinutes)
    {
        if (getAgeInMinutes() >= allowedMinutes) { return true; }
        else { return false; }
    }

    public Boolean hasAgeInSecondsExceeded(int allowedSeconds)
    {
        if (getAgeInSeconds() >= allowedSeconds) { return true; }
        else { return false; }
    }

    public String printLog()
    {
        return ("fileName  " + fileName + " lastAccessed " + lastAccessed);
    }

    public void touchFile()
    {
        lastAccessed = System.currentTimeMillis();

    }

    public void updateAccessTime(int theTime)
    {
        lastAccessed = theTime;
    }

}
