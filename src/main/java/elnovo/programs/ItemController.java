package elnovo.programs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * This class extends GUIController to provide producers and
 * consumers of message traffic the ability to save data that
 * is likely to be repeated in the normal course of using the
 * application. In this case, values such as message ids, correlation
 * ids, accounting tokens are likely to have to be repeated over
 * and over again - more so if a testing tool is being used. 
 */
class ItemController extends GUIController {
    /**
     * Field initializers run after the GUIController constructor returns, so _itemSelectButton
     * must already be set by then. The delete button wraps the select button in the display chain.
     */
    private ButtonDecorator _itemDeleteButton = 
	new ButtonDecorator("Delete", _itemSelectButton);
    private File _itemFile;
    
	/**
	 * constructor
	 */
	public ItemController() {
		this("Item", "", 25);
	}
	/**
	 * constructor
	 * @param label - This argument is used to set the title label of the
	 * GUIController object's display window.
	 * @param key - This argument is used to set the suffix of the file
     * where the GUIController object's data items are stored. This is set
     * so that a different file for each field can have its own suffix so
     * that multiple instances of GUIController objects can be used in tandem,
     * without interfering with each others' files. 
	 * @param width - This argument is used to set the size of the text input
	 * box for each GUIController object.
	 */
    public ItemController(String label, String key, int width) {
		this(label, key, "", width);
    }
	/**
	 * constructor, which takes four arguments. 
	 * @param label - This argument is used to set the title label of the
	 * GUIController object's display window.
	 * @param key - This argument is used to set the suffix of the file
     * where the GUIController object's data items are stored. This is set
     * so that a different file for each field can have its own suffix so
     * that multiple instances of GUIController objects can be used in tandem,
     * without interfering with each others' files. 
	 * @param val - This argument is added as a default value for the
	 * input text box of the GUIController display window.
	 * @param width - This argument is used to set the size of the text input
	 * box for each GUIController object.
	 */
    public ItemController(String label, String key, String val, int width) {
		super(label, val, width, false);
		_itemDeleteButton.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent ae) {
					deleteItem();
				}
			}
		);
		
		// The delete decorator becomes the outermost layer, so display calls such as closeDisplay
		// pass through it to the select button and below.
		_itemDisplay = _itemDeleteButton;
		// The file name is "MA0J" + key + ".txt", e.g. key "Msg" gives MA0JMsg.txt, relative to
		// the working directory. Instances given the same key share one file.
		_itemFile = new File(new StringBuffer("MA0J").append(key).
			append(".txt").toString());

		// This tests the file, not the list. A missing or zero-length file leaves the buttons
		// disabled and the list unfilled.
		if(listEmpty())
			enableButtons(false);
		else
			getItems();
		
		layoutController();
    }

		
	/**
	 * This method defers to the closeDisplay method of ControlDisplay
	 * when selecting an item from a list.
	 */
	public void select() {
		int value = 0;
		 
		if((value = _itemList.getSelectedIndex()) != -1) 
			_itemField.setText(_itemList.getItem(value));
			
		// Runs whether or not an item was selected.
		_itemDisplay.closeDisplay();
	}
	
	/**
	 * method provides ability to add a String value to the file and the
	 * list, unless it is already stored, so it can be retrieved at a later date.
	 * @param val - String value to be added
	 */
	public void addItem(String val) {
		
		try {
			boolean found = false;
			
			// Mode "rw" creates the file if it does not exist yet.
			RandomAccessFile raf = new RandomAccessFile(_itemFile, "rw");
			
			if(_itemFile.length() > 0 && _itemFile.canRead() ) {
				String testVal = "";
				// Whole lines are compared exactly, so values that differ only in case or
				// surrounding blanks are stored separately.
				while((testVal = raf.readLine()) != null && 
					  found == false) {
					if(val.equals(testVal)) {
						found = true;
					}
				}
			}	
			if(found == false) {
				// When the scan was skipped the pointer is still at 0. Seeking to the end makes
				// the write an append rather than an overwrite.
				raf.seek(raf.length());
				// writeBytes keeps only the low byte of each char, so characters above U+00FF are
				// not stored as typed.
				raf.writeBytes(new StringBuffer(val).append("\n").toString());
				_itemList.add(val);	
				enableButtons(true);
			}
				
			raf.close();
			raf = null;
						
		} 
		catch(IllegalArgumentException e) {
			e.printStackTrace();
		}
		catch(IOException ioe) {
			System.out.println(new StringBuffer(
					"Note: An I/O error occurred while trying to add new item to file ")
					.append(_itemFile.getName()).toString());
		}
		catch(SecurityException se) {
				System.out.println(
					new StringBuffer("Note: A Security error occurred while " +
							"trying to add new item to file ")
					.append(_itemFile.getName()).toString());
			
		}
	}
	
	/**
	 * Operation deletes the currently selected item from the list.
	 * In addition, if it happens to coincide with the "default" value
	 * appears in the TextField, the field is cleared of the value 
	 * with which it is associated. 
	 * 
	 * Note: in order to delete this entry from the existing file, a new
	 * file needs to be re-created from the remaining values in the file. 
	 */
	public void deleteItem() {
		try {
			int selected = -1;
			
			// With nothing selected, the method returns and the file is left untouched.
			if((selected = _itemList.getSelectedIndex()) == -1 )
				return;
			
			String targetItem = _itemList.getItem(selected);
			boolean success = false;
			
			if(_itemFile.canWrite() && _itemFile.canRead() ) { 			
				RandomAccessFile raf = new RandomAccessFile(_itemFile, "r");
		 	
				StringBuffer sbuf = new StringBuffer("");
				String fileItem = "";
			 
				// Every line equal to the target is dropped, so duplicates in the file go in one
				// pass. Kept lines are trimmed.
				while((fileItem = raf.readLine()) != null) {		
					if(!fileItem.equals(targetItem)) {
						sbuf.append(fileItem.trim()).append("\n");
					}		
				}
				raf.close();
				raf = null;
			
				// The rebuilt contents are written in full to a new file beside the old one (a
				// leftover of an earlier try is removed first), which then replaces the old file.
				// If any step fails, the old file stays as it was and the list is not changed.
				File newFile = new File(_itemFile.getPath() + ".new");
				if(newFile.delete() || !newFile.exists()) {
					raf = new RandomAccessFile(newFile, "rw");
					raf.writeBytes(sbuf.toString());
				
					raf.close();
					raf = null;
					Files.move(newFile.toPath(), _itemFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
					success = true;
				}
				else {
					System.out.println(
						new StringBuffer(
							"Note: A problem occurred when trying to update file ")
							.append(_itemFile.getName()).toString());
				}
			}
			else {
				System.out.println(
					new StringBuffer(
						"Note: A problem occurred when trying to update file ")
						.append(_itemFile.getName()).toString());
			}
			// The list and the field change only after the file was rewritten.
			if(success) {
				_itemList.remove(selected);
				if(_itemList.getItemCount() == 0) {
					enableButtons(false);
				}
				if(targetItem.equals(_itemField.getText().trim())) {
					_itemField.setText("");
				}
			}
			else {
				System.out.println(
					"Note: Item could not be deleted. Check file access controls.");
			}
		}
		catch(IllegalArgumentException e) {
			e.printStackTrace();
		}
		catch(IOException ioe) {
			System.out.println(new StringBuffer(
					"Note: An I/O error occurred while trying to delete item from file ")
					.append(_itemFile.getName()).toString());
		}
		catch(SecurityException se) {
				System.out.println(
					new StringBuffer("Note: A Security error occurred while " +
							"trying to delete item from file ")
					.append(_itemFile.getName()).toString());
			
		}
	}
	
	/**
	 * Method reads values from a file and places them in a list, for
	 * all future retrieval to appear in a display list component.
	 * This method is provided in addition to the addItem() method 
	 * to provide convenience when finding an item on the list. 
	 */
	public void getItems() {
		
		try {
			if(_itemFile.exists() && _itemFile.canRead()) {
				RandomAccessFile raf = new RandomAccessFile(_itemFile, "r");
				String val = "";
	
				// Items are appended to whatever the list already holds, so calling this twice
				// lists every value twice.
				while((val = raf.readLine()) != null)
					_itemList.add(val);
				
				raf.close();
				raf = null;
			}	
		}
		catch(IllegalArgumentException e) {
			e.printStackTrace();
		}
		catch(IOException ioe) {
			System.out.println(new StringBuffer(
					"Note: An I/O error occurred while trying to get item from file ")
					.append(_itemFile.getName()).toString());
		}
		catch(SecurityException se) {
				System.out.println(
					new StringBuffer("Note: A Security error occurred while " +
							"trying to get item from file ")
					.append(_itemFile.getName()).toString());
			
		}
	}
	
	/**
	 * Enables or disables the list, select and delete buttons.
	 */
	public void enableButtons(boolean value) {
		_listButton.setEnabled(value);
		_itemSelectButton.enableButton(value);
		_itemDeleteButton.enableButton(value);
	}
	/**
	 * Returns true unless the item file exists and is not empty.
	 */
	public boolean listEmpty() {
		boolean value = true;
			
		try {
			if(_itemFile.exists() && _itemFile.length() > 0)
					value = false;
			} 
			catch(SecurityException se) {
				System.out.println(new StringBuffer(
					"Note: A Security Error occurred while trying to access file ")
					.append(_itemFile.getName()).toString());
			}
			return value;
	}
}
