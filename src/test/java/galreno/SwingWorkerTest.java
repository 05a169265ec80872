/*
 * Checks that SwingWorker.get returns what construct made and that finished runs afterwards on the
 * event dispatch thread.
 */
package galreno;

import static org.junit.Assert.*;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class SwingWorkerTest {
	@Test
	public void getReturnsTheValueAndFinishedRunsOnTheEventThread() throws Exception{
		final CountDownLatch finished = new CountDownLatch(1);
		// A one-element array lets the anonymous worker record a result that the test method can
		// read.
		final boolean[] onEventThread = new boolean[1];
		SwingWorker worker = new SwingWorker(){
			public Object construct(){
				return "made";
			}
			public void finished(){
				onEventThread[0] = SwingUtilities.isEventDispatchThread();
				finished.countDown();
			}
		};
		worker.start();
		assertEquals("made",worker.get());
		assertTrue(finished.await(5,TimeUnit.SECONDS));
		assertTrue(onEventThread[0]);
	}
}
