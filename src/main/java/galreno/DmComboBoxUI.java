/*
 * Replaces the Metal combo box's arrow button with a subclass that has zero margins. That subclass
 * sets the global DmLookAndFeel.IS_COMBOBOX_BUTTON flag to true for the whole of the inherited
 * paint and then back to false, so the flag is true only while a combo arrow button is painting.
 */
package galreno;

import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.CellRendererPane;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalComboBoxButton;
import javax.swing.plaf.metal.MetalComboBoxIcon;
import javax.swing.plaf.metal.MetalComboBoxUI;

public class DmComboBoxUI extends MetalComboBoxUI{
	public static ComponentUI createUI( JComponent c){
		// A new delegate is returned for every combo box, and the component argument is not used.
		return new DmComboBoxUI();
	}
	private final Insets margin = new Insets(0, 0, 0, 0);
	protected JButton createArrowButton() {
		// The button gets the combo box, list and renderer pane that MetalComboBoxUI already
		// holds, so these must be set up before the arrow button is created.
		JButton button=new DmComboBoxButton(comboBox,new MetalComboBoxIcon(),
				comboBox.isEditable(),
				currentValuePane,
				listBox);
		button.setMargin( margin );
		return button;
	}
	private final class DmComboBoxButton extends MetalComboBoxButton{
		private static final long serialVersionUID = -3618577912073399178L;
		public DmComboBoxButton(JComboBox comboBox, Icon icon, boolean onlyIcon, CellRendererPane pane, JList list) {
			super(comboBox, icon, onlyIcon, pane, list);
		}
		public void paintComponent(Graphics g) {
			// The flag is a plain static shared by every combo box, so its value only means
			// something on the thread that paints.
			DmLookAndFeel.IS_COMBOBOX_BUTTON=true;
			super.paintComponent(g);
			DmLookAndFeel.IS_COMBOBOX_BUTTON=false;
		}
	}
	
	
}
