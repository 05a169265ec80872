/*
 * Collects the parameters for creating a system database in a three-tab Swing dialog and keeps
 * them in a shared Properties object. The constructor builds the basic, data file and control file
 * tabs, each of which stores its widgets in fields, and only then calls loadProps to fill those
 * widgets from the properties. Pressing OK runs the input verifiers, copies widget values back
 * with saveProps and hides the dialog, and hiding it by either button ends the program. Leaving
 * the basic or data file tab while a size is invalid sends the user back to that tab. The mirror
 * count combo enables or greys out the second and third control file paths.
 */
package galreno;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.filechooser.FileFilter;

public class DmInitdbParamDialog extends JDialog
{
	/** 父框架组件 */
	private JFrame parentFrame = null;
	
	/** 标签宽度 */
	private static int labelWidth = 200;
	/** 域宽度 */
	private static int fieldWidth = 170;
	/** 行高度 */
	private static int rowHeight = 23;
	
	/** 框的宽度 */
	private static int DIALOG_WIDTH = 420;
	/** 框的高度 */
	private static int DIALOG_HEIGHT = 400;

	/**
	 * Shared parameter store, read once by loadProps at the end of construction and written by
	 * saveProps on OK; when null, both methods return at once and the widgets stay empty.
	 */
	private Properties props = null;
	
	private String pathCache = null;

