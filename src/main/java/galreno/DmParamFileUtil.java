/*
 * Reads INI-style parameter files into Properties under upper-cased keys, keeping the block of
 * comment lines above each key, and writes chosen keys back out. loadParam gathers lines that
 * start with "#" or ";" until the next key line, then stores that comment with the key. It files
 * the key under editKeys when the comment begins with "##" and under iniKeys otherwise, and
 * allKeys records every key in file order. saveParam writes, for each given key, its comment, a
 * "KEY = value" line and a blank line. The lists only grow, so several loadParam calls append to
 * them.
 */
package galreno;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class DmParamFileUtil
{
    /**
     * This is keyed the same way as params, with the comment block that came just before each key.
     */
    private Properties comments;
    private Properties params;
    /**
     * Each list keeps file order, and a key that appears twice in the file is listed twice.
     */
    private List allKeys, editKeys, iniKeys;
    public DmParamFileUtil()
    {
        params = new Properties();
        comments = new Properties();
        allKeys = new ArrayList(100);
        editKeys = new ArrayList(100);
        iniKeys = new ArrayList(100);
    }

    public DmParamFileUtil(Properties props)
    {
        // The given Properties object itself is kept, so loadParam writes its values into the
        // caller's object.
        params = props;
        comments = new Properties();
        allKeys = new ArrayList(100);
        editKeys = new ArrayList(100);
        iniKeys = new ArrayList(100);
    }

    public boolean isCommentLine(String line)
    {
        // loadParam trims lines first, so indented comments still match. Text after a value on the
        // same line stays part of the value.
        return line.startsWith("#") || line.startsWith(";");
    }

    public void loadParam(String file)
        throws IOException
    {
        // The bytes are decoded with the platform's default charset.
        BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
        String line = null;
        String comment = "";
        String key = "";
        String value = "";
        String param[] = null;
        while((line = in.readLine()) != null)
        {
            line = line.trim();
            if(line.equals(""))
                continue;
            if(isCommentLine(line))
            {
                // Each comment line is prefixed with CRLF, and the trim below strips the leading
                // one. For example "## port" then "# tcp" become "## port\r\n# tcp".
                comment = comment + "\r\n" + line;
                continue;
            }
            comment = comment.trim();
            // Splits on the first '=' only, so "A=b=c" stores "b=c", and "A=" gives the value "".
            param = line.split("=", 2);
            key = param[0].trim();
            // A line such as "=5" has no key and is dropped. The comment is not reset, so it
            // carries over to the next real key.
            if(key.equals(""))
            {
                value = "";
                continue;
            }
            // Keys are upper-cased, so "port=1" followed by "PORT=2" ends with one property, PORT,
            // whose value is "2".
            key = key.toUpperCase();
            if(param.length > 1)
                value = param[1].trim();
            else
                value = "";
            allKeys.add(key);
            params.setProperty(key, value);
            comments.setProperty(key, comment);
            // The comment was already trimmed above, so the two tests are exact opposites and each
            // key goes into exactly one of editKeys or iniKeys. A key with no comment goes into
            // iniKeys.
            if(comment.startsWith("##"))
                editKeys.add(key);
            if(!comment.trim().startsWith("##"))
                iniKeys.add(key);
            comment = "";
            key = "";
            value = "";
        }
        in.close();
    }

    public void saveParam(String keys[], String file)
        throws IOException
    {
        PrintWriter out = new PrintWriter(new FileOutputStream(file));
        for(int i = 0; i < keys.length; i++)
            if(keys[i] != null)
            {
                // A key with no comment prints an empty line here.
                out.println(comments.getProperty(keys[i]));
                out.print(keys[i]);
                // The spaces around "=" are harmless on reload, since loadParam trims both sides.
                out.print(" = ");
                out.println(params.getProperty(keys[i]));
                out.println();
                out.flush();
            }

        out.close();
    }

    public String[] getParamKeys()
    {
        // A new array is built on each call, so changes to it do not affect the list.
        return (String[])allKeys.toArray(new String[0]);
    }

    public String[] getIniKeys()
    {
        return (String[])iniKeys.toArray(new String[0]);
    }

    public String[] getEditKeys()
    {
        return (String[])editKeys.toArray(new String[0]);
    }

    public Properties getCommentProps()
    {
        // The live object is returned, so edits here change what saveParam writes.
        return comments;
    }

    public Properties getParamProps()
    {
        return params;
    }
    public static void main(String[] args) throws Exception {
        DmParamFileUtil pfu = new DmParamFileUtil();
        // The file is read from the working directory and split into three files: non-"##" keys,
        // "##" keys and all keys.
        pfu.loadParam("default.ini");
        String[] iniKeys = pfu.getIniKeys();
        String[] editKeys = pfu.getEditKeys();
        String[] paramKeys = pfu.getParamKeys();
        pfu.saveParam(iniKeys,"dm4.ini");
        pfu.saveParam(editKeys,"edit.ini");
        pfu.saveParam(paramKeys,"init.ini");
    }

}
