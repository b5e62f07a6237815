package elnovo.programs;

import java.awt.Button;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * GUIController is a panel with a title label, an input field and a
 * "list" button that opens a window listing values for the field. The
 * list window is a decorator chain: a "Select" ButtonDecorator over a
 * ListDecorator over a ControlDisplay. Subclasses fill the list, may wrap
 * the chain further in _itemDisplay, and call layoutController() last.
 */
abstract class GUIController extends Panel implements ItemListener {
	/** Its text is exactly the title, which OptionController looks up in MQConstant. */
	Label _itemLabel;
	TextField _itemField;
	Button _listButton;
	ListDecorator _itemList;
	ButtonDecorator _itemSelectButton;
	/** The outermost layer of the list window's decorator chain. */
	ControlDisplay _itemDisplay;

	/**
	 * Constructor; every field stays null.
	 */
	public GUIController() {
	}

	/**
	 * @param label - the title of the field and of its list window
	 * @param val - the value the field starts with
	 * @param width - the width of the field in columns
	 * @param multi - whether several list items can be selected at once
	 */
	public GUIController(String label, String val, int width, boolean multi) {
		super(new FlowLayout(FlowLayout.RIGHT));
		_itemLabel = new Label(label);
		_itemField = new TextField(val, width);
		_listButton = new Button("List");
		_listButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				_itemDisplay.showDisplay();
			}
		});
		ActionListener selector = new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				select();
			}
		};
		_itemList = new ListDecorator(multi, new ControlDisplay(label));
		_itemList.addItemListener(this);
		// A double click on an item selects it.
		_itemList.addActionListener(selector);
		_itemSelectButton = new ButtonDecorator("Select", selector, _itemList);
		_itemDisplay = _itemSelectButton;
	}

	/**
	 * Adds the label, the field and the list button to the panel, then lays
	 * out the list window.
	 */
	public void layoutController() {
		add(_itemLabel);
		add(_itemField);
		add(_listButton);
		_itemDisplay.layout();
	}

	/**
	 * Called when an item of the list changes state; it does nothing here.
	 */
	public void itemStateChanged(ItemEvent itm) {
	}

	/**
	 * Takes the selected list items into the field and closes the list window.
	 */
	public abstract void select();

	/**
	 * @param val - a value to be added to the list
	 */
	public abstract void addItem(String val);

	/**
	 * Fills the list.
	 */
	public abstract void getItems();
}
