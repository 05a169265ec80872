/*
 * Builds on the Metal look and feel. It maps toolbar, button and combo box delegates to classes in
 * this package by name and sets one 12-point Dialog font on many component keys. It also loads
 * tree, file view, option pane and internal frame icons from an icons folder beside this class,
 * and installs DmTheme as the default theme. Swing calls the init methods while it builds the
 * defaults table, and each one first takes Metal's entries and then overwrites only the keys it
 * names. IS_COMBOBOX_BUTTON is a shared paint-time flag that DmComboBoxUI's arrow button switches
 * on and off.
 */
package galreno;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.UIDefaults;
import javax.swing.border.LineBorder;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.metal.MetalLookAndFeel;

 /**
  * DM 的界面样式，基于 Metal 样式
  */

public class DmLookAndFeel extends MetalLookAndFeel{
	private static final long serialVersionUID = -7895003051176551399L;
	/**
	 * This flag is written without synchronization and is only set to true during a combo arrow
	 * button's paint.
	 */
	public static boolean IS_COMBOBOX_BUTTON=false;
	public DmLookAndFeel(){
		super();
	}
	
	public String getName() {
		// getName and getID return the same string.
		return "Dm";
	}
	
	public String getDescription() {		
		return "Dm Look and Feel";
	}
	
	public String getID() {		
		return "Dm";
	}
	
	
	protected void initClassDefaults(UIDefaults table){
		super.initClassDefaults(table);
		// UIManager loads these delegates by fully qualified name, so the strings must change if
		// the classes or the galreno package are renamed.
		table.put("ToolBarUI", "galreno.DmToolBarUI");
		table.put("ButtonUI", "galreno.DmButtonUI");
		table.put("ComboBoxUI", "galreno.DmComboBoxUI");
	}
	protected void initSystemColorDefaults(UIDefaults table) {
		super.initSystemColorDefaults(table);
		// The desktop colour comes from Metal's current theme, which is the one createDefaultTheme
		// installs unless another was set.
		table.put("desktop", MetalLookAndFeel.getDesktopColor());
	}
	/**
	 * This is public and static, so a caller can apply the fonts to any UIDefaults table without
	 * an instance. All keys share one Font object, except the menu accelerator, which uses 11
	 * points.
	 */
	public static void initFont(UIDefaults table){
		Font font =  new Font("Dialog", Font.PLAIN, 12);
		table.put("CheckBoxMenuItem.font", font);
		table.put("Button.font",font);
		table.put("ToggleButton.font",font);
		table.put("RadioButton.font",font);
		table.put("CheckBox.font", font);
		table.put("ComboBox.font",font);
		table.put("ComboBoxItem.font",font);
		table.put("Label.font",font);
		table.put("List.font",font);
		table.put("Table.font",font);
		table.put("TableHeader.font",font);
		table.put("MenuBar.font",font);
		table.put("Menu.font",font);
		table.put("MenuItem.font",font);
		table.put("MenuItem.acceleratorFont",new Font("Dialog", Font.PLAIN, 11));
		table.put("CheckBoxMenuItem.font", font);
		table.put("PopupMenu.font",font);
		table.put("OptionPane.font",font);
		table.put("TabbedPane.font",font);
		table.put("Panel.font",font);
		table.put("TitledBorder.font",font);
	}
	/**
	 * 图标和边框等的属性初始化
	 */
	protected void initComponentDefaults(UIDefaults table) {
		// The superclass runs first, so every put below overrides a Metal value instead of being
		// overwritten by it.
		super.initComponentDefaults(table);
		/*
		 * 字体设置
		 */
		initFont(table);
		
		/*
		 * Tree 的各种图标设置
		 */
		table.put(	"Tree.expandedIcon",
					new ImageIcon(this.getClass().getResource(
							"icons/treeExpand.gif")));
		// As with every icon here, getClass().getResource resolves the path against the galreno
		// package. The file must therefore be on the classpath under galreno/icons, or getResource
		// returns null and the ImageIcon cannot be built.
		table.put(	"Tree.collapsedIcon",	new ImageIcon(this.getClass().getResource("icons/treeColapse.gif")));
		// Tree connector lines and hash marks both use the theme's control colour, so they blend
		// with panel backgrounds.
		table.put(	"Tree.line",			MetalLookAndFeel.getControl());
		table.put(	"Tree.hash",			MetalLookAndFeel.getControl());

		/*
		 * 标题边框颜色
		 */
		table.put(	"TitledBorder.titleColor",new ColorUIResource(8,36,106));
		
		
		/*
		 * 其他边框
		 */
		table.put(	"ToolBar.border",new LineBorder(Color.white,1));
		
		// These are plain Colors, not ColorUIResource. Swing's installColors only replaces null or
		// UIResource values, so components keep this black after a later look and feel switch.
		table.put(	"Label.foreground",Color.black );
		table.put(	"MenuItem.acceleratorForeground",Color.black);
		
		/*
		 * 文件选择框图标
		 */
		table.put("FileView.directoryIcon",		new ImageIcon(this.getClass().getResource("icons/directoryIcon.gif")));
		// These are the file chooser's icons for files and drive kinds, which replace the Metal
		// ones.
		table.put("FileView.fileIcon",			new ImageIcon(this.getClass().getResource("icons/fileIcon.gif")));
		table.put("FileView.computerIcon",		new ImageIcon(this.getClass().getResource("icons/computerIcon.gif")));
		table.put("FileView.hardDriveIcon",		new ImageIcon(this.getClass().getResource("icons/hardDriveIcon.gif")));
		table.put("FileView.floppyDriveIcon",	new ImageIcon(this.getClass().getResource("icons/floppyDriveIcon.gif")));
		//按扭缺省边缘距离
		table.put("Button.margin",new Insets(3,4,3,4));
		/*
		 * 对话框图标
		 */
		// questionIcon
		table.put(	"OptionPane.questionIcon",
					new ImageIcon(this.getClass().getResource("icons/Question.gif")));
		// errorIcon
		table.put(	"OptionPane.errorIcon",
					new ImageIcon(this.getClass().getResource("icons/Error.gif")));
		// informationIcon
		table.put(	"OptionPane.informationIcon",
					new ImageIcon(this.getClass().getResource("icons/Inform.gif")));
		// warningIcon
		table.put(	"OptionPane.warningIcon",
					new ImageIcon(this.getClass().getResource("icons/Warn.gif")));
		/*
		 * 内部框体图标
		 */
		table.put(	"InternalFrame.icon",new ImageIcon(this.getClass().getResource("icons/menu.gif")));
		// These are the internal frame title bar buttons, which are loaded the same way as the
		// icons above.
		table.put(	"InternalFrame.closeIcon",new ImageIcon(this.getClass().getResource("icons/close.gif")));
		table.put(	"InternalFrame.maximizeIcon",new ImageIcon(this.getClass().getResource("icons/maximize.gif")));
		table.put(	"InternalFrame.minimizeIcon",new ImageIcon(this.getClass().getResource("icons/minimize.gif")));
		
		table.put(	"InternalFrame.paletteCloseIcon",new ImageIcon(this.getClass().getResource("icons/paletteClose.gif")));
		table.put(	"InternalFrame.iconifyIcon",new ImageIcon(this.getClass().getResource("icons/iconify.gif")));
		// The palette title bar height is 12 pixels.
		table.put("InternalFrame.paletteTitleHeight", new Integer(12));
	}

	protected void createDefaultTheme() {
		// Metal calls this hook when no theme is set yet, so DmTheme becomes the current theme
		// unless one was installed earlier.
		setCurrentTheme(new DmTheme());
	}
}
