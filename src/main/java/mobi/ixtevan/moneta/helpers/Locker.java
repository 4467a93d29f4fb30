package mobi.ixtevan.moneta.helpers;

/**
 * A volatile flag, so a change on one thread is seen by the others; waitHere polls it every 100 ms
 * until it is cleared.
 */
public class Locker
{
	volatile Boolean isLocking = false;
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
