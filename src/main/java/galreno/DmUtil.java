/*
 * Collects static helpers for the installer: debug printing gated by DEBUG, system detection and
 * environment lookup through a child shell command, decoding percent-escaped paths to find the jar
 * a class came from, file copy and recursive delete, host and port checks, date formatting,
 * command launching, and reversible password encryption. Encryption pads text to 8-byte blocks,
 * runs it through three DES keys read lazily from the prikey.dat resource, and returns hex;
 * decryption undoes the steps in reverse. Both password methods return their input unchanged if
 * any step fails.
 */
package galreno;

import java.awt.Font;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.ResourceBundle;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * <p>Title: 安装工具共用库</p>
 * <p>Description: 本类包含安装工具中共用的常量和方法</p>
 */

public class DmUtil
{
  public static final Font FONT = new Font("Dialog", Font.PLAIN, 12);
  
  private DmUtil()
  {
  }

  public static String CRLF = "\r\n";

  /**
   * While false, the default, all three debug overloads print nothing.
   */
  public static boolean DEBUG = false;

  public static void debug(String msg)
  {
    if (DEBUG)
    {
      System.out.println(msg);
    }
  }

  public static void debug(Exception ex)
  {
    if (DEBUG)
    {
      ex.printStackTrace();
    }
  }

  public static void debug(Object o)
  {
    if (DEBUG)
    {
      System.out.println(o);
    }
  }

  /**
   * Loaded when the class initialises; if the bundle cannot be found, ResourceBundle throws and
   * the class fails to load.
   */
  private static ResourceBundle resourceBundle =
    ResourceBundle.getBundle("resource.ResDmLib");

  public static final int OS_UNKNOW = -1;
  public static final int OS_WIN = 1;
  public static final int OS_LINUX = 2;
  public static final int OS_SOLARIS = 3;
  
  /**
   * API Resource Bundle
   */
  public static ResourceBundle getResourceBundle()
  {
    return resourceBundle;
  }

  /**
   * Computed once at class load; getOS itself rereads the os.name property on each call.
   */
  public static final int CURRENT_OS = getOS(); //当前的操作系统
  public static int getOS()
  {
    String osname = System.getProperty("os.name");
    if (osname.startsWith("Win"))
    {
      return OS_WIN;
    }
    else if (osname.startsWith("Linux"))
    {
      return OS_LINUX;
    }
    else if (osname.startsWith("Solaris"))
    {
      return OS_SOLARIS;
    }
    else
    {
      return OS_UNKNOW;
    }
  }

  public static String getEnvVar(String name)
  {
    String val = null;

    try
    {
      String cmd = "";
      int os = getOS();
      if (os == OS_WIN)
      {

        // The Windows set command prints a line of the form NAME=value, while printenv prints only
        // the value.
        cmd = "cmd /c set " + name;
      }
      else
      {

        cmd = "printenv " + name;
      }

      Process process = Runtime.getRuntime().exec(cmd);

      InputStream in = process.getInputStream();
      process.waitFor();

      BufferedReader buf = new BufferedReader(new InputStreamReader(in));
      // Only the first output line is read.
      val = buf.readLine();
      buf.close();

      if (val == null)
      {
        System.out.println("读取环境变量" + name + "失败！");
        return null;
      }

      if (os == OS_WIN)
      {
        // Drops the name and the equals sign: for DM_HOME, the line DM_HOME=C:\dm yields C:\dm.
        val = val.substring(name.length() + 1).trim();
      }
      else
      {
        val = val.trim();
      }

    }
    catch (Exception ex)
    {
      System.out.println("读取环境变量" + name + "失败！");
    }
    // Any failure and a value empty after trimming both come back as null.
    if (val == null || val.equals(""))
    {
      return null;
    }
    else
    {
      return val;
    }
  }

  public static String getDM_HOME()
  {
    return getEnvVar("DM_HOME");
  }

  /**
   * Turns %XX escapes, as found in URL text, back into raw bytes and reads the result as UTF-8;
   * other bytes pass through. For a%20b, '2' and '0' give 2*16+0 = 32, a space, so the result is a
   * b. The output array is sized to the input because decoding never lengthens it, and idx counts
   * bytes actually produced.
   */
  public static String getChineseString(String s)
      throws UnsupportedEncodingException
  {
    byte[] bs = s.getBytes("UTF-8");
    byte[] newbs = new byte[bs.length];
    int idx = 0;
    for (int i = 0; i < bs.length; i++)
    {
      if (bs[i] == '%')
      {
        newbs[idx] = (byte) (hexDigitValue(bs[i + 1]) * 16 +
                             hexDigitValue(bs[i + 2]));
        i = i + 2;
      }
      else
      {
        newbs[idx] = bs[i];
      }
      idx++;
    }
    byte[] utf8Bytes = new byte[idx];
    System.arraycopy(newbs, 0, utf8Bytes, 0, idx);
    return new String(utf8Bytes, "UTF-8");
  }

