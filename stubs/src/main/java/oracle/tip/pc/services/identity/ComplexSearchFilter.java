/* Stand-in for the process engine's identity service (not available): filters joined by AND or OR. */
package oracle.tip.pc.services.identity;

import java.util.ArrayList;
import java.util.List;

public class ComplexSearchFilter extends SearchFilter {
    private final List<SearchFilter> components = new ArrayList<>();
    private String logicalOperator = "AND";

    ComplexSearchFilter(SearchFilter first) {
        super(null, null, null);
        components.add(first);
    }

    public void setLogicalOperator(String logicalOperator) {
        this.logicalOperator = logicalOperator;
    }

    public void addFilterComponent(SearchFilter filter) {
        components.add(filter);
    }

    public boolean matches(BPMPrincipal principal) throws BPMIdentityException {
        boolean or = "OR".equals(logicalOperator);
        for (SearchFilter filter : components) {
            if (filter.matches(principal) == or) {
                return or;
            }
        }
        return !or;
    }
}
