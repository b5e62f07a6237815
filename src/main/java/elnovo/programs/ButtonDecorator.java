package elnovo.programs;

import java.awt.Button;
import java.awt.event.ActionListener;

/**
 * ButtonDecorator provides the ability to add/remove behavior from controller
 * objects, which contain a button and a list component. 
 * Methods are provided for enabling/disabling, and hiding/showing
 * the button. 
 * A user can add a button to a display by creating a ButtonDecorator object
 * that wraps the ControlDisplay (or a similar Decorator class) object.
 */
class ButtonDecorator extends Decorator {
    /**
     * Stays null after the no-argument constructor, so every method below then throws
     * NullPointerException.
     */
    Button _button;

	public ButtonDecorator() {
	}
	/**
	 * @parm label - String value to be displayed on the button
	 * @parm handler - an object which implements the ActionListener
	 * interface
	 * @parm display - a ControlDisplay object that is being wrapped
	 */
	public ButtonDecorator(String label, ActionListener handler,
		ControlDisplay display) {
		super(display);
		_button = new Button(label);
		_button.addActionListener(handler);

	}
	
	/**
	 * This button starts with no listener, so clicks do nothing until addActionListener attaches
	 * one.
	 */
	public ButtonDecorator(String label, ControlDisplay display) {
		super(display);
		_button = new Button(label);
	}
	
	/**
	 * Button layout - add the button to the "south" panel of 
	 * the BorderLayout manager, after laying out the controller's
	 * properties. 
	 */
	public void layout() {
		// The wrapped display is laid out first; addSouth then passes the button down the
		// decorator chain to the innermost display.
		super.layout();
		super.addSouth(_button);
	}
	/**
	 * @param handler - an object that implements the ActionListener
	 * interface. This method can be used to re-attach to the original
	 * event handler when behavior is toggled on. 
	 */
	public void addActionListener(ActionListener handler) {
		_button.addActionListener(handler);
	}
	/**
	 * Method for toggling on or off the button's ability
	 * to detect an event. 
	 * @param val - a boolean value where true enables, false disables
	 */
	public void enableButton(boolean val) {
		_button.setEnabled(val);
	}
	/**
	 * to check the enabled state of the button.
	 */
	public boolean isEnabled() {
		return _button.isEnabled();
	}
	/**
	 * Shows or hides the button.
	 */
	public void setVisible(boolean val) {
		_button.setVisible(val);
	}
}
