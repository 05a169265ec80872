/*
 * Gathers Swing helpers shared by the installer's screens: the screen size read once when the
 * class loads, centring a window against it, switching the look and feel by an index constant, the
 * shared resource bundle, and one icon for frames and dialogs. All members are static, so class
 * loading is the only setup, and it also loads the bundle.
 */
package galreno;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.Window;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.UIManager;

/**
 * <p>Title: 安装工具界面常量和方法的库类。 </p>
 * <p>Description: 安装工具中共用的界面常量和方法的库类。 </p>
 */

public class DmUI
{
  private static DmUI instance = new DmUI();
  private DmUI()
  {
  }
  
  //获取屏幕尺寸
  private static final Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
  /**
   * Returns the size captured at class load, so a later change of display resolution is not
   * reflected.
   */
  public static Dimension getScreenSize()
  {
    return screenSize;
  }
  
  //居中显示窗口
  public static void centerWindow( Window window )
  {
    if (window == null) {return;}
    Dimension outSize = screenSize;
    // Uses the window's current size, so size it first. A 1920x1080 screen and an 800x600 window
    // give (560, 240); a window larger than the screen gets negative coordinates.
    Dimension windowSize = window.getSize();
    window.setLocation((outSize.width-windowSize.width)/2, (outSize.height-windowSize.height)/2); 
  }
  
  //"Look and Feel" definitions
  private static String [] lookAndFeelNames = {
    "javax.swing.plaf.metal.MetalLookAndFeel",
    "com.sun.java.swing.plaf.motif.MotifLookAndFeel",
    "com.sun.java.swing.plaf.windows.WindowsLookAndFeel",
    "com.sun.java.swing.plaf.mac.MacLookAndFeel",
    "galreno.DmLookAndFeel",
  };
  /**
   * The two negative values ask UIManager for a class name, while 0 to 4 are positions in
   * lookAndFeelNames and must keep that array's order.
   */
  public static final int LAF_SYSTEM  = -2;
  public static final int LAF_CROSS   = -1;
  public static final int LAF_METAL   = 0;
  public static final int LAF_MOTIF   = 1;
  public static final int LAF_WINDOWS = 2;
  public static final int LAF_MAC     = 3;
  public static final int LAF_DM4     = 4;
  
  //设置 "Look and Feel" 的方法
  public static void setLookAndFeel(int idx)
  {
    String lafName;
    switch (idx)  //获取 "Look and Feel" 类名
    {
      case LAF_SYSTEM:
      {
        lafName = UIManager.getSystemLookAndFeelClassName(); //系统
        break;
      }
      case LAF_CROSS:
      {
        lafName = UIManager.getCrossPlatformLookAndFeelClassName(); //跨平台
        break;
      }
      case LAF_METAL  :  //Metal (JAVA)
      case LAF_MOTIF  :  //Motif (Unix Systems)
      case LAF_WINDOWS:  //Windows (Windows Systems)
      case LAF_MAC    :  //Mac    (Mac Systems)
      case LAF_DM4    :  //DM    (Dm System)
      {
        lafName = lookAndFeelNames[idx];
        break;
      }
      // Any other index leaves the current look and feel untouched.
      default:
        return;
     }
    try
    {
      // A missing or unsupported class is only printed, and the previous look and feel stays in
      // place.
      UIManager.setLookAndFeel(lafName);  //设置 "Look and Feel"
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }
  
  //API Resource Bundle
  private static ResourceBundle resourceBundle = ResourceBundle.getBundle("resource.ResDmLib");
  public static ResourceBundle getResourceBundle()
  {
    return resourceBundle;
  }
  
  //Set Frame Icon
  public static void setFrameIcon( JFrame frame, ImageIcon imageIcon )
  {
    // Storing the icon under these three defaults keys lets later lookups of them get it; the
    // component's own icon is then set directly.
    UIManager.put("Frame.icon", imageIcon);
    UIManager.put("Dialog.icon", imageIcon);
    UIManager.put("Window.icon", imageIcon);

    frame.setIconImage(imageIcon.getImage());
  }
  
  public static void setFrameIcon( JInternalFrame frame, ImageIcon imageIcon )
  {
    UIManager.put("Frame.icon", imageIcon);
    UIManager.put("Dialog.icon", imageIcon);
    UIManager.put("Window.icon", imageIcon);

    frame.setFrameIcon(imageIcon);
  }
}
