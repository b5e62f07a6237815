/*
 * Stand-in for the MQ client library's exception (see README).
 */
package com.ibm.mq;

/**
 * An MQI call that failed, with its completion and reason codes.
 */
public class MQException extends Exception {
	public int completionCode;
	public int reasonCode;

	/**
	 * @param completionCode - the MQCC_* completion code
	 * @param reasonCode - the MQRC_* reason code
	 */
	public MQException(int completionCode, int reasonCode) {
		super(new StringBuffer("MQ call failed: completion code ").append(completionCode)
			.append(" reason code ").append(reasonCode).toString());
		this.completionCode = completionCode;
		this.reasonCode = reasonCode;
	}
}
