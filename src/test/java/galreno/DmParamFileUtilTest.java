/*
 * Loads a small ini file through DmParamFileUtil and checks how its keys are split and written
 * back.
 */
package galreno;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DmParamFileUtilTest {
	@Rule public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void splitsEditKeysFromIniKeysAndKeepsComments() throws Exception{
		File in = tmp.newFile("default.ini");
		// Keys come back upper-cased, and only page_size, under its double-hash comments, is an
		// edit key. The URL value keeps every character after the first =.
		Files.writeString(in.toPath(),
			"## page size\n## in bytes\npage_size = 8192\n\n"
			+ "# main path\nMain_Path=/db\n"
			+ "CTL_BAK_NUM = 1\nURL = http://h/?a=1&b=2\n");
		DmParamFileUtil pfu = new DmParamFileUtil();
		pfu.loadParam(in.getPath());
		assertArrayEquals(new String[]{"PAGE_SIZE"},pfu.getEditKeys());
		assertArrayEquals(new String[]{"MAIN_PATH","CTL_BAK_NUM","URL"},pfu.getIniKeys());
		assertArrayEquals(new String[]{"PAGE_SIZE","MAIN_PATH","CTL_BAK_NUM","URL"},pfu.getParamKeys());
		assertEquals("/db",pfu.getParamProps().getProperty("MAIN_PATH"));
		assertEquals("http://h/?a=1&b=2",pfu.getParamProps().getProperty("URL"));

		File out = new File(tmp.getRoot(),"edit.ini");
		pfu.saveParam(pfu.getEditKeys(),out.getPath());
		// The saved text keeps both comment lines, the first ending in CRLF, and the blank line
		// after the entry.
		assertEquals("## page size\r\n## in bytes\nPAGE_SIZE = 8192\n\n",Files.readString(out.toPath()));
	}
}
