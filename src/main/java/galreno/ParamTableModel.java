package galreno;

import java.util.Properties;

import javax.swing.table.DefaultTableModel;

/**
 * The key/value table of the creation parameters.
 * Only the value column is editable, and an edited value is
 * written into the properties under the key of its row.<br>
 *
 */
public class ParamTableModel extends DefaultTableModel{
	/**	The properties the edited values are written to.*/
	Properties props;

	/**
	 * Constructor.
	 * @param props the properties
	 */
	public ParamTableModel(Properties props){
		super(new String[]{GalreNo.res.getString("column.key"),
			GalreNo.res.getString("column.value")},0);
		this.props = props;
	}

	public boolean isCellEditable(int row,int column){
		return column==1;
	}

	public void setValueAt(Object value,int row,int column){
		super.setValueAt(value,row,column);
		props.setProperty((String)getValueAt(row,0),(String)value);
	}
}
