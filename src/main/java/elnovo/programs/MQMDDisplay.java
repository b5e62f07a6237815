package elnovo.programs;

import com.ibm.mq.MQC;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * MQMDDisplay is the "Put Message" window: the connection fields with
 * their history lists, the message text or file, the context and
 * segmentation choices, the Connect, Disconnect and Put buttons, and the
 * MQMD header, identity and origin fields with their option lists. Its
 * buttons hand the work to the PutMessage given to init().
 */
class MQMDDisplay {
	/**
	 * The MQConstant kind of each header field, by its index in the header
	 * defaults (see PutMessage._headerDefaults). 0, the version, and 12, the
	 * backout count, have no field.
	 */
	private static final String[] _kinds = {null,
		MQConstant.REPORT_TYPE, MQConstant.MSGTYPE_TYPE, MQConstant.EXPIRY_TYPE,
		MQConstant.FEEDBACK_TYPE, MQConstant.ENCODING_TYPE, MQConstant.CCSI_TYPE,
		MQConstant.FORMAT_TYPE, MQConstant.PRIORITY_TYPE, MQConstant.PERSISTENCE_TYPE,
		MQConstant.MSGID_TYPE, MQConstant.CORRELID_TYPE, null,
		MQConstant.REPLYTOQ_TYPE, MQConstant.REPLYTOQMGR_TYPE, MQConstant.USERID_TYPE,
		MQConstant.ACCTGTOKEN_TYPE, MQConstant.APPLID_TYPE, MQConstant.PUTAPPLTYPE_TYPE,
		MQConstant.PUTAPPLNAME_TYPE, MQConstant.PUTDATE_TYPE, MQConstant.PUTTIME_TYPE,
		MQConstant.APPLORIGIN_TYPE};

	/** The sections of header fields: a title and the indexes of its fields. */
	private static final String[] _sectionTitles = {"MQMD Header Fields",
		"Identity Fields", "Origin Fields"};
	private static final int[][] _sections = {{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 13, 14},
		{15, 16, 17}, {18, 19, 20, 21, 22}};

	/** The titles and history file keys of the five connection fields. */
	private static final String[] _connectionTitles = {"Hostname", "Channel", "Port",
		"Queue Manager Name", "Queue Name"};
	private static final String[] _connectionKeys = {"Hostname", "Channel", "Port",
		"QMgrName", "QName"};

	/** The context choices, and the MQPMO_*_CONTEXT option of each. */
	private static final String[] _contextNames = {"Default Context", "No Context",
		"Set Identity Context", "Set All Context"};
	private static final int[] _contexts = {MQC.MQPMO_DEFAULT_CONTEXT, MQC.MQPMO_NO_CONTEXT,
		MQC.MQPMO_SET_IDENTITY_CONTEXT, MQC.MQPMO_SET_ALL_CONTEXT};

	Frame _frame = new Frame("Put Message");
	PutMessage _putMessage;
	/** Hostname, Channel, Port, Queue Manager Name and Queue Name. */
	ItemController[] _connection = new ItemController[_connectionTitles.length];
	/** One field for each header default that has a kind; null elsewhere. */
	OptionController[] _header = new OptionController[_kinds.length];
	Button _connectButton = new Button("Connect");
	Button _disconnectButton = new Button("Disconnect");
	Button _putButton = new Button("Put");
	CheckboxGroup _messageChoice = new CheckboxGroup();
	Checkbox _messageTextBox = new Checkbox("Message Text", _messageChoice, true);
	Checkbox _messageFileBox = new Checkbox("Message File", _messageChoice, false);
	TextArea _messageText = new TextArea(8, 50);
	TextField _messageFile = new TextField(50);
	Checkbox _segmentation = new Checkbox("Segmentation");
	Choice _context = new Choice();
	/** Messages put since the start, and puts not yet finished. */
	private int _msgCount = 0;
	private int _putCount = 0;

	/**
	 * Builds the fields.
	 * @param headerDefaults - the default of each header field, by index
	 */
	public MQMDDisplay(String[] headerDefaults) {
		for (int i = 0; i < _connection.length; i++)
			_connection[i] = new ItemController(_connectionTitles[i], _connectionKeys[i], 25);
		// The list button is shown for the kinds that have a table in MQConstant:
		// indexes 1 to 11, 16 and 18.
		for (int i = 0; i < _kinds.length; i++)
			if (_kinds[i] != null)
				_header[i] = new OptionController(_kinds[i], headerDefaults[i], 30,
					i <= 11 || i == 16 || i == 18);
		for (int i = 0; i < _contextNames.length; i++)
			_context.add(_contextNames[i]);
	}

