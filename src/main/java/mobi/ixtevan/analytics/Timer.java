/*
 * Stopwatch based on System.nanoTime that reports whole milliseconds since the last start.
 */
package mobi.ixtevan.analytics;

public class Timer {

	long reference = 0;

	public void startMeasuring(){ reference = System.nanoTime(); }

	/**
	 * Integer division truncates, so 2,999,999 ns gives 2 ms; call startMeasuring first, because
	 * the reference starts at 0.
	 */
	public long getTime(){ return (System.nanoTime() - reference) / 1000000; }
	

}
