package json;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Builds generic types at run time, for example List&lt;UserEntity&gt; from List.class and
 * UserEntity.class.
 */
public class GenericTypes {

    private GenericTypes() {
    }

    /**
     * For example String.class gives String[] as a GenericArrayType.
     */
    public static GenericArrayType arrayTypeOf(Type componentType) {
        return $Gson$Types.arrayOf(componentType);
    }

    public static ParameterizedType parameterizedTypeOf(Type rawType, Type... typeArguments) {
        // The owner type is null, so the result suits top-level raw types such as List.
        return $Gson$Types.newParameterizedTypeWithOwner(null, rawType, typeArguments);
    }
}