  /**
   * The first loop covers 0-9 and A-F at indices 0 to 15, the second a-f at 16 to 21, so
   * subtracting 6 turns 'a' at 16 into 10. Any other byte gives -1.
   */
  private static byte hexDigitValue(byte b)
  {
    byte[] hexDigits =
        {
        '0', '1', '2', '3', '4',
        '5', '6', '7', '8', '9',
        'A', 'B', 'C', 'D', 'E', 'F',
        'a', 'b', 'c', 'd', 'e', 'f'
    };
    int i = 0;
    for (; i < 16; i++)
    { //0-9, A-F
      if (b == hexDigits[i])
      {
        return (byte) (i);
      }
    }
    for (; i < 22; i++)
    { //a-f
      if (b == hexDigits[i])
      {
        return (byte) (i - 6);
      }
    }
    return -1; //not found
  }

  /**
   * Returns null when getPackageFile gives no file or any step throws, since every exception is
   * caught here.
   */
  public static String getPackagePath(Class aClass)
  {
    try
    {
      File f = getPackageFile(aClass);
      String path = f.getCanonicalPath();
      return getChineseString(path);
    }
    catch (Exception ex)
    {
      return null;
    }
  }

  /**
   * Finds the jar holding aClass from the URL of its own .class resource. A class in the default
   * package, one whose resource is not found, or one loaded from a directory (a file: URL) gives
   * null.
   */
  public static File getPackageFile(Class aClass)
  {
    String fullName = aClass.getName();
    int idx = fullName.lastIndexOf(".");
    if (idx < 0)
    {
      return null;
    }
    String className = fullName.substring(idx + 1);
    URL url = aClass.getResource(className + ".class");
    if (url == null)
    {
      return null;
    }
    String pkg = "";
    try
    {

      pkg = url.toString();
      if (pkg.startsWith("file:")) //not loaded from a jar
      {
        return null;
      }

      // For jar:file:/opt/app/lib.jar!/galreno/DmUtil.class, dropping the first nine characters
      // and everything from the last ! leaves /opt/app/lib.jar, which is then unescaped.
      pkg = pkg.substring(9); //remove "jar:file:"
      idx = pkg.lastIndexOf("!");
      if (idx < 0)
      {
        return null;
      }
      pkg = pkg.substring(0, idx);
      pkg = getChineseString(pkg);
      return new File(pkg);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      return null;
    }

  }

  public static String getFileSeparator()
  {
    return System.getProperty("file.separator");
  }

  public static String getCurrentDir()
  {
    return System.getProperty("user.dir");
  }

  public static String getAbsoluteFileName(String filename)
      throws IOException
  {
    File f = new File(filename);
    return f.getCanonicalPath();
  }

  /**
   * Deletes depth first, because a directory can only be removed once empty; the first child that
   * fails stops the walk and returns false, leaving the rest in place.
   */
  public static boolean deleteDir(File dir)
  {
    if (dir.isDirectory())
    {
      String[] children = dir.list();
      for (int i = 0; i < children.length; i++)
      {
        boolean success = deleteDir(new File(dir, children[i]));
        if (!success)
        {
          System.out.println("删除文件" + children[i] + "失败！");
          return false;
        }
      }
    }
    return dir.delete();
  }

  /**
     *     源文件及目的文件名相同时，直接返回0。
     *   将sourcepath及文件名拼成absolutesourcepath
     *   将destinationpath及文件名拼成absolutedestinationpath
     *
         *
     * @param sourcepath java.lang.String
         * @param fromfilename java.lang.String
     * @param destinationpath java.lang.String
         * @param tofilename java.lang.String
         * @return int
         *  0： 表示执行正常
         * -1：表示源文件不存在或执行出现异常
     */
  public static int copyFile(String sourcepath,
                             String fromfilename,
                             String destinationpath,
                             String tofilename)
  {
    RandomAccessFile raf1 = null;
    RandomAccessFile raf2 = null;
    byte[] buffer = new byte[4096]; //4k
    int cnt;
    int iferror = 0;

    File src = new File(sourcepath, fromfilename);
    if (!src.exists())
    {
      return -1;
    }
    File dst = new File(destinationpath, tofilename);

    // File.equals follows the file system's rule on letter case.
    if (src.getAbsoluteFile().equals(dst.getAbsoluteFile()))
    {
      return 0;
    }

    try
    {
      raf1 = new RandomAccessFile(src, "r");
      // Mode rwd writes content to the device on each write; truncating to zero first keeps a
      // longer old destination from leaving a stale tail.
      raf2 = new RandomAccessFile(dst, "rwd");
      raf2.setLength(0);
      do
      {
        cnt = raf1.read(buffer);
        if (cnt == -1)
        {
          break;
        }
        raf2.write(buffer, 0, cnt);
      }
      while (cnt >= buffer.length);

    }
    catch (Exception ee)
    {
      // Any failure yields -1, returned only after both files are closed in finally.
      iferror = -1;
      System.out.println("复制文件出错!" + ee.getMessage());
    }
    finally
    {
      if (raf1 != null)
      {
        try
        {
          raf1.close();
        }
        catch (Exception ex)
        {
          ex.printStackTrace();
        }
      }
      if (raf2 != null)
      {
        try
        {
          raf2.close();
        }
        catch (Exception ex)
        {
          ex.printStackTrace();
        }
      }
    }
    return iferror;
  }

