package mobi.ixtevan.moneta.threading;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Runs queued tasks one at a time, each on a new thread, in the order they were added.
 */
public class RunnableQueue 
{
	List<Runnable> _queue = Collections.synchronizedList(new LinkedList<Runnable>());
	Boolean isExecuting = false;
	
	public void queue(Runnable runnable)
	{
		_queue.add(runnable);
		this.runNext();
	}
	
	public void remove(Runnable runnable)
	{
		_queue.remove(runnable);
	}
	
	public void run(Runnable runnable)
	{
		isExecuting = true;
		
		(new Thread(new Runnable() 
		{
			public void run() 
			{
				try {
					runnable.run();
				} finally {
		            // The task leaves the queue only after it finishes or throws, so get(0) keeps
		            // pointing at the running one until then.
		            remove(runnable);
		            isExecuting = false;
		            runNext();
				}
	        }
	    })).start();
	}
	
	
	public synchronized void runNext()
	{
		// Checked and set under the lock, so a caller and a finishing task cannot both start the
		// head of the queue.
		if(_queue.size() > 0 && isExecuting == false)
		{
			Runnable runnable = _queue.get(0);
			
			this.run(runnable);
		}
	}
}
