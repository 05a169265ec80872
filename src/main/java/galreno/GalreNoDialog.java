/*
 * Shows the editable database parameters in a one-tab table and, when the create action fires,
 * saves them through the shared GalreNo instance, clears old database files from the data path and
 * starts initdb. The worker thread started by GalreNo.createFiles reports only through the static
 * finish method, which the Swing timer polls every 100 ms to update the progress bar, show the
 * outcome and close the dialog. main must load the resource bundle, set user.dir and prepare
 * createDb before building the dialog; after show returns it deletes the temporary parameter files
 * and exits.
 */
package galreno;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.URL;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.Timer;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The class give the functions for gui.<br>
 *
 */
public class GalreNoDialog extends DmDialog {	
	
	private TableWithCustomEditor table;
	private ParamTableModel paramModel;	
	private Properties props;
	private JPanel contentPane;
	private JPanel southPane;	
	private JTextArea commentArea;
	private JButton okButton;
	boolean isRunning = false; 
	JProgressBar bar;
	
	/**
	 * fileNum holds the last polled entry count of the data path; the bar runs from minNum to
	 * maxNum, and counts above maxNum are shown as maxNum.
	 */
	int fileNum =0;
	int minNum = 4;
	int maxNum =11;
	
	Timer timer;
	
	/**
	 * These flags are volatile because the initdb thread writes them and the timer on the event
	 * thread reads them.
	 */
	public static volatile boolean isDone = false;
	public static volatile boolean isSuccess = false; 
	/**
	 * Shared by the static finish path and the dialog; dmInit reads its pfu edit keys, so it must
	 * exist before any dialog is built.
	 */
	public static GalreNo createDb = new GalreNo() ;
	public static GalreNoDialog dlg = null;
		
	/**
	 * Constructor
	 */
	public GalreNoDialog(Properties props) {
		this.props = props;
		dmInit();		
	}
	
	/**
	 * Constructor
	 */
	public GalreNoDialog(Frame owner,Properties props) {
		super(owner);
		this.props = props;
		dmInit();				
	}		

