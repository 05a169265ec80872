package galreno;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.RectangularShape;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalButtonUI;

import galreno.border.DmButtonBorder;

/**
 * Button UI that paints a gradient 3D effect over the Metal button.
 */
public class DmButtonUI extends MetalButtonUI {
	/**
	 * One shared instance serves every button. It holds only static constants, so it keeps no
	 * per-button state.
	 */
	private static final DmButtonUI INSTANCE = new DmButtonUI();
	private static final Color LIGHT_HALF = new Color(255, 255, 255, 128);
	private static final Color LIGHT_CLEAR = new Color(255, 255, 255, 0);
	private static final Color DARK_CLEAR = new Color(0, 0, 0, 0);
	private static final Color DARK_HALF = new Color(0, 0, 0, 64);
	
	/**
	 * Cette méthode permet d'appliquer le composant par défaut
	 * sur le bouton utilisé
	 * @param c
	 * @return instance
	 */
	public static ComponentUI createUI(JComponent c) {
		return INSTANCE;
	}

	/**
	 * Méthode utilisée pour les paramètres par défaut
	 */
	public void installDefaults(AbstractButton b) {
		super.installDefaults(b);
		// Non-opaque so the translucent gradient overlay blends with whatever is behind the
		// button.
		b.setOpaque(false);
	}

	/**
	 * Méthode utilisée pour peindre le bouton
	 * @param g
	 * @param c
	 */
	public void paint(Graphics g, JComponent c) {
		super.paint(g, c);
		// Combo box buttons get only the Metal painting, without the gradient overlay.
		if(DmLookAndFeel.IS_COMBOBOX_BUTTON) {
			return;
		}
		AbstractButton b = (AbstractButton) c;
		ButtonModel model = b.getModel();
		// Pressed or selected buttons get the inverted gradient, so they look pushed in.
		boolean in = model.isPressed() || model.isSelected();
		if (b.isBorderPainted()) {
			paint3Deffect((Graphics2D) g, c, !in);
		}
	}

	/**
	 * Peindre l'effet 3D sur le bouton(ajouter des bordures
	 * à notre bouton)
	 * @param g2D
	 * @param c
	 * @param out
	 */
	public void paint3Deffect(Graphics2D g2D, JComponent c, boolean out) {
		// When out, the top half fades from half-white to clear and the bottom half from clear to
		// dark; when in, this is reversed. The bottom half takes the odd row, so a height of 25
		// fills rows 0-11 and 12-24.
		GradientPaint topPaint = out ? new GradientPaint(0, 0, LIGHT_HALF, 0,
				c.getHeight() / 2, LIGHT_CLEAR) : new GradientPaint(0, 0,
				DARK_HALF, 0, c.getHeight() / 2, DARK_CLEAR);
		g2D.setPaint(topPaint);
		RectangularShape topRec = new Rectangle(0, 0, c.getWidth(), c.getHeight() / 2);
		g2D.fill(topRec);
		GradientPaint endPaint = out ? new GradientPaint(0, c.getHeight() / 2,
				DARK_CLEAR, 0, c.getHeight(), DARK_HALF)
				: new GradientPaint(0, c.getHeight() / 2, LIGHT_CLEAR, 0, c
						.getHeight(), LIGHT_HALF);
		g2D.setPaint(endPaint);
		RectangularShape endRec = new Rectangle(0, c.getHeight() / 2, c.getWidth(), c
				.getHeight() - c.getHeight() / 2);
		g2D.fill(endRec);
	}
	

	private static Color getButtonFillColor(AbstractButton c) {
		ButtonModel bm = c.getModel();

		// use the text highlight colour when the button is pressed
		// during rollover
		if (bm.isPressed() && bm.isRollover()) {
			return UIManager.getLookAndFeel().getDefaults().getColor(
					"textHighlight" );
		}

		Color backGround = c.getBackground();
		// when only rollover, use background
		if (bm.isRollover()) {
			return backGround;
		}

		// when in normal state draw button slightly darker
		// background to make buttons border more distinguishable
		int bgRed = backGround.getRed() - 20;
		int bgGreen = backGround.getGreen() - 20;
		int bgBlue = backGround.getBlue() - 20;
		try {
			return new Color( bgRed, bgGreen, bgBlue );
		} catch (Exception e) {
			return backGround;
		}
	}

	private static Color getBlendedHighlightColor(AbstractButton c) {
		Color hl = UIManager.getLookAndFeel().getDefaults().getColor(
				"textHighlight" );
		Color bg = c.getBackground();
		try {
			// averaging high light colour and background
			return new Color( ( hl.getRed() + bg.getRed() ) / 2, (hl.getGreen() + bg.getGreen()) / 2,
					(hl.getBlue() + bg.getBlue()) / 2 );
		} catch (Exception e) {
			return hl;
		}
	}

	protected void paintButtonPressed(Graphics g, AbstractButton b) {
		if (b.getBorder() instanceof DmButtonBorder) {
			// A rounded fill with arc 8 is used only with a DmButtonBorder; any other border gets
			// a square fill.
			int curve = 8;
			int w = b.getWidth();
			int h = b.getHeight();
			g.setColor(getBlendedHighlightColor( b ));
			g.fillRoundRect(0, 0, w - 1, h - 1, curve, curve);
		} else {
			int w = b.getWidth();
			int h = b.getHeight();
			g.setColor(getButtonFillColor( b ));
			g.fillRect(0, 0, w - 1, h - 1);
		}
	}
}
