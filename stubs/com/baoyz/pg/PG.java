// Stands in for com.baoyz.pg.PG of the PG library (ParcelableGenerator), not served by any registry.
package com.baoyz.pg;

import java.lang.reflect.Constructor;

/**
 * Wraps an entity in its {@code X$$Parcelable} class, so it can go into a Bundle or an Intent.
 */
public class PG {

    private static final String SUFFIX = "$$Parcelable";

    /**
     * Returns the {@code X$$Parcelable} copy of the entity. An object that is already Parcelable (for example a
     * wrapper read back from a Bundle) is returned as it is.
     */
    public static android.os.Parcelable convertParcelable(Object object) {
        if (object == null) {
            return null;
        }
        if (object instanceof android.os.Parcelable) {
            return (android.os.Parcelable) object;
        }
        Class<?> type = object.getClass();
        try {
            Class<?> wrapper = Class.forName(type.getName() + SUFFIX, true, type.getClassLoader());
            Constructor<?> constructor = wrapper.getConstructor(wrapper.getSuperclass());
            return (android.os.Parcelable) constructor.newInstance(object);
        } catch (Exception e) {
            throw new RuntimeException("No " + SUFFIX + " class for " + type.getName(), e);
        }
    }
}
