/*
 * Contract for a JSON codec: write an object with or without an explicit type, read a string or
 * file into a class or a generic Type, and build the array and parameterized Type values that the
 * generic readers need.
 */
package json;

import java.io.File;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Turns objects into JSON and back, for ObservableCache's files.
 */
public interface JsonConverter {

    String toJson(Object object);

    String toJson(Object object, Type type);

    <T> T fromJson(String json, Class<T> type) throws RuntimeException;

    <T> T fromJson(String json, Type type) throws RuntimeException;

    <T> T fromFile(File file, Class<T> type) throws RuntimeException;

    <T> T fromFile(File file, Type type) throws RuntimeException;

    GenericArrayType arrayTypeOf(Type componentType);

    ParameterizedType parameterizedTypeOf(Type rawType, Type... typeArguments);
}
