/* Stand-in for the process engine's namespace stack (not available): the prefixes declared by the open elements. */
package com.collaxa.common.util;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

public class CXNSStack {
    private final Deque<Map<String, String>> scopes = new ArrayDeque<>();
    private int generated;

    public void pushScope() {
        scopes.push(new HashMap<>());
    }

    public void popScope() {
        scopes.pop();
    }

    /** The prefix bound to uri in an open scope, or null. */
    public String getPrefix(String uri) {
        for (Map<String, String> scope : scopes) {
            String prefix = scope.get(uri);
            if (prefix != null) {
                return prefix;
            }
        }
        return null;
    }

    /** Binds uri in the innermost scope to preferred, or to a new prefix when preferred is null. */
    public String declare(String uri, String preferred) {
        String prefix = (preferred != null) ? preferred : "ns" + (++generated);
        scopes.peek().put(uri, prefix);
        return prefix;
    }
}
