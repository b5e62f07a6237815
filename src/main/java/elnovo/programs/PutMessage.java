package elnovo.programs;

import com.ibm.mq.MQC;
import com.ibm.mq.MQEnvironment;
import com.ibm.mq.MQException;
import com.ibm.mq.MQGetMessageOptions;
import com.ibm.mq.MQMessage;
import com.ibm.mq.MQPutMessageOptions;
import com.ibm.mq.MQQueue;
import com.ibm.mq.MQQueueManager;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.NoSuchElementException;
import java.util.TimeZone;
import java.util.Vector;

public class PutMessage
      implements Runnable
{

    private String _qMgrName;

    private String _qName;

    private MQQueueManager _qMgr;

    private MQQueue _putQueue;

    private MQMDDisplay _display;

    private String[] _mqDefaults = {"", "", "", "", ""};

    /**
     * Index order is relied on by setHeaderFields, setIdentityFields and setOriginFields: 1
     * Report, 2 Message Type, 3 Expiry, 4 Feedback, 5 Encoding, 6 Coded Character Set, 7 Format, 8
     * Priority, 9 Persistence, 10 Message Id, 11 Correlation Id, 16 Accounting Token, 18 Put
     * Application Type. Reordering the entries changes which default each field gets.
     */
    private String[] _headerDefaults = {"2",
            "MQRO_NONE", "MQMT_DATAGRAM", "MQEI_UNLIMITED", "MQFB_NONE",
            "MQENC_NATIVE", "MQCCSI_Q_MGR", "MQFMT_NONE", "MQPRI_PRIORITY_AS_Q_DEF",
            "MQPER_PERSISTENCE_AS_Q_DEF", "MQMI_NONE", "MQCI_NONE", "0",
            "", "", "", "MQACT_NONE", "", "MQAT_JAVA", "PutMessage Java Application", "", "", ""
    };

    // Selector used to inquire the base queue name of an alias queue
    // when implementing segmentation.
    private static final int MQCA_BASE_Q_NAME = 2002;

    /**
     * This is the size of the buffer that receives the inquired base queue name.
     */
    private static final int MQ_Q_NAME_LENGTH = 48;

    /**
     * This allowance is added to the body length when deciding whether segmentation is needed.
     */
    private static final int MQ_MSG_HEADER_LENGTH = 4000;

    private static boolean _bDEBUG = false;

    /**
     * This is the current trace depth. It is static, so it is shared by every instance and thread
     * that traces.
     */
    private static int _iSpaceIndex = 0;

    private boolean _bRunConnect = false;

    private boolean _bRunPut = false;

    /**
     * This is a debug trace printer that is silent unless _bDEBUG is set. A positive indent
     * deepens before printing (entry) and a negative one undoes it after printing (exit), so a
     * method's entry and exit lines align. An indent of 0 prints at the current depth, three
     * spaces per level.
     */
    private static void trace(String message, int indent)
    {
        if (_bDEBUG)
        {
            if (indent >= 0)
            {
                _iSpaceIndex += indent;
                for (int ii = 0; ii < _iSpaceIndex; ii++)
                    System.out.print("   ");
                System.out.println(message);
            }
            else
            {
                for (int ii = 0; ii < _iSpaceIndex; ii++)
                    System.out.print("   ");
                System.out.println(message);
                _iSpaceIndex += indent;
            }
        }
    }

    public void init()
    {
        trace("init", 1);
        // The same defaults array is given to the display constructor and to setHeaderDefaults.
        // setMainDefaults receives the five empty entries of _mqDefaults.
        _display = new MQMDDisplay(_headerDefaults);
        _display.init(this);

        _display.setMainDefaults(_mqDefaults);
        _display.setHeaderDefaults(_headerDefaults);
        trace("init", -1);
    }

    public boolean initMQEnvironment()
    {
        trace("initMQEnvironment", 1);
        boolean bChannelOK = true;
        boolean bPortOK = true;
        boolean bQMgrOK = true;
        boolean bQOK = true;
        try
        {
            _display.setMainTitle("Put Message - Processing MQ input parameters");
            System.out.println("Processing MQ input parameters");
            // MQEnvironment fields are static and shared by every connection made in this JVM. An
            // empty hostname selects bindings mode, in which the channel may be empty.
            MQEnvironment.hostname = _display.getHostname();
            if (MQEnvironment.hostname.equals(""))
            {
                System.out.println("Note: Hostname is empty.");
                System.out.println("Note: A connection will be made to the queue manager via Bindings Mode.\n");
            }
            MQEnvironment.channel = _display.getChannel();
            if (MQEnvironment.channel.equals("") && !MQEnvironment.hostname.equals(""))
            {
                System.out.println("Error: The value for Channel is empty.  The Channel MUST be specified "
                        + "except if Hostname is also empty.\n");
                bChannelOK = false;

            }

            _qMgrName = _display.getQMgrName();
            if (_qMgrName.equals(""))
            {
                System.out.println("Error: The value for Queue Manager Name is empty. The Queue Manager Name MUST be specified.\n");
                bQMgrOK = false;

            }

            _qName = _display.getQName();
            if (_qName.equals(""))
            {
                System.out.println("Error: The value for Queue Name is empty.  The Queue Name MUST be specified.\n");
                bQOK = false;
            }

            // Port is validated last, so a NumberFormatException thrown here cannot skip the
            // channel, queue manager or queue checks already made. The port is required even when
            // hostname is empty.
            String tmp = _display.getPort();
            if (!tmp.equals(""))
            {
                    MQEnvironment.port = new Integer(tmp);
                    tmp = null;
                    // Negative ports are rejected, and zero is accepted. A non-numeric value such
                    // as "14x4" lands in the NumberFormatException handler instead.
                    if (MQEnvironment.port < 0)
                {
                    System.out.println("Error: The port number needs to be a valid positive integer value.\n");
                    bPortOK = false;
                }
            }
            else
            {
                System.out.println("Error: The value for Port is empty. The Port MUST be specified.\n");
                bPortOK = false;
            }
        }
        catch (NumberFormatException e)
        {
            System.out.println("Number Format Error: Problem with port value" + _display.getPort() + "\n");
            if (_bDEBUG)
                e.printStackTrace();
            bPortOK = false;
        }
        trace("initMQEnvironment", -1);
        // Every problem is printed before returning, so the user sees all empty fields at once.
        // The connection proceeds only if all four checks passed.
        if (bChannelOK && bPortOK && bQMgrOK && bQOK)
            return true;
        else
            return false;
    }

    public void run()
    {
        trace("run", 1);
        // Only one action runs per call, and connect takes precedence if both flags are set. Each
        // flag is cleared after its work so a later run does not repeat it.
        if (_bRunConnect)
        {
            connect();
            _bRunConnect = false;
        }
        else if (_bRunPut)
        {
            putMessage();
            _bRunPut = false;
            // Decrements the number of pending puts.
            _display.decrementPutCount();
        }
        // Connect is re-enabled only when no puts are pending. This check also runs after a
        // connect.
        if (_display.getPutCount() == 0)
            _display.disableConnect(false);
        trace("run", -1);
    }

    public void runConnect()
    {
        trace("runConnect", 1);
        _bRunConnect = true;
        trace("runConnect", -1);
    }

    public void runPut()
    {
        trace("runPut", 1);
        _bRunPut = true;
        trace("runPut", -1);
    }

    public void connect()
    {
        trace("connect", 1);
        try
        {
            if (initMQEnvironment())
            {
                // MQEnvironment must already hold hostname, channel and port here, because the
                // constructor reads those static fields. That is why initMQEnvironment runs first.
                _qMgr = new MQQueueManager(_qMgrName);
                System.out.println("Connected to Q Manager");
                int completionCode = openQueue();
                if (completionCode == 0)
                {
                    _display.enablePut(true);
                    _display.enableDisconnect(true);
                    _display.setMainTitle("Put Message - Connected to " + _qMgrName);
                    _display.addInputParams();
                }
                else
                {
                    // When the queue cannot be opened, the queue manager connection is dropped and
                    // _qMgr is set to null, so isConnected reports false and disconnect skips
                    // closeQueue.
                    _display.restart();
                    System.out.println("Could not open queue " + _qName + ". Disconnecting from Queue Manager.");
                    _qMgr.disconnect();
                    _qMgr = null;
                }
            }
            else
                _display.restart();
        }
        catch (MQException e)
        {
            System.out.println("An MQ error occurred while trying to connect to the Queue Manager " + _qMgrName + " : Completion code " + e.completionCode + " Reason code " + e.reasonCode);
            _display.restart();
            if (_bDEBUG)
                e.printStackTrace();
        }
        trace("connect", -1);
    }

    /**
     * Determine whether a connection to the queue manager exists
     */
    public boolean isConnected()
    {
        trace("isConnected", 1);
        boolean connected = true;

        // The result is true only when a queue manager object exists and reports itself connected.
        if (_qMgr != null && _qMgr.isConnected())
            connected = true;
        else if (_qMgr == null)
            connected = false;
        else if (!_qMgr.isConnected())
            connected = false;
        trace("isConnected", -1);
        return connected;
    }

    /**
     * Open the queue for putting messages
     */
    public int openQueue()
    {
        trace("openQueue", 1);
        int completionCode = 0;
        try
        {
            // MQOO_SET_ALL_CONTEXT is needed so that puts may use MQPMO_SET_IDENTITY_CONTEXT or
            // MQPMO_SET_ALL_CONTEXT from the display. Without it, those context options cannot be
            // used on this handle.
            _putQueue = _qMgr.accessQueue(_qName,
                    MQC.MQOO_OUTPUT | MQC.MQOO_SET_ALL_CONTEXT | MQC.MQOO_FAIL_IF_QUIESCING,
                    null, // default q manager
                    null, // no dynamic q name
                    null); // no alternate user id
        }
        catch (MQException e)
        {
            System.out.println("An MQ error occurred while trying to open the queue " + _qName + " : Completion code " + e.completionCode + " Reason code " + e.reasonCode);

            if (_bDEBUG)
                e.printStackTrace();

            // The return value is 0 when the open succeeds, otherwise the nonzero completion code.
            // connect treats any nonzero value as failure.
            completionCode = e.completionCode;
        }
        trace("openQueue", -1);
        return completionCode;
    }

    /**
     * Close the queue
     */
    public void closeQueue()
    {
        trace("closeQueue", 1);
        try
        {
            _putQueue.close();
        }
        catch (MQException e)
        {
            System.out.println("An MQ error occurred while trying to close the queue " + _qName + " : Completion code " + e.completionCode + " Reason code " + e.reasonCode);

            if (_bDEBUG)
                e.printStackTrace();
        }
        trace("closeQueue", -1);
    }

    /**
     * Disconnect from the queue manager
     */
    public void disconnect()
    {
        trace("disconnect", 1);
        try
        {
            System.out.println("Disconnect from Q Manager");
            // The queue is closed only while the connection is up. The display is reset in every
            // case, even when nothing was connected.
            if (_qMgr != null && _qMgr.isConnected())
            {
                closeQueue();
                _qMgr.disconnect();
            }

            _display.restart();
            _display.setMainTitle("Put Message - Disconnected");
        }
        catch (MQException e)
        {
            System.out.println("An MQ error occurred while trying to disconnect from the Queue Manager " + _qMgrName + " : Completion code " + e.completionCode + " Reason code " + e.reasonCode);
            if (_bDEBUG)
                e.printStackTrace();
        }
        trace("disconnect", -1);
    }

    public void stop()
    {
        trace("stop", 1);
        try
        {
            // Put is disabled first so no new put starts. The queue manager is disconnected
            // without an explicit queue close.
            _display.enablePut(false);
            System.out.println("Disconnect from Q Manager");
            if (_qMgr != null && _qMgr.isConnected())
                _qMgr.disconnect();
        }
        catch (MQException e)
        {
            System.out.println("An MQ error occurred while trying to disconnect from the Queue Manager " + _qMgrName + " : Completion code " + e.completionCode + " Reason code " + e.reasonCode);
            if (_bDEBUG)
                e.printStackTrace();
        }
        trace("stop", -1);
    }

    /**
     * Gets a byte array containing the information for a particular MQMD
     * header field.
     *
     * msgCount   is the current count of the message.
     * value      is the value for the specific MQMD header field.
     * deft       is the default value of the MQMD header field.
     * optName    is the name of the MQMD header field.
     * length     is the length of the byte array block that will hold
     * the data value of the specified MQMD header field.
     *
     * The byte array block is returned.
     */
    private byte[] getByteOptions(int msgCount, String value,
            String deft, String optName, int length)
    {
        trace("getByteOptions", 1);
        byte[] option = new byte[length];
        // A value equal to the default string is mapped through MQConstant by field name. Any
        // other value is sent as its getBytes() in the platform default charset.
        if (value.equals(deft))
            option = (byte[]) MQConstant.getValue(optName, deft);
        else
        {
            option = value.getBytes();
            // The check compares character count with the field size. For example, a 30-character
            // Message Id against the 24-byte field prints both notes.
            if (value.length() > length)
            {
                System.out.print(new StringBuffer("[").append(msgCount).append("]").toString());
                System.out.println(new StringBuffer("Note: The value for ").
                        append(optName).append(" is more than the allowable length.").toString());

                System.out.print(new StringBuffer("[").append(msgCount).append("]").toString());
                System.out.println(new StringBuffer("Note: The value for ").
                        append(optName).append(" will be truncated.").toString());
            }
        }
        trace("getByteOptions", -1);
        return option;
    }

    /**
     * Gets an integer variable containing the information for a particular MQMD
     * header field.
     *
     * msgCount      is the current count of the message.
     * optValues     is the vector containing String values for the specific
     * MQMD header field.
     * deft          is the default value of the MQMD header field.
     * optName       is the name of the MQMD header field.
     *
     * The integer variable is returned.
     */
    private int getOptions(int msgCount, Vector optValues,
            int deft, String optName)
    {
        trace("getOptions", 1);

        boolean validOption = false;
        int option = 0;
        int tokenCount = 0;
        Vector invalidOptions = new Vector();
        Enumeration e = optValues.elements();
        while (e.hasMoreElements())
        {
            String tmp = (String) e.nextElement();
            // Each token is looked up as a symbolic constant of this field. Known values are ORed
            // together, so "MQRO_NEW_MSG_ID | MQRO_DEAD_LETTER_Q" yields the bitwise OR of both.
            Integer val = (Integer) MQConstant.getValue(optName, tmp);
            trace(new StringBuffer(tmp).append(":").append(val).toString(), 0);
            if (val != null)
            {
                option |= val.intValue();
                validOption = true;
            }
            else
            {
                invalidOptions.addElement(tmp);
            }
            tokenCount++;
        }

        // A single token that is not a known constant is read as a decimal literal, so "5" for
        // Priority gives 5 and "-1" is accepted. If it is not numeric either, deft is used.
        if (!validOption && tokenCount == 1)
        {
            try
            {
                option = new Integer(((String) optValues.firstElement())).intValue();

                e = null;
            }
            catch (NoSuchElementException nsee)
            {
                System.out.print(new StringBuffer("[").append(msgCount).append("]").toString());
                System.out.println("An error occurred while getting MQMD values");
            }
            catch (NumberFormatException nme)
            {
                option = deft;

                if (!invalidOptions.isEmpty())
                {
                    e = invalidOptions.elements();
                    while (e.hasMoreElements())
                    {
                        System.out.print(new StringBuffer("[").append(msgCount).append("]").toString());
                        System.out.println(new StringBuffer("Note: ").
                                append((String) e.nextElement()).
                                append(" is not a valid ").
                                append(optName).append(" option.").
                                append(" It will be ignored.").toString());

                        System.out.print(new StringBuffer("[").append(msgCount).append("]").toString());
                        System.out.println(new StringBuffer("Note: The default value ").
                                append(deft).append(" for ").append(optName).
                                append(" will be used instead.").toString());

                    }
                }
            }
        }
        else
        {
            int invalidCount = 0;
            if (!invalidOptions.isEmpty())
            {
                e = invalidOptions.elements();
                while (e.hasMoreElements())
                {
                    System.out.print(new StringBuffer("[").append(msgCount).append("]").toString());
                    System.out.println(new StringBuffer("Note: ").
                            append((String) e.nextElement()).
                            append(" is not a valid ").append(optName).
                            append(" option.").
                            append(" It will be ignored.").toString());

                    invalidCount++;
                }

                // When several tokens are given and none is valid, deft is used. When at least one
                // is valid, the invalid ones are just dropped with a note.
                if (invalidCount == tokenCount)
                {
                    option = deft;
                    System.out.print(new StringBuffer("[").append(msgCount).append("]").toString());
                    System.out.println(new StringBuffer("Note: The default value ").
                            append(deft).append(" for ").append(optName).
                            append(" will be used instead.").toString());
                }
            }
        }
        e = null;

        trace("getOptions", -1);

        return option;
    }

    /**
     * Writes a message to the user when no information has been provided
     * for an MQMD header field.
     *
     * msgCount is the current count of the message.
     * num      is the MQMD field name.
     * defaults is a String representation of the default MQMD header
     * field options available for the specific MQMD
     * header field.
     *
     */
    private void writeEmptyFieldMsg(int msgCount, String num,
            String defaults)
    {
        trace("writeEmptyFieldMsg", 1);
        System.out.print(new StringBuffer("[").append(msgCount).append("]").toString());
        System.out.println(new StringBuffer("Note: No ").append(num).
                append(" options were specified.").toString());

        System.out.println(new StringBuffer("\tDefault ").
                append(num).append(" options are:").toString());
        System.out.println(defaults);
        trace("writeEmptyFieldMsg", -1);
    }

    /**
     * Sets up the message header with the information provided in the
     * MQMD header fields display panel.
     *
     * msg      is the message we are going to put.
     * msgCount is the current count of the message.
     */
    private void setHeaderFields(MQMessage msg, int msgCount)
    {
        trace("setHeaderFields", 1);
        Vector vParams;
        //Sets the Report options for the message header.
        vParams = parseFieldData("|", _display.getReport());
        // An empty field only prints the note. The MQMD field keeps whatever value the new
        // MQMessage started with, and the default shown is not assigned.
        if (vParams.isEmpty())
        {
            writeEmptyFieldMsg(msgCount, "Report",
                    "\t\tMQRO_NEW_MSG_ID |\n\t\tMQRO_COPY_MSG_ID_TO_CORREL_ID |\n\t\tMQRO_DEAD_LETTER_Q");
        }
        else
        {
            msg.report = getOptions(msgCount, vParams,
                    ((Integer) MQConstant.getValue("Report",
                            _headerDefaults[1])).intValue(),
                    "Report");
        }

        //Sets the Message Type options for the message header.
        vParams = parseFieldData("|", _display.getMsgType());
        if (vParams.isEmpty())
            writeEmptyFieldMsg(msgCount, "Message Type", new StringBuffer("\t\t").append(_headerDefaults[2]).toString());
        else
        {
            msg.messageType = getOptions(msgCount, vParams,
                    ((Integer) MQConstant.getValue("Message Type",
                            _headerDefaults[2])).intValue(),
                    "Message Type");
        }

        //Sets the Expiry options for the message header.
        vParams = parseFieldData("|", _display.getExpiry());
        if (vParams.isEmpty())
            writeEmptyFieldMsg(msgCount, "Expiry", new StringBuffer("\t\t").append(_headerDefaults[3]).toString());
        else
        {
            msg.expiry = getOptions(msgCount, vParams,
                    ((Integer) MQConstant.getValue("Expiry",
                            _headerDefaults[3])).intValue(),
                    "Expiry");
        }

        //Sets the Feedback options for the message header.
        vParams = parseFieldData("|", _display.getFeedback());
        if (vParams.isEmpty())
            writeEmptyFieldMsg(msgCount, "Feedback", new StringBuffer("\t\t").append(_headerDefaults[4]).toString());
        else
        {
            msg.feedback = getOptions(msgCount, vParams,
                    ((Integer) MQConstant.getValue("Feedback",
                            _headerDefaults[4])).intValue(),
                    "Feedback");
        }

        //Sets the Encoding options for the message header.
        vParams = parseFieldData("|", _display.getEncoding());
        if (vParams.isEmpty())
            writeEmptyFieldMsg(msgCount, "Encoding", new StringBuffer("\t\t").append(_headerDefaults[5]).toString());
        else
        {
            msg.encoding = getOptions(msgCount, vParams,
                    ((Integer) MQConstant.getValue("Encoding",
                            _headerDefaults[5])).intValue(),
                    "Encoding");
        }

        //Sets the Coded Character Set options for the message header.
        vParams = parseFieldData("|", _display.getCodedCharSet());
        if (vParams.isEmpty())
            writeEmptyFieldMsg(msgCount, "Coded Character Set", new StringBuffer("\t\t").append(_headerDefaults[6]).toString());
        else
        {
            msg.characterSet = getOptions(msgCount, vParams,
                    ((Integer) MQConstant.getValue("Coded Character Set",
                            _headerDefaults[6])).intValue(),
                    "Coded Character Set");
        }

        //Set the Format field options for the message header.
        String tmp = _display.getFormat();
        if (tmp.length() == 0)
            writeEmptyFieldMsg(msgCount, "Format", new StringBuffer("\t\t").append(_headerDefaults[7]).toString());
        else
        {
            // A known symbolic format name is replaced by its mapped string. An unknown name is
            // stored verbatim after a note, so custom formats still work.
            String value = (String) MQConstant.getValue("Format", tmp);

            if (value == null)
            {
                msg.format = tmp;

                System.out.print(new StringBuffer("[").append(msgCount).append("]").toString());
                System.out.println(new StringBuffer("Note: ").
                        append(tmp).
                        append(" is not a known").
                        append(" MQSeries format option.").toString());

            }
            else
                msg.format = value;
        } // if (tmp.length() == 0)

        //Sets the Priority options for the message header.
        vParams = parseFieldData("|", _display.getPriority());
        if (vParams.isEmpty())
            writeEmptyFieldMsg(msgCount, "Priority", new StringBuffer("\t\t").append(_headerDefaults[8]).toString());
        else
        {
            msg.priority = getOptions(msgCount, vParams,
                    ((Integer) MQConstant.getValue("Priority",
                            _headerDefaults[8])).intValue(),
                    "Priority");
        }

        //Sets the Persistence options for the message header.
        vParams = parseFieldData("|", _display.getPersistence());
        if (vParams.isEmpty())
            writeEmptyFieldMsg(msgCount, "Persistence", new StringBuffer("\t\t").append(_headerDefaults[9]).toString());
        else
        {
            msg.persistence = getOptions(msgCount, vParams,
                    ((Integer) MQConstant.getValue("Persistence",
                            _headerDefaults[9])).intValue(),
                    "Persistence");
        }

        //Sets the Message ID options for the message header.
        tmp = _display.getMsgId();
        if (tmp.length() == 0)
            writeEmptyFieldMsg(msgCount, "Message Id", new StringBuffer("\t\t").append(_headerDefaults[10]).toString());
        else
        {
            msg.messageId = getByteOptions(msgCount, tmp,
                    _headerDefaults[10], "Message Id", msg.messageId.length);
        }

        //Sets the Correlation ID options for the message header.
        tmp = _display.getCorrelId();
        if (tmp.length() == 0)
            writeEmptyFieldMsg(msgCount, "Correlation Id", new StringBuffer("\t\t").append(_headerDefaults[11]).toString());
        else
        {
            msg.correlationId = getByteOptions(msgCount, tmp,
                    _headerDefaults[11], "Correlation Id",
                    msg.correlationId.length);
        }

        //Sets the Reply-To-Q options for the message header.
        tmp = _display.getReplyToQ();
        msg.replyToQueueName = tmp.length() == 0 ? "" : tmp;

        //Sets the Reply-To-QMgr options for the message header.
        tmp = _display.getReplyToQMgr();
        msg.replyToQueueManagerName = tmp.length() == 0 ? "" : tmp;

        // Identity fields are filled for SET_IDENTITY_CONTEXT, and identity plus origin fields for
        // SET_ALL_CONTEXT. For NO_CONTEXT and DEFAULT_CONTEXT, only a note is printed.
        int context = _display.getContext();
        if (context == MQC.MQPMO_SET_IDENTITY_CONTEXT)
        {
            setIdentityFields(msgCount, msg);

            System.out.println(new StringBuffer("[").append(msgCount).append("]").append("Message Context is \"Set Identity Context\"").toString());
            System.out.println(new StringBuffer("[").append(msgCount).append("]").append("The Application ID is ").append(msg.applicationIdData).toString());
        }
        else if (context == MQC.MQPMO_SET_ALL_CONTEXT)
        {
            setIdentityFields(msgCount, msg);
            setOriginFields(msgCount, msg);

            System.out.println(new StringBuffer("[").append(msgCount).append("]").append("Message Context is \"Set All Context\"").toString());
            System.out.println(new StringBuffer("[").append(msgCount).append("]").append("The Application ID is ").append(msg.applicationIdData).toString());
        }
        else if (context == MQC.MQPMO_NO_CONTEXT)
        {
            System.out.println(new StringBuffer("[").append(msgCount).append("]").append("Message Context is \"No Context\"").toString());
        }
        else if (context == MQC.MQPMO_DEFAULT_CONTEXT)
        {
            System.out.println(new StringBuffer("[").append(msgCount).append("]").append("Message Context is \"Default Context\"").toString());
        }
        tmp = null;
        vParams = null;
        trace("setHeaderFields", -1);
    } // setHeaderFields()

    /**
     * Sets up the message header with the information provided in the
     * Identity Fields display panel.
     *
     * msgCount is the current count of the message.
     * msg      is the message we are going to put.
     */
    public void setIdentityFields(int msgCount, MQMessage msg)
    {
        trace("setIdentityFields", 1);
        String tmp = _display.getUserId();
        msg.userId = tmp.length() == 0 ? "" : tmp;

        tmp = _display.getAccountingToken();
        if (tmp.length() == 0)
            writeEmptyFieldMsg(msgCount, "Accounting Token", new StringBuffer("\t\t").append(_headerDefaults[16]).toString());
        else
        {
            msg.accountingToken = getByteOptions(msgCount, tmp,
                    _headerDefaults[16], "Accounting Token",
                    msg.accountingToken.length);
        }

        tmp = _display.getApplicationIdData();
        msg.applicationIdData = tmp.length() == 0 ? "" : tmp;
        trace("setIdentityFields", -1);
    } // setIdentityFields()

    /**
     * Sets up the message header with the information provided in the
     * Origin Fields display panel.
     *
     * msgCount is the current count of the message.
     * msg      is the message we are going to put.
     */
    public void setOriginFields(int msgCount, MQMessage msg)
    {
        trace("setOriginFields", 1);
        Vector vParams = parseFieldData("|", _display.getPutApplType());
        // Unlike the header fields, an empty Put Application Type is explicitly set to the default
        // from _headerDefaults[18].
        if (vParams.isEmpty())
        {
            writeEmptyFieldMsg(msgCount, "Put Application Type", new StringBuffer("\t\t").append(_headerDefaults[18]).toString());
            msg.putApplicationType = ((Integer) MQConstant.getValue("Put Application Type", _headerDefaults[18])).intValue();
        }
        else
        {
            msg.putApplicationType = getOptions(msgCount, vParams,
                    ((Integer) MQConstant.getValue("Put Application Type",
                            _headerDefaults[18])).intValue(),
                    "Put Application Type");
        }

        String tmp = _display.getPutApplName();
        msg.putApplicationName = tmp.length() == 0 ? "" : tmp;

        msg.putDateTime = parseDateTime(msgCount);

        tmp = _display.getApplOriginData();
        msg.applicationOriginData = tmp.length() == 0 ? "" : tmp;
        tmp = null;
        vParams = null;
        trace("setOriginFields", -1);
    } //setOriginFields()

    /**
     * Sets the put Date and Time fields for the message header.
     *
     * msgCount is the current count of the message.
     */
    public GregorianCalendar parseDateTime(int msgCount)
    {
        trace("parseDateTime", 1);
        // Parsing starts from the current instant in the default time zone. Date and time are
        // handled independently, so a bad date keeps today's date while a valid time is still
        // applied.
        TimeZone tz = TimeZone.getDefault();
        GregorianCalendar now = new GregorianCalendar(tz);
        now.setTime(new Date());

        String date = _display.getPutDate();
        String time = _display.getPutTime();

        Vector v_date = parseFieldData("/", date);
        Vector v_time = parseFieldData(":", time);
        // A date is month/day/year split on "/" and must have exactly three parts. A time is
        // hour:minute or hour:minute:second, in 24-hour form, split on ":".
        if (v_date.isEmpty())
            writeEmptyFieldMsg(msgCount, "Put Date", "\t\t<Current Date>");
        else if (v_date.size() != 3)
        {
            System.out.print(new StringBuffer("[").append(msgCount).append("]").toString());
            System.out.println("Note: The value specified in the Put Date field is invalid.");
            System.out.print(new StringBuffer("[").append(msgCount).append("]").toString());
            System.out.println("The current date will be used instead");
        }
        else
            parseDate(msgCount, v_date, now);

        if (v_time.isEmpty())
            writeEmptyFieldMsg(msgCount, "Put Time", "\t\t<Current Time>");
        else if (v_time.size() < 2 || v_time.size() > 3)
        {
            System.out.print(new StringBuffer("[").append(msgCount).append("]").toString());
            System.out.println("Note: The value specified in the Put Time field is invalid.");
            System.out.print(new StringBuffer("[").append(msgCount).append("]").toString());
            System.out.println("The current time will be used instead");
        }
        else
            parseTime(msgCount, v_time, now);
        date = null;
        time = null;
        trace("parseDateTime", -1);
        return now;
    }

    /**
     * Parses the Date value provided by the user. This function is used
     * in parsing the date provided in the MQMD header field display
     * panel.
     *
     * msgCount is the current count of the message.
     * dateInfo is the Vector of month, day and year values provided for the date.
     * now      is the GregorianCalendar object representing the date
     * instance.
     */
    private void parseDate(int msgCount, Vector dateInfo,
            GregorianCalendar now)
    {
        trace("parseDate", 1);
        int month = -1;
        int day = -1;
        int year = -1;
        String mm;
        String dd;
        String yyyy;
        Enumeration e = dateInfo.elements();
        mm = (String) e.nextElement();
        if (mm.length() == 2 || mm.length() == 1)
            month = parseNum(mm, 1, 12);
        if (month != -1)
        {
            dd = (String) e.nextElement();
            if (dd.length() == 2 || dd.length() == 1)
                day = parseNum(dd, 1, 31);
            if (day != -1)
            {
                yyyy = (String) e.nextElement();
                // The year must be exactly four digits and has no range check. Month and day take
                // one or two digits.
                if (yyyy.length() == 4)
                    year = parseNum(yyyy);
                // A day past the end of its month, such as 02/30, is invalid too.
                if (year != -1 && day > new GregorianCalendar(year, month - 1, 1).
                        getActualMaximum(GregorianCalendar.DAY_OF_MONTH))
                    day = -1;
                // The calendar is changed only when all three parts are valid, so a partial
                // failure leaves the current date intact.
                if (year != -1 && day != -1)
                    now.set(year, month - 1, day);
            }
        }
        mm = null;
        dd = null;
        yyyy = null;
        e = null;
        if (month == -1 || day == -1 || year == -1)
        {
            System.out.print(new StringBuffer("[").append(msgCount).append("]").toString());
            System.out.println("Note: The value specified in the Put Date field is invalid.");
            System.out.print(new StringBuffer("[").append(msgCount).append("]").toString());
            System.out.println("The current date will be used instead");

        }
        trace("parseDate", -1);
    }

    /**
     * Parses the Time value provided by the user. This function is used
     * in parsing the time provided in the MQMD header field display
     * panel.
     *
     * msgCount is the current count of the message.
     * timeInfo is the Vector of hour, minute and optional second values provided for the time.
     * now      is the GregorianCalendar object representing the time
     * instance.
     */
    private void parseTime(int msgCount, Vector timeInfo,
            GregorianCalendar now)
    {
        trace("parseTime", 1);
        int hour = -1;
        int min = -1;
        int sec = -1;
        String hh;
        String mm;
        String ss;
        Enumeration e = timeInfo.elements();
        hh = (String) e.nextElement();
        if (hh.length() == 2 || hh.length() == 1)
            hour = parseNum(hh, 0, 23);
        if (hour != -1)
        {
            mm = (String) e.nextElement();
            if (mm.length() == 2 || mm.length() == 1)
                min = parseNum(mm, 0, 59);
            if (min != -1)
            {
                // Seconds are optional and default to 0, so "9:05" sets 09:05:00. Milliseconds are
                // left as taken from the current time.
                if (timeInfo.size() == 3)
                {
                    ss = (String) e.nextElement();
                    if (ss.length() == 2 || ss.length() == 1)
                        sec = parseNum(ss, 0, 59);
                    if (sec != -1)
                    {
                        now.set(GregorianCalendar.HOUR_OF_DAY, hour);
                        now.set(GregorianCalendar.MINUTE, min);
                        now.set(GregorianCalendar.SECOND, sec);
                    }
                }
                else
                {
                    sec = 0;
                    now.set(GregorianCalendar.HOUR_OF_DAY, hour);
                    now.set(GregorianCalendar.MINUTE, min);
                    now.set(GregorianCalendar.SECOND, sec);
                }
            }
        }
        hh = null;
        mm = null;
        ss = null;
        e = null;
        // Hour, minute and second are only set together, so an invalid part leaves the whole
        // current time unchanged.
        if (hour == -1 || min == -1 || sec == -1)
        {
            System.out.print(new StringBuffer("[").append(msgCount).append("]").toString());
            System.out.println("Note: The value specified in the Put Time field is invalid.");
            System.out.print(new StringBuffer("[").append(msgCount).append("]").toString());
            System.out.println("The current time will be used instead");

        }
        trace("parseTime", -1);
    }

    /**
     * Parses a String value to an integer value and compares it to see
     * if it rests between two extreme values (min and max).
     * If it is between these two values the integer value is returned.
     * Otherwise, -1 is returned.
     *
     * tmp is the String value.
     * min is the minimum value.
     * max is the maximum value.
     */
    private int parseNum(String tmp, int min, int max)
    {
        trace("parseNum", 1);
        int value = parseNum(tmp);
        // Every caller's minimum is 0 or more, so -1 can never be a valid result and safely
        // signals failure.
        if (value < min || value > max)
            value = -1;
        trace("parseNum", -1);
        return value;
    }

    /**
     * Parses a String value to an integer value and returns it upon
     * succeeding.
     *
     * tmp is the String value.
     */
    private int parseNum(String tmp)
    {
        trace("parseNum", 1);
        int value = -1;
        boolean foundNotDigit = false;
        try
        {
            // Only decimal digit characters are accepted, so a sign, space or "+" gives -1. An
            // empty string fails in the Integer constructor and also gives -1.
            for (int x = 0; x < tmp.length() && !foundNotDigit; x++)
                if (Character.getType(tmp.charAt(x)) != Character.DECIMAL_DIGIT_NUMBER)
                {
                    value = -1;
                    foundNotDigit = true;
                }

            if (!foundNotDigit)
                value = new Integer(tmp).intValue();
        }
        catch (StringIndexOutOfBoundsException sioobe)
        {
        }
        catch (NumberFormatException nfe)
        {
        }
        trace("parseNum", -1);
        return value;
    }

    /**
     * Puts the message to the queue.
     */
    public void putMessage()
    {
        trace("putMessage", 1);
        MQMessage msg = new MQMessage();
        int msgCount = _display.getMsgCount();
        boolean segmentation = false;
        try
        {
            // Header fields are applied before the body is written, and the put options are
            // computed only after the body is in place, because implementSegmentation measures
            // msg.getMessageLength(). Computing the options earlier would see a zero-length body
            // and never enable segmentation.
            setHeaderFields(msg, msgCount);

            segmentation = _display.getSegmentationStatus();

            // Text mode writes the display text. File mode writes the raw file bytes, or an empty
            // string when no file could be read, so a put always has a body.
            if (_display.msgTextSelected())
                msg.writeString(_display.getMessageText());

            else
            {
                // Gets the bytes of the specified
                // message file from the user panel.
                byte[] buffer = getFileBytes(msgCount);

                if (buffer != null)
                    // Put the bytes of the message file in
                    // the message body.
                    msg.write(buffer, 0, buffer.length);
                else //Put a blank message.
                    msg.writeString("");

                buffer = null;
            }

            // creates an MQPutMessageOptions object which controls how the MQPUT works.
            MQPutMessageOptions pmo = new MQPutMessageOptions();

            // set all options which control how the MQPUT works
            pmo.options = getPutMessageOptions(msg);

            System.out.println(new StringBuffer("[").append(msgCount).append("]").
                    append("Attempting to put message").append(" to queue").toString());

            // sends the message to the queue
            _putQueue.put(msg, pmo);

            // A segmented put is made under MQPMO_SYNCPOINT, and its segments stay invisible to
            // getters until this commit. Under MQPMO_NO_SYNCPOINT there is nothing pending and the
            // commit has no effect on the message.
            _qMgr.commit();

            // The message text is cleared only after a successful put, so a failed put keeps the
            // user's text for a retry.
            if (_display.msgTextSelected())
                _display.resetMessageText();

            // After the put, messageId holds the identifier the queue manager assigned when none
            // was supplied, otherwise the supplied one.
            System.out.println(new StringBuffer("[").append(msgCount).append("]").
                    append("Message id is: ").
                    append(getMessageId(msg.messageId)).toString());

            System.out.println(new StringBuffer("[").append(msgCount).append("]").
                    append("Put Message successful").toString());
            _display.setMainTitle(new StringBuffer("PutMessage ").append(msgCount).append(" Successful").toString());
            pmo = null;
        } //try

        catch (MQException mqe)
        {
            _display.setMainTitle(new StringBuffer("PutMessage ").append(msgCount).append(" Failed").toString());
            System.out.println(new StringBuffer("[").append(msgCount).append("]").
                    append("An MQ error occurred while trying to put").
                    append(" a message to the queue ").append(_qName).toString());

            System.out.println(new StringBuffer("[").append(msgCount).append("]").
                    append("Completion code ").
                    append(mqe.completionCode).
                    append(" Reason code ").append(mqe.reasonCode).toString());

            if (mqe.reasonCode == MQC.MQRC_MSG_TOO_BIG_FOR_Q ||
                    mqe.reasonCode == MQC.MQRC_MSG_TOO_BIG_FOR_Q_MGR)
            {
                // 2030 MQRC_MSG_TOO_BIG_FOR_Q
                // 2031 MQRC_MSG_TOO_BIG_FOR_Q_MGR
                if (segmentation)
                {
                    // Segmentation flags only apply to a version 2 MQMD, so a failed segmented put
                    // is reported by MQMD version first.
                    if (msg.getVersion() != MQC.MQMD_VERSION_2)
                        System.out.println(new StringBuffer("[").append(msgCount).append("]").
                                append("Although segmentation was enabled, put operation").
                                append(" was not successful because MQSeries message").
                                append(" version was not MQMD_VERSION_2").toString());

                    else
                        System.out.println(new StringBuffer("[").append(msgCount).append("]").
                                append("Although segmentation was enabled, put operation").
                                append(" was not successful because message size exceeded").
                                append(" Channel MaxMsgLength.").toString());
                }
                else
                {
                    System.out.println(new StringBuffer("[").append(msgCount).append("]").
                            append("Segmentation was not enabled on the MQMD message").
                            append(" header").toString());

                    System.out.println(new StringBuffer("[").append(msgCount).append("]").
                            append("As a result, the message (data + header) was too big").
                            append(" for either the queue ").
                            append(_qName).append(" or queue manager ").
                            append(_qMgrName).toString());
                }
            }
            else if (mqe.reasonCode == MQC.MQRC_MSG_TYPE_ERROR)
            {
                System.out.println(new StringBuffer("[").append(msgCount).append("]").
                        append("An invalid value was entered for one of the").
                        append(" MQMD header fields.").toString());
            }

            try
            {
                // Backout discards any segments already put under syncpoint before the failure, so
                // a partly sent logical message never becomes visible. It runs for every
                // MQException, not only size errors.
                _qMgr.backout();
            } //try
            catch (MQException mqe2)
            {
                System.out.println(new StringBuffer("[").append(msgCount).append("]").
                        append("An MQ error occurred while trying to back out").
                        append(" message within a unit of work.").toString());
            } //catch

            if (_bDEBUG)
                mqe.printStackTrace();
        }
        catch (IOException ioe)
        {
            _display.setMainTitle(new StringBuffer("PutMessage ").append(msgCount).append(" Failed").toString());
            System.out.println(new StringBuffer("[").append(msgCount).append("]").
                    append("An I/O error occurred while trying to retrieve").
                    append(" the message data: ").append(ioe).toString());

            if (_bDEBUG)
                ioe.printStackTrace();
        }
        catch (OutOfMemoryError oome)
        {
            // After running out of memory, every control is disabled rather than letting the user
            // try again.
            System.out.println("Error: PutMessage application is out of memory.\n" +
                    "Error: Close the application and increase memory using the \"-mx\" option.");
            _display.disableAll();
        }
        msg = null;
        trace("putMessage", -1);
    }

    /**
     * Gets the MQPutMessageOptions based on the MQMD header field information.
     * These values are then sent to the
     * MQPutMessageOptions within the putMessage() function.
     *
     * msg      is the message we are going to put.
     */
    private int getPutMessageOptions(MQMessage msg)
    {
        trace("getPutMessageOptions", 1);
        // The context flag chosen on the display is always ORed in. With segmentation off,
        // MQPMO_NO_SYNCPOINT is added. With segmentation on, only what implementSegmentation
        // returns is added, and that is 0 when the message fits or syncpoint is unavailable, so in
        // that case neither syncpoint flag is set.
        int pmo = MQC.MQPMO_FAIL_IF_QUIESCING | _display.getContext();
        if (_display.getSegmentationStatus())
            pmo |= implementSegmentation(msg);
        else
            pmo |= MQC.MQPMO_NO_SYNCPOINT;
        trace("getPutMessageOptions", -1);
        return pmo;
    }

    /**
     * Determines whether segmentation is needed to be implemented for
     * the message. This is determined based on the total length of
     * the message. If segmentation is determined to be used
     * then integer values determining the type of segmentation
     * and syncpoint control are recorded.
     *
     * msg      is the message we are going to put.
     */
    private int implementSegmentation(MQMessage msg)
    {
        trace("implementSegmentation", 1);

        MQQueue inqQ = null;
        int[] inIntAttrs = { MQCA_BASE_Q_NAME };
        int[] outIntAttrs = new int[0];
        byte[] outCharAttrs = new byte[MQ_Q_NAME_LENGTH];
        int openOptions = MQC.MQOO_INQUIRE |
                MQC.MQOO_FAIL_IF_QUIESCING;

        int pmo = 0;
        try
        {
            // Gets the length of the message that is going to be put.
            int msgLength = msg.getMessageLength() + MQ_MSG_HEADER_LENGTH;

            // If the queue is an alias queue, the base queue it resolves
            // to is opened instead so that its maximum message length is used.
            inqQ = _qMgr.accessQueue(_qName, openOptions);

            if (inqQ.getQueueType() == MQC.MQQT_ALIAS)
            {
                // Only a character attribute is asked for, so the integer output array is empty.
                // The name comes back in a fixed 48-byte buffer, so it is trimmed before being
                // used to reopen the queue.
                inqQ.inquire(inIntAttrs, outIntAttrs, outCharAttrs);
                if (outCharAttrs != null)
                {
                    String baseQName = new String(outCharAttrs);
                    // The alias handle is closed before inqQ is reassigned, otherwise it could no
                    // longer be closed. The base queue handle opened next is closed by the cleanup
                    // block below.
                    inqQ.close();
                    inqQ = _qMgr.accessQueue(baseQName.trim(), openOptions);
                    baseQName = null;
                }
            }
            // Checks whether the message is larger than the maximum size
            // allowed by the queue manager or the queue.  If so, then
            // segmentation should take place.
            if (msgLength > _qMgr.getMaximumMessageLength() ||
                    msgLength > inqQ.getMaximumMessageLength())
            {
                // Checks whether syncpoint coordination is available with
                // the queue manager.
                if (_qMgr.getSyncpointAvailability() == MQC.MQSP_AVAILABLE)
                {
                    // LOGICAL_ORDER keeps the segments in sequence, and SYNCPOINT groups them into
                    // one unit of work that putMessage commits or backs out.
                    pmo |= MQC.MQPMO_LOGICAL_ORDER | MQC.MQPMO_SYNCPOINT;
                    // This is an assignment, not an OR, so any other message flags already on msg
                    // are replaced by MQMF_SEGMENTATION_ALLOWED.
                    msg.messageFlags = MQC.MQMF_SEGMENTATION_ALLOWED;
                }
                else
                {
                    System.out.println(new StringBuffer("Syncpoint is not available on Queue Manager ").
                            append(_qMgrName).append(". Segmentation will not ").
                            append("be implemented for message.").toString());
                }
            }
        }
        catch (IOException ioe)
        {
            System.out.println("An I/O error occurred while trying to determine message length to implement segmentation.\n" +
                    "Segmentation will not be implemented for message.");

            if (_bDEBUG)
                ioe.printStackTrace();
        }
        catch (MQException me)
        {
            System.out.println("An MQ error occurred while trying to set up segmentation of message data.\n" +
                    "Segmentation will not be implemented for message.");

            if (_bDEBUG)
                me.printStackTrace();
        }
        // The cleanup runs after the try and after either catch, so the inquiry handle is released
        // on every path. inqQ is still null if the first accessQueue threw.
        try
        {
            if ((inqQ != null) && (inqQ.isOpen()))
                inqQ.close();
        }
        catch (MQException me)
        {
            System.out.println(new StringBuffer("An MQ error occurred while trying to close connection to queue for inquiry.\n").
                    append("Completion Code ").append(me.completionCode).
                    append("; Reason Code: ").append(me.reasonCode).toString());

            if (_bDEBUG)
                me.printStackTrace();
        }
        outCharAttrs = null;
        inqQ = null;

        trace("implementSegmentation", -1);
        return pmo;
    }

    /**
     * Gets the string representation of the message Id.
     * This string value is then used as an output
     * to the main panel.
     *
     * id is the byte array representing the message Id
     * returned from the queue.
     */
    private String getMessageId(byte[] id)
    {
        trace("getMessageId", 1);
        ByteArrayInputStream bais = new ByteArrayInputStream(id);
        String messageId = "";
        int tmp = 0;
        // Each byte becomes two uppercase hex digits, with a leading zero below 16. So 0x0A, 0xFF
        // prints "0AFF", and a 24-byte id prints as 48 characters.
        while ((tmp = bais.read()) != -1)
            messageId = new StringBuffer(messageId).append(tmp < 16 ? "0" : "").append(Integer.
                    toHexString(tmp).toUpperCase()).toString();
        bais = null;
        trace("getMessageId", -1);
        return messageId;
    }

    /**
     * Parses a long string of header field values into individual
     * String options stored within a Vector.  The options are separated
     * by the given delimiter, such as '|'.
     *
     * delim    is a String delimiter character such as "|".
     * text     is the long String of header field values.
     */
    private Vector parseFieldData(String delim, String text)
    {
        trace("parseFieldData", 1);
        Vector result = new Vector();
        int index = 0;

        // Tokens are trimmed, and an empty segment right before a delimiter at position 0 is
        // skipped. So "A||B" gives [A, B] and a trailing "A|" gives [A]. Text of only spaces
        // yields one empty token, so the Vector is not empty.
        if (text.length() > 0)
        {
            index = text.indexOf(delim);
            while (index != -1)
            {
                if ((index - 1) > -1)
                    result.addElement(text.substring(0, index).trim());
                // When the delimiter is the last character, the remainder becomes the literal "",
                // which the final test below does not add.
                if ((index + delim.length()) <= (text.length() - 1))
                {
                    text = text.substring(index + delim.length(), text.length());
                }
                else
                    text = "";
                index = text.indexOf(delim);
            }
            if ((text != "") || text.length() > 0)
                result.addElement(text.substring(0, text.length()).trim());
        }

        trace("parseFieldData", -1);
        return result;
    }

    /**
     * Gets a message from the queue and prints its application id.
     */
    private void getMessage()
    {
        trace("getMessage", 1);
        try
        {
            MQMessage rcvMessage = new MQMessage();

            // MQMI_NONE means the get does not match on message id, so the next available message
            // is taken.
            rcvMessage.messageId = MQC.MQMI_NONE;

            MQGetMessageOptions gmo = new MQGetMessageOptions();

            _putQueue.get(rcvMessage, gmo, 100);

            System.out.println(new StringBuffer("App Id is ").append(rcvMessage.applicationIdData).toString());

            System.out.println("Get Message");
        }

        catch (MQException mqe)
        {
            System.out.println(new StringBuffer("An MQ error occurred : Completion code ").
                    append(mqe.completionCode).
                    append(" Reason code ").
                    append(mqe.reasonCode).toString());

            if (_bDEBUG)
                mqe.printStackTrace();

        }
        trace("getMessage", -1);

    } //getMessage();

    /**
     * Gets a File object specified by the user.
     */
    private File getMsgFile()
    {
        trace("getMsgFile", 1);
        String tmp = "";
        File file = null;
        try
        {
            tmp = _display.getMsgFile();
            if (tmp.length() == 0)
            {
                System.out.println("Warning: A file should be specified. Message Data will be blank.");
                trace("getMsgFile", -1);
                return null;
            }
            else
                file = new File(tmp);

            // Directories and other non-regular paths fail isFile, so they are reported as "not a
            // file" and give null.
            if (file.isFile())
            {
                if (file.canRead())
                {
                    trace("getMsgFile", -1);
                    return file;
                }
                else
                {
                    System.out.println("Warning: Message file cannot be read. Message Data will be blank.");
                    file = null;
                    trace("getMsgFile", -1);
                    return null;
                }
            }

            else
            {
                System.out.println(new StringBuffer("Warning: ").
                        append(tmp).append(" is not a file.").
                        append(" Message Data will be blank.").toString());
                file = null;
                trace("getMsgFile", -1);
                return null;
            }
        }
        catch (SecurityException se)
        {
            System.out.println("Note: Security Exception Error occuring while trying: to access the message file.");

            if (_bDEBUG)
                se.printStackTrace();
            trace("getMsgFile", -1);
            return null;
        }
    }

    /**
     * Gets the byte array containing the message data within a file
     * specified by the user.
     *
     * msgCount is the current message Count.
     */
    private byte[] getFileBytes(int msgCount)
    {
        trace("getFileBytes", 1);
        byte[] bytes = null;
        FileInputStream inStream = null;
        try
        {
            File msgFile = getMsgFile();

            int readCount = 0;

            // A null return from getMsgFile (empty name, not a regular file, unreadable) leaves
            // bytes null, and putMessage then sends a blank body.
            if (msgFile != null)
            {
                long fileBytes = msgFile.length();
                if (msgFile.canRead())
                {
                    inStream = new
                            FileInputStream(msgFile);
                    // The array is sized from the length reported before reading. The loop repeats
                    // short reads until the array is full or end of file is reached.
                    bytes = new byte[(int) fileBytes];

                    int offset = 0;
                    while (offset < bytes.length
                            && (readCount = inStream.read(bytes, offset, bytes.length - offset)) != -1)
                        offset += readCount;

                    inStream.close();

                    System.out.println(new StringBuffer("[").append(msgCount).append("]").
                            append("The message file is ").
                            append(fileBytes).append(" bytes long").toString());
                    inStream = null;
                }

                else
                {
                    System.out.println(new StringBuffer("Error: Cannot read message file ").
                            append(msgFile.getName()).append(". A blank message will be sent.").toString());
                }
                msgFile = null;

            }
        }
        catch (FileNotFoundException fnfe)
        {
            System.out.print("I/O Error: The message file could not be found ");
            System.out.println(getMsgFile().getName());
            System.out.println("Note: A blank message will be sent instead.");
            if (_bDEBUG)
                fnfe.printStackTrace();
        }
        catch (IOException ioe)
        {
            System.out.println(new StringBuffer("I/O Error: A problem occurred while reading the message file ").
                    append(getMsgFile().getName()).toString());
            System.out.println("Note: A blank message will be sent instead.");
            if (_bDEBUG)
                ioe.printStackTrace();
        }
        catch (SecurityException se)
        {
            System.out.println(new StringBuffer("Security Error: A problem when trying to access file ").
                    append(getMsgFile().getName()).toString());
            System.out.println("A blank message will be sent instead.");
            if (_bDEBUG)
                se.printStackTrace();
        }
        finally
        {
            // A read that failed partway left the stream open; a finished one set it to null.
            if (inStream != null)
                try { inStream.close(); } catch (IOException ioe) { }
        }
        trace("getFileBytes", -1);
        return bytes;
    }

    /**
     * Gets the string containing the message data within a file
     * specified by the user.
     *
     * msgCount is the current message Count.
     */
    private String getFileMsgText(int msgCount)
    {
        trace("getFileMsgText", 1);
        String msgText = "";
        BufferedReader inStream = null;
        try
        {
            File msgFile = getMsgFile();
            String tmp = "";
            long fileBytes = 0;

            if (msgFile != null)
            {
                fileBytes = msgFile.length();

                System.out.println(new StringBuffer("[").append(msgCount).append("]").
                        append("The message file is ").
                        append(fileBytes).append(" bytes long").toString());

                if (msgFile.canRead())
                {
                    inStream = new
                            BufferedReader(new FileReader(msgFile));

                    tmp = "";

                    System.out.println(new StringBuffer("[").append(msgCount).append("]").append("Processing data from Message File").toString());

                    // The capacity is only a starting size hint, and the buffer grows as needed.
                    StringBuffer textBuffer = new StringBuffer((int) fileBytes / 2);

                    while ((tmp = inStream.readLine()) != null)
                    {
                        // Each line is rejoined with CRLF, whatever terminators the file used, and
                        // the final CRLF is stripped below. Lines "a" and "b" become "a\r\nb", and
                        // an empty file gives "".
                        textBuffer = textBuffer.append(tmp).append("\r\n");
                        Thread.yield();
                    }

                    int cursor = textBuffer.toString().lastIndexOf("\r\n");
                    if (cursor != -1)
                        msgText = textBuffer.toString().substring(0, cursor);
                    else
                        msgText = textBuffer.toString();
                    textBuffer = null;
                    inStream.close();
                }

                else
                {
                    System.out.println(new StringBuffer("Error: Cannot read message file ").
                            append(msgFile.getName()).
                            append(". A blank message will be sent.").toString());
                }
                msgFile = null;
            }
        }

        catch (FileNotFoundException fnfe)
        {
            System.out.println(new StringBuffer("I/O Error: The message file could not be found: ").
                    append(fnfe).toString());

            if (_bDEBUG)
                fnfe.printStackTrace();
        }

        catch (IOException ioe)
        {
            System.out.println(new StringBuffer("I/O Error: A problem occurred while reading the message file ").
                    append(ioe).toString());

            if (_bDEBUG)
                ioe.printStackTrace();
        }

        catch (StringIndexOutOfBoundsException sioobe)
        {
            System.out.println("String Index Out of Bounds Error while trying to strip extra CRLF from end of message file");
            if (_bDEBUG)
                sioobe.printStackTrace();

        }
        catch (SecurityException se)
        {
            System.out.println(new StringBuffer("Security Error: A problem when trying to access file ").
                    append(getMsgFile().getName()).toString());
            if (_bDEBUG)
                se.printStackTrace();
        }
        finally
        {
            // A read that failed partway left the reader open; closing it twice does no harm.
            if (inStream != null)
                try { inStream.close(); } catch (IOException ioe) { }
        }

        inStream = null;
        trace("getFileMsgText", -1);
        return msgText;
    }

    /*
    +--------------------------------------------------------------------+
    | The main program function                                          |
    +--------------------------------------------------------------------+
    */

    public static void main(String[] args)
    {
        trace("main", 0);
        PutMessage mqSample = new PutMessage();
        mqSample.init();

        // The -debug flag is read after init(), so tracing inside init never prints.
        if (args.length > 0)
            if (args[0].equalsIgnoreCase("-debug"))
                _bDEBUG = true;

        trace("main", 0);
    }
}
