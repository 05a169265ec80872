/*
 * Saves two parameters with GalreNo.saveParam and loads the file into a fresh GalreNo. It checks
 * the file's layout and that the properties come back equal.
 */
package galreno;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GalreNoTest {
	@Rule public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void saveParamThenLoadParamGivesTheValuesBack() throws Exception{
		GalreNo.res = ResourceBundle.getBundle("resource.ResGalreNo");
		Properties props = new Properties();
		props.setProperty("PAGE_SIZE","16384");
		props.setProperty("MAIN_PATH","/db");
		String file = new File(tmp.getRoot(),"saved.ini").getPath();
		// Where the key list holds null, an empty line is expected before MAIN_PATH. PAGE_SIZE
		// must follow its bundle help text as a # comment.
		new GalreNo(props).saveParam(file,new String[]{"PAGE_SIZE",null,"MAIN_PATH"});

		List<String> lines = Files.readAllLines(new File(file).toPath());
		assertEquals("#"+GalreNo.res.getString("PAGE_SIZE"),lines.get(lines.indexOf("PAGE_SIZE = 16384")-1));
		assertEquals("",lines.get(lines.indexOf("MAIN_PATH = /db")-1));

		GalreNo loaded = new GalreNo(new Properties());
		loaded.loadParam(file);
		assertEquals(props,loaded.props);
	}
}
