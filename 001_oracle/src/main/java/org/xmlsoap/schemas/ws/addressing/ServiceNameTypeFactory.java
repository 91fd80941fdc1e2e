package org.xmlsoap.schemas.ws.addressing;

import com.collaxa.common.util.CXNSStack;
import com.collaxa.cube.xml.registry.SchemaRegistryFactory;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.net.URL;

import javax.xml.namespace.QName;

import org.collaxa.thirdparty.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * Static helpers that build ServiceNameType values from XML and write them back out, all through
 * the shared schema registry.
 */
public class ServiceNameTypeFactory
{
    /**
     * Creates a new IServiceNameType with default values.
     */
    
    public static IServiceNameType create()
    {
        // Always the ServiceNameType implementation, with whatever defaults its constructor sets.
        return new ServiceNameType();
    }

    /**
     * Creates a new IServiceNameType from a XML String.
     */
    
    public static IServiceNameType createFromXML(String xml)
        throws Exception
    {
        return createFromXML(new InputSource(new StringReader(xml)));
    }

    /**
     * Creates a new IServiceNameType from a XML File.
     */
    
    public static IServiceNameType createFromXML(File xmlFile)
        throws Exception
    {
        return createFromXML(new InputSource(new FileReader(xmlFile)));
    }

    /**
     * Creates a new IServiceNameType from a XML URL.
     */
    
    public static IServiceNameType createFromXML(URL url)
        throws Exception
    {
        return createFromXML(new InputSource(url.openStream()));
    }

    /**
     * Creates a new IServiceNameType from an XML Source.
     */
    
    public static IServiceNameType createFromXML(InputSource xmlSource)
        throws Exception
    {
        // create an XML parser to parse the document, without resolving external entities...
        DOMParser parser = new DOMParser();
        parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
        parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        // Also skips fetching an external DTD, which a non-validating parse would otherwise load.
        parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        parser.parse(xmlSource);
        Document doc = parser.getDocument();
        
        QName qName = new QName("http://schemas.xmlsoap.org/ws/2003/03/addressing", "ServiceNameType");
        // The document's first child is passed on unchanged, so the input must begin with its root
        // element. The registry call that follows gets no cube context.
        Node xml = doc.getFirstChild();
        
        // unmarshall the class from the XML data...
        return (IServiceNameType) SchemaRegistryFactory.getSchemaRegistry().unmarshall(qName, xml, null);
    }

    /**
     * Writes a IServiceNameType to a XML String.
     */
    
    public static String writeToXML(String rootTag, IServiceNameType obj)
        throws Exception
    {
        StringWriter out = new StringWriter();
        writeToXML(rootTag, obj, out);
        return out.toString();
    }

    /**
     * Writes a IServiceNameType to a XML File.
     */
    
    public static void writeToXML(String rootTag, IServiceNameType obj, File xmlFile)
        throws Exception
    {
        // try-with-resources closes the file writer whether or not marshalling fails. FileWriter
        // replaces any existing contents of the file.
        try (FileWriter out = new FileWriter(xmlFile)) {
            writeToXML(rootTag, obj, out);
        }
    }

    /**
     * Writes a IServiceNameType to an XML Stream.
     */
    
    public static void writeToXML(String rootTag, IServiceNameType obj, Writer outputStream)
        throws Exception
    {
        // Each call gets a fresh namespace stack, with no schema objects and no context. The
        // caller's writer is neither closed nor flushed here.
        SchemaRegistryFactory.getSchemaRegistry().marshall(ServiceNameType.class, obj, rootTag, null, outputStream, new CXNSStack(), null);
    }

}
