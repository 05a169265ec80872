package galreno;

import java.util.HexFormat;

/**
 * String helpers of the Dm library.
 */
public class StringUtil
{
  private StringUtil()
  {
  }

  /**
   * Returns the bytes as hex text, two digits a byte.
   */
  public static String encodeHex(byte[] data)
  {
    return HexFormat.of().formatHex(data);
  }

  /**
   * Returns the bytes that encodeHex wrote as hex text.
   */
  public static byte[] decodeHex(String hex)
  {
    return HexFormat.of().parseHex(hex);
  }
}
