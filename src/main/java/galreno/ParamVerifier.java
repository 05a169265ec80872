package galreno;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JOptionPane;

/**
 * Verify the input string in a TextField of a TableCell.
 * If return false, a prompt will show.
 *
 */
public class ParamVerifier extends InputVerifier{
	String key = null;

	public ParamVerifier(String key){
		this.key = key;
	}

	/**
	 * Verify the string is correct or not?
	 * @param  input the JComponent.
	 * @return boolean if correct, return true,
	 * else return false.
	 */	
	public boolean verify(JComponent input){
		// Every value is accepted, so the prompt below is never shown and focus always leaves the
		// cell.
		return true;
	}

	/**
	 * Should yield focus? 	 
	 * @param  input the JComponent.
	 * @return boolean if correct, return true,
	 * else return false.
	 */	
	public boolean shouldYieldFocus(JComponent input){		
		// While verify returns false, focus stays in the cell after the warning.
		boolean succ = verify(input);
		if (!succ){
			JOptionPane.showMessageDialog(input,GalreNo.res.getString("msg.prompt"),
				 GalreNo.res.getString("msg.error"),JOptionPane.WARNING_MESSAGE);
		}
		return succ;
	}
}
