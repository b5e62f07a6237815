/*
 * Stand-in for the MQ client library's message descriptor (see README):
 * the MQMD fields that PutMessage sets and reads, starting at MQ's
 * defaults, and their stored form on the stand-in's queues.
 */
package com.ibm.mq;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.Properties;
import java.util.TimeZone;

/**
 * A version 2 message descriptor.
 */
public class MQMD {
	public int report = 0;
	public int messageType = 8;
	public int expiry = -1;
	public int feedback = 0;
	public int encoding = 273;
	public int characterSet = 0;
	public String format = "        ";
	public int priority = -1;
	public int persistence = 2;
	public byte[] messageId = new byte[24];
	public byte[] correlationId = new byte[24];
	public String replyToQueueName = "";
	public String replyToQueueManagerName = "";
	public String userId = "";
	public byte[] accountingToken = new byte[32];
	public String applicationIdData = "";
	public int putApplicationType = 0;
	public String putApplicationName = "";
	public GregorianCalendar putDateTime = null;
	public String applicationOriginData = "";
	public int messageFlags = 0;

	/**
	 * @return MQMD_VERSION_2, the only version this descriptor has
	 */
	public int getVersion() {
		return MQC.MQMD_VERSION_2;
	}

	/**
	 * The fields in the form a queue keeps them: numbers and strings as they are,
	 * ids in hex at their MQ length (24 bytes, 32 for the accounting token, padded
	 * with zero bytes or cut), the put date and time in GMT as YYYYMMDD and HHMMSSTH.
	 */
	Properties toProperties() {
		Properties props = new Properties();
		Field[] fields = MQMD.class.getFields();
		try {
			for (int i = 0; i < fields.length; i++) {
				Object value = fields[i].get(this);
				String name = fields[i].getName();
				if (value instanceof byte[]) {
					byte[] id = Arrays.copyOf((byte[]) value, idLength(name));
					StringBuffer hex = new StringBuffer();
					for (int j = 0; j < id.length; j++)
						hex.append(String.format("%02X", id[j] & 0xFF));
					props.setProperty(name, hex.toString());
				} else if (value instanceof GregorianCalendar) {
					String stamp = gmtFormat().format(putDateTime.getTime());
					props.setProperty("putDate", stamp.substring(0, 8));
					props.setProperty("putTime", stamp.substring(8, 16));
				} else if (value != null) {
					props.setProperty(name, String.valueOf(value));
				}
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e.toString());
		}
		return props;
	}

	/**
	 * Sets the fields from their stored form, the reverse of toProperties.
	 */
	void fromProperties(Properties props) {
		Field[] fields = MQMD.class.getFields();
		try {
			for (int i = 0; i < fields.length; i++) {
				String value = props.getProperty(fields[i].getName());
				Class type = fields[i].getType();
				if (type == GregorianCalendar.class) {
					putDateTime = new GregorianCalendar(TimeZone.getTimeZone("GMT"));
					putDateTime.setTime(gmtFormat().parse(
						props.getProperty("putDate") + props.getProperty("putTime") + "0"));
				} else if (type == int.class) {
					fields[i].setInt(this, Integer.parseInt(value));
				} else if (type == byte[].class) {
					byte[] id = new byte[value.length() / 2];
					for (int j = 0; j < id.length; j++)
						id[j] = (byte) Integer.parseInt(value.substring(2 * j, 2 * j + 2), 16);
					fields[i].set(this, id);
				} else {
					fields[i].set(this, value);
				}
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e.toString());
		} catch (ParseException e) {
			throw new IllegalStateException(e.toString());
		}
	}

	/**
	 * @return the length in bytes of the id field of that name
	 */
	private static int idLength(String name) {
		return name.equals("accountingToken") ? 32 : 24;
	}

	/**
	 * @return a GMT format of date, time and hundredths (the last digit of the
	 * milliseconds is dropped from its 17 characters when stored)
	 */
	private static SimpleDateFormat gmtFormat() {
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS");
		format.setTimeZone(TimeZone.getTimeZone("GMT"));
		return format;
	}
}
