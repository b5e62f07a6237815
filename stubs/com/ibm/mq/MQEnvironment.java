/*
 * Stand-in for the MQ client library's connection settings (see README).
 * The stand-in keeps these values but serves the queue managers defined in
 * its own folder whatever they say.
 */
package com.ibm.mq;

/**
 * The client connection settings, shared by every connection in the JVM.
 */
public class MQEnvironment {
	public static String hostname = "";
	public static String channel = "";
	public static int port = 1414;
}
