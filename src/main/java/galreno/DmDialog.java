package galreno;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GraphicsConfiguration;
import java.awt.HeadlessException;
import java.net.URL;
import java.util.ResourceBundle;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * Dialog with the main content in the center, an image panel on the west and a button bar along
 * the bottom. Every constructor ends in dmSetupUI, so the dialog is always modal and disposes
 * itself on close, whatever modal argument is given.
 */
public class DmDialog extends JDialog {
	/**
	 * Field initializers run before the constructor body, so the bundle is already set when
	 * dmSetupUI runs.
	 */
	protected ResourceBundle res = DmUI.getResourceBundle();
	private JPanel contentPane;
	private JPanel imagePane;
	private JPanel actionPane;
	private JPanel leftPane;
	/**
	 * Creates an initially invisible modal Dialog without a title and
	 * without a specified Frame owner. A shared, hidden frame will be set as
	 * the owner of the Dialog.
	 * 
	 * @exception HeadlessException
	 *                when GraphicsEnvironment.isHeadless() returns true.
	 * @see java.awt.GraphicsEnvironment#isHeadless
	 */
	public DmDialog() throws HeadlessException {
		super();
		dmSetupUI();
	}
	/**
	 * Creates an initially invisible modal Dialog with the specified
	 * Frame as its owner and an empty title.
	 * 
	 * @param owner
	 *          the Frame from which the Dialog is displayed
	 * 
	 * @exception HeadlessException
	 *                when GraphicsEnvironment.isHeadless() returns true.
	 * @see java.awt.GraphicsEnvironment#isHeadless
	 */
	public DmDialog(Frame owner) throws HeadlessException {
		super(owner);
		dmSetupUI();
	}
	/**
	 * Creates an initially invisible Dialog with the Frame as its owner and
	 * an empty title. The dialog is made modal by dmSetupUI.
	 * 
	 * @param owner
	 *          the Frame from which the dialog is displayed
	 * @param modal
	 *          passed to the superclass constructor
	 * 
	 * @exception HeadlessException
	 *                when GraphicsEnvironment.isHeadless() returns true.
	 * @see java.awt.GraphicsEnvironment#isHeadless
	 */
	public DmDialog(Frame owner, boolean modal) throws HeadlessException {
		super(owner, modal);
		dmSetupUI();
	}
	/**
	 * Creates an initially invisible modal Dialog with the specified
	 * Frame as its owner and the specified title.
	 * 
	 * @param owner
	 *          the Frame from which the dialog is displayed
	 * @param title
	 *          the String to display in the dialog's title bar
	 * 
	 * @exception HeadlessException
	 *                when GraphicsEnvironment.isHeadless() returns true.
	 * @see java.awt.GraphicsEnvironment#isHeadless
	 */
	public DmDialog(Frame owner, String title) throws HeadlessException {
		super(owner, title);
		dmSetupUI();
	}
	/**
	 * Creates an initially invisible Dialog with the specified Frame as its
	 * owner and the specified title. The dialog is made modal by dmSetupUI.
	 * 
	 * @param owner
	 *          the Frame from which the dialog is displayed
	 * @param title
	 *          the String to display in the dialog's title bar
	 * @param modal
	 *          passed to the superclass constructor
	 * 
	 * @exception HeadlessException
	 *                when GraphicsEnvironment.isHeadless() returns true.
	 * @see java.awt.GraphicsEnvironment#isHeadless
	 */
	public DmDialog(Frame owner, String title, boolean modal)
			throws HeadlessException {
		super(owner, title, modal);
		dmSetupUI();
	}
	/**
	 * Creates an initially invisible Dialog with the specified Frame as its
	 * owner and the specified title. The dialog is made modal by dmSetupUI.
	 * 
	 * @param owner
	 *          the Frame from which the dialog is displayed
	 * @param title
	 *          the String to display in the dialog's title bar
	 * @param modal
	 *          passed to the superclass constructor
	 * @param gc
	 *          the GraphicsConfiguration of the target screen device. If gc is
	 *          null, the same GraphicsConfiguration as the owner is used.
	 * 
	 * @exception IllegalArgumentException
	 *              if gc is not from a screen device.
	 * @see java.awt.GraphicsEnvironment#isHeadless
	 */
	public DmDialog(Frame owner, String title, boolean modal,
			GraphicsConfiguration gc) {
		super(owner, title, modal, gc);
		dmSetupUI();
	}
	/**
	 * Creates an initially invisible modal Dialog with the specified Dialog
	 * as its owner.
	 * 
	 * @param owner
	 *          the Dialog from which the Dialog is displayed
	 * 
	 * @exception HeadlessException
	 *                when GraphicsEnvironment.isHeadless() returns true.
	 * @see java.awt.GraphicsEnvironment#isHeadless
	 */
	public DmDialog(Dialog owner) throws HeadlessException {
		super(owner);
		dmSetupUI();
	}
	/**
	 * Creates an initially invisible Dialog with the specified Dialog as its
	 * owner and an empty title. The dialog is made modal by dmSetupUI.
	 * 
	 * @param owner
	 *          the Dialog from which the dialog is displayed
	 * @param modal
	 *          passed to the superclass constructor
	 * 
	 * @exception HeadlessException
	 *                when GraphicsEnvironment.isHeadless() returns true.
	 * @see java.awt.GraphicsEnvironment#isHeadless
	 */
	public DmDialog(Dialog owner, boolean modal) throws HeadlessException {
		super(owner, modal);
		dmSetupUI();
	}
	/**
	 * Creates an initially invisible modal Dialog with the specified
	 * Dialog as its owner and the specified title.
	 * 
	 * @param owner
	 *          the Dialog from which the dialog is displayed
	 * @param title
	 *          the String to display in the dialog's title bar
	 * 
	 * @exception HeadlessException
	 *                when GraphicsEnvironment.isHeadless() returns true.
	 * @see java.awt.GraphicsEnvironment#isHeadless
	 */
	public DmDialog(Dialog owner, String title) throws HeadlessException {
		super(owner, title);
		dmSetupUI();
	}
	/**
	 * Creates an initially invisible Dialog with the specified Dialog as its
	 * owner and the specified title. The dialog is made modal by dmSetupUI.
	 * 
	 * @param owner
	 *          the Dialog from which the dialog is displayed
	 * @param title
	 *          the String to display in the dialog's title bar
	 * @param modal
	 *          passed to the superclass constructor
	 * 
	 * @exception HeadlessException
	 *                when GraphicsEnvironment.isHeadless() returns true.
	 * @see java.awt.GraphicsEnvironment#isHeadless
	 */
	public DmDialog(Dialog owner, String title, boolean modal)
			throws HeadlessException {
		super(owner, title, modal);
		dmSetupUI();
	}
	/**
	 * Creates an initially invisible Dialog with the specified Dialog as its
	 * owner and the specified title. The dialog is made modal by dmSetupUI.
	 * 
	 * @param owner
	 *          the Dialog from which the dialog is displayed
	 * @param title
	 *          the String to display in the dialog's title bar
	 * @param modal
	 *          passed to the superclass constructor
	 * @param gc
	 *          the GraphicsConfiguration of the target screen device. If gc is
	 *          null, the same GraphicsConfiguration as the owner is used.
	 * 
	 * @exception IllegalArgumentException
	 *              if gc is not from a screen device.
	 * @exception HeadlessException
	 *                when GraphicsEnvironment.isHeadless() returns true.
	 * @see java.awt.GraphicsEnvironment#isHeadless
	 */
	public DmDialog(Dialog owner, String title, boolean modal,
			GraphicsConfiguration gc) throws HeadlessException {
		super(owner, title, modal, gc);
		dmSetupUI();
	}
	/**
	 * Returns the inner panel that holds the dialog's main content.
	 */
	public Container getContentPane() {
		// JDialog forwards add and setLayout to this method, so components added to the dialog go
		// into the center panel, not the outer pane. Returns null until dmSetupUI has run.
		return contentPane;
	}
	/**
	 * Get image pane to set a image along the dialog.
	 * 
	 * @return a javax.swing.JPanel
	 */
	public JPanel getImagePane() {
		return imagePane;
	}
	/**
	 * Get action pane to add some actions to this dialog,such as ok,cancel,help.
	 * etc.
	 * 
	 * @return a javax.swing.JPanel
	 */
	public JPanel getActionPane() {
		return actionPane;
	}
	/**
	 * set image in the dialog
	 * 
	 * @param img
	 *          the resource path of a image file
	 * @return true if successful,otherwise false
	 */
	public boolean setImage(String img) {
		// The old image is removed before the lookup, so a missing resource leaves the image pane
		// empty and returns false.
		imagePane.removeAll();
		ImageIcon icon = getImageIcon(img);
		if (icon == null) {
			return false;
		}
		JLabel lbl = new JLabel(icon);
		imagePane.add(lbl, BorderLayout.CENTER);
		imagePane.revalidate();
		imagePane.repaint();
		return true;
	}
	/**
	 * set help id in the dialog
	 * 
	 * @param id
	 *          the help id
	 * @return always true
	 */
	public boolean setHelpID(String id) {
		return true;
	}
	/**
	 * add an action in the action pane of the dialog
	 * 
	 * @param act
	 *          a action
	 * @return always true
	 */
	public boolean addAction(Action act) {
		// Each call adds a new button, so adding the same action twice shows two buttons. Buttons
		// appear left to right in call order.
		JButton btn = new JButton(act);
		actionPane.add(btn);
		return true;
	}
	/**
	 * get internationalization resource bundle
	 */
	public ResourceBundle getResourceBundle() {
		return res;
	}
	/**
	 * set internationalization resource bundle
	 */
	public void setResourceBundle(ResourceBundle res) {
		this.res = res;
	}
	/**
	 * get a image icon
	 */
	public ImageIcon getImageIcon(String imagepath) {
		URL url = null;
		// The path is resolved against the runtime class, so a relative path is looked up in the
		// package of the subclass, not necessarily this one. A path starting with '/' is taken
		// from the classpath root.
		url = this.getClass().getResource(imagepath);
		if (url == null)
			return null;
		ImageIcon image = new ImageIcon(url);
		return image;
	}
	/**
	 * set user interface
	 */
	protected void dmSetupUI() {
		this.setModal(true);
		this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		// super is needed because getContentPane is overridden to return the inner panel. The cast
		// relies on the root pane's default content pane being a JPanel.
		JPanel pane = (JPanel) super.getContentPane();
		pane.setLayout(new BorderLayout());
		// Leaves 5 pixels above and below and 10 pixels left and right around all three areas.
		pane.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));
		contentPane = new JPanel();
		contentPane.setLayout(new BorderLayout());
		pane.add(contentPane, BorderLayout.CENTER);
		// image pane setting
		imagePane = new JPanel();
		imagePane.setLayout(new FlowLayout(FlowLayout.LEADING));
		pane.add(imagePane, BorderLayout.WEST);
		// bottom pane setting
		JPanel bottomPane = new JPanel();
		// A gray line over a white line draws a one-pixel etched separator above the buttons.
		Border grayEdge = BorderFactory.createMatteBorder(1, 0, 0, 0, Color.GRAY);
		Border whiteEdge = BorderFactory
				.createMatteBorder(1, 0, 0, 0, Color.WHITE);
		Border edges = BorderFactory.createCompoundBorder(grayEdge, whiteEdge);
		Border spacing = BorderFactory.createEmptyBorder(10, 5, 0, 5);
		// The spacing is the outer border, so from the top the bar has a 10-pixel gap, then the
		// gray line, then the white line: 12 pixels in all.
		Border border = BorderFactory.createCompoundBorder(spacing, edges);
		bottomPane.setBorder(border);
		bottomPane.setLayout(new BoxLayout(bottomPane, BoxLayout.X_AXIS));
		pane.add(bottomPane, BorderLayout.SOUTH);
		leftPane = new JPanel();
		leftPane.setLayout(new FlowLayout(FlowLayout.LEFT));
		actionPane = new JPanel();
		actionPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
		bottomPane.add(leftPane);
		// The glue takes the spare width, keeping leftPane at the left edge and actionPane at the
		// right edge.
		bottomPane.add(Box.createHorizontalGlue());
		bottomPane.add(actionPane);
	}
	
	
	
}
