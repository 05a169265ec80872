/*
 * Builds a DmInitdbParamDialog over Properties without showing it, and reaches its private widgets
 * through TestFields to act as a user would. One test loads default.ini, picks 3 mirrors, clicks
 * OK and reads the written keys; the other checks that absent keys give empty fields.
 */
package galreno;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.io.FileInputStream;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.Test;

public class DmInitdbParamDialogTest {
	/**
	 * Depth-first search of the container tree for the first JButton with this exact text; returns
	 * null when there is none.
	 */
	static JButton button(Container c,String text){
		for (Component child : c.getComponents()){
			if (child instanceof JButton && text.equals(((JButton)child).getText())) return (JButton)child;
			if (child instanceof Container){
				JButton b = button((Container)child,text);
				if (b!=null) return b;
			}
		}
		return null;
	}

	@Test
	public void okWritesTheFieldsBackAndMirrorsEnableControlPaths() throws Exception{
		Properties props = new Properties();
		FileInputStream in = new FileInputStream("src/main/config/default.ini");
		props.load(in);
		in.close();
		// Never shown: hiding a shown dialog ends the JVM.
		DmInitdbParamDialog d = new DmInitdbParamDialog(null,props);
		JTextField ctl2 = (JTextField)TestFields.get(d,"ctl2PathField");
		JTextField ctl3 = (JTextField)TestFields.get(d,"ctl3PathField");
		assertFalse(ctl2.isEnabled());
		assertFalse(ctl3.isEnabled());
		((JComboBox)TestFields.get(d,"mirrorCombo")).setSelectedItem("3");
		assertTrue(ctl2.isEnabled());
		assertTrue(ctl3.isEnabled());

		((JComboBox)TestFields.get(d,"pageSizeCombo")).setSelectedItem(Integer.valueOf(16));
		((JTextField)TestFields.get(d,"dbPathField")).setText("/db");
		((JTextField)TestFields.get(d,"tempPathField")).setText("/tmpdb");
		// Clicking OK writes the fields back: page size 16 becomes "16384" (16 × 1024), and
		// CTL_PATH1 takes the database path typed above.
		button(d.getContentPane(),"确定").doClick();
		assertEquals("16384",props.getProperty("PAGE_SIZE"));
		assertEquals("/tmpdb",props.getProperty("TEMP_PATH"));
		assertEquals("/db",props.getProperty("CTL_PATH1"));
		assertEquals("3",props.getProperty("CTL_BAK_NUM"));
		d.dispose();
	}

	@Test
	public void missingKeysLoadAsEmptyFields() throws Exception{
		Properties props = new Properties();
		// A CTL_BAK_NUM of 2 is enough to enable the second control path field, even though every
		// other key is missing.
		props.setProperty("CTL_BAK_NUM","2");
		DmInitdbParamDialog d = new DmInitdbParamDialog(null,props);
		assertEquals("",((JTextField)TestFields.get(d,"rollPathField")).getText());
		assertTrue(((JTextField)TestFields.get(d,"ctl2PathField")).isEnabled());
		d.dispose();
	}
}
