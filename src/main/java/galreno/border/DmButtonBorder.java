package galreno.border;

import javax.swing.plaf.metal.MetalBorders;

/**
 * The border of a Dm button. DmButtonUI paints the pressed state of a
 * button with this border rounded.
 */
public class DmButtonBorder extends MetalBorders.ButtonBorder{
}
