/*
 * Shared constants, the addressing namespace URI and element local names, which MessageID,
 * RelatesTo and ReplyTo combine with the "nsl" prefix to build qualified names.
 */
package org.xmlsoap.schemas.ws.addressing;

public class WSAddressingDefs 
{
	public static final String NAMESPACE = "http://schemas.xmlsoap.org/ws/2003/03/addressing";
	
	public static final String MESSAGE_ID_ELEMENT   = "MessageID";
	
	public static final String REPLY_TO_ELEMENT     = "ReplyTo";
	
	public static final String ADDRESS_ELEMENT      = "Address";

	public static final String SERVICE_NAME_ELEMENT = "ServiceName";
	
	public static final String PORT_TYPE_ELEMENT    = "PortType";
	
	public static final String RELATES_TO_ELEMENT   = "RelatesTo";

}
