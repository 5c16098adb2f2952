package app.di;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.List;

import app.json.DoubleDeserializer;
import app.json.IntegerDeserializer;
import api.ApiPayload;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.TypeAdapter;
import retrofit2.Retrofit;
import retrofit2.Converter;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * A {@link Converter.Factory} for Gson.
 *
 * <p>Because Gson is so flexible in the types it supports, this converter assumes that it can handle
 * all types that are passed through it.
 */
public class GsonConverterFactory extends Converter.Factory {
    /**
     * Shared by every factory built here, so each Gson instance gets the same int and double
     * deserializer objects.
     */
    static IntegerDeserializer intAdapter = new IntegerDeserializer();
    static DoubleDeserializer doubleAdapter = new DoubleDeserializer();
  /** Create an instance whose {@link Gson} registers the int and double adapters and the given deserializers. */
  public static GsonConverterFactory createWithDeserializers(List<ApiPayload>payloads) {


    // Lenient, so the response converter's gson.newJsonReader accepts loosely written JSON.
    GsonBuilder gsonBuilder = new GsonBuilder().setLenient();

     gsonBuilder.registerTypeAdapter(int.class, intAdapter);
     gsonBuilder.registerTypeAdapter(double.class, doubleAdapter);

    // A null or empty list is allowed and simply registers no extra deserializers, which is the
    // path create() takes.
    if (payloads!=null&&payloads.size()>0){
        for (ApiPayload bean:payloads) {

            JsonDeserializer deserializer = bean.getJson();
            // Registered after the int and double adapters, so a payload for int.class or
            // double.class replaces them.
            gsonBuilder.registerTypeAdapter(bean.getDataType(), deserializer);
        }
    }

      Gson gson = gsonBuilder.create();

    return new GsonConverterFactory(gson);
  }
   public static GsonConverterFactory create() {
       return  createWithDeserializers(null);
   }


  /**
   * Create an instance using {@code gson} for conversion. Encoding to JSON and decoding from JSON
   * (when no charset is specified by a header) will use UTF-8.
   */


  private final Gson gson;
  

  private GsonConverterFactory(Gson gson) {
    if (gson == null) throw new NullPointerException("gson == null");
    this.gson = gson;
  }

  @Override
  public Converter<ResponseBody, ?> responseBodyConverter(Type type,
      Annotation[] annotations, Retrofit retrofit) {
    // The adapter is looked up once per service method type, not once per call.
    TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
    return new GsonResponseBodyConverter<>(gson, adapter);
  }

  @Override
  public Converter<?, RequestBody> requestBodyConverter(Type type,
      Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
    TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
    return new GsonRequestBodyConverter<>(gson, adapter);
  }
}
