/*
 * Serializes a Retrofit request value into a JSON RequestBody. The type adapter chosen by
 * GsonConverterFactory writes the value through the factory's Gson JsonWriter into an in-memory
 * UTF-8 buffer, and the buffer's bytes become the body.
 */
package app.di;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;
import retrofit2.Converter;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;

final class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
    private static final MediaType jsonMediaType = MediaType.parse("application/json; charset=UTF-8");
    private static final MediaType streamMediaType = MediaType.parse("application/otcet-stream");
    private static final Charset utf8Charset = Charset.forName("UTF-8");
  private final Gson gson;
  private final TypeAdapter<T> adapter;

  GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
    this.gson = gson;
    this.adapter = adapter;
  }

    @Override
    public RequestBody convert(T value) throws IOException {
        return toRequestBody(value);
    }

    public RequestBody toRequestBody(T value) throws IOException {

        Buffer buffer = new Buffer();

        Writer writer = new OutputStreamWriter(buffer.outputStream(), utf8Charset);

        JsonWriter jsonWriter = gson.newJsonWriter(writer);

        adapter.write(jsonWriter, value);

        // Closing flushes the writer chain into the buffer; reading the buffer before this could
        // miss characters still held inside the OutputStreamWriter.
        jsonWriter.close();

        // The body is labelled application/json with UTF-8, which matches the writer's charset.
        return RequestBody.create(jsonMediaType, buffer.readByteString());
    }

}