	/**
	 * initialize the GalreNoDialog dialog.
	 */
	public void dmInit(){
		// GalreNo.res must already hold the bundle, which main loads before constructing the
		// dialog.
		setResourceBundle(GalreNo.res);
		setTitle(res.getString("app.title"));
		contentPane = (JPanel)this.getContentPane();
		contentPane.setLayout(new BorderLayout(5,5));
		JTabbedPane tp = new JTabbedPane();
		contentPane.add(tp,BorderLayout.CENTER);
		JScrollPane sp = new JScrollPane();
		ConfigEditor editor = new ConfigEditor();
		table = new TableWithCustomEditor(editor,null);
		table.setRowHeight(20);
		sp.getViewport().add(table);
		
		tp.add(res.getString("app.title"), sp);		
		
		southPane = new JPanel();		
		southPane.setLayout(new BorderLayout());
		contentPane.add(southPane,BorderLayout.SOUTH);		
		
		JPanel commentPane = new JPanel(); 
		commentPane.setLayout(new BorderLayout());
		commentPane.setBorder(BorderFactory.createEmptyBorder());
		commentArea = new JTextArea(res.getString("initcomment"));
		commentArea.setAutoscrolls(true);
		commentArea.setPreferredSize(new Dimension(400,100));
		commentArea.setEditable(false);		
		commentArea.setBackground(commentPane.getBackground());
		commentPane.add(commentArea);
		JScrollPane sp2 = new JScrollPane();
		sp2.getViewport().add(commentPane);
		southPane.add(sp2,BorderLayout.CENTER);
		
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		ListSelectionModel rowSM = table.getSelectionModel();
		// Shows the help text keyed by the selected row's column 0 key, or the initial comment
		// when nothing is selected.
		rowSM.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				if (e.getValueIsAdjusting()) return; 
				ListSelectionModel lsm = (ListSelectionModel)e.getSource();
				if (lsm.isSelectionEmpty()) 
					commentArea.setText(res.getString("initcomment"));
				else{
					int selectedRow = lsm.getMinSelectionIndex();					
					String key = (String)paramModel.getValueAt(selectedRow,0); 
					String msg = res.getString(key); 
					commentArea.setText(msg);
				}
			}
		});
		// A click on the scroll pane clears the selection, which makes the listener above restore
		// the initial comment.
		sp.addMouseListener(new MouseAdapter(){
			public void mouseClicked(MouseEvent e){
				table.getSelectionModel().clearSelection();				
			}
		});
		
		// Rows come from the edit keys, with values read from props, which main passes as
		// createDb.props.
		paramModel = new ParamTableModel(props); 
		String [] editKeys = createDb.pfu.getEditKeys();	
		String key;
		String value;
		for (int i=0;i<editKeys.length;i++){
			key = editKeys[i];
			value = props.getProperty(editKeys[i]);
			value = convertHZ(value);
			DmUtil.debug(editKeys[i]+" = "+value);
			paramModel.addRow(new String[]{key,value});
		}
		
		// CTL_PATH and LOG_PATH rows both display DATA_PATH, and LOG_NAME_RULE displays
		// descriptive text rather than a stored property.
		key = "CTL_PATH";
		value = props.getProperty("DATA_PATH");
		value = convertHZ(value);
		paramModel.addRow(new String[]{key,value});
		
		key = "LOG_PATH";
		value = convertHZ(props.getProperty("DATA_PATH"));
		paramModel.addRow(new String[]{key,value});
		
		key = "LOG_NAME_RULE";
		value = res.getString("logfile_num")+" + '.log' ";
		paramModel.addRow(new String[]{key,value});
		
		table.setModel(paramModel);		
		
		contentPane.setPreferredSize(new Dimension(600,400));
		okButton = new JButton(new OkAction());
		this.getActionPane().add(okButton); 
		pack();		
	}

	/**
	 * Begin create, at fist it will write the
	 * parameters to the dm4.ini and init.ini
	 *
	 */
	public void beginCreate(){
		// saveEditParams copies the edited DATA_PATH into createDb.dataPath, which createFiles
		// later passes to initdb with -p, so this must run before showProgress.
		createDb.saveEditParams();
	}
	
	/**
	 * Mark the creation as finished.
	 * @param success whether the creation succeeded.
	 */
	public static synchronized void finish(boolean success){	
		// isSuccess is written before isDone, so once the timer sees isDone it reads the matching
		// result.
		isSuccess = success;
		isDone = true;
	}

	/**
	 * Show progress, clean the old files in the data path
	 * and start creating the db files.
	 */
	public void showProgress(){
		JPanel barPane = new JPanel();  
		bar = new JProgressBar();

		bar.setDebugGraphicsOptions(0);

		barPane.add(bar);
		bar.setPreferredSize(new Dimension(500, 20));
		southPane.removeAll();
		southPane.add(barPane,BorderLayout.CENTER); 
		bar.setMinimum(minNum); 
		bar.setMaximum(maxNum);
		bar.setStringPainted(true); 
		
		// The directory is created if missing, then leftover files and folders are removed, so the
		// entry count starts low and reflects only what initdb writes.
		String path = props.getProperty("DATA_PATH");
		File file = new File(path);
		if (!file.exists())
		    file.mkdirs();
		String [] oldfilenames = new String[]{"dm_bak.ctl","dm_dev.ctl",
			"dm_db.ctl","dm_log.ctl","dm_ident.config","dm_pwd.config",
			"SYSTEM.DBF","ROLL.DBF"};
		
		String [] olddirs = new String[] {"ctl","dev1","dev2","dev3"};
		
		for (int i=0;i<oldfilenames.length;i++){
		    File oldfile = new File(file, oldfilenames[i]);
		    if (oldfile.exists())
		        oldfile.delete();
		}

		for (int i=0;i<olddirs.length;i++){
		    File olddir = new File(file, olddirs[i]);
		    if (olddir.exists()){
			   DmUtil.deleteDir(olddir);
		    }
		}
		
		System.out.println("max = "+maxNum);		 
		
		timer = new Timer(100, new ActionListener() {
	        public void actionPerformed(ActionEvent evt) {	        	
	        	String path = props.getProperty("DATA_PATH");
	    		File file = new File(path);
	    		// Progress is the number of entries in the data path. Only finish(), called when
	    		// initdb has ended, decides the outcome.
	    		fileNum = file.list().length;
	            // For example, 7 entries set the bar to 7, while 13 entries are capped at 11.
	            if (fileNum>=maxNum){
	            	bar.setValue(maxNum);
	            }else{
	            	bar.setValue(fileNum);
	            }	    		
	    		// Polling continues until finish() sets isDone.
	    		if (!isDone) return;	    		
	    		System.out.println("create "+fileNum+" files");	    		
	    		// The timer is stopped before the message dialog opens, otherwise it would keep
	    		// firing while the dialog waits and show the message again.
	    		timer.stop();
	    		if (isSuccess){ 
	    			bar.setValue(maxNum);
	    			JOptionPane.showMessageDialog(GalreNoDialog.this,res.getString("msg.sucess"));
	    		}else{	    			
	    			JOptionPane.showMessageDialog(GalreNoDialog.this,res.getString("msg.fail"));
	    		}
				// Hiding and disposing the dialog lets main return from show and continue to
				// cleanup and exit.
				endCreate();
	        }
	    });
	    timer.start();
	    createDb.createFiles();			
	}


	/**
	 * processWindowEvent. 
	 */
	public void processWindowEvent(WindowEvent e){
		// Throwing here keeps the default closing handling from running, so the window cannot be
		// closed by the user.
		if (e.getID()==WindowEvent.WINDOW_CLOSING){
			throw new RuntimeException("cannot close");
		}
		super.processWindowEvent(e);		
	}	
	
	/**
	 * end create the Db.
	 */
	public void endCreate(){
		hide();
		dispose();
	}

	/**
	 * Returns its input unchanged.
	 */
	public String convertHZ(String src){
  		return src;	
    }
	
	/**
	 * Main.  Program entry point.
	 *
	 */	
	public static void main(String args[]) {
		try { 
			DmUI.setLookAndFeel(DmUI.LAF_DM4);
			// set frame icon
		  	URL iconResource = GalreNoDialog.class.getResource("/galreno/images/create_db.png");
		  	
		  	JFrame frame = new JFrame();
		  	if (iconResource != null)
		  	{		    
		    	DmUI.setFrameIcon(frame, new ImageIcon(iconResource));
		  	}
		  	
		  	// Loaded before initArgs and the dialog, both of which read GalreNo.res.
		  	GalreNo.res = ResourceBundle.getBundle("resource.ResGalreNo");

		    String userdir = ".";
		    // user.dir is pointed at the folder holding the package file, so initArgs uses it as
		    // the default data path.
		    File pkgFile = DmUtil.getPackageFile(GalreNo.class);
		    if(pkgFile != null) {
		        userdir = pkgFile.getParentFile().getPath();
		        System.setProperty("user.dir", userdir);
		    }
		    
		    // initArgs resolves the file names, then loadDefaultParams fills createDb.props, which
		    // the dialog edits in place.
		    createDb.initArgs(args);
			createDb.loadDefaultParams();
			dlg = new GalreNoDialog(frame, createDb.props);
			DmUI.centerWindow(dlg);
			dlg.show();			
			// Runs only after the dialog has been hidden, removing the default and param files
			// written during the session.
			createDb.deleteTmpFiles();
			System.exit(0); 
		}
		catch (Exception e) { 
			e.printStackTrace(); 
			JOptionPane.showMessageDialog(dlg, GalreNo.res.getString("msg.fail"));
			System.exit(-1);	
		} 
	}
	
	/**
	 * The default constructor.
	 */
	public GalreNoDialog() {
		try {
			init();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	private void init() throws Exception {
	}
	
	class OkAction extends DmAction {
		public OkAction() {
			super("create",GalreNo.res);  
		}
		public void actionPerformed(ActionEvent e){
			
			// isRunning makes a second activation a no-op, so creation starts only once.
			if (isRunning) return;
			isRunning = true;
			okButton.setEnabled(false);
			enabled = false;			
			beginCreate();
			showProgress();	
		}
	} 	
}
