/* Stand-in for the vendor JAXB-1 runtime (not available): lexical conversions, handed on to
   javax.xml.bind.DatatypeConverter; an absent value (null) parses as null, or 0 for a primitive. */
package oracle.xml.jaxb;

import java.math.BigInteger;

import javax.xml.bind.DatatypeConverter;

public class JaxbDatatypeConverter {

    public static String parseString(String lexical) {
        return lexical;
    }

    public static BigInteger parseInteger(String lexical) {
        return lexical == null ? null : DatatypeConverter.parseInteger(lexical);
    }

    public static double parseDouble(String lexical) {
        return lexical == null ? 0 : DatatypeConverter.parseDouble(lexical);
    }

    public static int parseInt(String lexical) {
        return lexical == null ? 0 : DatatypeConverter.parseInt(lexical);
    }

    public static String printString(String value) {
        return value;
    }

    public static String printInteger(BigInteger value) {
        return value == null ? null : DatatypeConverter.printInteger(value);
    }

    public static String printDouble(double value) {
        return DatatypeConverter.printDouble(value);
    }

    public static String printInt(int value) {
        return DatatypeConverter.printInt(value);
    }
}