	/**
	 * Lays out and shows the window, and joins its buttons to putMessage.
	 * @param putMessage - the program that does the work of the buttons
	 */
	public void init(PutMessage putMessage) {
		_putMessage = putMessage;
		Panel connection = new Panel(new GridLayout(0, 1));
		for (int i = 0; i < _connection.length; i++)
			connection.add(_connection[i]);

		Panel options = new Panel();
		options.add(new Label("Context"));
		options.add(_context);
		options.add(_segmentation);
		Panel messageChoice = new Panel();
		messageChoice.add(_messageTextBox);
		messageChoice.add(_messageFileBox);
		messageChoice.add(_messageFile);
		Panel buttons = new Panel();
		buttons.add(_connectButton);
		buttons.add(_disconnectButton);
		buttons.add(_putButton);
		Panel controls = new Panel(new GridLayout(0, 1));
		controls.add(options);
		controls.add(messageChoice);
		controls.add(buttons);

		Panel main = new Panel(new BorderLayout());
		main.add(connection, BorderLayout.NORTH);
		main.add(_messageText, BorderLayout.CENTER);
		main.add(controls, BorderLayout.SOUTH);

		// The header fields make one column, the identity and origin fields another.
		Panel header = new Panel(new GridLayout(1, 0));
		Panel column = null;
		for (int i = 0; i < _sections.length; i++) {
			if (i < 2) {
				column = new Panel(new GridLayout(0, 1));
				Panel top = new Panel(new BorderLayout());
				top.add(column, BorderLayout.NORTH);
				header.add(top);
			}
			column.add(new Label(_sectionTitles[i], Label.CENTER));
			for (int j = 0; j < _sections[i].length; j++)
				column.add(_header[_sections[i][j]]);
		}

		_connectButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				_putMessage.runConnect();
				new Thread(_putMessage).start();
			}
		});
		_putButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				synchronized (MQMDDisplay.this) {
					_msgCount++;
					_putCount++;
				}
				disableConnect(true);
				_putMessage.runPut();
				new Thread(_putMessage).start();
			}
		});
		_disconnectButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				_putMessage.disconnect();
			}
		});
		_frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent we) {
				_putMessage.stop();
				System.exit(0);
			}
		});

		_frame.add(main, BorderLayout.WEST);
		_frame.add(header, BorderLayout.CENTER);
		restart();
		_frame.pack();
		_frame.setVisible(true);
	}

	/**
	 * @param defaults - the values of Hostname, Channel, Port, Queue Manager
	 * Name and Queue Name
	 */
	public void setMainDefaults(String[] defaults) {
		for (int i = 0; i < _connection.length; i++)
			_connection[i]._itemField.setText(defaults[i]);
	}

	/**
	 * @param defaults - the value of each header field, by index
	 */
	public void setHeaderDefaults(String[] defaults) {
		for (int i = 0; i < _header.length; i++)
			if (_header[i] != null)
				_header[i]._itemField.setText(defaults[i]);
	}

	/**
	 * Sets the title of the window.
	 */
	public void setMainTitle(String title) {
		_frame.setTitle(title);
	}

	/**
	 * Clears the message text.
	 */
	public void resetMessageText() {
		_messageText.setText("");
	}

	/**
	 * The unconnected state: Connect on, Put and Disconnect off.
	 */
	public void restart() {
		_connectButton.setEnabled(true);
		_putButton.setEnabled(false);
		_disconnectButton.setEnabled(false);
	}

	/**
	 * Turns Put on or off.
	 */
	public void enablePut(boolean value) {
		_putButton.setEnabled(value);
	}

	/**
	 * Turns Disconnect on or off.
	 */
	public void enableDisconnect(boolean value) {
		_disconnectButton.setEnabled(value);
	}

	/**
	 * @param value - true turns Connect and Disconnect off while puts are
	 * pending; false turns Connect on when not connected, and Disconnect on
	 * when connected
	 */
	public void disableConnect(boolean value) {
		boolean connected = !value && _putMessage.isConnected();
		_connectButton.setEnabled(!value && !connected);
		_disconnectButton.setEnabled(connected);
	}

	/**
	 * Turns every button off.
	 */
	public void disableAll() {
		_connectButton.setEnabled(false);
		_disconnectButton.setEnabled(false);
		_putButton.setEnabled(false);
	}

	/**
	 * Saves each connection value in its history.
	 */
	public void addInputParams() {
		for (int i = 0; i < _connection.length; i++)
			_connection[i].addItem(_connection[i]._itemField.getText());
	}

	/**
	 * @return the number of messages put since the start, this one included
	 */
	public synchronized int getMsgCount() {
		return _msgCount;
	}

	/**
	 * @return the number of puts not yet finished
	 */
	public synchronized int getPutCount() {
		return _putCount;
	}

	/**
	 * Counts one pending put as finished.
	 */
	public synchronized void decrementPutCount() {
		_putCount--;
	}

	/**
	 * @return the MQPMO_*_CONTEXT option of the chosen context
	 */
	public int getContext() {
		return _contexts[_context.getSelectedIndex()];
	}

	/**
	 * @return true when segmentation is switched on
	 */
	public boolean getSegmentationStatus() {
		return _segmentation.getState();
	}

	/**
	 * @return true when the body is the message text, false when it is the
	 * message file
	 */
	public boolean msgTextSelected() {
		return _messageTextBox.getState();
	}

	/**
	 * @return the message text
	 */
	public String getMessageText() {
		return _messageText.getText();
	}

	/**
	 * @return the path of the message file
	 */
	public String getMsgFile() {
		return _messageFile.getText();
	}

	/**
	 * @return the text of the Hostname field
	 */
	public String getHostname() {
		return _connection[0]._itemField.getText();
	}

	/**
	 * @return the text of the Channel field
	 */
	public String getChannel() {
		return _connection[1]._itemField.getText();
	}

	/**
	 * @return the text of the Port field
	 */
	public String getPort() {
		return _connection[2]._itemField.getText();
	}

	/**
	 * @return the text of the Queue Manager Name field
	 */
	public String getQMgrName() {
		return _connection[3]._itemField.getText();
	}

	/**
	 * @return the text of the Queue Name field
	 */
	public String getQName() {
		return _connection[4]._itemField.getText();
	}

	/**
	 * @return the text of the Report field
	 */
	public String getReport() {
		return _header[1]._itemField.getText();
	}

	/**
	 * @return the text of the Message Type field
	 */
	public String getMsgType() {
		return _header[2]._itemField.getText();
	}

	/**
	 * @return the text of the Expiry field
	 */
	public String getExpiry() {
		return _header[3]._itemField.getText();
	}

	/**
	 * @return the text of the Feedback field
	 */
	public String getFeedback() {
		return _header[4]._itemField.getText();
	}

	/**
	 * @return the text of the Encoding field
	 */
	public String getEncoding() {
		return _header[5]._itemField.getText();
	}

	/**
	 * @return the text of the Coded Character Set field
	 */
	public String getCodedCharSet() {
		return _header[6]._itemField.getText();
	}

	/**
	 * @return the text of the Format field
	 */
	public String getFormat() {
		return _header[7]._itemField.getText();
	}

	/**
	 * @return the text of the Priority field
	 */
	public String getPriority() {
		return _header[8]._itemField.getText();
	}

	/**
	 * @return the text of the Persistence field
	 */
	public String getPersistence() {
		return _header[9]._itemField.getText();
	}

	/**
	 * @return the text of the Message Id field
	 */
	public String getMsgId() {
		return _header[10]._itemField.getText();
	}

	/**
	 * @return the text of the Correlation Id field
	 */
	public String getCorrelId() {
		return _header[11]._itemField.getText();
	}

	/**
	 * @return the text of the ReplyTo Queue field
	 */
	public String getReplyToQ() {
		return _header[13]._itemField.getText();
	}

	/**
	 * @return the text of the ReplyTo Queue Manager field
	 */
	public String getReplyToQMgr() {
		return _header[14]._itemField.getText();
	}

	/**
	 * @return the text of the User Id field
	 */
	public String getUserId() {
		return _header[15]._itemField.getText();
	}

	/**
	 * @return the text of the Accounting Token field
	 */
	public String getAccountingToken() {
		return _header[16]._itemField.getText();
	}

	/**
	 * @return the text of the Application Id field
	 */
	public String getApplicationIdData() {
		return _header[17]._itemField.getText();
	}

	/**
	 * @return the text of the Put Application Type field
	 */
	public String getPutApplType() {
		return _header[18]._itemField.getText();
	}

	/**
	 * @return the text of the Put Application Name field
	 */
	public String getPutApplName() {
		return _header[19]._itemField.getText();
	}

	/**
	 * @return the text of the Put Date field
	 */
	public String getPutDate() {
		return _header[20]._itemField.getText();
	}

	/**
	 * @return the text of the Put Time field
	 */
	public String getPutTime() {
		return _header[21]._itemField.getText();
	}

	/**
	 * @return the text of the Application Origin Data field
	 */
	public String getApplOriginData() {
		return _header[22]._itemField.getText();
	}
}
