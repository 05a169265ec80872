/*
 * Chooses and runs the cell editor for a configuration table, picking the editor from the
 * parameter name in column 0 of the table model for the edited row. getTableCellEditorComponent
 * gives numeric rows the one shared text field with an IntVerifier, and gives fixed-choice rows a
 * new combo box whose options put the current value first; it records the table and the starting
 * value in fields. stopCellEditing then takes the combo selection, or validates the text, stores
 * the result in currentText for getCellEditorValue, sets the table's isEditCommitted flag and
 * fires the editing-stopped event. The key and item listeners write through currentTable, so
 * getTableCellEditorComponent must run before any typing or selection reaches them.
 */
package galreno;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.EventObject;
import java.util.Vector;

import javax.swing.AbstractCellEditor;
import javax.swing.InputVerifier;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;

class ConfigEditor extends AbstractCellEditor implements TableCellEditor
{
	/**
	 * These constants are the switch labels in getTableCellEditorComponent, and each one equals
	 * the position of its name in configNames; for example, MEMORY_POOL_INDEX 0 pairs with
	 * configNames[0].
	 */
	private final int MEMORY_POOL_INDEX=0;
	private final int BUFFER_INDEX=1;
	private final int FILES_OPENED_INDEX=2;
	private final int FILES_HASH_SIZE_INDEX=3;
	private final int WAIT_ARRAY_SIZE_INDEX=4;
	private final int WORKER_THREADS_INDEX=5;
	private final int MAX_SESSIONS_INDEX=6;
	
	private final int REDO_LOG_INDEX=7;
	private final int CTL_BAK_NUM_INDEX=8;
	private final int CTL_PATH1_INDEX=9;
	private final int CTL_PATH2_INDEX=10;
	private final int CTL_PATH3_INDEX=11;
	private final int IDENT_PATH_INDEX=12;
	private final int PWD_PATH_INDEX=13;
	
	private final int TABLE_HASH_SIZE_INDEX=14;
	private final int VIEW_HASH_SIZE_INDEX=15;
	private final int USER_HASH_SIZE_INDEX=16;
	private final int STMT_HASH_SIZE_INDEX=17;
	private final int ISOLATION_LEVEL_INDEX=18;
	private final int PRE_ALLOC_SEGS_INDEX=19;
	
	//文件路径
	private final int TEMP_PATH_INDEX=20;
	private final int TEMP_DBS_INDEX=21;
	
	private final int CHKPNT_COMMIT_INDEX=22;
	private final int READ_AHEAD_INDEX=23;
	private final int IO_THR_GROUPS_INDEX=24;
	private final int BUF_ALGORITHM_INDEX=25;
	private final int MUTEX_TYPE_INDEX=26;
	private final int SPIN_TIME_INDEX=27;
	private final int IO_BUFFERING_INDEX=28;
	private final int PRE_GET_INDEX=29;
	private final int ISO_IGNORE_INDEX=30;
	private final int COMM_MODE_INDEX=31;
	
	private final int SCAN_THREADS_INDEX=32;
	
	private final int IDENTIFIER_INDEX=33;
	private final int AUDIT_IGNORE_INDEX=34;
	private final int PAGE_SIZE_INDEX=35;
	private final int EXTENT_SIZE_INDEX=36;
	
	private final int ROWID_SIZE_INDEX=37;
	private final int STR_CASE_SENSITIVE_INDEX=38;
	private final int UNICODE_INDEX=39;
		
