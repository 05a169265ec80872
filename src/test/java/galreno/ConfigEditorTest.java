/*
 * Drives a TableWithCustomEditor built on a ConfigEditor over a four-row ParamTableModel, opening
 * value cells with a synthetic double-click. Each test checks both the table and the shared
 * Properties: which rows get a combo box, which typed integers are kept, and which clicks open an
 * editor.
 */
package galreno;

import static org.junit.Assert.*;

import java.awt.event.MouseEvent;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Test;

public class ConfigEditorTest {
	Properties props = new Properties();
	TableWithCustomEditor table;

	@Before
	public void setUp(){
		// ParamTableModel reads its column titles from GalreNo.res in its constructor, so the
		// bundle must be set first.
		GalreNo.res = ResourceBundle.getBundle("resource.ResGalreNo");
		ParamTableModel model = new ParamTableModel(props);
		model.addRow(new String[]{"PAGE_SIZE","8192"});
		model.addRow(new String[]{"MEMORY_POOL","100"});
		model.addRow(new String[]{"BUFFER","500"});
		model.addRow(new String[]{"EXTENT_SIZE","20"});
		table = new TableWithCustomEditor(new ConfigEditor(),null);
		table.setModel(model);
	}

	/**
	 * Types into a row whose editor is a JTextField, commits the edit and returns what the cell
	 * then holds; a combo row would fail the cast.
	 */
	String typeInto(int row,String text){
		assertTrue(table.editCellAt(row,1,GalreNoDialogTest.doubleClick(table)));
		((JTextField)table.getEditorComponent()).setText(text);
		table.getCellEditor().stopCellEditing();
		return (String)table.getValueAt(row,1);
	}

	@Test
	public void comboChoiceIsCommittedToTheProperties(){
		assertTrue(table.editCellAt(0,1,GalreNoDialogTest.doubleClick(table)));
		JComboBox combo = (JComboBox)table.getEditorComponent();
		assertEquals(4,combo.getItemCount());
		// Choosing an item ends the edit with no stopCellEditing call, and the value must reach
		// both the model and props.
		combo.setSelectedItem("32768");
		assertFalse(table.isEditing());
		assertEquals("32768",table.getValueAt(0,1));
		assertEquals("32768",props.getProperty("PAGE_SIZE"));
	}

	@Test
	public void integerOutsideItsRangeOrNotANumberRevertsToTheOldValue(){
		// MEMORY_POOL rejects 20000, yet BUFFER in the next test accepts it, so each row has its
		// own range.
		assertEquals("100",typeInto(1,"20000"));
		assertEquals("100",typeInto(1,"abc"));
		assertEquals("200",typeInto(1,"200"));
		assertEquals("200",props.getProperty("MEMORY_POOL"));
	}

	@Test
	public void eachIntegerRowKeepsItsOwnRange(){
		assertEquals("200",typeInto(1,"200"));
		assertEquals("20000",typeInto(2,"20000"));
	}

	@Test
	public void comboValueOutsideTheOptionsIsKept(){
		assertTrue(table.editCellAt(3,1,GalreNoDialogTest.doubleClick(table)));
		assertEquals(0,((JComboBox)table.getEditorComponent()).getItemCount());
		table.getCellEditor().stopCellEditing();
		assertEquals("20",table.getValueAt(3,1));
		assertTrue(table.editCellAt(3,1,GalreNoDialogTest.doubleClick(table)));
	}

	@Test
	public void onlyADoubleClickStartsAnEdit(){
		// A click count of 1 on the value column and a double-click on the read-only key column
		// both start no edit.
		assertFalse(table.editCellAt(0,1,new MouseEvent(table,MouseEvent.MOUSE_CLICKED,0,0,1,1,1,false)));
		assertFalse(table.editCellAt(0,0,GalreNoDialogTest.doubleClick(table)));
	}
}
