/* Stand-in for the XML data binding's duration type (not available under this package): Castor's duration. */
package org.exolab.types;

import java.text.ParseException;

public class Duration extends org.exolab.castor.types.Duration {
    public Duration(String iso) throws ParseException {
        super(iso);
    }

    public Duration(long millis) {
        super(millis);
    }
}
