/*
 * Holds MQ message-header constant names and their values in static lookup tables, one table per
 * header field kind, and lets callers fetch either a single value or all the names of one kind.
 * The static initializer fills each per-kind table once, when the class is first used. It then
 * registers each table in _hConstants under its kind label, one of the public *_TYPE strings. Both
 * lookup methods go through that outer table. OptionController passes its title label text to
 * getConstants to fill its choice list, so that label must equal one of the registered kind
 * strings.
 */
package elnovo.programs;

import com.ibm.mq.MQC;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * This provides a store of values pertaining to MQ message headers.
 * It contains the MQI-type MQ message header "constants", and
 * provides the ability to retrieve a single constant's value or the
 * whole list of values of one kind.
 */
class MQConstant {
	/**
	 * Outer table that maps a kind label such as "Report" to the inner Hashtable of constant name
	 * to value for that kind; it is filled only at the end of the static block.
	 */
	private static Hashtable _hConstants = new Hashtable();
	/**
	 * Inner tables map constant names (String) to values. Most values are Integer, the format
	 * table holds String, and the id and token tables hold whatever objects MQC supplies, so
	 * callers of getValue must cast according to the kind.
	 */
	private static Hashtable _reportTable = new Hashtable();
	private static Hashtable _msgTypeTable = new Hashtable();
	private static Hashtable _expiryTable = new Hashtable();
	private static Hashtable _feedbackTable = new Hashtable();
	private static Hashtable _encodingTable = new Hashtable();
	private static Hashtable _ccsiTable = new Hashtable();
	private static Hashtable _formatTable = new Hashtable();
	private static Hashtable _priorityTable = new Hashtable();
	private static Hashtable _persistenceTable = new Hashtable();
	private static Hashtable _msgIdTable = new Hashtable();
	private static Hashtable _correlIdTable = new Hashtable();
	private static Hashtable _acctgTokenTable = new Hashtable();
	private static Hashtable _putApplTypeTable = new Hashtable();
	
	// public constants
	public final static String REPORT_TYPE = "Report";
	public final static String MSGTYPE_TYPE = "Message Type";
	public final static String EXPIRY_TYPE = "Expiry";
	public final static String FEEDBACK_TYPE = "Feedback";
	public final static String ENCODING_TYPE = "Encoding";
	public final static String CCSI_TYPE = "Coded Character Set";
	public final static String FORMAT_TYPE = "Format";
	public final static String PRIORITY_TYPE = "Priority";
	public final static String PERSISTENCE_TYPE = "Persistence";
	public final static String MSGID_TYPE = "Message Id";
	public final static String CORRELID_TYPE = "Correlation Id";
	public final static String ACCTGTOKEN_TYPE = "Accounting Token";
	public final static String PUTAPPLTYPE_TYPE = "Put Application Type";
	/**
	 * The eight labels from here down have no table registered in _hConstants, so they cannot be
	 * passed to getValue or getConstants.
	 */
	public final static String REPLYTOQ_TYPE = "ReplyTo Queue";
	public final static String REPLYTOQMGR_TYPE = "ReplyTo Queue Manager";
	public final static String USERID_TYPE = "User Id";
	public final static String APPLID_TYPE = "Application Id";
    public final static String PUTAPPLNAME_TYPE = "Put Application Name";
	public final static String PUTDATE_TYPE = "Put Date";
	public final static String PUTTIME_TYPE = "Put Time";
	public final static String APPLORIGIN_TYPE = "Application Origin Data";

