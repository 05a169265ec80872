/*
 * Covers DmUtil's password encoding, file copy, directory deletion and host lookup.
 */
package galreno;

import static org.junit.Assert.*;

import java.io.File;
import java.io.InputStream;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DmUtilTest {
	@Rule public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void passwordComesBackFromItsHexForm() throws Exception{
		// The key resource must hold 24 bytes. A six-character password is stored as 8 bytes
		// written as 16 lowercase hex digits and decrypts back to itself.
		InputStream key = DmUtil.class.getResourceAsStream("prikey.dat");
		assertEquals(24,key.readAllBytes().length);
		key.close();
		String stored = DmUtil.encryptPassword("secret");
		assertTrue(stored,stored.matches("([0-9a-f]{2}){8}"));
		assertEquals("secret",DmUtil.decryptPassword(stored));
	}

	@Test
	public void copyFileAndDeleteDir() throws Exception{
		File dir = tmp.newFolder("dir");
		byte[] data = new byte[10000];
		new Random(1).nextBytes(data);
		Files.write(new File(dir,"a.bin").toPath(),data);
		new File(dir,"sub").mkdir();
		Files.write(new File(dir,"sub/b.bin").toPath(),data);

		// An older, longer copy is replaced whole.
		Files.write(new File(tmp.getRoot(),"c.bin").toPath(),new byte[20000]);
		// copyFile returns 0 here and -1 below, where the source file does not exist.
		assertEquals(0,DmUtil.copyFile(dir.getPath(),"a.bin",tmp.getRoot().getPath(),"c.bin"));
		assertArrayEquals(data,Files.readAllBytes(new File(tmp.getRoot(),"c.bin").toPath()));
		assertEquals(-1,DmUtil.copyFile(dir.getPath(),"none",tmp.getRoot().getPath(),"d.bin"));

		// deleteDir must also remove the nested sub folder and its file before removing the folder
		// itself.
		assertTrue(DmUtil.deleteDir(dir));
		assertFalse(dir.exists());
	}

	@Test
	public void hostIPIsAnAddressOfThisHost() throws Exception{
		// The IP string must resolve to one of the addresses of the host name that DmUtil reports.
		InetAddress ip = InetAddress.getByName(DmUtil.getHostIP());
		assertTrue(ip.toString(),Arrays.asList(InetAddress.getAllByName(DmUtil.getHostName())).contains(ip));
	}
}
