/*
 * A modal progress dialog built on DmDialog, with a note label above a JProgressBar in a two-row
 * grid. Worker threads call setValue, step and setNote. The state fields change under the object's
 * lock, and the label and bar are updated later on the event dispatch thread through updateView.
 * When the value reaches max the dialog hides itself, which lets a blocked show of the modal
 * dialog return. The window close button does nothing, so reaching max is the only built-in way
 * the dialog closes.
 */
package galreno;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

public class DmProgressDialog extends DmDialog
{
    /**
     * The default range is 0 to 100, starting at 0.
     */
    private int min = 0;
    private int max = 100;
    private int value = 0;
    private String note = "begin";
    private JProgressBar progressBar;
    private JLabel noteLabel;

    /**
     * The bar and label take the field defaults here, as dmSetupUI runs before they are set.
     */
    public DmProgressDialog()
    {
        progressBar.setMaximum(max);
        noteLabel.setText(note);
    }

    /**
     * This runs from the DmDialog constructor before this class's field initializers, so min, max
     * and note are still 0, 0 and null here; the constructor then applies them. progressBar and
     * noteLabel have no initializers, so the values assigned here remain.
     */
    protected void dmSetupUI() {
        super.dmSetupUI();
        this.setModal(true);
        // Closing from the title bar is ignored, so the user cannot end the wait early.
        this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        JPanel contentPane = (JPanel)this.getContentPane();
        contentPane.setLayout(new BorderLayout(5,10));
        JPanel parentContentPane = (JPanel)contentPane.getParent();
        // BorderLayout holds one component per region, so this empty panel takes the SOUTH slot
        // from DmDialog's action bar, which is then no longer laid out.
        parentContentPane.add(new JPanel(),BorderLayout.SOUTH);
        JPanel pNote = new JPanel();
        pNote.setLayout(new BorderLayout());
        noteLabel = new JLabel(note);
        pNote.add(noteLabel,BorderLayout.CENTER);
        pNote.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
        JPanel pBar = new JPanel();
        progressBar = new JProgressBar(min,max);
        pBar.setLayout(new BorderLayout());
        pBar.add(progressBar,BorderLayout.CENTER);
        pBar.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
        // The grid replaces the BorderLayout set above and gives the note row and the bar row
        // equal height.
        contentPane.setLayout(new GridLayout(2,1));
        contentPane.add(pNote);
        contentPane.add(pBar);
        contentPane.setPreferredSize(new Dimension(250,100));
        pack();
        DmUI.centerWindow(this);
    }
    /**
     * The getters share the setters' lock, so a worker thread and the event thread see consistent
     * values.
     */
    public synchronized int getMax() {
        return max;
    }
    public synchronized int getMin() {
        return min;
    }
    public synchronized int getValue() {
        return value;
    }
    public synchronized void setMax(int max) {
        this.max = max;
        progressBar.setMaximum(max);
    }
    public synchronized void setMin(int min) {
        this.min = min;
        progressBar.setMinimum(min);
    }
    public synchronized void setValue(int value) {
        // Only the upper bound is enforced. With max 100, setValue(150) stores 100, updates the
        // view and hides the dialog.
        if(value>max)value=max;
        this.value = value;
        updateView();
        if(value>=max){
            // Hiding a modal dialog releases the thread blocked in its show call.
            this.setVisible(false);
        }
    }
    public synchronized void step(int step){
        // For example, with value 95, max 100 and step 10, the sum 105 is clamped to 100 and the
        // dialog hides.
        value+=step;
        if(value>max)value=max;
        updateView();
        if(value>=max){
            this.setVisible(false);
        }
    }
    public void setNote(String note) {
        this.note = note;
        updateView();
    }
    private void updateView(){
        // widgets are updated on the event dispatch thread
        Runnable r = new Runnable(){
            public void run(){
                noteLabel.setText(note);
                progressBar.setValue(value);
            }
        };
        SwingUtilities.invokeLater(r);
    }
    public static void main(String[] args) throws Exception{
        final DmProgressDialog dlg = new DmProgressDialog();
        Thread th = new Thread("demo"){
            public void run(){
                int i = dlg.getMin();
                // Each pass sets the note and then the value. At i equal to max, setValue hides
                // the dialog and the loop ends.
                while(i<dlg.getMax()){
                    i++;
                    dlg.setNote("value = "+i);
                    dlg.setValue(i);
                    try{
                        Thread.sleep(5);
                    }
                    catch(Exception ex){
                        ex.printStackTrace();
                    }
                }
            }
        };
        dlg.setMin(0);
        // The range is set before the worker starts, so its loop runs to 1000.
        dlg.setMax(1000);
        th.start();
        System.out.println("task is begin");
        dlg.pack();
        // This blocks the main thread while the dialog is modal and returns once setValue(1000)
        // hides it. Only then are "task is complete" printed and the process exited.
        dlg.show();
        System.out.println("task is complete");
        System.exit(0);
    }

}
