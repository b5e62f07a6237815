/*
 * Stand-in for the MQ client library's queue handle (see README): puts
 * and gets on the messages that MQQueueManager keeps in files.
 */
package com.ibm.mq;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.Properties;

/**
 * An open local or alias queue.
 */
public class MQQueue {
	private static SecureRandom _random = new SecureRandom();
	private MQQueueManager _qMgr;
	private String _name;
	/** The local queue that holds the messages: this one, or an alias's base. */
	private String _base;
	private boolean _open = true;

	/**
	 * @param qMgr - the queue manager that defines the queue
	 * @param name - the name of a queue defined there
	 */
	MQQueue(MQQueueManager qMgr, String name) {
		_qMgr = qMgr;
		_name = name;
		String[] definition = qMgr.definition(name);
		_base = definition[0].equals("alias") ? definition[1] : name;
	}

	/**
	 * Puts the message on the queue (on an alias's base). A message id of
	 * MQMI_NONE is replaced by a new unique one, written back into msg, and the
	 * put date and time are now's unless the options set all context.
	 * @throws MQException - reason 2029 for an invalid message type, 2031 or 2030
	 * for a body longer than the queue manager's or the queue's maximum length
	 * when segmentation is not allowed; with it, the body is kept as segments
	 * no longer than that length
	 */
	public void put(MQMessage msg, MQPutMessageOptions pmo) throws MQException {
		int type = msg.messageType;
		if (type != 1 && type != 2 && type != 4 && type != 8 && (type < 65536 || type > 999999999))
			throw new MQException(MQC.MQCC_FAILED, MQC.MQRC_MSG_TYPE_ERROR);
		byte[] body = msg._body.toByteArray();
		int qMgrLength = _qMgr.getMaximumMessageLength();
		int maxLength = Math.min(qMgrLength, getMaximumMessageLength());
		boolean segmented = body.length > maxLength;
		if (segmented && (msg.messageFlags & MQC.MQMF_SEGMENTATION_ALLOWED) == 0)
			throw new MQException(MQC.MQCC_FAILED, body.length > qMgrLength
				? MQC.MQRC_MSG_TOO_BIG_FOR_Q_MGR : MQC.MQRC_MSG_TOO_BIG_FOR_Q);
		if (Arrays.equals(msg.messageId, MQC.MQMI_NONE)) {
			byte[] id = new byte[24];
			_random.nextBytes(id);
			msg.messageId = id;
		}
		if ((pmo.options & MQC.MQPMO_SET_ALL_CONTEXT) == 0 || msg.putDateTime == null)
			msg.putDateTime = new GregorianCalendar();
		int offset = 0;
		do {
			int length = Math.min(maxLength, body.length - offset);
			Properties descriptor = msg.toProperties();
			if (segmented) {
				int flags = msg.messageFlags | MQC.MQMF_SEGMENT;
				if (offset + length == body.length)
					flags |= MQC.MQMF_LAST_SEGMENT;
				descriptor.setProperty("messageFlags", String.valueOf(flags));
				descriptor.setProperty("offset", String.valueOf(offset));
			}
			_qMgr.store(_base, descriptor, Arrays.copyOfRange(body, offset, offset + length),
				(pmo.options & MQC.MQPMO_SYNCPOINT) != 0);
			offset += length;
		} while (offset < body.length);
	}

	/**
	 * Takes the oldest message off the queue into msg.
	 * @throws MQException - reason 2033 when there is none
	 */
	public void get(MQMessage msg, MQGetMessageOptions gmo, int maxMsgSize) throws MQException {
		_qMgr.take(_base, msg, maxMsgSize);
	}

	/**
	 * @return MQQT_ALIAS or MQQT_LOCAL
	 */
	public int getQueueType() throws MQException {
		return _base.equals(_name) ? MQC.MQQT_LOCAL : MQC.MQQT_ALIAS;
	}

	/**
	 * Answers MQCA_BASE_Q_NAME, the only selector served, with the base queue's
	 * name padded with blanks in charAttrs.
	 */
	public void inquire(int[] selectors, int[] intAttrs, byte[] charAttrs) throws MQException {
		if (selectors.length == 1 && selectors[0] == MQC.MQCA_BASE_Q_NAME) {
			Arrays.fill(charAttrs, (byte) ' ');
			byte[] name = _base.getBytes();
			System.arraycopy(name, 0, charAttrs, 0, Math.min(name.length, charAttrs.length));
		}
	}

	/**
	 * @return the maximum message length of the queue (of an alias's base)
	 */
	public int getMaximumMessageLength() throws MQException {
		return Integer.parseInt(_qMgr.definition(_base)[1]);
	}

	/**
	 * @return true until close
	 */
	public boolean isOpen() {
		return _open;
	}

	/**
	 * Closes the handle.
	 */
	public void close() throws MQException {
		_open = false;
	}
}
