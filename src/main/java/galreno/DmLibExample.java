package galreno;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Example of the Dm library: a DmMainFrame with one DmAction, whose text and catalog come from
 * ResDmLib, under its menu and on the toolbar. Choosing it shows its text in the status field.
 */
public class DmLibExample
{
  public static void main(String[] args)
  {
    final DmMainFrame frame = new DmMainFrame();
    DmAction hello = new DmAction("hello");
    hello.setActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        frame.setStatus(e.getActionCommand());
      }
    });
    frame.addAction(hello);
    DmUI.centerWindow(frame);
    frame.setVisible(true);
  }
}