	//////////////////////////////////
	public DmInitdbParamDialog(JFrame parent, Properties props)
	{
		// The parent is used only as the owner of the folder chooser dialogs; main passes null.
		parentFrame = parent;
		this.props = props;
		
		fileChooser = new JFileChooser();
		// With the accept-all filter removed and directory-only mode set, the chooser lists
		// folders only, so every path field receives a directory's absolute path.
		fileChooser.setAcceptAllFileFilterUsed(false);
		fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		fileChooser.addChoosableFileFilter(new FileFilter() {
			public boolean accept(File f) {
				if(f.isDirectory()) return true;
				return false;
			}
			
			public String getDescription() {
				return "文件夹";
			}
			
		});
		
		// 框信息
		setTitle("创建系统数据库");
		setSize(DIALOG_WIDTH, DIALOG_HEIGHT);

		// 标签页
		getContentPane().setLayout(new BorderLayout());
		tabPane = new JTabbedPane();
		// The tabs get the full dialog width and 30 pixels less than its height.
		tabPane.setPreferredSize(new Dimension(
				DIALOG_WIDTH,
				DIALOG_HEIGHT - 30));
		// 基本参数
		JPanel parsPanel = createBasicPanel();
		tabPane.addTab("基本参数", null, parsPanel, "基本参数");
		// 数据文件
		JPanel dataFilePanel = createDataFilePanel();
		tabPane.addTab("数据文件", null, dataFilePanel, "数据文件");
		// 控制文件
		JPanel ctlFilePanel = createCtlFilePanel();
		tabPane.addTab("控制文件", null, ctlFilePanel, "控制文件");	
		
		// JTabbedPane makes a tab's component visible when it is selected, so this runs each time
		// the control file tab is opened. It overwrites control file path 1 with the current
		// default path.
		ctlFilePanel.addComponentListener(new ComponentAdapter() {
			public void componentShown(ComponentEvent e){
				ctl1PathField.setText(dbPathField.getText().trim());
			}
		});

		// DmPanel puts the tab pane in the center and a separator plus the button row at the
		// bottom.
		DmPanel panel = new DmPanel();
		getContentPane().add("Center", panel);

		// Add some content to the tabbed pane
		panel.addToContent(tabPane);

		// Add buttons to the panel
		JButton okBut = new JButton("确定");
		JButton cancelBut = new JButton("取消");
		// Clicking OK or Cancel does not first run the input verifier of the focused field, so a
		// bad value cannot block Cancel; OK checks the fields itself through verifyInputs.
		okBut.setVerifyInputWhenFocusTarget(false);
		cancelBut.setVerifyInputWhenFocusTarget(false);

		okBut.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// On any invalid size the dialog stays open and nothing is saved.
				if (!verifyInputs()) return;
				// saveProps only updates the in-memory Properties object; nothing in this class
				// writes it back to a file.
				saveProps();
				// Hiding the dialog fires the componentHidden listener below, so a confirmed OK
				// ends the program right after saving.
				setVisible(false);
			}
		});
		
		cancelBut.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// Cancel skips saveProps but still hides the dialog, which ends the program with
				// the same exit status 0 as OK.
				setVisible(false);
			}
		});

		panel.addBut(okBut);
		panel.addBut(cancelBut);

		// Make the dialog window centered
		DmUI.centerWindow(this);
		
		setResizable(false);
		// 对话框隐藏时退出程序
		addComponentListener (new ComponentAdapter () {
			public void componentHidden (ComponentEvent e) {
				System.exit(0);
			}
		});
		
		// Must run after the three create*Panel calls, because it writes into the combos and text
		// fields those methods create.
		loadProps();
	}
	
	/**
	 * 验证所有输入参数
	 * @return
	 */
	private boolean verifyInputs() {
		// Every verify call runs even after one fails, so each invalid field is checked, not just
		// the first.
		boolean re = true;
		ParamVerifier ve = new ParamVerifier(null);
		
		if (!ve.verify(tempDbsField)) re = false;
		if (!ve.verify(sysSizeField)) re = false;
		if (!ve.verify(rollSizeField)) re = false;
		
		return re;
	}
	
	/**
	 * 保存输入参数
	 */
	private void saveProps() {
		if(props==null) return;
		
		Object o = pageSizeCombo.getSelectedItem(); 
		String s = null;
		if(o!=null) {
			// The combo holds the size in KB and the property holds bytes: selecting 8 stores
			// "8192". loadProps reverses this mapping.
			s = new Integer(((Integer)o).intValue()*1024).toString().trim();
			props.setProperty("PAGE_SIZE", s);
		}
		o = extentSizeCombo.getSelectedItem(); 
		if(o!=null) {
			s = o.toString().trim();
			props.setProperty("EXTENT_SIZE", s);
		}
		// CTL_PATH1 is taken from the default path field, which control file path 1 follows.
		props.setProperty("CTL_PATH1", dbPathField.getText().trim());
		
		props.setProperty("TEMP_DBS", tempDbsField.getText().trim());
		props.setProperty("TEMP_PATH", tempPathField.getText().trim());
		
		props.setProperty("SYSTEM_SIZE", sysSizeField.getText().trim());
		props.setProperty("SYSTEM_PATH", sysPathField.getText().trim());
		
		props.setProperty("ROLL_SIZE", rollSizeField.getText().trim());
		props.setProperty("ROLL_PATH", rollPathField.getText().trim());
		
		// The mirror count is stored as the combo string "1", "2" or "3".
		o = mirrorCombo.getSelectedItem();
		s = null;
		if(o!=null) {
			s = o.toString().trim();
			props.setProperty("CTL_BAK_NUM", s);
		}
		props.setProperty("CTL_PATH2", ctl2PathField.getText().trim());
		props.setProperty("CTL_PATH3", ctl3PathField.getText().trim());
	}
	
	/**
	 * 加载参数
	 */
	private void loadProps() {
		if(props==null) return;
		String s = null;
		
		// A missing PAGE_SIZE is treated like an empty one and takes the default ordering below.
		s = props.getProperty("PAGE_SIZE");
		if(s==null) s="";
		s = s.trim();
		String size = null;
		pageSizeCombo.removeAllItems();
		// Two passes over the same sizes put the stored one first so it becomes the selection. y
		// doubles before each use, giving 4, 8, 16 and 32 KB. Example: PAGE_SIZE "16384" matches y
		// = 16 in the first pass, and the second adds 4, 8 and 32, so the list reads 16, 4, 8, 32.
		// A value matching none lists 4, 8, 16, 32 with 4 selected.
		if(!s.equals("")) {
			int y = 2;
			for (int i=1; i<5; i++) {
				y = y*2;
				size = new Integer(y*1024).toString().trim();
				if(size.equals(s)) {
					pageSizeCombo.addItem(new Integer(y)); // 将当前选择条目排到前面
				}
			}
			y = 2;
			for (int i=1; i<5; i++) {
				y = y*2;
				size = new Integer(y*1024).toString().trim();
				if(!size.equals(s)) {
					pageSizeCombo.addItem(new Integer(y));
				}
			}
		} else {
			// With no stored page size, 8 KB is listed first and so becomes the default selection.
			pageSizeCombo.addItem(new Integer(8));
			pageSizeCombo.addItem(new Integer(4));
			pageSizeCombo.addItem(new Integer(16));
			pageSizeCombo.addItem(new Integer(32));
		}
		
		extentSizeCombo.removeAllItems();
		// Only "16" and "32" are offered; any other stored value falls back to listing 16 first.
		s = props.getProperty("EXTENT_SIZE","").trim();
		if(s.equals("16")) {
			extentSizeCombo.addItem("16");
			extentSizeCombo.addItem("32");			
		} else if (s.equals("32")) {
			extentSizeCombo.addItem("32");
			extentSizeCombo.addItem("16");
		} else {
			extentSizeCombo.addItem("16");
			extentSizeCombo.addItem("32");
		}
		
		// The default path field is loaded from CTL_PATH1, which saveProps fills from it. A missing
		// key loads as "".
		dbPathField.setText(props.getProperty("CTL_PATH1","").trim());
		
		tempDbsField.setText(props.getProperty("TEMP_DBS","").trim());
		tempPathField.setText(props.getProperty("TEMP_PATH","").trim());
		
		s = props.getProperty("SYSTEM_SIZE","").trim();
		sysSizeField.setText(s);
		s = props.getProperty("SYSTEM_PATH","").trim();
		sysPathField.setText(s);
		
		s = props.getProperty("ROLL_SIZE","").trim();
		rollSizeField.setText(s);
		s = props.getProperty("ROLL_PATH","").trim();
		rollPathField.setText(s);
		
		mirrorCombo.removeAllItems();
		 s = props.getProperty("CTL_BAK_NUM","").trim();
		// The first item added to the empty combo becomes its selection. The branch orders the
		// items so the stored count comes first, then sets the enabled state of the extra path
		// rows to match it.
		if(s.equals("1")) {
			mirrorCombo.addItem("1"); // 先加当前项
			mirrorCombo.addItem("2");
			mirrorCombo.addItem("3");
			// 禁用ctl2和ctl3
			ctl2Label.setEnabled(false);
			ctl2PathField.setEnabled(false);
			ctl2Border.setTitleColor(Color.GRAY);
			ctl2Button.setEnabled(false);
			ctl3Label.setEnabled(false);
			ctl3PathField.setEnabled(false);
			ctl3Border.setTitleColor(Color.GRAY);
			ctl3Button.setEnabled(false);
		} else if (s.equals("2")) {
			mirrorCombo.addItem("2");
			mirrorCombo.addItem("1");
			mirrorCombo.addItem("3");
			// 允许ctl2,禁用ctl3
			ctl2Label.setEnabled(true);
			ctl2PathField.setEnabled(true);
			ctl2Border.setTitleColor(Color.black);
			ctl2Button.setEnabled(true);
			ctl3Label.setEnabled(false);
			ctl3PathField.setEnabled(false);
			ctl3Border.setTitleColor(Color.GRAY);
			ctl3Button.setEnabled(false);
		} else if (s.equals("3")) {
			// This branch makes no enabled-state calls. Adding "3" to the empty combo selects it,
			// which fires the item listener from createCtlFilePanel, and that listener enables
			// both extra path rows. The default branch likewise gets the "1" state from the
			// listener.
			mirrorCombo.addItem("3");
			mirrorCombo.addItem("1");
			mirrorCombo.addItem("2");
		} else {
			mirrorCombo.addItem("1");
			mirrorCombo.addItem("2");
			mirrorCombo.addItem("3");
		}
		
		// Control path 1 shows the stored CTL_PATH1 until the control file tab is shown, when it
		// is replaced by the default path field.
		ctl1PathField.setText(props.getProperty("CTL_PATH1","").trim());
		ctl2PathField.setText(props.getProperty("CTL_PATH2","").trim());
		ctl3PathField.setText(props.getProperty("CTL_PATH3","").trim());
	}
		
	///////////////////////////////////////////////////////////////////////////////////////////////
	/**
	 * 标签页
	 */
	private JTabbedPane tabPane = null;
	
	/** 
	 * 文件选择器 
	 */
	private JFileChooser fileChooser = null;
	
	/**
	 * 基本参数
	 */
	/** 页大小下拉框 */
	private JComboBox pageSizeCombo = null;
	/** 簇大小下拉框 */
	private JComboBox extentSizeCombo = null;
	/** 库文件路径域 */
	private TextFieldWithTip dbPathField = null;
	/** 临时库个数域 */
	private TextFieldWithTip tempDbsField = null;
	/** 临时库路径域 */
	private TextFieldWithTip tempPathField = null;
	
	/**
	 * 创建基本参数面板
	 * @return
	 */
	private JPanel createBasicPanel()
	{
		// 基本参数(包含：库文件和临时库)
		CustumTabPanel parsPanel = new CustumTabPanel();
		
		///////////////////////////////////////////////////////////////////////////
		// 库文件
		// 库文件区域
		JPanel p1 = new JPanel();
		// The left-aligned FlowLayout wraps by preferred width. Each blank filler label pads a row
		// so the next label no longer fits and starts a new line. Example: 8-pixel gaps plus label
		// 100, combo 70 and filler 100 take about 294 of the 380-pixel panel, so the 100-pixel
		// cluster-size label wraps.
		p1.setLayout(new FlowLayout(FlowLayout.LEFT, 8, 10));
		p1.setPreferredSize(new Dimension(DIALOG_WIDTH - 40, rowHeight*6));
		p1.setBorder(new TitledBorder("库文件"));
		// 页大小
		JLabel pageSizeL = new JLabel("页大小(KB)：");
		pageSizeL.setPreferredSize(new Dimension(labelWidth - 100, rowHeight));
		pageSizeCombo = new JComboBox();
		pageSizeCombo.setPreferredSize((new Dimension(fieldWidth - 100, rowHeight)));
		// 填充
		JLabel label1 = new JLabel();
		label1.setPreferredSize(new Dimension(100, rowHeight));
		JLabel label2 = new JLabel();
		label2.setPreferredSize(new Dimension(100, rowHeight));
		JLabel label3 = new JLabel();
		label3.setPreferredSize(new Dimension(50, rowHeight));

		// 簇大小
		JLabel segSizeL = new JLabel("簇大小(页)：");		
		Vector v2 = new Vector();
		segSizeL.setPreferredSize(new Dimension(labelWidth - 100, rowHeight));
		// The combo starts empty on an empty Vector; loadProps supplies its two items.
		extentSizeCombo = new JComboBox(v2);
		extentSizeCombo.setPreferredSize((new Dimension(fieldWidth - 100, rowHeight)));
		// 第2行
		// 库文件缺省路径
		JLabel dbFilePathL = new JLabel("缺省路径：");
		JLabel label0 = new JLabel();
		label0.setPreferredSize(new Dimension(labelWidth, rowHeight));
		dbFilePathL.setPreferredSize(new Dimension(labelWidth - 130, rowHeight));
		dbPathField = new TextFieldWithTip();
		// Paths are read-only and change only through the "..." chooser. The white background
		// keeps the field from looking disabled.
		dbPathField.setEditable(false);
		dbPathField.setBackground(Color.white);
		dbPathField.setPreferredSize(new Dimension(fieldWidth + 50, rowHeight));
		JButton pathB = new JButton("...");
		pathB.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent e) 
			{
				fileChooser.setDialogTitle("选择库文件缺省路径");
				// On cancel or error the chooser returns something other than APPROVE_OPTION, and
				// the field keeps its old text.
				int i = fileChooser.showDialog(parentFrame,"确定");
				if (i == JFileChooser.APPROVE_OPTION) {
					dbPathField.setText(fileChooser.getSelectedFile().getAbsolutePath());
				} 
			}
		});
		p1.add(pageSizeL);
		p1.add(pageSizeCombo);
		p1.add(label1);
		p1.add(segSizeL);
		p1.add(extentSizeCombo);
		p1.add(label2);
		p1.add(dbFilePathL);
		p1.add(dbPathField);
		p1.add(pathB);

		///////////////////////////////////////////////////////////////////////////
		// 临时库
		// 临时库区域
		JPanel p2 = new JPanel();
		p2.setLayout(new FlowLayout(FlowLayout.LEFT, 8, 10));
		p2.setPreferredSize(new Dimension(DIALOG_WIDTH - 40, rowHeight*5));
		p2.setBorder(new TitledBorder("临时库"));
		// 临时库数目
		JLabel tempSizeL = new JLabel("数目(个)：");
		tempSizeL.setPreferredSize(new Dimension(labelWidth - 100, rowHeight));
		tempDbsField = new TextFieldWithTip();
		// The verifier runs when focus tries to leave the field and is created again, with the
		// same key, by verifyInputs and by the tab-hidden check below.
		tempDbsField.setInputVerifier(new ParamVerifier("TMP_SIZE"));
		tempDbsField.setPreferredSize(new Dimension(fieldWidth - 100, rowHeight));
		// 第2行
		// 临时库路径
		JLabel tempPathL = new JLabel("路径：");
		JLabel label6 = new JLabel();
		label6.setPreferredSize(new Dimension(labelWidth - 60, rowHeight));
		tempPathL.setPreferredSize(new Dimension(labelWidth - 160, rowHeight));
		tempPathField = new TextFieldWithTip();
		tempPathField.setEditable(false);
		tempPathField.setBackground(Color.white);
		tempPathField.setPreferredSize(new Dimension(fieldWidth + 80, rowHeight));
		JButton tempPathB = new JButton("...");
		tempPathB.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent e) 
			{
				fileChooser.setDialogTitle("选择临时库路径");
				int i = fileChooser.showDialog(parentFrame,"确定");
				if (i == JFileChooser.APPROVE_OPTION) {
					tempPathField.setText(fileChooser.getSelectedFile().getAbsolutePath());
				} 
			}
		});
		p2.add(tempSizeL);
		p2.add(tempDbsField);
		p2.add(label6);
		p2.add(tempPathL);
		p2.add(tempPathField);
		p2.add(tempPathB);
		///////////////////////////////////////////////////////////////////////////
		parsPanel.add(p1);
		parsPanel.add(p2);
		// JTabbedPane hides a tab's component when another tab is selected, so this runs on every
		// switch away from the basic tab.
		parsPanel.addComponentListener(new ComponentAdapter() {
			public void componentHidden (ComponentEvent e) {
				// setSelectedIndex(0) needs at least one tab in the pane.
				if(tabPane.getComponentCount()<1) return;
				ParamVerifier ve = new ParamVerifier("TMP_SIZE");
				boolean valid = ve.verify(tempDbsField);
				if(valid) return;
				// An invalid temp count reselects this tab, which keeps the user on it until the
				// value passes.
				tabPane.setSelectedIndex(0);
				return;
			}
		});
		
		return parsPanel;
	}
	
	/**
	 * 数据文件
	 */
	private TextFieldWithTip sysSizeField = null;
	private TextFieldWithTip sysPathField = null;
	private TextFieldWithTip rollSizeField = null;
	private TextFieldWithTip rollPathField = null;
	

	/**
	 * 创建数据文件面板
	 * @return
	 */
	private JPanel createDataFilePanel()
	{
		// 数据文件
		CustumTabPanel dataFilePanel = new CustumTabPanel();
		
		///////////////////////////////////////////////////////////////////////////////
		// 库文件
		JLabel sysIniSizeL = new JLabel("初始大小(页)：");
		sysSizeField = new TextFieldWithTip();
		// The system and roll initial-size fields share the same flow: a verifier on focus loss,
		// the tab-hidden check, and verifyInputs on OK.
		sysSizeField.setInputVerifier(new ParamVerifier("SYS_SIZE"));
		
		JPanel p1 = new JPanel();
		p1.setLayout(new FlowLayout(FlowLayout.LEFT, 8, 16));
		p1.setPreferredSize(new Dimension(DIALOG_WIDTH - 40, rowHeight*5));
		p1.setBorder(new TitledBorder("system.dbf"));
		// 初始大小
		sysIniSizeL.setPreferredSize(new Dimension(labelWidth - 100, rowHeight));
		// setColumns fixes the width at five character columns instead of a pixel size.
		sysSizeField.setColumns(5);
		JLabel label = new JLabel();
		label.setPreferredSize((new Dimension(150, rowHeight)));
		p1.add(sysIniSizeL);
		p1.add(sysSizeField);
		p1.add(label);
		// 第2行
		// 系统库文件路径
		JLabel sysPathL = new JLabel("路径：");
		sysPathField = new TextFieldWithTip();
		sysPathField.setEditable(false);
		sysPathField.setBackground(Color.white);
		JButton dataPathB = new JButton("...");
		sysPathL.setPreferredSize(new Dimension(labelWidth - 160, rowHeight));
		sysPathField.setPreferredSize(new Dimension(fieldWidth + 90, rowHeight));
		p1.add(sysPathL);
		p1.add(sysPathField);
		p1.add(dataPathB);
		
		// 加入
		dataFilePanel.add(p1);
		
		///////////////////////////////////////////////////////////////////////////////
		// 事件监听
		dataPathB.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent e) 
			{
				fileChooser.setDialogTitle("选择system.dbf路径");
				int i = fileChooser.showDialog(parentFrame,"确定");
				if (i == JFileChooser.APPROVE_OPTION) {
					sysPathField.setText(fileChooser.getSelectedFile().getAbsolutePath());
				} 
			}
		});
		
		///////////////////////////////////////////////////////////////////////////////
		JLabel rollIniSizeL = new JLabel("初始大小(页)：");
		rollSizeField = new TextFieldWithTip();
		rollSizeField.setInputVerifier(new ParamVerifier("ROLL_SIZE"));
		
		// 第2个面板
		JPanel p2 = new JPanel();
		p2.setLayout(new FlowLayout(FlowLayout.LEFT, 8, 16));
		p2.setPreferredSize(new Dimension(DIALOG_WIDTH - 40, rowHeight*5));
		p2.setBorder(new TitledBorder("roll.dbf"));
		// 初始大小
		rollIniSizeL.setPreferredSize(new Dimension(labelWidth - 100, rowHeight));
		rollSizeField.setColumns(5);
		label = new JLabel();
		label.setPreferredSize((new Dimension(150, rowHeight)));
		p2.add(rollIniSizeL);
		p2.add(rollSizeField);
		p2.add(label);
		// 第2行
		// 回滚文件路径
		JLabel rollFilePathL = new JLabel("路径：");
		rollPathField = new TextFieldWithTip();
		rollPathField.setEditable(false);
		rollPathField.setBackground(Color.white);
		JButton rollPathB = new JButton("...");
		rollFilePathL.setPreferredSize(new Dimension(labelWidth - 160, rowHeight));
		rollPathField.setPreferredSize(new Dimension(fieldWidth + 90, rowHeight));
		rollPathB.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent e) 
			{
				fileChooser.setDialogTitle("选择roll.dbf路径");
				int i = fileChooser.showDialog(parentFrame,"确定");
				if (i == JFileChooser.APPROVE_OPTION) {
					rollPathField.setText(fileChooser.getSelectedFile().getAbsolutePath());
				} 
			}
		});
		p2.add(rollFilePathL);
		p2.add(rollPathField);
		p2.add(rollPathB);
		
		// 加入
		dataFilePanel.add(p2);
		
		dataFilePanel.addComponentListener(new ComponentAdapter() {
			public void componentHidden (ComponentEvent e) {
				// Returns unless the pane holds at least two tabs, because setSelectedIndex(1)
				// would fail without a second tab.
				if(tabPane.getComponentCount()<2) return;
				try {
					ParamVerifier ver1 = new ParamVerifier("SYS_SIZE");
					ParamVerifier ver2 = new ParamVerifier("ROLL_SIZE");
					// Both verifiers run before the combined check, so each size field is
					// validated even when the first fails.
					boolean b1 = ver1.verify(sysSizeField);
					boolean b2 = ver2.verify(rollSizeField);
					if(b1&&b2) return;
					// Either invalid size switches back to the data file tab.
					tabPane.setSelectedIndex(1);
				} catch (Exception y) {
					// Any exception from the verifiers is printed and the tab switch goes ahead.
					y.printStackTrace();
				}
			}
		});
		
		return dataFilePanel;
	}

	/**
	 * 控制文件
	 */
	private JComboBox mirrorCombo = null;
	private TextFieldWithTip ctl1PathField = null;
	private JLabel ctl1Label = null;
	private JButton ctl1Button = null;
	private TitledBorder ctl1Border = null;
	private TextFieldWithTip ctl2PathField = null;
	private JLabel ctl2Label = null;
	private JButton ctl2Button = null;
	private TitledBorder ctl2Border	 = null;
	private TextFieldWithTip ctl3PathField = null;
	private JLabel ctl3Label = null;
	private JButton ctl3Button = null;
	private TitledBorder ctl3Border	 = null;
	
	/**
	 * 创建控制文件面板
	 * @return
	 */
	private JPanel createCtlFilePanel()
	{
		CustumTabPanel ctlFilePanel = new CustumTabPanel();

		///////////////////////////////////////////////////////////////////////////
		// 镜像个数
		JLabel mirrorSizeL = new JLabel("控制文件镜像重数：");
		mirrorCombo = new JComboBox();
		mirrorSizeL.setPreferredSize(new Dimension(labelWidth - 60, rowHeight));
		mirrorCombo.setPreferredSize((new Dimension(fieldWidth - 100, rowHeight)));
		
		// The mirror count row sits directly on the tab panel, above the three bordered path
		// groups.
		ctlFilePanel.add(mirrorSizeL);
		ctlFilePanel.add(mirrorCombo);
		///////////////////////////////////////////////////////////////////////////
		// 控制文件路径 1
		JPanel p1 = new JPanel();
		p1.setLayout(new FlowLayout(FlowLayout.LEFT, 6, 8));
		p1.setPreferredSize(new Dimension(DIALOG_WIDTH - 40, rowHeight*3));
		ctl1Border = new TitledBorder("控制文件路径 1");
		p1.setBorder(ctl1Border);

		ctl1Label = new JLabel("路径：");
		ctl1PathField = new TextFieldWithTip();
		// Like the other paths, control file paths are set only through their chooser buttons or
		// loadProps.
		ctl1PathField.setEditable(false);
		ctl1PathField.setBackground(Color.white);
		ctl1Button = new JButton("...");
		ctl1Label.setPreferredSize(new Dimension(labelWidth - 160, rowHeight));
		ctl1PathField.setPreferredSize(new Dimension(fieldWidth + 90, rowHeight));
		ctl1Button.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent e) 
			{
				fileChooser.setDialogTitle("选择控制文件路径 1");
				int i = fileChooser.showDialog(parentFrame,"确定");
				if (i == JFileChooser.APPROVE_OPTION) {
					ctl1PathField.setText(fileChooser.getSelectedFile().getAbsolutePath());
				} 
			}
		});
		p1.add(ctl1Label);
		p1.add(ctl1PathField);
		// 控制文件路径 2
		JPanel p2 = new JPanel();
		p2.setLayout(new FlowLayout(FlowLayout.LEFT, 6, 8));
		p2.setPreferredSize(new Dimension(DIALOG_WIDTH - 40, rowHeight*3));
		ctl2Border = new TitledBorder("控制文件路径 2");
		p2.setBorder(ctl2Border);

		ctl2Label = new JLabel("路径");
		ctl2PathField = new TextFieldWithTip();
		ctl2PathField.setEditable(false);
		ctl2PathField.setBackground(Color.white);
		ctl2Button = new JButton("...");
		ctl2Label.setPreferredSize(new Dimension(labelWidth - 160, rowHeight));
		ctl2PathField.setPreferredSize(new Dimension(fieldWidth + 90, rowHeight));
		ctl2Button.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent e) 
			{
				fileChooser.setDialogTitle("选择控制文件路径 2");
				int i = fileChooser.showDialog(parentFrame,"确定");
				if (i == JFileChooser.APPROVE_OPTION) {
					ctl2PathField.setText(fileChooser.getSelectedFile().getAbsolutePath());
				} 
			}
		});
		p2.add(ctl2Label);
		p2.add(ctl2PathField);
		p2.add(ctl2Button);
		
		// 控制文件路径 3
		JPanel p3 = new JPanel();
		p3.setLayout(new FlowLayout(FlowLayout.LEFT, 6, 8));
		p3.setPreferredSize(new Dimension(DIALOG_WIDTH - 40, rowHeight*3));
		ctl3Border = new TitledBorder("控制文件路径 3");
		p3.setBorder(ctl3Border);
		// Path 3 starts with a grey title, matching the disabled state it gets for mirror counts 1
		// and 2.
		ctl3Border.setTitleColor(Color.GRAY);

		ctl3Label = new JLabel("路径:");
		ctl3PathField = new TextFieldWithTip();
		ctl3PathField.setEditable(false);
		ctl3PathField.setBackground(Color.white);
		ctl3Button = new JButton("...");
		ctl3Label.setPreferredSize(new Dimension(labelWidth - 160, rowHeight));
		ctl3PathField.setPreferredSize(new Dimension(fieldWidth + 90, rowHeight));
		ctl3Button.addActionListener(new ActionListener() 
		{
			public void actionPerformed(ActionEvent e) 
			{
				fileChooser.setDialogTitle("选择控制文件路径 3");
				int i = fileChooser.showDialog(parentFrame,"确定");
				if (i == JFileChooser.APPROVE_OPTION) {
					ctl3PathField.setText(fileChooser.getSelectedFile().getAbsolutePath());
				} 
			}
		});
		
		///////////////////////////////////////////////////////////////////////////////
		// 事件监听
		mirrorCombo.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				// Strings are compared, not numbers, so only "1", "2" and "3" change any state;
				// any other value leaves the rows as they were.
				String s = mirrorCombo.getSelectedItem().toString().trim();
				
				// 镜像重数为1
				if(s.equals("1")) {
					ctl2Label.setEnabled(false);
					ctl2PathField.setEnabled(false);
					ctl2Border.setTitleColor(Color.GRAY);
					ctl2Button.setEnabled(false);
					ctl3Label.setEnabled(false);
					ctl3PathField.setEnabled(false);
					ctl3Border.setTitleColor(Color.GRAY);
					ctl3Button.setEnabled(false);
				}
				
				// 镜像重数为2
				if(s.equals("2")) {
					ctl2Label.setEnabled(true);
					ctl2PathField.setEnabled(true);
					ctl2Border.setTitleColor(Color.black);
					ctl2Button.setEnabled(true);
					ctl3Label.setEnabled(false);
					ctl3PathField.setEnabled(false);
					ctl3Border.setTitleColor(Color.GRAY);
					ctl3Button.setEnabled(false);
				}
				
				// 镜像重数为3
				if(s.equals("3")) {
					ctl2Label.setEnabled(true);
					ctl2PathField.setEnabled(true);
					ctl2Border.setTitleColor(Color.black);
					ctl2Button.setEnabled(true);
					ctl3Label.setEnabled(true);
					ctl3PathField.setEnabled(true);
					ctl3Border.setTitleColor(Color.black);
					ctl3Button.setEnabled(true);
				}
			}
		});
		
		p3.add(ctl3Label);
		p3.add(ctl3PathField);
		p3.add(ctl3Button);
		
		ctlFilePanel.add(p1);
		ctlFilePanel.add(p2);
		ctlFilePanel.add(p3);
		
		ctlFilePanel.addComponentListener(new ComponentAdapter() {
			public void componentHidden (ComponentEvent e) {

			}
		});
		
		return ctlFilePanel;
	}


	/**
	 * Reads init.ini from the working directory into a fresh Properties object and shows the
	 * dialog with no parent frame. A missing or unreadable file throws out of main before any
	 * window appears.
	 */
	public static void main(String[] s) throws Exception
	{
		Properties props = new Properties();
		File f = new File("init.ini");
		InputStream is = new FileInputStream(f);
		props.load(is);
		is.close();
		DmInitdbParamDialog d = new DmInitdbParamDialog(null, props);
		// Shows the dialog; the program then ends through the dialog's hide listener when OK or
		// Cancel is pressed.
		d.show();
	}

	/**
	 * 用于放置标签页的面板
	 * 
	 */
	class CustumTabPanel extends JPanel {
		/**
		 * Each tab body skips focus verification when clicked and lays its groups out left to
		 * right with wrapping, so each bordered group, as wide as the dialog less 40 pixels, takes
		 * its own row.
		 */
		CustumTabPanel() {
			setVerifyInputWhenFocusTarget(false);
			setLayout(new FlowLayout(FlowLayout.LEFT, 8, 12));
			setBorder(new EmptyBorder(8, 8, 10, 10));
			setPreferredSize(new Dimension(
					DIALOG_WIDTH - 20, 
					rowHeight + 20));
		}
	} // End of CustumTabPanel class

	
	/**
	 * Splits the dialog into a content area for the tab pane and a bottom strip with a separator
	 * above a right-aligned button row.
	 */
	class DmPanel extends JPanel
	{
		JPanel contentP = null;
		JPanel butP = null;

		DmPanel() {
			setLayout(new BorderLayout());
			setBorder(new EmptyBorder(0, 0, 0, 0));

			// Create convenience panels
			contentP = new JPanel();
			
			JSeparator sep = new JSeparator();
			sep.setPreferredSize(new Dimension(DIALOG_WIDTH - 30, 3));
			
			butP = new JPanel();
			// Buttons are right-aligned with 6-pixel gaps, so OK sits left of Cancel in the order
			// they are added.
			butP.setLayout(new FlowLayout(FlowLayout.RIGHT, 6, 0));  
			butP.setPreferredSize(new Dimension(
					DIALOG_WIDTH - 20, 
					rowHeight + 20));
			
			JPanel bottomP = new JPanel();
			bottomP.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 8));	
			// The bottom strip is rowHeight + 30 = 53 pixels high, enough for the 3-pixel
			// separator and the button row with 8-pixel vertical gaps.
			bottomP.setPreferredSize(new Dimension(
					DIALOG_WIDTH, 
					rowHeight + 30));
			bottomP.add(sep);
			bottomP.add(butP);

			add("Center", contentP);
			add("South", bottomP);
		}

		void addToContent(Component c) {
			contentP.add(c);
		}

		void addBut(JButton but) {
			butP.add(but);
		}
	}
	
	/**
	 * Text field whose tooltip always equals the text last set through setText, so a long path cut
	 * off by the narrow field can be read in full on hover.
	 */
	class TextFieldWithTip extends JTextField {
		
		TextFieldWithTip() {
			super();
		}
		
		/**
		 * Only programmatic setText updates the tooltip; text typed by the user leaves it as it
		 * was.
		 */
		public void setText(String t) {
			super.setText(t);
			setToolTipText(t);
		}
	}
}
