/*
 * Adapts a Gson instance to the JsonConverter interface. Serialising and parsing delegate straight
 * to Gson. File reads stream through a buffered reader and turn I/O failures into unchecked
 * exceptions. Generic type building is passed on to GenericTypes.
 */
package app.di;

import com.google.gson.Gson;
import com.beltatro.android_m.utils.IoUtils;

import json.GenericTypes;
import json.JsonConverter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class GsonConverter
  implements JsonConverter
{
  private final Gson gson;
  
  public GsonConverter(Gson gson)
  {
    this.gson = gson;
  }
  
  /**
   * Uses a Gson with default settings, so no custom type adapters or naming policies apply.
   */
  public GsonConverter()
  {
    gson = new Gson();
  }
  
  @Override
  public String toJson(Object object)
  {
    return gson.toJson(object);
  }
  
  @Override
  public String toJson(Object object, Type type)
  {
    return gson.toJson(object, type);
  }
  
  @Override
  public <T> T fromJson(String json, Class<T> type)
    throws RuntimeException
  {
    return gson.fromJson(json, type);
  }
  
  @Override
  public <T> T fromJson(String json, Type type)
    throws RuntimeException
  {
    return gson.fromJson(json, type);
  }
  
  @Override
  public <T> T fromFile(File file, Class<T> type)
    throws RuntimeException
  {
    // Declared outside the try so the finally block can close whatever was opened; it stays null
    // if opening the file fails.
    BufferedReader reader = null;
    try
    {
      // Opening a stream first makes a missing or unreadable file fail with an IOException
      IoUtils.closeQuietly(new FileInputStream(file));
      reader = new BufferedReader(new FileReader(file.getAbsoluteFile()));
      // Gson parse errors are unchecked and pass straight out, not through the IOException wrapper
      // below, and the finally block still closes the reader.
      T result = gson.fromJson(reader, type);
      reader.close();
      return result;
    }
    catch (IOException e)
    {
      // A missing file arrives here as FileNotFoundException and leaves wrapped in a
      // RuntimeException.
      throw new RuntimeException(e);
    }
    finally
    {
      if (reader != null) {
        try
        {
          // Also runs after the explicit close on success, where closing an already closed reader
          // does nothing. Failures are ignored so they cannot replace the result or the original
          // exception.
          reader.close();
        }
        catch (IOException ignored) {}
      }
    }
  }
  
  @Override
  public <T> T fromFile(File file, Type type)
    throws RuntimeException
  {
    BufferedReader reader = null;
    try
    {
      reader = new BufferedReader(new FileReader(file.getAbsoluteFile()));
      T result = gson.fromJson(reader, type);
      reader.close();
      return result;
    }
    catch (IOException e)
    {
      throw new RuntimeException(e);
    }
    finally
    {
      if (reader != null) {
        try
        {
          reader.close();
        }
        catch (IOException ignored) {}
      }
    }
  }
  
  @Override
  public GenericArrayType arrayTypeOf(Type componentType)
  {
    return GenericTypes.arrayTypeOf(componentType);
  }
  
  @Override
  public ParameterizedType parameterizedTypeOf(Type rawType, Type... typeArguments)
  {
    return GenericTypes.parameterizedTypeOf(rawType, typeArguments);
  }
}
