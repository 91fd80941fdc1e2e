/* Stand-in for the process engine's client API (not available): a filter of "column = ?" terms joined by "and". */
package com.oracle.bpel.client.util;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class WhereCondition {
    private final String clause;
    private final Map<Integer, String> values = new HashMap<>();

    public WhereCondition(String clause) {
        this.clause = clause;
    }

    public void setString(int index, String value) {
        values.put(index, value);
    }

    /** Whether the row's column values equal the values bound to every term. */
    public boolean matches(Map<String, String> row) {
        String[] terms = clause.split("(?i)\\s+and\\s+");
        for (int i = 0; i < terms.length; i++) {
            String column = terms[i].replace("?", "").replace("=", "").trim().toLowerCase();
            if (!Objects.equals(row.get(column), values.get(i + 1))) {
                return false;
            }
        }
        return true;
    }
}
