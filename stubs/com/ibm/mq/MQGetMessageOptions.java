/*
 * Stand-in for the MQ client library's get options (see README). The
 * stand-in's get takes the oldest message whatever the options.
 */
package com.ibm.mq;

/**
 * The options of one get.
 */
public class MQGetMessageOptions {
}
