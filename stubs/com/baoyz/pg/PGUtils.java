// Stands in for com.baoyz.pg.PGUtils of the PG library (ParcelableGenerator), not served by any registry.
package com.baoyz.pg;

import android.os.Parcel;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Field-by-field copy of an entity into and out of a Parcel, by reflection. Used by the {@code X$$Parcelable}
 * wrappers: {@link #clone} fills a wrapper from the plain entity, {@link #write} and {@link #read} move the same
 * fields in the same order.
 * <p>
 * Values: null, Parcelable and Serializable values (strings, boxed primitives, ...) go through
 * {@link Parcel#writeValue}; lists are written element by element; any other object (a plain entity inside a
 * list, for example) is written as its class name followed by its own fields.
 */
public class PGUtils {

    private static final int TYPE_VALUE = 0;
    private static final int TYPE_LIST = 1;
    private static final int TYPE_OBJECT = 2;

    private static final Comparator<Field> BY_NAME = new Comparator<Field>() {
        @Override
        public int compare(Field f1, Field f2) {
            return f1.getName().compareTo(f2.getName());
        }
    };

    /**
     * Copies every instance field of the source into the target (the target's class is the source's class or a
     * subclass of it).
     */
    public static void clone(Object source, Object target) {
        try {
            for (Field field : fields(source.getClass())) {
                field.set(target, field.get(source));
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Writes every instance field of the object to the parcel.
     */
    public static void write(Object object, Parcel parcel) {
        try {
            writeFields(object, parcel);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Reads the fields back into the object, in the order {@link #write} wrote them.
     */
    public static void read(Object object, Parcel parcel) {
        try {
            readFields(object, parcel, object.getClass().getClassLoader());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static void writeFields(Object object, Parcel parcel) throws IllegalAccessException {
        for (Field field : fields(object.getClass())) {
            writeValue(field.get(object), parcel);
        }
    }

    private static void readFields(Object object, Parcel parcel, ClassLoader loader) throws Exception {
        for (Field field : fields(object.getClass())) {
            field.set(object, readValue(parcel, loader));
        }
    }

    private static void writeValue(Object value, Parcel parcel) throws IllegalAccessException {
        if (value instanceof List) {
            List<?> list = (List<?>) value;
            parcel.writeInt(TYPE_LIST);
            parcel.writeInt(list.size());
            for (Object item : list) {
                writeValue(item, parcel);
            }
        } else if (value == null || value instanceof android.os.Parcelable || value instanceof Serializable) {
            parcel.writeInt(TYPE_VALUE);
            parcel.writeValue(value);
        } else {
            parcel.writeInt(TYPE_OBJECT);
            parcel.writeString(value.getClass().getName());
            writeFields(value, parcel);
        }
    }

    private static Object readValue(Parcel parcel, ClassLoader loader) throws Exception {
        int type = parcel.readInt();
        if (type == TYPE_LIST) {
            int size = parcel.readInt();
            List<Object> list = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                list.add(readValue(parcel, loader));
            }
            return list;
        } else if (type == TYPE_OBJECT) {
            Class<?> valueClass = Class.forName(parcel.readString(), true, loader);
            Constructor<?> constructor = valueClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object value = constructor.newInstance();
            readFields(value, parcel, loader);
            return value;
        }
        return parcel.readValue(loader);
    }

    /**
     * The instance fields of the class and its superclasses, superclass first, each class's fields by name.
     */
    private static List<Field> fields(Class<?> type) {
        List<Field> result = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            Field[] declared = c.getDeclaredFields();
            Arrays.sort(declared, BY_NAME);
            List<Field> own = new ArrayList<>();
            for (Field field : declared) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                own.add(field);
            }
            result.addAll(0, own);
        }
        return result;
    }
}
