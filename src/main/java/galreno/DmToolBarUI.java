package galreno;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalToolBarUI;

public class DmToolBarUI extends MetalToolBarUI{
	public static ComponentUI createUI( JComponent c ){
		// MetalToolBarUI keeps the state of its toolbar, so each toolbar gets its own.
		return new DmToolBarUI();
	}
	public void installUI( JComponent c ){
		super.installUI( c );
		// Made transparent so the parent's background shows behind the toolbar.
		c.setOpaque(false);
	}
}