	/** static constructor, which is executed on the intitial
	 * reference to the MQConstant class. It will be executed
	 * once, fulfill all requests for the values of message 
	 * header constants.
	 */
	static {
		// Hashtable rejects null keys and values with NullPointerException. If any put here fails,
		// the catch below prints a note and every later put is skipped.
		try {
		    /* ----------------- Report ------------------------------*/
			_reportTable.put("MQRO_NONE",
				new Integer(0));
			// Several report names share the value 0, so a value does not identify a single name;
			// the same holds for MQAT_AIX and MQAT_UNIX, which are both 6.
			_reportTable.put("MQRO_COPY_MSG_ID_TO_CORREL_ID",
				new Integer(0));
			_reportTable.put("MQRO_NEW_MSG_ID",
				new Integer(0));
			_reportTable.put("MQRO_DEAD_LETTER_Q",
				new Integer(0));
			_reportTable.put("MQRO_PASS_CORREL_ID",
				new Integer(64));
			_reportTable.put("MQRO_PASS_MSG_ID",
				new Integer(128));
			_reportTable.put("MQRO_COA",
				new Integer(256));
			_reportTable.put("MQRO_COA_WITH_DATA",
				new Integer(768));
			_reportTable.put("MQRO_COA_WITH_FULL_DATA",
				new Integer(1792));
			_reportTable.put("MQRO_COD",
				new Integer(2048));
			_reportTable.put("MQRO_COD_WITH_DATA",
				new Integer(6144));
			_reportTable.put("MQRO_COD_WITH_FULL_DATA",
				new Integer(14336));
			_reportTable.put("MQRO_EXPIRATION",
				new Integer(2097152));
			_reportTable.put("MQRO_EXPIRATION_WITH_DATA",
				new Integer(6291456));
			_reportTable.put("MQRO_EXPIRATION_WITH_FULL_DATA",
				new Integer(14680064));
			_reportTable.put("MQRO_EXCEPTION",
				new Integer(16777216));
			_reportTable.put("MQRO_EXCEPTION_WITH_DATA",
				new Integer(50331648));
			_reportTable.put("MQRO_EXCEPTION_WITH_FULL_DATA",
				new Integer(117440512));
			_reportTable.put("MQRO_DISCARD_MSG",
				new Integer(134217728));
			_reportTable.put("MQRO_PAN",
				new Integer(1));
			_reportTable.put("MQRO_NAN",
				new Integer(2));
			/* ----------------- Message Type ------------------------*/
			_msgTypeTable.put("MQMT_REQUEST",
				new Integer(1));
			_msgTypeTable.put("MQMT_REPLY",
				new Integer(2));
			_msgTypeTable.put("MQMT_REPORT",
				new Integer(4));
			_msgTypeTable.put("MQMT_DATAGRAM",
				new Integer(8));
			_msgTypeTable.put("MQMT_APPL_FIRST",
				new Integer(65536));
			_msgTypeTable.put("MQMT_APPL_LAST",
				new Integer(999999999));
			/* ----------------- Expiry ------------------------------*/
			_expiryTable.put("MQEI_UNLIMITED",
				new Integer(-1));
			/* ----------------- Feedback ----------------------------*/
			_feedbackTable.put("MQFB_NONE",
				new Integer(0));
			_feedbackTable.put("MQFB_EXPIRATION",
				new Integer(258));
			_feedbackTable.put("MQFB_COA",
				new Integer(259));
			_feedbackTable.put("MQFB_COD",
				new Integer(260));
			_feedbackTable.put("MQFB_QUIT",
				new Integer(256));
			_feedbackTable.put("MQFB_PAN",
				new Integer(275));
			_feedbackTable.put("MQFB_NAN",
				new Integer(276));
			_feedbackTable.put("MQFB_DATA_LENGTH_ZERO",
				new Integer(291));
			_feedbackTable.put("MQFB_DATA_LENGTH_NEGATIVE",
				new Integer(292));
			_feedbackTable.put("MQFB_DATA_LENGTH_TOO_BIG",
				new Integer(293));
			_feedbackTable.put("MQFB_BUFFER_OVERFLOW",
				new Integer(294));
			_feedbackTable.put("MQFB_LENGTH_OFF_BY_ONE",
				new Integer(295));
			_feedbackTable.put("MQFB_IIH_ERROR",
				new Integer(296));
			_feedbackTable.put("MQFB_APPL_FIRST",
				new Integer(65536));
			_feedbackTable.put("MQFB_APPL_LAST",
				new Integer(999999999));
			/* ----------------- Encoding ----------------------------*/
			_encodingTable.put("MQENC_NATIVE",
				new Integer(273));
			_encodingTable.put("MQENC_DECIMAL_NORMAL",
				new Integer(16));
			_encodingTable.put("MQENC_DECIMAL_REVERSED",
				new Integer(32));
			_encodingTable.put("MQENC_FLOAT_IEEE_NORMAL",
				new Integer(256));
			_encodingTable.put("MQENC_FLOAT_IEEE_REVERSED",
				new Integer(512));
			_encodingTable.put("MQENC_FLOAT_S390",
				new Integer(768));
			_encodingTable.put("MQENC_INTEGER_NORMAL",
				new Integer(1));
			_encodingTable.put("MQENC_INTEGER_REVERSED",
				new Integer(2));
			/* ----------------- Coded Char Set. ---------------------*/
			_ccsiTable.put("MQCCSI_DEFAULT",
				new Integer(0));
			_ccsiTable.put("MQCCSI_Q_MGR", 
				new Integer(0));
			/* ----------------- Format ------------------------------*/
			_formatTable.put("MQFMT_NONE",
				"        ");
			// Format values are kept as fixed eight-character strings padded with trailing spaces,
			// e.g. "MQSTR" followed by three spaces.
			_formatTable.put("MQFMT_ADMIN",
				"MQADMIN ");
			_formatTable.put("MQFMT_COMMAND_1",
				"MQCMD1  ");
			_formatTable.put("MQFMT_COMMAND_2",
				"MQCMD2  ");
			_formatTable.put("MQFMT_DEAD_LETTER_HEADER",
				"MQDEAD  ");
			_formatTable.put("MQFMT_EVENT",
				"MQEVENT ");
			_formatTable.put("MQFMT_PCF",
				"MQPCF   ");
			_formatTable.put("MQFMT_STRING",
				"MQSTR   ");
			_formatTable.put("MQFMT_TRIGGER",
				"MQTRIG  ");
			_formatTable.put("MQFMT_XMIT_Q_HEADER", 
				"MQXMIT  ");
			/* ----------------- Priority ----------------------------*/
			_priorityTable.put("MQPRI_PRIORITY_AS_Q_DEF",
				new Integer(-1));
			/* ----------------- Persistence -------------------------*/
			_persistenceTable.put("MQPER_NOT_PERSISTENT",
				new Integer(0));
			_persistenceTable.put("MQPER_PERSISTENT",
				new Integer(1));
			_persistenceTable.put("MQPER_PERSISTENCE_AS_Q_DEF",
				new Integer(2));
			/* ----------------- Message Id --------------------------*/
			_msgIdTable.put("MQMI_NONE", 
				MQC.MQMI_NONE);
			// The correlation-id entry sits under the message-id banner but goes into its own
			// table, which is registered under CORRELID_TYPE.
			_correlIdTable.put("MQCI_NONE",
				MQC.MQCI_NONE);
			/* ----------------- Accounting Token --------------------*/
			_acctgTokenTable.put("MQACT_NONE",
				MQC.MQACT_NONE);
			/* ----------------- Put Application Type ----------------*/
			_putApplTypeTable.put("MQAT_AIX", 
				new Integer(6));
			_putApplTypeTable.put("MQAT_CICS",
				new Integer(1));
			_putApplTypeTable.put("MQAT_DOS",
				new Integer(5));
			_putApplTypeTable.put("MQAT_IMS",
				new Integer(3));
			_putApplTypeTable.put("MQAT_MVS",
				new Integer(2));
			_putApplTypeTable.put("MQAT_OS2",
				new Integer(4));
			_putApplTypeTable.put("MQAT_OS400",
				new Integer(8));
			_putApplTypeTable.put("MQAT_QMGR",
				new Integer(7));
			_putApplTypeTable.put("MQAT_UNIX", 
				new Integer(6));
			_putApplTypeTable.put("MQAT_WINDOWS",
				new Integer(9));
			_putApplTypeTable.put("MQAT_JAVA",
				new Integer(28));
			_putApplTypeTable.put("MQAT_NO_CONTEXT", 
				new Integer(0));
			/* ------------------------------------------------------*/
			_hConstants.put(REPORT_TYPE, _reportTable);
			// Registration runs only after every inner table has been filled. An exception in any
			// put above therefore leaves no kind registered at all, and every later lookup fails.
			_hConstants.put(MSGTYPE_TYPE, _msgTypeTable);
			_hConstants.put(EXPIRY_TYPE, _expiryTable);
			_hConstants.put(FEEDBACK_TYPE, _feedbackTable);
			_hConstants.put(ENCODING_TYPE, _encodingTable);
			_hConstants.put(CCSI_TYPE, _ccsiTable);
			_hConstants.put(FORMAT_TYPE, _formatTable);
			_hConstants.put(PRIORITY_TYPE, _priorityTable);
			_hConstants.put(PERSISTENCE_TYPE, _persistenceTable);
			_hConstants.put(MSGID_TYPE, _msgIdTable);
			_hConstants.put(CORRELID_TYPE, _correlIdTable);
			_hConstants.put(ACCTGTOKEN_TYPE, _acctgTokenTable);
			_hConstants.put(PUTAPPLTYPE_TYPE, _putApplTypeTable);
		}
		catch(NullPointerException e) {
			// Appending e uses its toString, so the printed note shows the exception class and
			// message, not a stack trace.
			System.out.println(new StringBuffer(
					"A Null Point Exception occurred while trying to "+
					"initialize the MQConstant class, ").append(e).toString());
		}
	}
	
	/**
	 * Looks up the kind's table, then the name within it. An unknown name returns null. A kind
	 * label that is not registered makes the first get return null, and the second call then
	 * throws NullPointerException. Example: getValue(PRIORITY_TYPE, "MQPRI_PRIORITY_AS_Q_DEF")
	 * returns the Integer -1.
	 */
	public static Object getValue(String tableKey, String propKey) {
		return ((Hashtable) _hConstants.get(tableKey)).get(propKey);
	}
	
	/**
	 * Returns the constant names of a kind, not their values. Hashtable key order is unspecified,
	 * so a list filled from this enumeration need not follow the order of the puts above.
	 */
	public static Enumeration getConstants(String tableKey) {
		
		Hashtable hPtr;
		
		// The note is printed but execution continues, so an unregistered kind still ends in a
		// NullPointerException at hPtr.keys().
		if((hPtr = (Hashtable) _hConstants.get(tableKey)) == null)
			System.out.println("Did not get hashtable");
		
		return hPtr.keys();
	}
}
