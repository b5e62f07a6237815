/*
 * Stand-in for the MQ client library's put options (see README).
 */
package com.ibm.mq;

/**
 * The MQPMO_* options of one put.
 */
public class MQPutMessageOptions {
	public int options = 0;
}
