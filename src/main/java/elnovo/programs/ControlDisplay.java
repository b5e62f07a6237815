package elnovo.programs;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * ControlDisplay is the list window at the bottom of a decorator chain:
 * a Frame whose center holds the list and whose south panel holds the
 * buttons. It is not itself an AWT component, so the decorators' layout,
 * setVisible and isEnabled methods do not override AWT's own.
 */
class ControlDisplay {
	/**
	 * Null after the no-argument constructor, which only the decorators use.
	 */
	Frame _frame;
	Panel _buttonPanel;

	/**
	 * Constructor for the decorators, which forward to the display they wrap.
	 */
	public ControlDisplay() {
	}

	/**
	 * @param title - the title of the window
	 */
	public ControlDisplay(String title) {
		_frame = new Frame(title);
		_frame.setLayout(new BorderLayout());
		_buttonPanel = new Panel();
	}

	/**
	 * Puts the button panel at the south of the window, and makes closing
	 * the window hide it.
	 */
	public void layout() {
		_frame.add(_buttonPanel, BorderLayout.SOUTH);
		_frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent we) {
				closeDisplay();
			}
		});
	}

	/**
	 * @param comp - a component added to the button panel
	 */
	public void addSouth(Component comp) {
		_buttonPanel.add(comp);
	}

	/**
	 * @param comp - a component added at the center of the window
	 */
	public void addCenter(Component comp) {
		_frame.add(comp, BorderLayout.CENTER);
	}

	/**
	 * Packs and shows the window.
	 */
	public void showDisplay() {
		_frame.pack();
		_frame.setVisible(true);
	}

	/**
	 * Hides the window.
	 */
	public void closeDisplay() {
		_frame.setVisible(false);
	}
}
