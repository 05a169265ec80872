package galreno;

import static org.junit.Assert.*;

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
}
