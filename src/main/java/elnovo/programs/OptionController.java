package elnovo.programs;

import java.awt.event.ItemEvent;
import java.util.Enumeration;

/** This is a subclass of the GUIController class that is dedicated
 * to presenting a selectable list of possible values for an associated
 * input text field. Like it's parent class, it can be used tandem with
 * any number of objects to specify multiple values.
 */
class OptionController extends GUIController {
	
	/**
	 * Constructor
	 */
	public OptionController () {
	}
	
	/** Constructor with 4 arguments. 
	  * @param label - a String value to be used as the title
	  * @param val - a String value passed on to GUIController as the
	  * default value of the input field
	  * @param width - an integer value to determine the width of the input field
	  * @param visible - a boolean value to determine whether the "list" button
	  * is visible or not. 
	  */
	public OptionController(String label, String val, int width,
							boolean visible) {
		super(label, val, width, true);
		// With visible false, the list button is hidden and the list stays empty.
		_listButton.setVisible(visible);
		if(visible == true)
			getItems();
		layoutController();
	}
	
	/** This class overrides the select() method of the GUIController class
	  * to provide multiple selection on a list.
	  */
	public void select() {
		
		int i = 0, selected[];
		if((selected = _itemList.getSelectedIndexes()) != null
				&& selected.length > 0) {
			StringBuffer sbuf = new StringBuffer("");
			// The loop stops one short of the last index so the separator goes only between items,
			// e.g. "MQRO_COA | MQRO_PAN". The last item is appended below.
			for(i = 0; i < selected.length - 1; i++) {
				sbuf.append(_itemList.getItem(selected[i])).append(" | ");
				// Deselecting each item leaves the list clear for the next opening.
				_itemList.deselect(selected[i]);
			}
			sbuf.append(_itemList.getItem(selected[i]));
			_itemList.deselect(selected[i]);
			_itemField.setText(sbuf.toString());
		}
		else
				System.out.println("Selected Items is null");
			// Runs in both branches; it is not part of the else.
			_itemDisplay.closeDisplay();
	}
	
	/** This just gets the options from the MQConstant class.
	  * There will be no addition at this point.
	  */
	public void addItem(String val) {
	}
	
	/** This method fills the list with the names of the MQConstant
	  * constants whose kind matches the title label.
	  */
	public void getItems() {
		
		// The title label text is used as the MQConstant kind key, e.g. "Priority". Any other
		// title makes getConstants throw NullPointerException.
		Enumeration constants = 
			MQConstant.getConstants(_itemLabel.getText());
			
		while(constants.hasMoreElements()) {
			_itemList.add((String) constants.nextElement());
		}
	}
	
	public void itemStateChanged(ItemEvent itm) {
	}
}
