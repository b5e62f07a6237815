/*
 * Drives PutMessage end to end through its own window and checks the messages it leaves on disk.
 * Each test starts from a fresh queue-manager folder, with no history files and with standard
 * output captured, then either calls runConnect and run directly or clicks buttons by dispatching
 * action events. Stored messages are read back as descriptor properties and body bytes from the
 * queue-manager folder, and printed output, window titles and button states are checked against
 * them. Puts run on their own thread, so put() polls the display's pending-put count before the
 * test checks anything.
 */
package elnovo.programs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Properties;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the jobs of PutMessage through its real window, against a queue
 * manager of the com.ibm.mq stand-in defined in a temporary folder.
 */
public class PutMessageTest {
	@Rule
	public TemporaryFolder _folder = new TemporaryFolder();
	private File _qMgrFolder;
	private PrintStream _stdout = System.out;
	private ByteArrayOutputStream _output = new ByteArrayOutputStream();
	private PutMessage _putMessage;
	private MQMDDisplay _display;

	/**
	 * Defines QM1 (Q1, SMALL and its alias ALIAS.SMALL), removes the history
	 * files, and starts the program as main does.
	 */
	@Before
	public void setUp() throws Exception {
		File root = _folder.newFolder("qmgrs");
		// QM1 gets a 100000-byte message limit and syncpoint, a large local queue Q1, a small
		// local queue SMALL of 8192 bytes and an alias ALIAS.SMALL over it, which the segmentation
		// test needs.
		Files.write(new File(root, "QM1.properties").toPath(), ("maxmsgl=100000\nsyncpoint=true\n"
			+ "queue.Q1=local 100000\nqueue.SMALL=local 8192\nqueue.ALIAS.SMALL=alias SMALL\n").getBytes());
		_qMgrFolder = new File(root, "QM1");
		System.setProperty("mqstub.root", root.getPath());
		// History files named MA0J... live in the working directory and survive between runs, so
		// they are removed to keep each test's list buttons and file contents predictable.
		File[] files = new File(".").listFiles();
		for (int i = 0; i < files.length; i++)
			if (files[i].getName().startsWith("MA0J"))
				files[i].delete();
		start();
	}

	@After
	public void tearDown() {
		System.setOut(_stdout);
		// Disposing the frame keeps each test's window from outliving it.
		_display._frame.dispose();
	}

	private void start() throws Exception {
		// Autoflush lets output() see every line PutMessage prints, including lines printed from
		// its put threads.
		System.setOut(new PrintStream(_output, true));
		_putMessage = new PutMessage();
		_putMessage.init();
		// _display is private in PutMessage, so reflection is the only way to reach the window the
		// program built.
		Field display = PutMessage.class.getDeclaredField("_display");
		display.setAccessible(true);
		_display = (MQMDDisplay) display.get(_putMessage);
	}

	private void connect(String qMgrName, String qName) {
		String[] values = {"localhost", "SYSTEM.DEF.SVRCONN", "1414", qMgrName, qName};
		for (int i = 0; i < values.length; i++)
			_display._connection[i]._itemField.setText(values[i]);
		// run() is called on this thread rather than in a new Thread as the Connect button does,
		// so the connection is finished when connect() returns.
		_putMessage.runConnect();
		_putMessage.run();
	}

