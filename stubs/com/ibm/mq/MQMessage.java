/*
 * Stand-in for the MQ client library's message (see README): a message
 * descriptor with a body.
 */
package com.ibm.mq;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * A message: its MQMD fields and the bytes of its body.
 */
public class MQMessage extends MQMD {
	/** The body, written by the program or filled by a get. */
	ByteArrayOutputStream _body = new ByteArrayOutputStream();

	/**
	 * Appends a string to the body, encoded as UTF-8.
	 */
	public void writeString(String str) throws IOException {
		_body.write(str.getBytes("UTF-8"));
	}

	/**
	 * Appends len bytes of buffer, from offset on, to the body.
	 */
	public void write(byte[] buffer, int offset, int len) throws IOException {
		_body.write(buffer, offset, len);
	}

	/**
	 * @return the length of the body in bytes
	 */
	public int getMessageLength() throws IOException {
		return _body.size();
	}
}
