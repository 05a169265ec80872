/*
 * A main window shell with a menu bar, a toolbar named "main" at the top left, an inner content
 * panel in the centre and a read-only status field at the bottom. The constructor builds this
 * layout with dmSetupUI and then calls dmInit, a hook for subclasses, so subclasses can use the
 * bars and panels there. If dmInit throws, the stack trace is printed and the JVM exits. addAction
 * first removes an action from every menu and toolbar slot, then puts it into the menu named by
 * its DmAction.CATALOG value and onto the toolbar. Menu titles come from the resource bundle under
 * keys of the form "menu.<name>".
 */
package galreno;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.net.URL;
import java.util.ResourceBundle;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToolBar;

public class DmMainFrame extends JFrame{
    /**
     * Field initializers run before the constructor body, so the bundle is already set when
     * dmSetupUI and dmInit run.
     */
    protected ResourceBundle res = DmUI.getResourceBundle();
    /**
     * These give the preferred size of the outer pane, which pack turns into an initial window of
     * 800 by 600.
     */
    private int width = 800;
    private int height = 600;
    private Dimension verticalGap = new Dimension(1, 5);
    private Dimension horizontalGap = new Dimension(5, 1);
    private JPanel contentPane = null;
    private JMenuBar menuBar = null;
    private JToolBar toolBar = null;
    private JTextField statusField = null;
    public DmMainFrame() {
        // This must come before dmInit, because menuBar, toolBar, statusField and contentPane are
        // all null until it runs.
        dmSetupUI();
        try
        {
            dmInit();
        } catch (Exception ex)
        {
            ex.printStackTrace();
            // Any failure in subclass initialization ends the whole process with exit code -1, not
            // only this window.
            System.exit( -1);
        }
    }
    public void dmInit() throws Exception {
    }
    /**
     * The inner centre panel is returned, not the frame's real content pane. JFrame's add forwards
     * to getContentPane, so frame.add(c) also lands in this panel, and dmSetupUI uses
     * super.getContentPane to reach the outer one.
     */
    public Container getContentPane(){
        return contentPane;
    }
    public JMenuBar getMainMenuBar(){
        return menuBar;
    }
    public JToolBar getMainToolBar(){
        return toolBar;
    }
    public void setStatus(String msg){
        statusField.setText(msg);
    }
    public JMenu addMenu(String name){
        // The name is looked up as "menu." + name, so "file" reads key "menu.file". A missing key
        // throws MissingResourceException before any menu is added.
        String menuText = this.getResourceBundle().getString("menu." + name);
        JMenu menu = new JMenu(menuText);
        return menuBar.add(menu);
    }
    public JMenu getMenu(String name){
        // Menus are matched by their displayed text, ignoring case, and the first match is
        // returned. The result is null when none matches, which is the cue addMenuItem uses to try
        // the bundle text next.
        for(int i=0;i<menuBar.getMenuCount();i++){
            if(menuBar.getMenu(i).getText().equalsIgnoreCase(name))return menuBar.getMenu(i);
        }
        return null;
    }
    public JMenuItem addMenuItem(String menuName, Action act){
        JMenu menu = this.getMenu(menuName);
        // addMenu names the menu with its bundle text, so a menu made there is found by that text.
        if(menu==null)menu = this.getMenu(this.getResourceBundle().getString("menu." + menuName));
        // A menu is created only when neither the raw name nor its bundle text matches an existing
        // menu.
        if(menu==null)menu = this.addMenu(menuName);
        return menu.add(act);
    }
    public boolean addAction(Action act){
        if(act==null)return false;
        // Removal comes first so that adding the same action twice does not leave duplicate menu
        // items or buttons.
        removeAction(act);
        // An action with no catalog, or one of the three excluded catalogs, is removed but not
        // re-added, and the method still returns true.
        String s = (String)act.getValue(DmAction.CATALOG);
        if(s!=null&&
           !s.equals("operation")&&
           !s.equals("StartAgentAction")&&
           !s.equals("StopAgentAction"))
        {
            addMenuItem(s, act);
            // JToolBar.add(Action) builds a JButton for the action, which is why removeAction
            // casts toolbar children to JButton.
            getMainToolBar().add(act);
        }
        return true;
    }
    public boolean removeAction(Action act){
        boolean result1 = false;
        boolean result2 = false;
        if(act==null)return false;
        JMenu menu = null;
        JMenuItem item = null;
        // The casts here and below require every menu bar child to be a JMenu, every menu entry a
        // JMenuItem and every toolbar child a JButton. Items are matched by action identity, not
        // by name.
        for(int i=0;i<this.getMainMenuBar().getComponentCount();i++){
            JMenu menu1 = (JMenu)getMainMenuBar().getComponent(i);
            if(menu1!=null){
                for(int j=0;j<menu1.getMenuComponentCount();j++){
                    item = (JMenuItem)menu1.getMenuComponent(j);
                    if(item!=null&&item.getAction()==act){
                        System.out.println("remove in mainmenu:"+act.getValue(Action.NAME));
                        menu1.remove(item);
                        result1 = true;
                    }
                }
            }
        }
        for(int i=0;i<this.getMainToolBar().getComponentCount();i++){
            JButton b = (JButton)getMainToolBar().getComponent(i);
            if(b!=null&&b.getAction()==act){
                System.out.println("remove in mainmenubar:"+act.getValue(Action.NAME));
                getMainToolBar().remove(b);
                result2 = true;
            }
        }
        // This is true only when the action was found in a menu and also on the toolbar. An action
        // that was in just one of them gives false even though it was removed there.
        return result1&&result2;
    }
    public ResourceBundle getResourceBundle(){
        return this.res;
    }
    public void setResourceBundle(ResourceBundle res){
        this.res=res;
    }
    public ImageIcon getImageIcon(String imagepath){
        URL url = null;
        // getClass() is the runtime class, so in a subclass the path resolves against the
        // subclass's package. A missing image gives null, not an exception.
        url = this.getClass().getResource(imagepath);
        if(url==null)return null;
        ImageIcon image = new ImageIcon(url);
        return image;
    }
    /**
     * 初始化界面组件：内容面板、状态栏、菜单栏和工具栏。
     */
    protected void dmSetupUI(){
        // The real content pane from JRootPane is reached through super, since this class's
        // getContentPane returns the inner panel, which is not yet built at this point.
        JPanel mainPane = (JPanel)super.getContentPane();
        mainPane.setLayout(new BorderLayout());
        mainPane.setPreferredSize(new Dimension(width, height));
        JPanel top = new JPanel();
        top.setLayout(new BorderLayout());
        mainPane.add(top, BorderLayout.NORTH);
        contentPane = new JPanel();
        contentPane.setLayout(new BorderLayout());
        mainPane.add(contentPane, BorderLayout.CENTER);
        statusField = new JTextField();
        statusField.setEditable(false);
        mainPane.add(statusField, BorderLayout.SOUTH);
        menuBar = new JMenuBar();
        setJMenuBar(menuBar);
        toolBar = new JToolBar("main");
        toolBar.setRollover(true);
        // Placing the toolbar in the WEST region keeps it only as wide as its buttons instead of
        // the full window width.
        top.add(toolBar, BorderLayout.WEST);
        pack();
        // Closing this window ends the JVM.
        setDefaultCloseOperation(EXIT_ON_CLOSE);
    }
}
