/*
 * Turns a Retrofit response body into the target type. It reads the whole body as one string, logs
 * it, and parses it with the type adapter chosen by GsonConverterFactory, using that factory's
 * lenient Gson.
 */
package app.di;

import android.util.Log;

import java.io.IOException;
import java.io.StringReader;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import retrofit2.Converter;
import okhttp3.ResponseBody;

final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
  private final Gson gson;
  private final TypeAdapter<T> adapter;

  GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
    this.gson = gson;
    this.adapter = adapter;
  }

  @Override
  public T convert(ResponseBody value) throws IOException {
    return fromResponseBody(value);
  }

  public T fromResponseBody(ResponseBody value) throws IOException {
    // string() loads the entire body into memory, so the same text can be both logged and parsed.
    String string = value.string();
    StringReader reader  = new StringReader(string);

      logLongMessage("http response == ",string);
    JsonReader jsonReader = gson.newJsonReader(reader);

    try {

      T result  = adapter.read(jsonReader);
        return result;
    } finally {
      // Closes the body whether parsing succeeds or throws.
      value.close();
    }
  }

    /**
     * Logs a message with Log.e in chunks of 1000 characters, so that long output is not cut off.
     */

    public   static void logLongMessage(String tag,String msg)
    {
        // Output goes out in 1000-character pieces, e.g. 2500 characters give 0–1000, 1000–2000
        // and 2000–2500; a message of exactly 1000 characters takes the single-call branch.
        if (msg.length() > 1000) {
            for (int i = 0; i < msg.length(); i += 1000) {
                if (i + 1000 < msg.length())
                    Log.e(tag, msg.substring(i, i + 1000));
                else
                    Log.e(tag, msg.substring(i, msg.length()));
            }
        } else
            Log.e(tag, msg);

    }
}
