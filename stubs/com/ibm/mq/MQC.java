/*
 * Stand-in for the MQ client library's constants (see README): only the
 * constants that PutMessage, MQConstant and this stand-in use, with the
 * MQI's numeric values.
 */
package com.ibm.mq;

/**
 * The MQI constants used by the program and the stand-in.
 */
public interface MQC {
	int MQCC_FAILED = 2;

	int MQOO_INQUIRE = 32;
	int MQOO_OUTPUT = 16;
	int MQOO_SET_ALL_CONTEXT = 2048;
	int MQOO_FAIL_IF_QUIESCING = 8192;

	int MQPMO_SYNCPOINT = 2;
	int MQPMO_NO_SYNCPOINT = 4;
	int MQPMO_DEFAULT_CONTEXT = 32;
	int MQPMO_SET_IDENTITY_CONTEXT = 1024;
	int MQPMO_SET_ALL_CONTEXT = 2048;
	int MQPMO_FAIL_IF_QUIESCING = 8192;
	int MQPMO_NO_CONTEXT = 16384;
	int MQPMO_LOGICAL_ORDER = 32768;

	int MQMF_SEGMENTATION_ALLOWED = 1;
	int MQMF_SEGMENT = 2;
	int MQMF_LAST_SEGMENT = 4;

	int MQMD_VERSION_2 = 2;

	int MQQT_LOCAL = 1;
	int MQQT_ALIAS = 3;

	int MQSP_NOT_AVAILABLE = 0;
	int MQSP_AVAILABLE = 1;

	int MQCA_BASE_Q_NAME = 2002;

	int MQRC_MSG_TYPE_ERROR = 2029;
	int MQRC_MSG_TOO_BIG_FOR_Q = 2030;
	int MQRC_MSG_TOO_BIG_FOR_Q_MGR = 2031;
	int MQRC_NO_MSG_AVAILABLE = 2033;
	int MQRC_Q_MGR_NAME_ERROR = 2058;
	int MQRC_TRUNCATED_MSG_FAILED = 2080;
	int MQRC_UNKNOWN_OBJECT_NAME = 2085;
	int MQRC_RESOURCE_PROBLEM = 2102;

	byte[] MQMI_NONE = new byte[24];
	byte[] MQCI_NONE = new byte[24];
	byte[] MQACT_NONE = new byte[32];
}
