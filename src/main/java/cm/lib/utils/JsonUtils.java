/*
 * Moves values between org.json objects and Java objects. Writes store a CoreObject as its
 * Serialization output. Reads build objects with create, which asks each registered factory in
 * order and then falls back to reflection; the objects then fill themselves through
 * Deserialization. Plain values go through convert, which coerces numbers, numeric strings and
 * boolean-like strings to a boxed target type. Where it cannot, it gives null, so callers return
 * the default or skip the element.
 */
package cm.lib.utils;

import cm.lib.core.in.CoreObject;
import cm.lib.core.in.FactoryInterface;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * JSON helpers; objects are built through the registered factories and fill themselves through
 * CoreObject.
 */
public class JsonUtils {
    /**
     * Copy-on-write, so create can iterate while another thread registers; factories are asked in
     * registration order.
     */
    private static final List<FactoryInterface> factories = new CopyOnWriteArrayList<>();

    public static void registerFactory(FactoryInterface factory) {
        if (null != factory && !factories.contains(factory)) {
            factories.add(factory);
        }
    }

    public static void put(JSONObject jsonObject, String key, Object value) {
        if (null == jsonObject || null == key) {
            return;
        }
        try {
            jsonObject.put(key, value instanceof CoreObject ? ((CoreObject) value).Serialization() : value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the value under key in the type of def, or def when it is absent or of another kind.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getValue(JSONObject jsonObject, String key, T def) {
        // JSON null counts as absent, so the default is returned.
        if (null == jsonObject || null == key || !jsonObject.has(key) || jsonObject.isNull(key)) {
            return def;
        }
        // The default's runtime class picks the target type: with def 0 and the key holding "12",
        // convert parses 12.0 and returns Integer 12; a null default skips conversion.
        Object value = convert(jsonObject.opt(key), null == def ? null : def.getClass());
        return null == value ? def : (T) value;
    }

    /**
     * Builds an object of iface (implementation impl) from the object under key.
     */
    public static Object getObject(JSONObject jsonObject, String key, Class<?> iface, Class<?> impl) {
        if (null == jsonObject) {
            return null;
        }
        JSONObject value = jsonObject.optJSONObject(key);
        if (null == value) {
            return null;
        }
        Object object = create(iface, impl);
        // Returns null unless create produced a CoreObject that can fill itself.
        if (!(object instanceof CoreObject)) {
            return null;
        }
        ((CoreObject) object).Deserialization(value);
        return object;
    }

    public static void deserialize(JSONObject jsonObject, String key, Object target) {
        // Only a CoreObject target is filled; a missing or non-object value leaves the target as
        // it was.
        if (null == jsonObject || !(target instanceof CoreObject)) {
            return;
        }
        JSONObject value = jsonObject.optJSONObject(key);
        if (null != value) {
            ((CoreObject) target).Deserialization(value);
        }
    }

    public static void readList(JSONObject jsonObject, String key, List list, Class<?> elem, Class<?> iface, Class<?> impl) {
        if (null == jsonObject) {
            return;
        }
        readArray(jsonObject.optJSONArray(key), list, elem, iface, impl);
    }

    /**
     * Appends each element of the array to list: plain values converted to elem, objects built
     * from iface and impl. Elements that do not fit are skipped.
     */
    @SuppressWarnings("unchecked")
    public static void readArray(JSONArray array, List list, Class<?> elem, Class<?> iface, Class<?> impl) {
        if (null == array || null == list) {
            return;
        }
        for (int i = 0; i < array.length(); i++) {
            Object value = array.opt(i);
            Object item;
            if (value instanceof JSONObject) {
                // Object elements are built as iface when given, else as elem.
                item = create(null == iface ? elem : iface, impl);
                if (!(item instanceof CoreObject)) {
                    continue;
                }
                ((CoreObject) item).Deserialization((JSONObject) value);
            } else {
                // Other elements, JSON null included, go through convert; null results are
                // dropped.
                item = convert(value, elem);
            }
            if (null != item) {
                list.add(item);
            }
        }
    }

    public static void writeArray(JSONArray array, List<?> list) {
        if (null == array || null == list) {
            return;
        }
        for (Object item : list) {
            array.put(item instanceof CoreObject ? ((CoreObject) item).Serialization() : item);
        }
    }

    private static Object create(Class<?> iface, Class<?> impl) {
        for (FactoryInterface factory : factories) {
            Object object = factory.createInstance(iface, impl);
            if (null != object) {
                return object;
            }
        }
        try {
            // Without a factory hit, reflection instantiates impl or else iface; an interface, or
            // a class lacking an accessible no-arg constructor, yields null.
            Class<?> cls = null != impl ? impl : iface;
            return null == cls || cls.isInterface() ? null : cls.newInstance();
        } catch (Exception e) {
            return null;
        }
    }

    private static Object convert(Object value, Class<?> type) {
        if (null == value || JSONObject.NULL.equals(value)) {
            return null;
        }
        // Numbers skip this pass-through and are recast below even when they already match.
        if (null == type || type.isInstance(value) && !(value instanceof Number)) {
            return value;
        }
        if (type == String.class) {
            return String.valueOf(value);
        }
        if (type == Boolean.class) {
            if (value instanceof Boolean) return value;
            // Numbers are true unless their int part is 0, so 0.5 gives false.
            if (value instanceof Number) return ((Number) value).intValue() != 0;
            if (value instanceof String) {
                String s = ((String) value).trim();
                // Only "true" and "false" in any case, "1" and "0" are accepted; any other text
                // gives null.
                if ("true".equalsIgnoreCase(s) || "1".equals(s)) return true;
                if ("false".equalsIgnoreCase(s) || "0".equals(s)) return false;
            }
            return null;
        }
        Number number;
        if (value instanceof Number) {
            number = (Number) value;
        } else if (value instanceof String) {
            try {
                // Numeric strings are parsed as double first, so "7.9" for an Integer target gives
                // 7.
                number = Double.valueOf(((String) value).trim());
            } catch (NumberFormatException e) {
                return null;
            }
        } else {
            return null;
        }
        // Narrowing can wrap: a Long 3000000000 read as Integer gives -1294967296.
        if (type == Integer.class) return number.intValue();
        if (type == Long.class) return number.longValue();
        if (type == Double.class) return number.doubleValue();
        if (type == Float.class) return number.floatValue();
        if (type == Short.class) return number.shortValue();
        return type.isInstance(number) ? number : null;
    }
}
