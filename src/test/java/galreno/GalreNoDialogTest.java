/*
 * Runs database creation end to end in a temporary folder. createDb writes default.ini and an
 * executable initdb script, points GalreNoDialog at a fresh GalreNo and clears the isDone and
 * isSuccess statics, which the tests then poll. The tests cover a normal run with an edited
 * PAGE_SIZE, an initdb that prints much and fails, and an initdb whose exit is delayed.
 */
package galreno;

import static org.junit.Assert.*;

import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ResourceBundle;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GalreNoDialogTest {
	@Rule public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * A MOUSE_CLICKED event with a click count of 2 at (1,1), the gesture the table editors need
	 * to start an edit.
	 */
	static MouseEvent doubleClick(JTable table){
		return new MouseEvent(table,MouseEvent.MOUSE_CLICKED,0,0,1,1,2,false);
	}

	/**
	 * Returns the index of the first row whose key column equals key, and fails the test when no
	 * row matches.
	 */
	static int rowOf(JTable table,String key){
		for (int i=0;i<table.getRowCount();i++)
			if (key.equals(table.getValueAt(i,0))) return i;
		throw new AssertionError(key);
	}

	File dll, data;

	/** A fresh program's state, with default.ini and the given initdb script in its folder. */
	GalreNo createDb(String initdb) throws Exception{
		dll = tmp.newFolder("dll");
		// The data folder is not created here; later checks wait for initdb to fill it.
		data = new File(dll,"data");
		Files.copy(new File("src/main/config/default.ini").toPath(),new File(dll,"default.ini").toPath());
		File exe = new File(dll,"initdb");
		Files.writeString(exe.toPath(),initdb);
		exe.setExecutable(true);

		GalreNo.res = ResourceBundle.getBundle("resource.ResGalreNo");
		GalreNo createDb = GalreNoDialog.createDb = new GalreNo();
		createDb.initArgs(new String[]{dll.getPath(),data.getPath()});
		createDb.loadDefaultParams();
		GalreNoDialog.isDone = false;
		GalreNoDialog.isSuccess = false;
		return createDb;
	}

	static void waitUntilDone() throws InterruptedException{
		// Polls every 100 ms for at most 100 rounds, about ten seconds, and returns even if isDone
		// never turns true.
		for (int i=0;i<100 && !GalreNoDialog.isDone;i++) Thread.sleep(100);
	}

	@Test
	public void createWritesTheEditedParametersAndRunsInitdb() throws Exception{
		GalreNo createDb = createDb(Files.readString(new File("stubs/initdb").toPath()));
		GalreNoDialog dlg = new GalreNoDialog(createDb.props);
		JTable table = (JTable)TestFields.get(dlg,"table");
		JTextArea commentArea = (JTextArea)TestFields.get(dlg,"commentArea");

		// Each row shows its help text; an empty selection shows the general text again.
		for (int i=0;i<table.getRowCount();i++){
			table.setRowSelectionInterval(i,i);
			assertEquals(GalreNo.res.getString((String)table.getValueAt(i,0)),commentArea.getText());
		}
		table.clearSelection();
		assertEquals(GalreNo.res.getString("initcomment"),commentArea.getText());

		int row = rowOf(table,"PAGE_SIZE");
		assertTrue(table.editCellAt(row,1,doubleClick(table)));
		((JComboBox)table.getEditorComponent()).setSelectedItem("16384");
		assertEquals("16384",table.getValueAt(row,1));

		dlg.beginCreate();
		String init = Files.readString(new File(dll,"init.ini").toPath());
		String ini = Files.readString(new File(dll,"dm4.ini").toPath());
		assertTrue(init.contains("PAGE_SIZE = 16384"));
		// PAGE_SIZE goes only to init.ini, while each path key in dm4.ini is set to the absolute
		// data folder.
		assertFalse(ini.contains("PAGE_SIZE"));
		for (String key : new String[]{"MAIN_PATH","CTL_PATH1","CTL_PATH2","TEMP_PATH"})
			assertTrue(key,ini.contains(key+" = "+data.getAbsolutePath()+"\n"));
		assertEquals(ini,Files.readString(new File(dll,"dm4.bak").toPath()));

		createDb.createFiles();
		waitUntilDone();
		assertTrue(GalreNoDialog.isDone);
		assertTrue(GalreNoDialog.isSuccess);
		String ctl = Files.readString(new File(data,"dm_db.ctl").toPath());
		// The control file holds page size 16 for the 16384 chosen above, and the data folder ends
		// with 12 entries.
		assertTrue(ctl,ctl.contains("PAGE_SIZE = 16\nEXTENT_SIZE = 16\nCASE_SENSITIVE = y\nUNICODE = 0"));
		assertEquals(12,data.list().length);
		dlg.dispose();
	}

	@Test
	public void initdbThatFailsAfterMuchOutputIsReportedAsAFailure() throws Exception{
		// The script prints 200000 bytes before exiting with code 3, and the run must still end
		// and count as failed.
		GalreNo createDb = createDb("#!/bin/sh\nhead -c 200000 /dev/zero\nexit 3\n");
		createDb.createFiles();
		waitUntilDone();
		assertTrue(GalreNoDialog.isDone);
		assertFalse(GalreNoDialog.isSuccess);
	}

	@Test
	public void progressWaitsForInitdbToEndAfterItsFilesAppear() throws Exception{
		GalreNo createDb = createDb(Files.readString(new File("stubs/initdb").toPath()).replace("exit 0","sleep 2\nexit 0"));
		final GalreNoDialog dlg = new GalreNoDialog(createDb.props);
		dlg.beginCreate();
		SwingUtilities.invokeAndWait(new Runnable(){
			public void run(){
				dlg.showProgress();
			}
		});
		// Waits up to five seconds for the 12 files, then half a second more, while initdb still
		// sleeps for two seconds.
		for (int i=0;i<50 && (!data.exists() || data.list().length<12);i++) Thread.sleep(100);
		Thread.sleep(500);
		// The timer polls every 100 ms; initdb is still running.
		assertFalse(GalreNoDialog.isDone);
		((Timer)TestFields.get(dlg,"timer")).stop();
		waitUntilDone();
		assertTrue(GalreNoDialog.isSuccess);
		dlg.dispose();
	}
}
