// Part of the in-memory Realtime Database stand-in: conversion between Java values, beans and the
// stored tree, and the database's ordering of values and keys.
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Converts written values and beans into a tree of String, Boolean, Long, Double and nested maps,
 * converts that tree back to requested types through setters or fields, and orders values and keys
 * for sorted reads.
 */
final class Values {

    private Values() {
    }

    static Object toTree(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float || value instanceof Double) {
            return ((Number) value).doubleValue();
        }
        Map<String, Object> tree = new LinkedHashMap<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                putChild(tree, String.valueOf(e.getKey()), toTree(e.getValue()));
            }
        } else {
            // Every public getter and public field is read with no regard to annotations, unlike
            // the Firebase client, which leaves out members marked @Exclude and renames those
            // marked @PropertyName.
            for (Method m : value.getClass().getMethods()) {
                String property = property(m);
                if (property != null) {
                    try {
                        putChild(tree, property, toTree(m.invoke(value)));
                    } catch (ReflectiveOperationException e) {
                        throw new DatabaseException("Could not read " + m.getName() + ": " + e);
                    }
                }
            }
            for (Field f : value.getClass().getFields()) {
                if (!Modifier.isStatic(f.getModifiers()) && !tree.containsKey(f.getName())) {
                    try {
                        putChild(tree, f.getName(), toTree(f.get(value)));
                    } catch (IllegalAccessException e) {
                        throw new DatabaseException("Could not read " + f.getName() + ": " + e);
                    }
                }
            }
        }
        return tree.isEmpty() ? null : tree;
    }

    private static void putChild(Map<String, Object> tree, String key, Object child) {
        if (child != null) {
            tree.put(key, child);
        }
    }

    private static String property(Method m) {
        String n = m.getName();
        if (m.getParameterCount() != 0 || Modifier.isStatic(m.getModifiers()) || n.equals("getClass")) {
            return null;
        }
        String rest = n.startsWith("get") ? n.substring(3) : n.startsWith("is") ? n.substring(2) : null;
        if (rest == null || rest.isEmpty() || (n.startsWith("is") && m.getReturnType() != boolean.class)) {
            return null;
        }
        return Character.toLowerCase(rest.charAt(0)) + rest.substring(1);
    }

    @SuppressWarnings("unchecked")
    static Object copy(Object node) {
        if (!(node instanceof Map)) {
            return node;
        }
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : ((Map<String, Object>) node).entrySet()) {
            out.put(e.getKey(), copy(e.getValue()));
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    static <T> T toObject(Object node, Class<T> type) {
        if (node == null) {
            return null;
        }
        Object scalar = scalar(node, type);
        if (scalar != null) {
            return (T) scalar;
        }
        if (!(node instanceof Map)) {
            throw new DatabaseException("Failed to convert value of type " + node.getClass().getName() + " to " + type.getName());
        }
        try {
            T bean = type.getDeclaredConstructor().newInstance();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) node).entrySet()) {
                set(bean, e.getKey(), e.getValue());
            }
            return bean;
        } catch (NoSuchMethodException e) {
            throw new DatabaseException("Class " + type.getName() + " does not define a no-argument constructor.");
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Could not create " + type.getName() + ": " + e);
        }
    }

    /** The value as String, Boolean or a number type; null where the type is a bean or Map. */
    private static Object scalar(Object node, Class<?> type) {
        if (type == Object.class) {
            return copy(node);
        }
        if (Map.class.isAssignableFrom(type)) {
            return node instanceof Map ? copy(node) : fail(node, type);
        }
        if (type == String.class) {
            return node instanceof String ? node : fail(node, type);
        }
        if (type == Boolean.class || type == boolean.class) {
            return node instanceof Boolean ? node : fail(node, type);
        }
        if (type.isPrimitive() || Number.class.isAssignableFrom(type)) {
            if (!(node instanceof Number)) {
                return fail(node, type);
            }
            Number n = (Number) node;
            // An out-of-range number is narrowed silently here, so a stored 3000000000 comes back
            // wrapped, unlike the Firebase client, which throws a DatabaseException for a value
            // outside the 32-bit integer range.
            if (type == int.class || type == Integer.class) return n.intValue();
            if (type == long.class || type == Long.class) return n.longValue();
            if (type == double.class || type == Double.class) return n.doubleValue();
            if (type == float.class || type == Float.class) return n.floatValue();
            return fail(node, type);
        }
        return null;
    }

    private static Object fail(Object node, Class<?> type) {
        throw new DatabaseException("Failed to convert value of type " + node.getClass().getName() + " to " + type.getName());
    }

    private static void set(Object bean, String key, Object value) throws ReflectiveOperationException {
        String setter = "set" + Character.toUpperCase(key.charAt(0)) + key.substring(1);
        for (Method m : bean.getClass().getMethods()) {
            if (m.getName().equals(setter) && m.getParameterCount() == 1) {
                m.invoke(bean, toObject(value, m.getParameterTypes()[0]));
                return;
            }
        }
        for (Class<?> c = bean.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(key);
                if (!Modifier.isStatic(f.getModifiers())) {
                    f.setAccessible(true);
                    f.set(bean, toObject(value, f.getType()));
                }
                return;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass; an unknown key is skipped, as the real client does
            }
        }
    }

    /** Order of values: null, false, true, numbers, strings, objects. */
    static int compare(Object a, Object b) {
        int ra = rank(a), rb = rank(b);
        if (ra != rb) {
            return Integer.compare(ra, rb);
        }
        if (a instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof String) {
            return ((String) a).compareTo((String) b);
        }
        return 0;
    }

    private static int rank(Object v) {
        if (v == null) return 0;
        if (Boolean.FALSE.equals(v)) return 1;
        if (Boolean.TRUE.equals(v)) return 2;
        if (v instanceof Number) return 3;
        if (v instanceof String) return 4;
        return 5;
    }

    /** Keys that are 32-bit integers come first, in numeric order; then the others as strings. */
    static int compareKeys(String a, String b) {
        Integer ia = asInt(a), ib = asInt(b);
        if (ia != null && ib != null) return Integer.compare(ia, ib);
        if (ia != null) return -1;
        if (ib != null) return 1;
        return a.compareTo(b);
    }

    private static Integer asInt(String key) {
        try {
            return key.matches("-?[0-9]{1,10}") ? Integer.valueOf(key) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
