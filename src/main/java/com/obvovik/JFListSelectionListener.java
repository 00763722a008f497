package com.obvovik;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 *  Listens to list and dis/enables the specified button based on 
 *  whether an item in the list has been selected or not.
 */
public class JFListSelectionListener implements ListSelectionListener
{
    /**
     * The constructor does not register the listener. The caller must add it to the list.
     */
    private JButton remove;
    private JList list;


    /** 
     *  initializes remove field to be the passed in button which 
     *  will be the one enabled/disabled.
     *  <br>
     *  <b>Pre-condition:</b> the button passed in must be already instantiated.<br>
     *  <b>Post-condition:</b> none.<br>
     * @param but the button to be enabled/disabled 
     * @param jl list to listen to 
     */
    public JFListSelectionListener(JButton but, JList jl)
    {
	remove = but;
	list = jl;
    }

    /**
     * Enabling/disabling of a button associated with the JList depending on 
     * whether or not an item in the list is selected.
     */
    public void valueChanged(ListSelectionEvent e)
    {
	// Enabled first and turned off again only when nothing is selected. getSelectedIndex() gives
	// -1 for an empty selection, including after the list is emptied.
	remove.setEnabled(true);
	if ((list.getSelectedIndex() == -1)) 
	{remove.setEnabled(false);} 
    }

}
