/*
 * Blocking deque whose offer, add and put push at the head, so taking from the head returns the
 * newest element first: offer A, then B, and take yields B.
 */
package mobi.ixtevan.moneta.threading;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

public class LifoBlockingQueue extends LinkedBlockingDeque {
    private static final long serialVersionUID = -4854985351588039351L;

    @Override
    public boolean offer(Object e) {
        return super.offerFirst(e);
    }

    @Override
    public boolean offer(Object e, long timeout, TimeUnit unit)
            throws InterruptedException {
        return super.offerFirst(e, timeout, unit);
    }

    @Override
    public boolean add(Object e) {
        return super.offerFirst(e);// <<---这里用offerFirst
    }

    @Override
    public void put(Object e) throws InterruptedException {
        super.putFirst(e);
    }
}
