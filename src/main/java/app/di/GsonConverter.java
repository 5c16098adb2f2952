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

/**
 * JsonConverter backed by Gson; Gson parse errors are unchecked and pass through unchanged.
 */
public class GsonConverter
  implements JsonConverter
{
  private final Gson gson;
  
  public GsonConverter(Gson paramGson)
  {
    gson = paramGson;
  }
  
  /**
   * Uses a default Gson with no custom adapters.
   */
  public GsonConverter()
  {
    gson = new Gson();
  }
  
  @Override
  public String toJson(Object paramObject)
  {
    return gson.toJson(paramObject);
  }
  
  @Override
  public String toJson(Object paramObject, Type paramType)
  {
    return gson.toJson(paramObject, paramType);
  }
  
  @Override
  public <T> T fromJson(String paramString, Class<T> paramClass)
    throws RuntimeException
  {
    // A null or empty string gives null from Gson rather than an exception.
    return gson.fromJson(paramString, paramClass);
  }
  
  @Override
  public <T> T fromJson(String paramString, Type paramType)
    throws RuntimeException
  {
    return gson.fromJson(paramString, paramType);
  }
  
  @Override
  public <T> T fromFile(File paramFile, Class<T> paramClass)
    throws RuntimeException
  {
    BufferedReader localBufferedReader = null;
    try
    {
      // Opening a stream first makes a missing or unreadable file fail with an IOException
      IoUtils.closeQuietly(new FileInputStream(paramFile));
      localBufferedReader = new BufferedReader(new FileReader(paramFile.getAbsoluteFile()));
      Object localObject = gson.fromJson(localBufferedReader, paramClass);
      // Closing again in finally is harmless because BufferedReader.close is idempotent.
      localBufferedReader.close();
      return (T)localObject;
    }
    catch (IOException localIOException)
    {
      // IOException is wrapped so callers handle only unchecked exceptions, matching the declared
      // throws clause.
      throw new RuntimeException(localIOException);
    }
    finally
    {
      if (localBufferedReader != null) {
        try
        {
          localBufferedReader.close();
        }
        catch (IOException localIOException2) {}
      }
    }
  }
  
  @Override
  public <T> T fromFile(File paramFile, Type paramType)
    throws RuntimeException
  {
    BufferedReader localBufferedReader = null;
    try
    {
      // Unlike the Class overload there is no early open check; FileReader throws
      // FileNotFoundException, which still ends up wrapped.
      localBufferedReader = new BufferedReader(new FileReader(paramFile.getAbsoluteFile()));
      Object localObject = gson.fromJson(localBufferedReader, paramType);
      localBufferedReader.close();
      return (T)localObject;
    }
    catch (IOException localIOException)
    {
      throw new RuntimeException(localIOException);
    }
    finally
    {
      if (localBufferedReader != null) {
        try
        {
          localBufferedReader.close();
        }
        catch (IOException localIOException2) {}
      }
    }
  }
  
  @Override
  public GenericArrayType arrayTypeOf(Type paramType)
  {
    return GenericTypes.arrayTypeOf(paramType);
  }
  
  @Override
  public ParameterizedType parameterizedTypeOf(Type paramType, Type... paramVarArgs)
  {
    return GenericTypes.parameterizedTypeOf(paramType, paramVarArgs);
  }
}
