package galreno;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;

/**
 * The class give the functions before and after create the db .<br>
 *
 */
public class GalreNo{	
	/**	The resource properties.*/
	public static ResourceBundle res=null;

	/**	The properties.*/
	Properties props;

	/**	The default param file name.*/
	String defaultFileName = "default.ini";

	/**	The ini file name.*/
	String iniFileName = "dm4.ini";

	/**	The backup ini file name.*/
	String bakIniName = "dm4.bak";

	/**	The param file name.*/
	String paramFileName = "init.ini";

	/**	The data path.*/
	String dataPath = ".";

	/**	The dll path.*/
	String dllPath = ".";

	DmParamFileUtil pfu;

	/**
	 * Constructor, use the default properties.
	 */
	public GalreNo(){
		props = new Properties();
		props.setProperty("PAGE_SIZE", "8192");	
		props.setProperty("EXTENT_SIZE", "32");
		props.setProperty("ROWID_SIZE", "5");
		pfu = new DmParamFileUtil(props);
	}

	/**
	 * Constructor.
	 * @param _props the properties
	 */
	public GalreNo(Properties _props){
		props = _props;
	}

	/**
	 * Initiate arguments.  the first is dll path,
	 * the second is data path.
	 * @param args the arguments will be set
	 */
	public void initArgs(String [] args) throws Exception{ 
		if (args.length>0)
			dllPath = args[0];
		// The default is user.dir, which main may already have pointed at the package directory.
		dataPath = System.getProperty("user.dir");
		if (args.length>1)
			dataPath = args[1];  
		
		String os = System.getProperty("os.name");
		if (os.startsWith("Win")){
			// Only dataPath gets backslashes. The file names below are built with File and made
			// absolute under dllPath.
			dataPath = dataPath.replace('/','\\');
		}		 

		File file = new File(dllPath,iniFileName);
		iniFileName = file.getAbsolutePath();

		file = new File(dllPath,bakIniName);
		bakIniName = file.getAbsolutePath();
		
		file = new File(dllPath,paramFileName);
		paramFileName = file.getAbsolutePath();

		file = new File(dllPath,defaultFileName);
		defaultFileName = file.getAbsolutePath();	
	}

	/**
	 * Load parameters.
	 */
	public void loadDefaultParams(){
		try{
			// A missing or unreadable default file is ignored. DATA_PATH is set after the load, so
			// it always ends up as dataPath.
			pfu.loadParam(defaultFileName);
		}catch (Exception e){
		}
		props.setProperty("DATA_PATH",dataPath);
	}

	/**
	 * Save parameters.
	 */
	public void saveEditParams(){
		// The main, control and temp paths all take the absolute form of DATA_PATH as it stands in
		// props.
		dataPath = props.getProperty("DATA_PATH");
		File path = new File(dataPath);
		props.setProperty("MAIN_PATH",path.getAbsolutePath());
		props.setProperty("CTL_PATH1",path.getAbsolutePath());
		props.setProperty("CTL_PATH2",path.getAbsolutePath());
		props.setProperty("TEMP_PATH",path.getAbsolutePath());		
		String [] pKeys = pfu.getParamKeys();
		try{
			// Save failures are swallowed. If writing the ini file throws, the backup is not
			// written.
			pfu.saveParam(pKeys,paramFileName);
		}catch (Exception e){			
		}
		String [] iKeys = pfu.getIniKeys();
		try{
			pfu.saveParam(iKeys,iniFileName);
			pfu.saveParam(iKeys,bakIniName);
		}catch (Exception e){			
		}

	}

	/**
	 * Delete temp file.
	 */
	public void deleteTmpFiles(){  
		File file =null;

		file = new File(defaultFileName);
		if (file.exists()){
			if (file.delete())
				System.out.println("delete default param file !");
		}

		// Only the default and param files are removed; the ini file and its backup stay.
		file = new File(paramFileName);

		if (file.exists()){
			if (file.delete())
				System.out.println("delete param file !");
		}
	}

	String exeFileName = "";
	String page_size="8";
	String extent_size="16";
	String case_sensitive="y";
	String unicode="0";

