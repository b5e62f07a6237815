package elnovo.programs;

import java.awt.List;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;

/**
 * ListDecorator provides the ability to add/remove behavior from controller
 * objects, which contain a list component. Methods are provided for
 * adding listeners to and querying the list component. It can be added to a
 * ControlDisplay-derived object which implements the ActionListener interface.
 * The extending classes of ListDecorator can be added directly to a
 * ControlDisplay object. 
 */
class ListDecorator extends Decorator {
	/**
	 * Stays null after the no-argument constructor.
	 */
	List _itemList;

	public ListDecorator() {
	}
	
	/**
	 * @param multi - flag representing whether a list should be multi-selectable
	 * or not. To enforce single selection, pass in a "false" value here.
	 * @param display - a ControlDisplay object that is being wrapping.
	 */
	public ListDecorator(boolean multi, ControlDisplay display) {
		super(display);
		int rows = 4;
		// Four rows are visible at once; longer lists scroll.
		_itemList = new List(rows, multi);
	}
	/**
	 * List layout - add the list object to the "center" panel of 
	 * the BorderLayout manager, after laying out the controller's
	 * properties. 
	 */
	public void layout() {
		// The wrapped display is laid out first, then the list goes into the center region through
		// the decorator chain.
		super.layout();
		super.addCenter(_itemList);
	}
	
	/**
	 * @param handler - an object that implements the ActionListener
	 * interface. This method can be used to re-attach to the original
	 * event handler when behavior is toggled on. 
	 */
	public void addActionListener(ActionListener handler) {
		_itemList.addActionListener(handler);
	}
	
	/**
	 * @param handler - an object that implements the ItemListener
	 * interface. This method can be used to re-attach to the original
	 * event handler when behavior is toggled on. 
	 */
	public void addItemListener(ItemListener handler) {
		_itemList.addItemListener(handler);
	}
	
	/**
	 * @param handler - an object that implements the KeyListener
	 * interface. This method can be used to re-attach to the original
	 * event handler when behavior is toggled on. 
	 */
	public void addKeyListener(KeyListener handler) {
		_itemList.addKeyListener(handler);
	}

	/**
	 * Returns -1 when nothing is selected, and also when more than one item is selected in a
	 * multi-select list.
	 */
	public int getSelectedIndex() {
		return _itemList.getSelectedIndex();
	}

	public String[] getSelectedItems() {
		return _itemList.getSelectedItems();
	}
	
	public String getItem(int val) {
		return _itemList.getItem(val);
	}

	/**
	 * Returns an empty array, not null, when nothing is selected.
	 */
	public int[] getSelectedIndexes() {
		return _itemList.getSelectedIndexes();
	}
	
	public void deselect(int val) {
		_itemList.deselect(val);
	}
	
	public boolean isIndexSelected(int val) {
		return _itemList.isIndexSelected(val);
	}
	
	public void add(String str) {
	_itemList.add(str);
	}

	/**
	 * Later items shift up one index, so indexes read before this call are stale after it.
	 */
	public void remove(int val) {
		_itemList.remove(val);
	}

	public int getItemCount() {
		return _itemList.getItemCount();
	}
}
