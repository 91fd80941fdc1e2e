/*
 * Round-trips service names through ServiceNameTypeFactory's XML forms: a string, a file and a
 * URL. It also sends the exception through the schema registry's marshaller and reads it back with
 * ServiceNameTypeException__CXXM. Finally it pins what unrelated XML, and content lacking its
 * QName type, read as.
 */
package org.xmlsoap.schemas.ws.addressing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.collaxa.common.util.CXNSStack;
import com.collaxa.cube.xml.registry.SchemaRegistryFactory;

import java.io.File;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.file.Path;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

class ServiceNameTypeFactoryTest {

    @Test
    void writesAndReadsBackAServiceName(@TempDir Path dir) throws Exception {
        IServiceNameType obj = ServiceNameTypeFactory.create();
        obj.setContent(new QName("urn:shop", "OrderService"));
        // The angle brackets in the port name must survive writing and reading, so they have to be
        // escaped in the XML.
        obj.setPortName("Order<Port>");

        IServiceNameType back = ServiceNameTypeFactory.createFromXML(ServiceNameTypeFactory.writeToXML("ServiceName", obj));
        assertEquals(new QName("urn:shop", "OrderService"), back.getContent());
        assertEquals("Order<Port>", back.getPortName());

        File file = dir.resolve("svc.xml").toFile();
        // Left null, the port name comes back as null rather than as an empty string.
        obj.setPortName(null);
        ServiceNameTypeFactory.writeToXML("ServiceName", obj, file);
        IServiceNameType fromUrl = ServiceNameTypeFactory.createFromXML(file.toURI().toURL());
        assertEquals(new QName("urn:shop", "OrderService"), fromUrl.getContent());
        assertNull(fromUrl.getPortName());
        // The File overload of createFromXML must read the same content as the URL overload.
        assertEquals(obj.getContent(), ServiceNameTypeFactory.createFromXML(file).getContent());
    }

    @Test
    void writesAndReadsBackTheException() throws Exception {
        ServiceNameType svc = new ServiceNameType();
        svc.setContent(new QName("urn:bank", "Loan"));
        svc.setPortName("LoanPort");
        StringWriter out = new StringWriter();
        SchemaRegistryFactory.getSchemaRegistry().marshall(ServiceNameTypeException.class, new ServiceNameTypeException(svc),
                                                           "fault", null, out, new CXNSStack(), null);

        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setNamespaceAware(true);
        // Parsing is namespace-aware so the reader can resolve the QName's namespace from the
        // element.
        Element root = dbf.newDocumentBuilder().parse(new InputSource(new StringReader(out.toString()))).getDocumentElement();
        ServiceNameTypeException back = (ServiceNameTypeException) new ServiceNameTypeException__CXXM().create(null, root, null);
        assertEquals(new QName("urn:bank", "Loan"), back.getServiceNameType().getContent());
        assertEquals("LoanPort", back.getServiceNameType().getPortName());
    }

    @Test
    void otherXmlGivesNoValuesOrFails() throws Exception {
        // Elements with other names are ignored, so both values stay null.
        IServiceNameType other = ServiceNameTypeFactory.createFromXML("<Order><id>7</id><PortName2>x</PortName2></Order>");
        assertNull(other.getContent());
        assertNull(other.getPortName());

        // content without its QName type reads as text, which is not a QName
        assertThrows(ClassCastException.class,
                     () -> ServiceNameTypeFactory.createFromXML("<ServiceName><content>a:b</content></ServiceName>"));
    }
}
