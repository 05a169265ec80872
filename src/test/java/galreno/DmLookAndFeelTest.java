/*
 * Installs the Dm look and feel through DmUI and checks the theme and the UI delegates that
 * buttons, combo boxes and tool bars get.
 */
package galreno;

import static org.junit.Assert.*;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicToolBarUI;
import javax.swing.plaf.metal.MetalLookAndFeel;

import org.junit.Test;

public class DmLookAndFeelTest {
	@Test
	public void dmLookAndFeelIsInstalledWithItsUIs(){
		DmUI.setLookAndFeel(DmUI.LAF_DM4);
		assertTrue(UIManager.getLookAndFeel() instanceof DmLookAndFeel);
		assertTrue(MetalLookAndFeel.getCurrentTheme() instanceof DmTheme);
		assertTrue(new JButton().getUI() instanceof DmButtonUI);
		assertTrue(new JComboBox().getUI() instanceof DmComboBoxUI);
		assertTrue(new JToolBar().getUI() instanceof DmToolBarUI);
	}

	@Test
	public void eachToolBarKeepsItsOwnUI(){
		DmUI.setLookAndFeel(DmUI.LAF_DM4);
		JToolBar first = new JToolBar();
		// A second tool bar is made before the first is turned vertical, so a UI shared between
		// the two would show here.
		new JToolBar();
		((BasicToolBarUI)first.getUI()).setOrientation(SwingConstants.VERTICAL);
		assertEquals(SwingConstants.VERTICAL,first.getOrientation());
	}
}