	/**
	 * Create the db files.
	 */
	public void createFiles(){
		File exeFile = null;
		String os = System.getProperty("os.name");
		if (os.startsWith("Win")){
			exeFile = new File(dllPath,"initdb.exe");
		}else{
			exeFile = new File(dllPath,"initdb");
		}  
		
		// With no initdb next to the dlls, finish(false) is still called so that the dialog's
		// timer stops polling and reports failure.
		if (!exeFile.exists()){
			JOptionPane.showMessageDialog(null,res.getString("msg.fail")+"\r\n"+
						res.getString("msg.w1")+exeFile+
						res.getString("msg.w2"));
			GalreNoDialog.finish(false);
			return;	
		}
		try{
			exeFileName = exeFile.getCanonicalPath();	
		}catch(IOException e){	
			JOptionPane.showMessageDialog(null,res.getString("msg.fail")+"\r\n"+
							res.getString("msg.w1")+exeFile+
							res.getString("msg.w3"));			
			GalreNoDialog.finish(false);
			return;	
		}

		System.out.println("exefilename = "+exeFileName);

		String page_size_str = pfu.getParamProps().getProperty("PAGE_SIZE","8192");
		try{
			// PAGE_SIZE is given in bytes, but initdb takes kilobytes, and integer division
			// truncates: "8192" gives "8" and "5000" gives "4". A non-numeric value falls back to
			// "8".
			page_size = ""+(Integer.parseInt(page_size_str)/1024);
		}catch(Exception e){			
			page_size = "8";
		}

		try{
			extent_size = pfu.getParamProps().getProperty("EXTENT_SIZE","16");				
		}catch(Exception e){			
			extent_size = "16";
		}

		try{
			String case_sensitive_str= pfu.getParamProps().getProperty("STR_CASE_SENSITIVE","1");		
			if ((case_sensitive_str.trim()).equals("1"))				
				case_sensitive="y";
			else 
				case_sensitive="n";
		}catch(Exception e){			
			case_sensitive = "y";
		}

		try{
			String unicode_str= pfu.getParamProps().getProperty("UNICODE","0");
			if ((unicode_str.trim()).equals("1"))			
				unicode="1";
			else 
				unicode="0";
		}catch(Exception e){			
			unicode = "0";
		}	
		
		// The process runs on its own thread so that the dialog's Swing timer keeps updating the
		// bar. The outcome reaches the dialog only through GalreNoDialog.finish.
		Thread t = new Thread("create db"){
			public void run(){
				try{ 				
				    // The executable comes first, followed by flag/value pairs. Passing an array
				    // means a data path containing spaces stays one argument.
				    String [] cmds = new String[11];				
				    cmds[0] = exeFileName;
				    cmds[1] = "-p";
				    cmds[2] = dataPath;
				    cmds[3] = "-ps";
				    cmds[4] = page_size;
				    cmds[5] = "-es";
				    cmds[6] = extent_size;
				    cmds[7] = "-sc";
				    cmds[8] = case_sensitive;
				    cmds[9] = "-uc";
				    cmds[10] = unicode;
				    System.out.print("cmds = ");
				    for (int i=0;i<cmds.length;i++){
					    System.out.print(cmds[i]+" ");
				    }
				    System.out.println("");  
				    
				    System.out.println("dllpath = "+dllPath);
				    
				    int exitValue = 0;
				    Process p = null;
				    try{ 			    
					    // initdb writes to this program's console, so a full pipe never blocks it.
					    p = new ProcessBuilder(cmds).inheritIO().start();
					    p.waitFor();
					    // Only an exit code of 0 counts as success.
					    exitValue  = p.exitValue();
					    System.out.println("exit code = "+exitValue);
				    }
				    catch (Throwable e){ 
					     JOptionPane.showMessageDialog(null,res.getString("msg.fail")+"\r\n"+e.getMessage());  
					     e.printStackTrace();
					     GalreNoDialog.finish(false);
					     return;
				    } 					    
				    
					GalreNoDialog.finish(exitValue==0);
					
				}
				catch (Exception e){ 
					e.printStackTrace();
					GalreNoDialog.finish(false);
				} 
			}
		};
		t.start();			
	}
	
	public native void createDbFile(String filePath);
	
	/**
	 * Load parameter.
	 *
	 * @param filename the file name.
	 */
	public void loadParam(String filename){
		try{
			FileInputStream in = new FileInputStream(new File(filename));
			props.load(in);
			in.close();
		}catch(Exception e){e.printStackTrace();}
	}

	/**
	 * Save parameter.
	 *
	 * @param filename the file name.
	 * @param keys the keys.
	 * @param append not used.
	 */
	public void saveParam(String filename,String[] keys,boolean append){
		try{
			// The file is always truncated, whatever append says.
			PrintWriter out = new PrintWriter(new FileOutputStream(new File(filename)));
			out.println("#dm init parameters");
			out.println();
			String comment=null;
			String value =null;
			for (int i=0;i<keys.length;i++){
				// Null keys are skipped. A key missing from the bundle throws, which is caught, so
				// the key is written without a "#" line. An absent value leaves "KEY = " on its
				// own line.
				if (keys[i]!=null){
					try{
						comment = res.getString(keys[i]);
						if (comment!=null){
							out.print("#");
							out.println(res.getString(keys[i]));
						}
					}catch (Exception e){
					}
					out.print(keys[i]);
					out.print(" = ");
					value = props.getProperty(keys[i]);
					if (value!=null)
						out.println(value);
					out.println();
				}
			}
			out.flush();
			out.close();
		}catch(Exception e){e.printStackTrace();}
	}

	/**
	 * Save parameter.
	 *
	 * @param filename the file name.
	 * @param keys the keys.
	 */
	public void saveParam(String filename,String[] keys){
		saveParam(filename,keys,false);
	}
}
