/*
 * Stand-in for the MQ client library's queue manager connection (see
 * README). No queue manager server runs here: a queue manager is the file
 * <root>/<name>.properties, root being the system property mqstub.root
 * (default stubs/qmgrs), and the messages put on its queues are kept as
 * files under <root>/<name>/<queue>/.
 */
package com.ibm.mq;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Properties;
import java.util.Vector;

/**
 * A connection to one queue manager defined in the stand-in's folder.
 */
public class MQQueueManager {
	/** maxmsgl, syncpoint and one queue.NAME entry a queue. */
	private Properties _definition = new Properties();
	/** The folder that holds one folder of messages a queue. */
	private File _folder;
	private boolean _connected;
	/** Puts made under syncpoint and not yet committed: Object[] {folder, MQMD properties, body}. */
	private Vector _uncommitted = new Vector();

	/**
	 * Connects to the queue manager of that name.
	 * @throws MQException - reason 2058 when no such queue manager is defined
	 */
	public MQQueueManager(String name) throws MQException {
		File root = new File(System.getProperty("mqstub.root", "stubs/qmgrs"));
		File file = new File(root, name + ".properties");
		if (!file.isFile())
			throw new MQException(MQC.MQCC_FAILED, MQC.MQRC_Q_MGR_NAME_ERROR);
		try {
			InputStream in = new FileInputStream(file);
			_definition.load(in);
			in.close();
		} catch (IOException e) {
			throw new MQException(MQC.MQCC_FAILED, MQC.MQRC_RESOURCE_PROBLEM);
		}
		_folder = new File(root, name);
		_connected = true;
	}

	/**
	 * Opens a queue of this queue manager; the other names are not used here.
	 */
	public MQQueue accessQueue(String name, int openOptions, String qMgrName,
			String dynamicQName, String alternateUserId) throws MQException {
		return accessQueue(name, openOptions);
	}

	/**
	 * Opens a queue of this queue manager.
	 * @throws MQException - reason 2085 when no such queue is defined
	 */
	public MQQueue accessQueue(String name, int openOptions) throws MQException {
		if (definition(name) == null)
			throw new MQException(MQC.MQCC_FAILED, MQC.MQRC_UNKNOWN_OBJECT_NAME);
		return new MQQueue(this, name);
	}

	/**
	 * @return true until disconnect
	 */
	public boolean isConnected() {
		return _connected;
	}

	/**
	 * Ends the connection; like a normal end, it commits what is uncommitted.
	 */
	public void disconnect() throws MQException {
		commit();
		_connected = false;
	}

	/**
	 * Stores every put made under syncpoint since the last commit or backout.
	 */
	public synchronized void commit() throws MQException {
		for (int i = 0; i < _uncommitted.size(); i++) {
			Object[] put = (Object[]) _uncommitted.elementAt(i);
			write((File) put[0], (Properties) put[1], (byte[]) put[2]);
		}
		_uncommitted.removeAllElements();
	}

	/**
	 * Drops every put made under syncpoint since the last commit or backout.
	 */
	public synchronized void backout() throws MQException {
		_uncommitted.removeAllElements();
	}

	/**
	 * @return the queue manager's maximum message length, maxmsgl
	 */
	public int getMaximumMessageLength() throws MQException {
		return Integer.parseInt(_definition.getProperty("maxmsgl").trim());
	}

	/**
	 * @return MQSP_AVAILABLE when syncpoint is true, else MQSP_NOT_AVAILABLE
	 */
	public int getSyncpointAvailability() throws MQException {
		return Boolean.valueOf(_definition.getProperty("syncpoint", "false").trim()).booleanValue()
			? MQC.MQSP_AVAILABLE : MQC.MQSP_NOT_AVAILABLE;
	}

	/**
	 * @return the definition of the queue of that name, split at blanks
	 * (local MAXMSGL, or alias BASE), or null when there is none
	 */
	String[] definition(String name) {
		String definition = _definition.getProperty("queue." + name);
		return definition == null ? null : definition.trim().split("\\s+");
	}

	/**
	 * Keeps one message or segment on the queue: at once, or at the next
	 * commit when put under syncpoint.
	 */
	synchronized void store(String queue, Properties descriptor, byte[] body,
			boolean syncpoint) throws MQException {
		File folder = new File(_folder, queue);
		if (syncpoint)
			_uncommitted.addElement(new Object[] {folder, descriptor, body});
		else
			write(folder, descriptor, body);
	}

	/**
	 * Takes the oldest message off the queue into msg.
	 * @throws MQException - reason 2033 when the queue is empty, 2080 when the
	 * body is longer than maxLength (the message then stays)
	 */
	synchronized void take(String queue, MQMessage msg, int maxLength) throws MQException {
		String[] names = new File(_folder, queue).list();
		String oldest = null;
		for (int i = 0; names != null && i < names.length; i++)
			if (names[i].endsWith(".properties") && (oldest == null || names[i].compareTo(oldest) < 0))
				oldest = names[i];
		if (oldest == null)
			throw new MQException(MQC.MQCC_FAILED, MQC.MQRC_NO_MSG_AVAILABLE);
		File descriptor = new File(new File(_folder, queue), oldest);
		File body = new File(descriptor.getParentFile(), oldest.replace(".properties", ".body"));
		try {
			if (body.length() > maxLength)
				throw new MQException(MQC.MQCC_FAILED, MQC.MQRC_TRUNCATED_MSG_FAILED);
			Properties props = new Properties();
			InputStream in = new FileInputStream(descriptor);
			props.load(in);
			in.close();
			msg.fromProperties(props);
			msg._body.reset();
			msg._body.write(Files.readAllBytes(body.toPath()));
		} catch (IOException e) {
			throw new MQException(MQC.MQCC_FAILED, MQC.MQRC_RESOURCE_PROBLEM);
		}
		descriptor.delete();
		body.delete();
	}

	/**
	 * Writes the next numbered pair in the folder: N.properties with the
	 * descriptor and N.body with the raw body.
	 */
	private void write(File folder, Properties descriptor, byte[] body) throws MQException {
		folder.mkdirs();
		String[] names = folder.list();
		int last = 0;
		for (int i = 0; names != null && i < names.length; i++)
			if (names[i].endsWith(".properties"))
				last = Math.max(last, Integer.parseInt(names[i].substring(0, names[i].indexOf('.'))));
		String number = String.format("%08d", Integer.valueOf(last + 1));
		try {
			OutputStream out = new FileOutputStream(new File(folder, number + ".properties"));
			descriptor.store(out, "MQMD");
			out.close();
			Files.write(new File(folder, number + ".body").toPath(), body);
		} catch (IOException e) {
			throw new MQException(MQC.MQCC_FAILED, MQC.MQRC_RESOURCE_PROBLEM);
		}
	}
}
