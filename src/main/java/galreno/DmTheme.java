package galreno;

import javax.swing.plaf.metal.DefaultMetalTheme;

/**
 * The Metal theme of the Dm look and feel, in its plainest form: the default Metal colours and
 * fonts.
 */
public class DmTheme extends DefaultMetalTheme{
}
