/*
 * A JTable that returns one fixed editor for every cell, so replacing the model leaves editing
 * unchanged, with optional tooltips chosen by row index.
 */
package galreno;

import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * The table with a custom default table cell editor.
 * When the TableModel changes, the editor will not change.<br>
 *
 */
public class TableWithCustomEditor extends JTable{
	public boolean isEditCommitted=true;

	public TableCellEditor defaultCellEditor=null;

	String[] tooltipTexts = null;
	
	public TableWithCustomEditor(TableCellEditor customEditor,String[] tipTexts){	    
		tooltipTexts = tipTexts;		
		defaultCellEditor = customEditor; 
	}

	/**
	 * Ignores row and column and always returns the editor given to the constructor.
	 */
	public synchronized TableCellEditor getCellEditor(int row,int column){
		return defaultCellEditor;
	}
	
	/**
	 * Returns null when there is no tooltip array, when the pointer is below the last row, or when
	 * the row lies beyond the array.
	 */
	public	String	getToolTipText(MouseEvent evt){	    
	    if (tooltipTexts==null) return null; 
		String text=null;
		Point p = new Point(evt.getX(), evt.getY());
		int i = rowAtPoint(p);
		if (i>-1){
			try{
				text = tooltipTexts[i];
				return text;
			}catch(Exception e){
				e.printStackTrace();
				return null;
			}
		}
		return null;
	} 
	
}
