/*
 * Shows a small fixed-size window with a caption, a blank spacer row and a percentage progress
 * bar, and the constructor makes it visible. Callers advance it with update and close it with
 * cleanUp; main opens a demo window that ends the program when closed.
 */
package com.obvovik;

import java.awt.GridLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

public class JFProgress extends JFrame
{
    private JProgressBar jp;

    public JFProgress(String title, String label)
    {
	super(title);
	GridLayout grid = new GridLayout(3, 1);
	JPanel panel = new JPanel();
	panel.setLayout(grid);
	panel.add(new JLabel(label));
	panel.add(new JLabel("  "));
	jp = new JProgressBar();
	panel.add(jp);

	getContentPane().add(panel);
	setIconImage((new ImageIcon("merge.gif")).getImage());
	jp.setMaximum(100);
	jp.setStringPainted(true);
	setBounds(300, 300, 400, 100);
	setResizable(false);
	show();
    }

    /**
     * Adds increment to the current value, and the bar clamps to its 0..100 range, so update(30)
     * four times gives 30, 60, 90, then 100 with "100% complete".
     */
    public void update(int increment)
    {
	jp.setValue(jp.getValue() + increment);
	jp.setString("" + jp.getValue() + "% complete");
    }

    public int getMaxValue()
    {
	return jp.getMaximum();
    }


    public void cleanUp()
    {
	System.gc();
	dispose();
	System.gc();
    }	
    public static void main(String args[])
    {
		JFProgress prog = new JFProgress("Updating", "Scanning for new Media Files");
 
		prog.addWindowListener(new WindowAdapter() {
	    		public void windowClosing(WindowEvent e)
            		{System.exit(0);}
		});
 

    }
}
