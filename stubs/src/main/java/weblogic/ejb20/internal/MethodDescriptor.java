/* Stand-in for the app server's method descriptor (not available): the bean method name read from a home's md_ field name. */
package weblogic.ejb20.internal;

public class MethodDescriptor {
    private final String methodName;

    /** fieldName is like md_eo_credit_Sd or md_ejbFindByCustomerName_S. */
    public MethodDescriptor(String fieldName) {
        String name = fieldName.replaceFirst("^md_(eo_)?", "");
        methodName = name.contains("_") ? name.substring(0, name.indexOf('_')) : name;
    }

    public String getMethodName() {
        return methodName;
    }
}
