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
  int maxmum=Integer.MAX_VALUE;

  public IntVerifier(int min,int max)
  {
    minimum=min;
    maxmum=max;
  }

  public IntVerifier()
  {
  }

  public boolean verify(JComponent input)
  {
    boolean re=false;
    Integer port=null;
    JTextField tf = (JTextField)input;
    try
    {
      port=new Integer(tf.getText().trim());
    }
    catch(NumberFormatException e)
    {
      re=false;
      return re;
    }
    if (port.intValue()>=minimum &&
        port.intValue()<=maxmum)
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