	private void click(Component button) {
		// dispatchEvent runs the button's action listeners on the calling thread, so the work they
		// do inline is finished on return.
		button.dispatchEvent(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, ""));
	}

	/**
	 * Clicks Put and waits for the put's thread to finish.
	 */
	private void put(String text) throws InterruptedException {
		_display._messageText.setText(text);
		click(_display._putButton);
		// Waits at most 500 × 20 ms, about 10 seconds, for the put thread to decrement the pending
		// count back to 0.
		for (int i = 0; i < 500 && _display.getPutCount() > 0; i++)
			Thread.sleep(20);
		assertEquals(0, _display.getPutCount());
	}

	/**
	 * @return the stored descriptors of the queue, oldest first
	 */
	private Properties[] messages(String queue) throws IOException {
		// A queue with no messages has no folder yet, and list() then returns null, giving an
		// empty result.
		String[] names = new File(_qMgrFolder, queue).list();
		if (names == null)
			return new Properties[0];
		Arrays.sort(names);
		// Each message leaves two files; after sorting, the second of each pair is read as the
		// descriptor, so 6 files give 3 descriptors.
		Properties[] result = new Properties[names.length / 2];
		for (int i = 0; i < result.length; i++) {
			result[i] = new Properties();
			InputStream in = new FileInputStream(new File(new File(_qMgrFolder, queue),
				names[2 * i + 1]));
			result[i].load(in);
			in.close();
		}
		return result;
	}

	private byte[] body(String queue, int number) throws IOException {
		// Message bodies are numbered from 1 and padded to eight digits, so message 2 is
		// 00000002.body.
		return Files.readAllBytes(new File(new File(_qMgrFolder, queue),
			String.format("%08d.body", Integer.valueOf(number))).toPath());
	}

	private String output() {
		return _output.toString();
	}

	private void setHeader(int index, String value) {
		_display._header[index]._itemField.setText(value);
	}

	private static String gmt(String pattern, Date date) {
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		format.setTimeZone(TimeZone.getTimeZone("GMT"));
		return format.format(date);
	}

	@Test
	public void connectOpensQueueAndSavesTheValues() throws Exception {
		connect("QM1", "Q1");
		assertEquals("Put Message - Connected to QM1", _display._frame.getTitle());
		assertTrue(_display._putButton.isEnabled());
		assertTrue(_display._disconnectButton.isEnabled());
		assertFalse(_display._connectButton.isEnabled());
		// Connection values are saved to their history files only after a successful connect, one
		// value per line.
		assertEquals("QM1\n", new String(Files.readAllBytes(new File("MA0JQMgrName.txt").toPath())));
		assertEquals("1414\n", new String(Files.readAllBytes(new File("MA0JPort.txt").toPath())));
	}

	@Test
	public void connectReportsEveryInvalidFieldAtOnce() {
		// Channel and Queue Manager Name are empty and the port is not numeric; all three errors
		// must be printed from one connect, and no history is written.
		String[] values = {"localhost", "", "14x4", "", "Q1"};
		for (int i = 0; i < values.length; i++)
			_display._connection[i]._itemField.setText(values[i]);
		_putMessage.runConnect();
		_putMessage.run();
		assertTrue(output().contains("Error: The value for Channel is empty."));
		assertTrue(output().contains("Error: The value for Queue Manager Name is empty."));
		assertTrue(output().contains("Problem with port value14x4"));
		assertFalse(_putMessage.isConnected());
		assertFalse(_display._putButton.isEnabled());
		assertTrue(_display._connectButton.isEnabled());
		assertFalse(new File("MA0JQName.txt").exists());
	}

	@Test
	public void unknownQueueManagerOrQueueGivesItsReasonCode() {
		// The reason codes are MQRC_Q_MGR_NAME_ERROR for an unknown queue manager and
		// MQRC_UNKNOWN_OBJECT_NAME for an unknown queue on a known one.
		connect("QMX", "Q1");
		assertTrue(output().contains("Queue Manager QMX : Completion code 2 Reason code 2058"));
		connect("QM1", "NOPE");
		assertTrue(output().contains("queue NOPE : Completion code 2 Reason code 2085"));
		assertFalse(_putMessage.isConnected());
		assertFalse(_display._putButton.isEnabled());
	}

	@Test
	public void putTextStoresBodyAndHeaderValues() throws Exception {
		connect("QM1", "Q1");
		// Several option names in one field are joined by " | " and combined into one number.
		setHeader(1, "MQRO_COA | MQRO_PAN");
		setHeader(7, "MQFMT_STRING");
		setHeader(8, "5");
		put("hello queue");
		Properties md = messages("Q1")[0];
		assertEquals("257", md.getProperty("report"));
		// MQFMT_STRING is stored as the eight-character format name, padded with spaces.
		assertEquals("MQSTR   ", md.getProperty("format"));
		assertEquals("5", md.getProperty("priority"));
		assertEquals("8", md.getProperty("messageType"));
		assertEquals("hello queue", new String(body("Q1", 1), "UTF-8"));
		assertTrue(output().contains("[1]Message id is: " + md.getProperty("messageId")));
		assertFalse(md.getProperty("messageId").matches("0*"));
		// A successful put numbers the title with the message count and clears the message text.
		assertEquals("PutMessage 1 Successful", _display._frame.getTitle());
		assertEquals("", _display.getMessageText());
	}

	@Test
	public void unknownOptionNamesAreDroppedOrFallBackToTheDefault() throws Exception {
		connect("QM1", "Q1");
		// Unknown names in a multi-option field are dropped with a note, an unknown single value
		// falls back to the field's default, and Format takes free text as it is.
		setHeader(1, "BOGUS | MQRO_COA");
		setHeader(3, "NEVER");
		setHeader(7, "CUSTOM");
		put("x");
		Properties md = messages("Q1")[0];
		assertEquals("256", md.getProperty("report"));
		assertEquals("-1", md.getProperty("expiry"));
		assertEquals("CUSTOM", md.getProperty("format"));
		assertTrue(output().contains("[1]Note: BOGUS is not a valid Report option. It will be ignored."));
		assertTrue(output().contains("[1]Note: The default value -1 for Expiry will be used instead."));
	}

	@Test
	public void invalidMessageTypeFailsWithReason2029() throws Exception {
		connect("QM1", "Q1");
		// Message type 3 is refused with MQRC_MSG_TYPE_ERROR; a failed put stores nothing and
		// keeps the text.
		setHeader(2, "3");
		put("kept");
		assertEquals(0, messages("Q1").length);
		assertTrue(output().contains("Reason code 2029"));
		assertTrue(output().contains("An invalid value was entered for one of the MQMD header fields."));
		assertEquals("PutMessage 1 Failed", _display._frame.getTitle());
		assertEquals("kept", _display.getMessageText());
	}

	@Test
	public void setAllContextStoresIdentityOriginAndPutDate() throws Exception {
		connect("QM1", "Q1");
		// Only Set All Context makes the identity, origin, put date and put time fields take
		// effect.
		_display._context.select("Set All Context");
		setHeader(15, "alice");
		setHeader(17, "MyApp");
		setHeader(20, "12/25/2025");
		setHeader(21, "10:30:15");
		put("dated");
		setHeader(20, "13/01/2025");
		put("today");
		Properties[] md = messages("Q1");
		// The calendar month argument is zero-based; the entered date and time are read in local
		// time, while the stored values are compared in GMT.
		Date set = new GregorianCalendar(2025, 11, 25, 10, 30, 15).getTime();
		assertEquals(gmt("yyyyMMdd", set), md[0].getProperty("putDate"));
		// The stored put time has more digits than HHmmss, so only its first six are compared.
		assertEquals(gmt("HHmmss", set), md[0].getProperty("putTime").substring(0, 6));
		assertEquals("alice", md[0].getProperty("userId"));
		assertEquals("MyApp", md[0].getProperty("applicationIdData"));
		assertEquals("28", md[0].getProperty("putApplicationType"));
		assertEquals("PutMessage Java Application", md[0].getProperty("putApplicationName"));
		// The second put has an invalid month, so it is noted with its message number [2] and
		// today's date is used with the entered time kept.
		assertTrue(output().contains("[2]Note: The value specified in the Put Date field is invalid."));
		GregorianCalendar today = new GregorianCalendar();
		today.set(GregorianCalendar.HOUR_OF_DAY, 10);
		today.set(GregorianCalendar.MINUTE, 30);
		today.set(GregorianCalendar.SECOND, 15);
		assertEquals(gmt("yyyyMMdd", today.getTime()), md[1].getProperty("putDate"));
	}

	@Test
	public void putFileSendsItsBytesOrABlankBody() throws Exception {
		connect("QM1", "Q1");
		// Bytes 0 and 0xFF check that the file is sent unchanged, not decoded as text.
		byte[] bytes = {0, 1, (byte) 0xFF, 'a', '\n'};
		File file = _folder.newFile("message.bin");
		Files.write(file.toPath(), bytes);
		_display._messageFileBox.setState(true);
		_display._messageFile.setText(file.getPath());
		put("");
		_display._messageFile.setText(new File(_folder.getRoot(), "missing").getPath());
		// A missing file is not an error: the put succeeds with an empty body, so the title counts
		// 2.
		put("");
		assertArrayEquals(bytes, body("Q1", 1));
		assertEquals(0, body("Q1", 2).length);
		assertTrue(output().contains("missing is not a file. Message Data will be blank."));
		assertEquals("PutMessage 2 Successful", _display._frame.getTitle());
	}

	@Test
	public void segmentationSplitsALongMessageAndItsAbsenceFails() throws Exception {
		connect("QM1", "ALIAS.SMALL");
		char[] text = new char[20000];
		Arrays.fill(text, 'm');
		// Through the alias, 20000 bytes exceed SMALL's 8192-byte limit, failing with
		// MQRC_MSG_TOO_BIG_FOR_Q when segmentation is off.
		put(new String(text));
		assertTrue(output().contains("Reason code 2030"));
		assertTrue(output().contains("[1]Segmentation was not enabled"));
		assertEquals("PutMessage 1 Failed", _display._frame.getTitle());
		assertEquals(0, messages("SMALL").length);
		_display._segmentation.setState(true);
		put(new String(text));
		Properties[] md = messages("SMALL");
		// With segmentation the message splits into 8192 + 8192 + 3616 bytes; flags 3 are
		// SEGMENTATION_ALLOWED plus SEGMENT, and 7 also adds LAST_SEGMENT.
		assertEquals(3, md.length);
		assertEquals("3", md[0].getProperty("messageFlags"));
		assertEquals("8192", md[1].getProperty("offset"));
		assertEquals("7", md[2].getProperty("messageFlags"));
		assertEquals(20000, body("SMALL", 1).length + body("SMALL", 2).length + body("SMALL", 3).length);
		assertEquals("PutMessage 2 Successful", _display._frame.getTitle());
	}

	@Test
	public void disconnectAndStopEndTheConnection() {
		connect("QM1", "Q1");
		click(_display._disconnectButton);
		assertFalse(_putMessage.isConnected());
		assertEquals("Put Message - Disconnected", _display._frame.getTitle());
		assertTrue(_display._connectButton.isEnabled());
		assertFalse(_display._putButton.isEnabled());
		connect("QM1", "Q1");
		// stop() ends the connection the same way as Disconnect and turns Put off.
		_putMessage.stop();
		assertFalse(_putMessage.isConnected());
		assertFalse(_display._putButton.isEnabled());
	}

	@Test
	public void historyListSelectsAndDeletesSavedValues() throws Exception {
		// Writing the history file before restarting makes the new window load Q1 and Q2 into the
		// queue's list.
		Files.write(new File("MA0JQName.txt").toPath(), "Q1\nQ2\n".getBytes());
		_display._frame.dispose();
		start();
		ItemController queue = _display._connection[4];
		assertTrue(queue._listButton.isEnabled());
		// The list button is on only when the field's history holds at least one value.
		assertFalse(_display._connection[3]._listButton.isEnabled());
		click(queue._listButton);
		queue._itemList._itemList.select(1);
		click(queue._itemSelectButton._button);
		assertEquals("Q2", queue._itemField.getText());
		assertFalse(queue._itemList._display._frame.isVisible());
		queue._itemList._itemList.select(1);
		// Deleting clears the field and removes the value from both the list and the history file.
		queue.deleteItem();
		assertEquals("", queue._itemField.getText());
		assertEquals(1, queue._itemList.getItemCount());
		assertEquals("Q1\n", new String(Files.readAllBytes(new File("MA0JQName.txt").toPath())));
		// Adding a value that is already saved leaves the file unchanged.
		queue.addItem("Q1");
		assertEquals("Q1\n", new String(Files.readAllBytes(new File("MA0JQName.txt").toPath())));
	}

	@Test
	public void historyListButtonsFollowTheSavedValues() {
		ItemController qMgr = _display._connection[3];
		qMgr.addItem("QM1");
		assertTrue(qMgr._listButton.isEnabled());
		qMgr._itemList._itemList.select(0);
		qMgr.deleteItem();
		assertFalse(qMgr._listButton.isEnabled());
	}

	@Test
	public void optionListJoinsTheChosenNames() {
		OptionController report = _display._header[1];
		click(report._listButton);
		java.awt.List list = report._itemList._itemList;
		assertTrue(list.getItemCount() > 2);
		// The report list allows several selections, and Select joins them in list order.
		list.select(0);
		list.select(2);
		click(report._itemSelectButton._button);
		assertEquals(list.getItem(0) + " | " + list.getItem(2), report._itemField.getText());
		assertEquals(0, list.getSelectedIndexes().length);
		// Selecting again with nothing chosen prints a message and leaves the field as it was.
		click(report._itemSelectButton._button);
		assertTrue(output().contains("Selected Items is null"));
		assertEquals(list.getItem(0) + " | " + list.getItem(2), report._itemField.getText());
	}
}
