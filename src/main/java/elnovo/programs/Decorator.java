package elnovo.programs;

import java.awt.Component;

/**
 * A Decorator is a general ControlDisplay object that can be
 * added to a ControlDisplay to take on new behavior. Decorator
 * adds a level of indirection to each of the methods provided by
 * ControlDisplay - actual behavior is provided either by a
 * subclass, or the contained ControlDisplay object. 
 */
class Decorator extends ControlDisplay {
	/**
	 * May itself be another Decorator, so each call passes down the chain to the innermost
	 * ControlDisplay. Null after the no-argument constructor, where every forwarding method throws
	 * NullPointerException.
	 */
	ControlDisplay _display;
	
    /**
     * Constructor
     */
    public Decorator() {
    }
    
	/** Constructor with one argument. This constructor enables
	  * the wrapping of a ControlDisplay-type argument in a Decorator
	  * object.
	  * @param display - a ControlDisplay object. 
	  */
	public Decorator(ControlDisplay display) {
		_display = display;
	}
	
	/**
	 * This method defers to the layout method of the ControlDisplay
	 * object it is wrapping.
	 */
	public void layout() {
		// ButtonDecorator and ListDecorator call this before adding their own component, so inner
		// layers are laid out before outer ones.
		_display.layout();
	} 
	
	/**
	 * This method defers to the addSouth method of the ControlDisplay
	 * object it is wrapping.
	 * param comp - a GUI component to be added at the south end of the 
	 * window frame.
	 */
    
	public void addSouth(Component comp) {
		_display.addSouth(comp);
	}
    
	/**
	 * This method defers to the addCenter method of the ControlDisplay
	 * object it is wrapping.
	 * param comp - a GUI component to be added at the center of the 
	 * window frame. 
	 */
	public void addCenter(Component comp) {
		_display.addCenter(comp);
	}
	
	/**
	 * This method defers to the showDisplay method of the ControlDisplay
	 * object it is wrapping.
	 */
	public void showDisplay() {
		_display.showDisplay();
	}
	
	/**
	 * This method defers to the closeDisplay method of the ControlDisplay
	 * object it is wrapping.
	 */
	public void closeDisplay() {
		_display.closeDisplay();
	}
}
