/* Stand-in for the process engine's object pool (not available): hands out released objects again, reset, or new ones. */
package com.collaxa.common.recycle;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

public class RecycleBin {
    private final Map<Class, Deque<Object>> free = new HashMap<>();

    public synchronized Object get(Class type) {
        Deque<Object> pool = free.get(type);
        if (pool != null && !pool.isEmpty()) {
            return pool.pop();
        }
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot create " + type.getName(), e);
        }
    }

    public synchronized void release(Object obj) {
        if (obj instanceof Recyclable) {
            ((Recyclable) obj).reset();
        }
        free.computeIfAbsent(obj.getClass(), k -> new ArrayDeque<>()).push(obj);
    }
}