	/**
	 * Matching a name here yields its array index, which picks the switch case, so this order must
	 * stay in step with the index constants; inserting a name would shift every later index.
	 */
	private String configNames[]={
		"MEMORY_POOL","BUFFER",
		"FILES_OPENED","FILES_HASH_SIZE",
		"WAIT_ARRAY_SIZE","WORKER_THREADS",
		"MAX_SESSIONS","REDO_LOG",			
		"CTL_BAK_NUM","CTL_PATH1",
		"CTL_PATH2","CTL_PATH3",
		"IDENT_PATH","PWD_PATH",
		"TABLE_HASH_SIZE","VIEW_HASH_SIZE",
		"USER_HASH_SIZE","STMT_HASH_SIZE",
		"ISOLATION_LEVEL","PRE_ALLOC_SEGS",

		"TEMP_PATH","TEMP_DBS",

		"CHKPNT_COMMIT","READ_AHEAD", 
		"IO_THR_GROUPS","BUF_ALGORITHM",
		"MUTEX_TYPE","SPIN_TIME",	
		"IO_BUFFERING","PRE_GET",	
		"ISO_IGNORE","COMM_MODE",
		
		"SCAN_THREADS",
		
		"IDENTIFIER",
		"AUDIT_IGNORE",
		"PAGE_SIZE",
		"EXTENT_SIZE",
		
		"ROWID_SIZE",
		"STR_CASE_SENSITIVE",
		"UNICODE",
		};
 int maxPassWordLength=16;
 int minPassWordLength=6;
 
