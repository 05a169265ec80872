/*
 * Checks how DmMainFrame files DmActions into menus and the main tool bar, and how actions of one
 * catalog share a menu.
 */
package galreno;

import static org.junit.Assert.*;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

import javax.swing.JMenu;

import org.junit.Test;

public class DmMainFrameTest {
	@Test
	public void actionAddedTwiceIsListedOnceAndRemovedFromBoth(){
		DmMainFrame frame = new DmMainFrame();
		DmAction act = new DmAction("hello");
		assertTrue(frame.addAction(act));
		// Both adds return true, yet the menu and the tool bar must each hold the action only
		// once.
		assertTrue(frame.addAction(act));
		JMenu menu = frame.getMenu("Demo");
		assertEquals(1,menu.getMenuComponentCount());
		assertSame(act,menu.getItem(0).getAction());
		assertEquals(1,frame.getMainToolBar().getComponentCount());

		assertTrue(frame.removeAction(act));
		assertEquals(0,menu.getMenuComponentCount());
		assertEquals(0,frame.getMainToolBar().getComponentCount());
		frame.dispose();
	}

	@Test
	public void actionsOfOneCatalogShareItsMenuWhenItsTextDiffers(){
		DmMainFrame frame = new DmMainFrame();
		ResourceBundle res = new ListResourceBundle(){
			protected Object[][] getContents(){
				return new Object[][]{{"menu.tools","Extras"},
					{"action.a.catalog","tools"},{"action.b.catalog","tools"}};
			}
		};
		// Both actions name the catalog tools, and menu.tools gives the title Extras, so one menu
		// with two items is expected.
		frame.setResourceBundle(res);
		frame.addAction(new DmAction("a",res));
		frame.addAction(new DmAction("b",res));
		assertEquals(1,frame.getMainMenuBar().getMenuCount());
		assertEquals(2,frame.getMenu("Extras").getMenuComponentCount());
		frame.dispose();
	}
}
