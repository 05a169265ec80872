/*
 * Accepts a text field only when its trimmed text parses as an int within the inclusive minimum to
 * maximum range, which the no-argument constructor leaves as the whole int range.
 */
package galreno;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JTextField;

/**
* <p>Title: 校验是否为整数的验证器</p>
*/
class IntVerifier
    extends InputVerifier
{
  int minimum=Integer.MIN_VALUE;
  int maximum=Integer.MAX_VALUE;

  public IntVerifier(int min,int max)
  {
    minimum=min;
    maximum=max;
  }

  public IntVerifier()
  {
  }

  public boolean verify(JComponent input)
  {
    boolean re=false;
    Integer value=null;
    // Any component other than a JTextField throws ClassCastException here.
    JTextField tf = (JTextField)input;
    try
    {
      value=new Integer(tf.getText().trim());
    }
    catch(NumberFormatException e)
    {
      re=false;
      return re;
    }
    if (value.intValue()>=minimum &&
        value.intValue()<=maximum)
    {
      re=true;
    }
    else
    {
      re=false;
    }
    return re;
  }
}
