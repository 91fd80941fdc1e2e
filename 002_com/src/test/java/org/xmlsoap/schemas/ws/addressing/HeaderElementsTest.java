/*
 * Checks the MessageID, RelatesTo and ReplyTo header elements in two ways. Detached, each is
 * marshalled to an element and unmarshalled into a fresh instance. Inside a SAAJ message, each
 * marshall(message) call adds a header in WSAddressingDefs.NAMESPACE.
 */
package org.xmlsoap.schemas.ws.addressing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Iterator;

import javax.xml.soap.MessageFactory;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPMessage;

import org.junit.jupiter.api.Test;

/** The header elements build and parse back to the same values. */
class HeaderElementsTest {

    @Test
    void detachedElementsRoundTrip() {
        MessageID messageID = new MessageID();
        messageID.unmarshall(new MessageID("uuid:1").marshall());
        assertEquals("uuid:1", messageID.toString());

        RelatesTo relatesTo = new RelatesTo();
        relatesTo.unmarshall(new RelatesTo("uuid:2").marshall());
        assertEquals("uuid:2", relatesTo.toString());

        ReplyTo replyTo = new ReplyTo();
        replyTo.unmarshall(new ReplyTo("http://127.0.0.1/cb", null, null).marshall());
        assertEquals("http://127.0.0.1/cb", replyTo.getAddress());

        // A ReplyTo with no address survives the round trip as a null address.
        ReplyTo empty = new ReplyTo();
        empty.unmarshall(new ReplyTo().marshall());
        assertNull(empty.getAddress());
    }

    @Test
    void headersAreAddedToTheMessageInTheAddressingNamespace() throws Exception {
        SOAPMessage message = MessageFactory.newInstance().createMessage();
        new MessageID("uuid:3").marshall(message);
        new ReplyTo("http://127.0.0.1/cb", null, null).marshall(message);
        new RelatesTo("uuid:4").marshall(message);

        // Headers are expected in the order they were marshalled: MessageID, then ReplyTo, then
        // RelatesTo.
        Iterator headers = message.getSOAPHeader().getChildElements();
        SOAPElement id = (SOAPElement) headers.next();
        SOAPElement reply = (SOAPElement) headers.next();
        SOAPElement relates = (SOAPElement) headers.next();
        assertEquals(WSAddressingDefs.NAMESPACE, id.getElementName().getURI());
        assertEquals(WSAddressingDefs.MESSAGE_ID_ELEMENT, id.getElementName().getLocalName());
        assertEquals("uuid:3", id.getValue());

        ReplyTo replyTo = new ReplyTo();
        // ReplyTo is read back through unmarshall, since its address sits in a child element
        // rather than in the header's own value.
        replyTo.unmarshall(reply);
        assertEquals("http://127.0.0.1/cb", replyTo.getAddress());
        assertEquals(WSAddressingDefs.RELATES_TO_ELEMENT, relates.getElementName().getLocalName());
        assertEquals("uuid:4", relates.getValue());
    }
}
