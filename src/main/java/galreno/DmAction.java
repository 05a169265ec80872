/*
 * Forwards events to an action listener as a Swing Action whose name, tooltip, small icon and
 * catalog value come from a resource bundle, under keys derived from the action id. The
 * constructor sets the id as the name, then loadAction replaces it and adds the other properties
 * wherever the bundle has them. actionPerformed passes each event to the listener set by
 * setActionListener.
 */
package galreno;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

public class DmAction extends AbstractAction 
{
	
  /**
   * Custom Action property key under which loadAction stores the bundle's ".catalog" value.
   */
  public static final String CATALOG  = "Catalog";
  public static final String MENU_POS  = "Menu Position";
  
  private ActionListener actionListener = null;
  
  private ResourceBundle resourceBundle = null;
  private String actionKey = null;  //Resource Key
    
  public DmAction(String id)
  {
    // A null bundle makes loadAction fall back to DmUI's bundle.
    this(id,(ResourceBundle)null);
  }
	
  public DmAction(String id,ResourceBundle res){  
	  super();
	    // The id stays as the name when the bundle has no ".text" entry.
	    putValue(NAME, id);    
	    actionKey = id;
	    resourceBundle = res;	    
	    loadAction(id);
  }

  /**Resrouce 处理*/
  
  public ResourceBundle getResourceBundle()
  {
  	return resourceBundle;
  }
  public void setResourceBundle(ResourceBundle res)
  {
  	resourceBundle = res;
  }
    public ImageIcon getImageIcon(String imagepath)
    {
    	URL url = null;
    	// Class.getResource takes a relative path from this class's package and a path starting
    	// with "/" from the classpath root.
    	url = getClass().getResource(imagepath);
    	
      if (url == null)  return null;  //imagepath文件不存在
		
	  ImageIcon image = new ImageIcon(url);
	  return image;
    	
    }

  /**
   * Specifies the listener to which the events are delegated.
   *
   * @param listener an <code>ActionListener</code> or null.
   */
  public void setActionListener(ActionListener listener)
  {
    actionListener = listener;
  }
  /**
   * Delegates calls to the registered action listener if exists.
   *
   * @param e the action event
   */
  public void actionPerformed(ActionEvent e)
  {
	  // A listener that is this action would otherwise call itself without end.
	  if(actionListener == this){
		  return ;
	  }
    if (actionListener != null)
    {
      actionListener.actionPerformed(e);
    }
  }
  //==============================================================================================
  // Resources Bundle
  //==============================================================================================
  protected void loadAction(String id)
  {
  	// Keys take the form "action.<id>.<suffix>"; for id "open", the name comes from
  	// "action.open.text". Each lookup has its own try, so a missing key skips only that one
  	// property.
  	String actionId = "action." + id;
  	String value = null;
  	// The fallback bundle is stored in the field, so getResourceBundle returns it afterwards.
  	if(resourceBundle == null){
  		resourceBundle = DmUI.getResourceBundle();
  	}
  	try{
	  	value = resourceBundle.getString(actionId+".text");
	  	putValue(NAME,value );
  	}catch(Exception ex){ 	}
  	try{
	  	value = resourceBundle.getString(actionId+".tooltips");
	  	putValue(SHORT_DESCRIPTION, value);
  	}catch(Exception ex){}
  	try{
		 value  = resourceBundle.getString(actionId+".icon");
		// A path that resolves to no resource yields null and leaves SMALL_ICON unset.
		ImageIcon icon = getImageIcon(value);
		if (icon != null)
		{
			putValue(SMALL_ICON, icon);
		}
  	}catch(Exception ex){}
  	
  	 try{
	  	value = resourceBundle.getString(actionId+".catalog");
      putValue(CATALOG,value);
  	 }catch(Exception ex){}

  }
}
