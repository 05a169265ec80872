/*
 * Checks that DmProgressDialog caps a value at its maximum and, with no maximum set, starts with
 * its note and moves the bar.
 */
package galreno;

import static org.junit.Assert.*;

import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class DmProgressDialogTest {
	@Test
	public void valuePastMaxIsCapped(){
		DmProgressDialog dlg = new DmProgressDialog();
		dlg.setMax(10);
		dlg.setValue(15);
		assertEquals(10,dlg.getValue());
		dlg.dispose();
	}

	@Test
	public void withoutSetMaxTheBarRunsToAHundredFromItsNote() throws Exception{
		DmProgressDialog dlg = new DmProgressDialog();
		assertEquals("begin",((JLabel)TestFields.get(dlg,"noteLabel")).getText());
		dlg.setValue(50);
		// The empty task flushes the event queue, so any bar update that setValue queued has run
		// before the bar is read.
		SwingUtilities.invokeAndWait(new Runnable(){
			public void run(){
			}
		});
		assertEquals(50,((JProgressBar)TestFields.get(dlg,"progressBar")).getValue());
		dlg.dispose();
	}
}
