package galreno;

import javax.swing.SwingUtilities;

/**
 * An abstract class that you subclass to
 * perform GUI-related work in a dedicated thread.
 *
 * You must invoke start() on the SwingWorker after
 * creating it.
 */
public abstract class SwingWorker {
	private Object value;  // see getValue(), setValue()
	
	

	/**
	 * Class to maintain reference to current worker thread
	 * under separate synchronization control.
	 */
	private static class ThreadVar {
	    private Thread thread;
	    ThreadVar(Thread t) { thread = t; }
	    synchronized Thread get() { return thread; }
	    synchronized void clear() { thread = null; }
	}

	private ThreadVar threadVar;

	/**
	 * Get the value produced by the worker thread, or null if it 
	 * hasn't been constructed yet.
	 */
	protected synchronized Object getValue() { 
	    return value; 
	}

	/**
	 * Set the value produced by worker thread 
	 */
	private synchronized void setValue(Object x) { 
	    value = x; 
	}

	/**
	 * Compute the value to be returned by the <code>get</code> method. 
	 */
	public abstract Object construct();

	/**
	 * Called on the event dispatching thread (not on the worker thread)
	 * after the <code>construct</code> method has returned.
	 */
	public void finished() {	
	}

	/**
	 * Interrupts the worker thread.  Call this method
	 * to force the worker to stop what it's doing.
	 */
	public void interrupt() {
	    Thread t = threadVar.get();
	    if (t != null) {
		t.interrupt();
	    }
	    // After this, get() returns the current value, possibly null, without waiting.
	    threadVar.clear();
	}

	/**
	 * Return the value created by the <code>construct</code> method.  
	 * Returns null if either the constructing thread or the current
	 * thread was interrupted before a value was produced.
	 * 
	 * @return the value created by the <code>construct</code> method
	 */
	public Object get() {
	    // The worker clears the thread before exiting, so the next pass after join returns the
	    // value. If the caller is interrupted, its flag is restored and null is returned.
	    while (true) {  
	        Thread t = threadVar.get();
	        if (t == null) {
	            return getValue();
	        }
	        try {
	            t.join();
	        }
	        catch (InterruptedException e) {
	            Thread.currentThread().interrupt(); // propagate
	            return null;
	        }
	    }
	}


	/**
	 * Create the thread that will call the <code>construct</code> method
	 * and then exit.
	 */
	public SwingWorker() {
	    final Runnable doFinished = new Runnable() {
	       public void run() { finished(); }
	    };

	    Runnable doConstruct = new Runnable() { 
	        public void run() {
	            try {
	                setValue(construct());
	            }
	            finally {
	                // Cleared in finally so that get() stops waiting even if construct throws. In
	                // that case finished is not scheduled.
	                threadVar.clear();
	            }

	            // finished runs on the event thread after the value is stored.
	            SwingUtilities.invokeLater(doFinished);
	        }
	    };

	    Thread t = new Thread(doConstruct);
	    threadVar = new ThreadVar(t);	    
	}

	/**
	 * Causes the SwingWorker to start its task.
	 */
	public void start() {
	    // Does nothing once the worker has cleared the thread. A second call before that throws,
	    // since a Thread starts only once.
	    Thread t = threadVar.get();
	    if (t != null) {
		t.start();
	    }
	}
}