  public static void abort() throws RuntimeException
  {
    throw new RuntimeException();
  }

  public static void abort(String msg) throws RuntimeException
  {
    throw new RuntimeException(msg);
  }

  public static String getHostName()
  {
    String hostname = null;
    try
    {
      hostname = InetAddress.getLocalHost().getHostName();
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
    return hostname;
  }

  public static String getHostIP()
  {
    InetSocketAddress isa = new InetSocketAddress(getHostName(), 0);
    return isa.getAddress().getHostAddress();
  }

  //是否本机端口被占用。
  public static boolean isPortUsed(int port)
  {
    // The address is built outside the try, so a port outside 0 to 65535 throws
    // IllegalArgumentException to the caller instead of returning true.
    InetSocketAddress isa = new InetSocketAddress(port);
    ServerSocket ss = null;
    boolean b = false;
    try
    {
      ss = new ServerSocket();
      ss.setSoTimeout(100);
      // The bind is the test: any exception while creating or binding counts as in use, and a
      // successful bind is closed at once. Port 0 binds to a system-chosen free port and so
      // reports false.
      ss.bind(isa);
      b = false;
    }
    catch (Exception ex)
    {
      b = true;
    }
    finally
    {
      if (ss != null)
      {
        try
        {
          ss.close();
        }
        catch (Exception ex)
        {
          ex.printStackTrace();
        }
      }
    }
    return b;
  }

  public static String getCurDate()
  {
    return FormatDateTime(new Date(), "yyyy-MM-dd");
  }

  public static String getCurTime()
  {
    return FormatDateTime(new Date(), "HH:mm:ss");
  }

  public static String getCurDateTime()
  {
    return FormatDateTime(new Date(), "yyyy-MM-dd HH:mm:ss.SSS");
  }

  /**
   * 格式化日期 取得.
   * @param date 表示日期的变量
   * @param fmt 将要取得的日期字符串格式
   * @return 日期字符串
   */
  public static String FormatDateTime(Date date, String fmt)
  {
    // A new SimpleDateFormat per call means no instance, which holds mutable state, is shared
    // between callers.
    return new SimpleDateFormat(fmt).format(date);
  }

  /**
   * 执行指定的命令.
   * @param cmd 命令字符串
   * 如果异常则返回-1，否则返回 0
   */
  public static int exec(String cmd)
  {
    Runtime rt = Runtime.getRuntime();
    try
    {
      // Reports only whether the process could be started; it neither waits for it nor checks its
      // exit code.
      rt.exec(cmd);
    }
    catch (IOException ioe)
    {
      return -1;
    }
    return 0;
  }

  /**
   * 在指定目录下执行一个命令.
   * @param cmd 当前执行的命令
   * @param workdir 执行命令的当前目录
   */
  public static int exec(String cmd, String workdir)
  {
    Runtime rt = Runtime.getRuntime();
    File execdir = new File(workdir);
    try
    {
      // A null environment makes the child inherit this process's environment.
      rt.exec(cmd, null, execdir);
    }
    catch (IOException ioe)
    {
      return -1;
    }
    return 0;
  }

  /**
   * 对明文密码(口令)进行加密。
   * @param password String
   *
   * @return String
   */
  public static String encryptPassword(String password)
  {
    if (password == null)
    {
      return null;
    }
    try
    {
      // getBytes here and the String built in decryptPassword both use the platform default
      // charset, so both sides must run with the same one.
      byte[] input = password.getBytes();
      byte[] padded = password.getBytes();
      //补足8的倍数
      {
        // Always adds 1 to 8 zero bytes: 5 bytes get 3 for a total of 8, 8 bytes already aligned
        // get a whole extra block for 16, and an empty password becomes 8 zero bytes.
        int blocks = padded.length / 8;
        int padLength = 8 - (padded.length - blocks * 8);
        padded = new byte[padded.length + padLength];
        System.arraycopy(input, 0, padded, 0, input.length);
        for (int index = padLength; index > 0; index--)
        {
          padded[padded.length - index] = 0;
        }
      }
      byte[] encryptedData = crypt(Cipher.ENCRYPT_MODE, padded);
      return StringUtil.encodeHex(encryptedData);

    }
    catch (Exception e) {}
    return password;
  }

  /**
   * 对加密的密码(口令)进行解密。
   * @param password String
   *
   * @return String
   */
  public static String decryptPassword(String password)
  {

    // Unlike encryptPassword, null gives an empty string here rather than null.
    if ( (password == null) || (password.equals("")))
    {
      return "";
    }
    try
    {
      byte[] decryptedData = crypt(Cipher.DECRYPT_MODE,
                                        StringUtil.decodeHex(password));
      //去掉加密时补足的 0
      int length = decryptedData.length;
      // Walks back from the end to drop the zero bytes added as padding.
      while (length > 0 && decryptedData[length - 1] == 0)
      {
        length--;
      }
      return new String(decryptedData, 0, length);
    }
    catch (Exception e) {}
    return password;
  }

  /**
   * 创建用于加密解密的三个 DES 密钥。
   */
  private static SecretKey[] createKeys() throws Exception
  {
    // Splits the 24 bytes from loadRawKey into three consecutive 8-byte DES keys: bytes 0-7, 8-15
    // and 16-23.
    SecretKey[] secretKey = new SecretKey[3];
    byte[] rawKeyData1 = new byte[8];
    byte[] rawKeyData2 = new byte[8];
    byte[] rawKeyData3 = new byte[8];
    byte[] rawKeyData = loadRawKey();
    System.arraycopy(rawKeyData, 0, rawKeyData1, 0, 8);
    System.arraycopy(rawKeyData, 8, rawKeyData2, 0, 8);
    System.arraycopy(rawKeyData, 16, rawKeyData3, 0, 8);
    DESKeySpec dks1 = new DESKeySpec(rawKeyData1);
    DESKeySpec dks2 = new DESKeySpec(rawKeyData2);
    DESKeySpec dks3 = new DESKeySpec(rawKeyData3);

    SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
    secretKey[0] = keyFactory.generateSecret(dks1);
    secretKey[1] = keyFactory.generateSecret(dks2);
    secretKey[2] = keyFactory.generateSecret(dks3);

    return secretKey;
  }

  /**
   * 用于加密解密的密钥
   */
  private static SecretKey[] keys = null;

  /**
   * 对字节流进行加密和解密，依次使用三个 DES 密钥。
   * @param Opmode int
   * @param data byte[]
   * @return byte[]
   * @throws Exception
   */
  private static byte[] crypt(int Opmode, byte[] data) throws Exception
  {

    // Keys are built on first use and cached in the static field for later calls.
    if (keys == null)
    {
      keys = createKeys();
    }

    // NoPadding needs input whose length is a multiple of 8, which encryptPassword's padding
    // provides; a decoded value of any other length makes doFinal throw.
    Cipher cipher = Cipher.getInstance("DES/ECB/NoPadding");

    byte[] newData = new byte[data.length];

    // The three passes alternate between the two arrays, so the caller's array is overwritten as
    // scratch and the result always ends in newData. Decryption applies the keys as 2, 1, 0 to
    // undo 0, 1, 2.
    if (Opmode == Cipher.ENCRYPT_MODE)
    {
      cipher.init(Opmode, keys[0]);
      cipher.doFinal(data, 0, data.length, newData);
      cipher.init(Opmode, keys[1]);
      cipher.doFinal(newData, 0, newData.length, data);
      cipher.init(Opmode, keys[2]);
      cipher.doFinal(data, 0, data.length, newData);
    }
    else
    {
      cipher.init(Opmode, keys[2]);
      cipher.doFinal(data, 0, data.length, newData);
      cipher.init(Opmode, keys[1]);
      cipher.doFinal(newData, 0, newData.length, data);
      cipher.init(Opmode, keys[0]);
      cipher.doFinal(data, 0, data.length, newData);
    }

    return newData;
  }

  /**
   * 读取用于加密解密的密钥文件
   * @return byte[]
   */
  private static byte[] loadRawKey()
  {

    byte[] rawKeyData = new byte[24];

    try
    {
      // Reads the key from prikey.dat beside this class in its package; any failure is swallowed
      // and the 24-byte array is returned as it stands.
      InputStream fis = DmUtil.class.getResourceAsStream("prikey.dat");

      fis.read(rawKeyData);
      fis.close();
    }
    catch (Exception e) {}
    return rawKeyData;
  }
}
