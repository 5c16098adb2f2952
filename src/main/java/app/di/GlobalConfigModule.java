/*
 * Carries network settings collected through its Builder into the Dagger graph: base URL,
 * interceptor list, HttpInterceptor, ErrorHandler and cache directory. Callers chain Builder
 * setters and then call build(), which insists only on a non-null base URL; the private
 * constructor copies the builder's fields over. Each Singleton provider then hands out the stored
 * value, putting a default in place of null for the interceptor, error handler and cache
 * directory. The base URL and interceptor list get no fallback here beyond the values the Builder
 * starts with.
 */
package app.di;

import android.app.Application;
import android.text.TextUtils;

import dagger.Module;
import dagger.Provides;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Singleton;

import error.ErrorHandler;
import interceptor.HttpInterceptor;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import dagger.internal.Preconditions;
import storage.StorageUtils;

/**
 * Module holding settings gathered by Builder; defaults for httpInterceptor, cache directory and error
 * handler apply when these are left null.
 */
@Module
public class GlobalConfigModule
{
  /**
   * The same ArrayList the Builder created. When the module is built through the Builder this is
   * never null, though it may be empty.
   */
  private List<Interceptor> interceptors;
  private HttpUrl baseUrl;
  private HttpInterceptor httpInterceptor;
  private ErrorHandler errorHandler;
  /**
   * Null here makes provideCacheDir fall back to the application's cache directory.
   */
  private File cacheDir;
  
  /**
   * This setter changes later provideBaseUrl calls, but it does not change a value a Singleton
   * binding has already cached.
   */
  public void setBaseUrl(HttpUrl httpUrl)
  {
    baseUrl = httpUrl;
  }
  
  private GlobalConfigModule(Builder builder)
  {
    baseUrl = builder.baseUrl;
    httpInterceptor = builder.httpInterceptor;
    // The builder's list is shared, not copied, so addInterceptor calls on the same Builder after
    // build() still appear here.
    interceptors = builder.interceptors;
    errorHandler = builder.errorHandler;
    cacheDir = builder.cacheDir;
  }
  
  public static Builder builder()
  {
    return new Builder();
  }
  
  @Provides
  @Singleton
  List<Interceptor> provideInterceptors()
  {
    // The shared list itself is returned, so consumers see later additions made through the
    // Builder, and changes they make are visible to every other holder.
    return interceptors;
  }
  
  @Provides
  @Singleton
  HttpUrl provideBaseUrl()
  {
    return baseUrl;
  }
  
  @Provides
  @Singleton
  HttpInterceptor provideHttpInterceptor()
  {
    // A null httpInterceptor is replaced with HttpInterceptor.NO_OP, so consumers never receive null.
    return httpInterceptor == null ? HttpInterceptor.NO_OP : httpInterceptor;
  }
  
  @Provides
  @Singleton
  File provideCacheDir(Application application)
  {
    // Without an explicit directory the application's cache directory is used, so Application must
    // be bound.
    return cacheDir == null ? StorageUtils.getCacheDir(application) : cacheDir;
  }
  
  @Provides
  @Singleton
  ErrorHandler provideErrorHandler()
  {
    // An unset handler becomes ErrorHandler.DEFAULT, so consumers never receive null.
    return errorHandler == null ? ErrorHandler.DEFAULT : errorHandler;
  }
  
  public static final class Builder
  {
    private HttpUrl baseUrl;
    private List<Interceptor> interceptors;
    private HttpInterceptor httpInterceptor;
    private ErrorHandler errorHandler;
    private File cacheDir;
    
    /**
     * The base URL starts at a default, so build() passes even if baseUrl(String) is never called.
     */
    private Builder()
    {
      baseUrl = HttpUrl.parse("https://api.github.com/");
      // Starting with an empty list means addInterceptor never meets null, and provideInterceptors
      // yields an empty list when nothing was added.
      interceptors = new ArrayList<>();
    }
    
    public Builder baseUrl(String baseUrl)
    {
      // Empty and null strings are rejected here, but a string HttpUrl.parse can't read still sets
      // baseUrl to null.
      if (TextUtils.isEmpty(baseUrl)) {
        throw new IllegalArgumentException("baseurl can not be empty");
      }
      this.baseUrl = HttpUrl.parse(baseUrl);
      return this;
    }
    
    public Builder httpInterceptor(HttpInterceptor httpInterceptor)
    {
      // Null is accepted and clears any earlier value, which later turns into NO_OP at provide
      // time.
      this.httpInterceptor = httpInterceptor;
      return this;
    }
    
    public Builder addInterceptor(Interceptor interceptor)
    {
      interceptors.add(interceptor);
      return this;
    }
    
    public Builder errorHandler(ErrorHandler errorHandler)
    {
      this.errorHandler = errorHandler;
      return this;
    }
    
    public Builder cacheDir(File cacheDir)
    {
      // Null is accepted and restores the fallback to the application's cache directory.
      this.cacheDir = cacheDir;
      return this;
    }
    
    public GlobalConfigModule build()
    {
      // This catches an unparsable URL passed to baseUrl(String), since parse returns null then.
      Preconditions.checkNotNull(this.baseUrl, "baseurl is required");
      return new GlobalConfigModule(this);
    }
  }
}
