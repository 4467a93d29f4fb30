package mobi.ixtevan.moneta.helpers;

/**
 * A flag with no synchronization; waitHere polls it every 100 ms until it is cleared.
 */
public class Locker
{
	Boolean isLocking = false;
	public Boolean isLocking() { return isLocking; }
	public void lock() { isLocking = true; }
	public void unlock() { isLocking = false; }
	public void waitHere()
	{
		while(isLocking())
		{
			try
			{
				Thread.sleep(100);
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}
	}
}
