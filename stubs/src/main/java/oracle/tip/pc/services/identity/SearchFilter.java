/* Stand-in for the process engine's identity service (not available): a test on one attribute of a principal. */
package oracle.tip.pc.services.identity;

public class SearchFilter {
    private final String attribute;
    private final String operator;
    private final String value;

    SearchFilter(String attribute, String operator, String value) {
        this.attribute = attribute;
        this.operator = operator;
        this.value = value;
    }

    /** EQUAL compares without case; a '*' in the value stands for any characters. */
    public boolean matches(BPMPrincipal principal) throws BPMIdentityException {
        String actual = RealmDirectory.attribute(principal, attribute);
        if (actual == null || value == null) {
            return false;
        }
        if (!"EQUAL".equals(operator)) {
            throw new BPMIdentityException("Unsupported search operator " + operator);
        }
        String pattern = ("\\Q" + value.toLowerCase() + "\\E").replace("*", "\\E.*\\Q");
        return actual.toLowerCase().matches(pattern);
    }
}