 /**
  * Component returned for the current row: the shared text field, the latest combo box, or null
  * when the row gets no editor.
  */
 JComponent currentEditor=null;
 JTextField textFieldEditor=null;
 /**
  * A new combo box is built for every combo-edited row, so each gets exactly one item listener and
  * listeners never pile up across edits.
  */
 JComboBox  comboboxEditor=null;
 JFileChooser fileChooser=null;
 boolean usePassWordDialog=false;
 int passindex=0;
 int fileChooserResult=0;
 /**
  * Value returned by getCellEditorValue. It starts as the cell's value and is replaced by the
  * combo selection or by valid text in stopCellEditing.
  */
 String currentText="";
 InputVerifier currentInputVerify=null;
 boolean editValid=false;
 /**
  * Copy of currentText taken at the start of stopCellEditing, so that rejected text can revert to
  * it.
  */
 String oldText="";
 /**
  * Table being edited, set in getTableCellEditorComponent; the key listener and the combo item
  * listeners clear its isEditCommitted flag.
  */
 TableWithCustomEditor currentTable=null;
 public ConfigEditor()
  {
    
    textFieldEditor=new JTextField();
  	// Typing in the text field marks the table's edit as uncommitted until stopCellEditing
  	// runs. The field is shared by every edit, so its listener is added here, once.
  	textFieldEditor.addKeyListener(new KeyAdapter(){
  		public void keyTyped(KeyEvent e)
  		{
  			currentTable.isEditCommitted=false;
  		}
  	});
  }
  /**
   * An edit starts only on a double click. Single clicks, key presses and non-mouse events return
   * false, so typing into an unselected cell does not open the editor.
   */
  public boolean isCellEditable(EventObject evt) 
  {
  	boolean re=false;
  	if(evt instanceof MouseEvent)
  	{
  		if(((MouseEvent)evt).getClickCount()==2)
  			re= true;	
  	}
  	return re;
  }
  /**
   * The value is resolved in priority order: password mode and file-chooser mode return early,
   * combo rows take the selected item, and text rows go through validation. Every return path
   * yields true, so bad text never keeps the editor open; the previous value is restored instead.
   */
  public boolean stopCellEditing()
  {
  	
  	// At this point currentText still holds the value loaded when the edit began, or the last
  	// accepted combo choice, and that becomes the fallback.
  	oldText=currentText;
  	if(usePassWordDialog)
  	{
  		// Password mode returns without firing editingStopped and without changing currentText.
  		return true;
  	}
  	if(fileChooser!=null)
  	{
  		
  		// File-chooser mode fires the stop event with currentText unchanged and skips validation.
  		super.fireEditingStopped();
	  	return true;
  	}
  	// Combo values come from a fixed list, so they are accepted without verification. An empty
  	// list, for a value outside the options, keeps the value.
  	if(currentEditor.equals(this.comboboxEditor)){
  			if(this.comboboxEditor.getSelectedItem()!=null)
  				currentText=(String)this.comboboxEditor.getSelectedItem();
  			super.fireEditingStopped();
  			return true;  		
  	}	
  		
  	// A verifier, when set, decides validity. Without one, any non-empty text is accepted and
  	// empty text is rejected; for example, "" with no verifier gives editValid false.
  	currentText=textFieldEditor.getText();
  	if((currentInputVerify=textFieldEditor.getInputVerifier())!=null)
  		if(currentInputVerify.verify(textFieldEditor))
  			editValid=true;
  		else
  			editValid=false;
	  else
	  		if(currentText.length()==0)
	  			editValid=false;
	  		else
	  		  editValid=true;
	  
  	// Rejected text makes currentText revert to oldText, so getCellEditorValue returns the
  	// original value. The table is still marked committed, and the editor is set red, given focus,
  	// and has its old background color restored.
  	if(!editValid)
  		{
  		currentTable.isEditCommitted=true;
  	
  		currentText=oldText;
		Color oldColor=textFieldEditor.getBackground();	
		currentEditor.setBackground(Color.red);
		currentEditor.requestFocus();
		currentEditor.setBackground(oldColor);
  	}

  	else currentTable.isEditCommitted=true;
  	// The event is fired on both branches, so the table reads getCellEditorValue and removes the
  	// editor whether or not the text was valid.
  	super.fireEditingStopped();
	return true;
  }
  /**
   * stopCellEditing has already set this to the accepted value or the reverted one.
   */
  public Object getCellEditorValue() {
  	return currentText;
  }
  /**
   * After resetting per-edit state, this looks up the row's parameter name and configures the
   * matching editor. value must be a String, because it is cast. A name matching no entry in
   * configNames returns null, and so do rows whose case sets no editor (the path rows, TEMP_DBS,
   * SCAN_THREADS and ROWID_SIZE), since currentEditor was cleared first.
   */
  public Component getTableCellEditorComponent(JTable table,Object value,boolean isSelected,int row,int column)
  {
  	// Password and file-chooser modes are cleared, and the table is marked committed, each time an
  	// edit opens; only typing or a combo change clears the flag afterwards.
  	fileChooser=null;
  	usePassWordDialog=false;
	
  	((TableWithCustomEditor)table).isEditCommitted=true;
  	// The shared field is reloaded and its verifier removed on every call, so a verifier left by
  	// an earlier row never applies to this one.
  	textFieldEditor.setText(value.toString());

  	textFieldEditor.setInputVerifier(null);
  	textFieldEditor.setEditable(true);
  	textFieldEditor.setEnabled(true);	
  	currentEditor=null;
  	currentTable=(TableWithCustomEditor)table;
  	currentText=(String)value;
  	String key=(String)table.getModel().getValueAt(row,0);
  	for(int i=0;i<configNames.length;i++)
  	{
  		// Matching ignores case, so a key of "memory_pool" selects MEMORY_POOL_INDEX.
  		if(key.equalsIgnoreCase(configNames[i]))
  		{
  			switch(i){
  				// Numeric rows reuse the shared text field with an IntVerifier built from the two
  				// bounds given in each case; stopCellEditing runs that verifier when the edit
  				// ends.
  				case MEMORY_POOL_INDEX:
  					currentEditor=textFieldEditor;
  					currentEditor.setInputVerifier(new IntVerifier(5,10000));
  					break;
  				case BUFFER_INDEX:
  					currentEditor=textFieldEditor;
					currentEditor.setInputVerifier(new IntVerifier(100,Integer.MAX_VALUE));
					break;
  				case FILES_OPENED_INDEX:
  					currentEditor=textFieldEditor;
					currentEditor.setInputVerifier(new IntVerifier(1,100));
					break;
  				case FILES_HASH_SIZE_INDEX:
  					currentEditor=textFieldEditor;
					currentEditor.setInputVerifier(new IntVerifier(10,100));
					break;
  				case WAIT_ARRAY_SIZE_INDEX:
  					currentEditor=textFieldEditor;
					currentEditor.setInputVerifier(new IntVerifier(5,10240));
					break;
  				case WORKER_THREADS_INDEX:
  					currentEditor=textFieldEditor;
					currentEditor.setInputVerifier(new IntVerifier(1,1000));
					break;
  				case MAX_SESSIONS_INDEX:
  					currentEditor=textFieldEditor;
					currentEditor.setInputVerifier(new IntVerifier(1,Integer.MAX_VALUE));
					break;
  				case REDO_LOG_INDEX:
  					
  					// Options list the current value first, and a new JComboBox selects its first
  					// item, so the combo opens showing the current value; for example, currentText
  					// "1" builds ["1","0"].
  					Vector v=new Vector<String>();
  					if(currentText.equals("0"))
  					{	
  						v.add("0");
  						v.add("1");
  					}
  					if(currentText.equals("1"))
  					{
  						v.add("1");		
  						v.add("0");
  					}
  					comboboxEditor = new JComboBox<String>(v);
  					currentEditor=comboboxEditor;
					break;
  				case CTL_BAK_NUM_INDEX:
  					
  					// With three options, the current value leads and the rest keep ascending
  					// order; for example, "2" builds ["2","1","3"].
  					v=new Vector<String>();
  					if(currentText.equals("1"))
  					{	
  						v.add("1");
  						v.add("2");
  						v.add("3");
  					}
  					if(currentText.equals("2"))
  					{
  						v.add("2");		
  						v.add("1");
  						v.add("3");
  					}
  					if(currentText.equals("3"))
  					{
  						v.add("3");	
  						v.add("1");
  						v.add("2");
  					}
  					comboboxEditor = new JComboBox<String>(v);
  					currentEditor=comboboxEditor;
					break;
  				// These path rows set no editor, so currentEditor stays null from the reset and
  				// the method returns null.
  				case CTL_PATH1_INDEX:
  					
					break;
  				case CTL_PATH2_INDEX:
  					
  					break;
  				case CTL_PATH3_INDEX:
  					
					break;
  				case IDENT_PATH_INDEX:
  					
  					break;
  				case PWD_PATH_INDEX:
  					
					break;	
  				case TABLE_HASH_SIZE_INDEX:
  					currentEditor=textFieldEditor;
					currentEditor.setInputVerifier(new IntVerifier(1,5000));
					break;
  				case VIEW_HASH_SIZE_INDEX:
  					currentEditor=textFieldEditor;
					currentEditor.setInputVerifier(new IntVerifier(10,5000));
					break;
  				case USER_HASH_SIZE_INDEX:
  					currentEditor=textFieldEditor;
					currentEditor.setInputVerifier(new IntVerifier(5,5000));
					break;
  				case STMT_HASH_SIZE_INDEX:
  					currentEditor=textFieldEditor;
					currentEditor.setInputVerifier(new IntVerifier(10,5000));
					break;
  				// Example: current level "2" builds ["2","0","1","3"].
  				case ISOLATION_LEVEL_INDEX:
  					v=new Vector<String>();
  					if(currentText.equals("0"))
  					{	
  						v.add("0");		
  						v.add("1");
  						v.add("2");
  						v.add("3");
  					}
  					if(currentText.equals("1"))
  					{	
  						v.add("1");	
  						v.add("0");		
  						v.add("2");
  						v.add("3");
  					}
  					if(currentText.equals("2"))
  					{	
  						v.add("2");	
  						v.add("0");		
  						v.add("1");
  						v.add("3");
  					}
  					if(currentText.equals("3"))
  					{	
  						v.add("3");	
  						v.add("0");		
  						v.add("1");
  						v.add("2");
  					}
  					comboboxEditor = new JComboBox<String>(v);
  					currentEditor=comboboxEditor;
					break;
  				case PRE_ALLOC_SEGS_INDEX:
  					currentEditor=textFieldEditor;
					currentEditor.setInputVerifier(new IntVerifier(1,100));
					break;
					
  				case TEMP_PATH_INDEX:
  					
					break;
  				case TEMP_DBS_INDEX:
  					// These rows set the editor to null explicitly, which gives the same null
  					// return as the path rows.
  					currentEditor=null;
					break;

  				case CHKPNT_COMMIT_INDEX:
  					
  					v=new Vector<String>();
  					if(currentText.equals("0"))
  					{	
  						v.add("0");
  						v.add("1");
  					}
  					if(currentText.equals("1"))
  					{
  						v.add("1");		
  						v.add("0");
  					}
  					comboboxEditor = new JComboBox<String>(v);
  					currentEditor=comboboxEditor;
					break;
  				case READ_AHEAD_INDEX:
  					
  					v=new Vector<String>();
  					if(currentText.equals("0"))
  					{	
  						v.add("0");
  						v.add("1");
  					}
  					if(currentText.equals("1"))
  					{
  						v.add("1");		
  						v.add("0");
  					}
  					comboboxEditor = new JComboBox<String>(v);
  					currentEditor=comboboxEditor;
  					break;
  				case IO_THR_GROUPS_INDEX:
  					currentEditor=textFieldEditor;
					currentEditor.setInputVerifier(new IntVerifier(2,Integer.MAX_VALUE));
					break;
  				case BUF_ALGORITHM_INDEX:
  					
  					v=new Vector<String>();
  					if(currentText.equals("0"))
  					{	
  						v.add("0");
  						v.add("1");
  					}
  					if(currentText.equals("1"))
  					{
  						v.add("1");		
  						v.add("0");
  					}
  					comboboxEditor = new JComboBox<String>(v);
  					currentEditor=comboboxEditor;
  					break;
  				case MUTEX_TYPE_INDEX:
					v=new Vector<String>();
  					if(currentText.equals("1"))
  					{	
  						v.add("1");		
  						v.add("2");
  						v.add("3");
  					}
  					if(currentText.equals("2"))
  					{	
  						v.add("2");	
  						v.add("1");		
  						v.add("3");
  					}
  					if(currentText.equals("3"))
  					{	
  						v.add("3");		
  						v.add("1");		
  						v.add("2");
  					}
  					comboboxEditor = new JComboBox<String>(v);
  					currentEditor=comboboxEditor;
					break;
  				case SPIN_TIME_INDEX:
  					currentEditor=textFieldEditor;
					currentEditor.setInputVerifier(new IntVerifier(4000,Integer.MAX_VALUE));
					break;
  				case IO_BUFFERING_INDEX:
  					
  					v=new Vector<String>();
  					if(currentText.equals("0"))
  					{	
  						v.add("0");
  						v.add("1");
  					}
  					if(currentText.equals("1"))
  					{
  						v.add("1");		
  						v.add("0");
  					}
  					comboboxEditor = new JComboBox<String>(v);
  					currentEditor=comboboxEditor;
  					break;

  				case PRE_GET_INDEX:
  					
  					v=new Vector<String>();
  					if(currentText.equals("0"))
  					{	
  						v.add("0");
  						v.add("1");
  					}
  					if(currentText.equals("1"))
  					{
  						v.add("1");		
  						v.add("0");
  					}
  					comboboxEditor = new JComboBox<String>(v);
  					currentEditor=comboboxEditor;
  					break;
  				case ISO_IGNORE_INDEX:
  					
  					v=new Vector<String>();
  					if(currentText.equals("0"))
  					{	
  						v.add("0");
  						v.add("1");
  					}
  					if(currentText.equals("1"))
  					{
  						v.add("1");		
  						v.add("0");
  					}
  					comboboxEditor = new JComboBox<String>(v);
  					currentEditor=comboboxEditor;
  					break;
  				case COMM_MODE_INDEX:
  					
  					v=new Vector<String>();
  					if(currentText.equals("0"))
  					{	
  						v.add("0");
  						v.add("1");
  					}
  					if(currentText.equals("1"))
  					{
  						v.add("1");		
  						v.add("0");
  					}
  					comboboxEditor = new JComboBox<String>(v);
  					currentEditor=comboboxEditor;
  					break;
  				case SCAN_THREADS_INDEX:
  					currentEditor=null;
					break;
  				case IDENTIFIER_INDEX:
  					
  					v=new Vector<String>();
  					if(currentText.equals("0"))
  					{	
  						v.add("0");
  						v.add("1");
  					}
  					if(currentText.equals("1"))
  					{
  						v.add("1");		
  						v.add("0");
  					}
  					comboboxEditor = new JComboBox<String>(v);
  					currentEditor=comboboxEditor;
  					break;
  				case AUDIT_IGNORE_INDEX:
  					
  					v=new Vector<String>();
  					if(currentText.equals("0"))
  					{	
  						v.add("0");
  						v.add("1");
  					}
  					if(currentText.equals("1"))
  					{
  						v.add("1");		
  						v.add("0");
  					}
  					comboboxEditor = new JComboBox<String>(v);
  					currentEditor=comboboxEditor;
  					break;
  				// Example: "16384" builds ["16384","4096","8192","32768"]. A size outside these
  				// four leaves the combo with no items.
  				case PAGE_SIZE_INDEX:
  					
  					v=new Vector<String>();
  					if(currentText.equals("4096"))
  					{	
  						v.add("4096");
  						v.add("8192");
  						v.add("16384");
  						v.add("32768");
  					}
  					if(currentText.equals("8192"))
  					{
  						v.add("8192");	
  						v.add("4096");
  						v.add("16384");
  						v.add("32768");
  					}
  					if(currentText.equals("16384"))
  					{
  						v.add("16384");	
  						v.add("4096");
  						v.add("8192");
  						v.add("32768");
  					}
  					if(currentText.equals("32768"))
  					{
  						v.add("32768");
  						v.add("4096");	
  						v.add("8192");
  						v.add("16384");
  					}
  					comboboxEditor = new JComboBox<String>(v);
  					currentEditor=comboboxEditor;
  					break;
  				// Only "16" and "32" produce options; any other extent size gives a combo with no
  				// items.
  				case EXTENT_SIZE_INDEX:
  					
  					v=new Vector<String>();
  					if(currentText.equals("16"))
  					{	
  						v.add("16");
  						v.add("32");
  					}
  					if(currentText.equals("32"))
  					{
  						v.add("32");	
  						v.add("16");
  					}
  					comboboxEditor = new JComboBox<String>(v);
  					currentEditor=comboboxEditor;
  					break;
				case ROWID_SIZE_INDEX:
					break;
  				case STR_CASE_SENSITIVE_INDEX:
  					
  					v=new Vector<String>();
  					if(currentText.equals("1"))
  					{	
  						v.add("1");
  						v.add("0");
  					}
  					if(currentText.equals("0"))
  					{
  						v.add("0");	
  						v.add("1");
  					}
  					comboboxEditor = new JComboBox<String>(v);
  					currentEditor=comboboxEditor;
  					break;
  				case UNICODE_INDEX:
  					
  					v=new Vector<String>();
  					if(currentText.equals("1"))
  					{	
  						v.add("1");
  						v.add("0");
  					}
  					if(currentText.equals("0"))
  					{
  						v.add("0");	
  						v.add("1");
  					}
  					comboboxEditor = new JComboBox<String>(v);
  					currentEditor=comboboxEditor;
  					break;
  				default:
  					currentEditor=null;

  			}
  			// A change of selection clears the committed flag and stops editing at once, so
  			// picking an item commits it without pressing Enter. A JComboBox reports the
  			// deselection and the new selection as two item events, so one pick can call
  			// stopCellEditing twice; both calls read the same selected item.
  			if(currentEditor instanceof JComboBox)
  				{
  					((JComboBox)currentEditor).addItemListener(new ItemListener(){	  						
  						public void itemStateChanged(ItemEvent e) {
  		  					currentTable.isEditCommitted=false;
  		  					stopCellEditing();
	  					}
	  				});
  				}	
	  			// Returns on the first matching name; the entries in configNames are distinct, so
	  			// at most one case runs.
	  			return currentEditor;
  		}
	}
	//not found
	return currentEditor;
  }
 

}
