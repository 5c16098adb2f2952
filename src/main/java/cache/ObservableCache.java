/*
 * A dynamic proxy sends every interface call to cached, which wraps the caller's loader. Each
 * value passes through write before the subscriber sees it, and an error is replaced by the file's
 * content. The method name and the other arguments fix the file, and the method's generic return
 * type fixes how its JSON is written and read.
 */
package cache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;

import json.JsonConverter;
import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * File cache for Observable loaders. create(providers) gives an implementation of an interface
 * whose methods each take the loader Observable as an argument (further arguments make up the
 * key) and return an Observable of the same type: each loaded value is written to a JSON file
 * named after the method and key, and when the loader fails the last written value is emitted
 * instead, if there is one.
 */
public class ObservableCache {

    private final File cacheDirectory;
    private final JsonConverter jsonConverter;

    private ObservableCache(File cacheDirectory, JsonConverter jsonConverter) {
        this.cacheDirectory = cacheDirectory;
        this.jsonConverter = jsonConverter;
    }

    @SuppressWarnings("unchecked")
    public <T> T create(Class<T> providers) {
        // providers must be an interface; Proxy.newProxyInstance rejects a class.
        return (T) Proxy.newProxyInstance(providers.getClassLoader(), new Class<?>[]{providers},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        if (method.getDeclaringClass() == Object.class) {
                            return method.invoke(this, args);
                        }
                        return cached(method, args);
                    }
                });
    }

    private Observable<Object> cached(Method method, Object[] args) {
        Observable<Object> loader = null;
        StringBuilder key = new StringBuilder(method.getName());
        if (args != null) {
            for (Object arg : args) {
                // Only the first Observable is the loader; a later one joins the key by its
                // toString, and a null argument adds "null".
                if (loader == null && arg instanceof Observable) {
                    loader = (Observable<Object>) arg;
                } else {
                    key.append('_').append(arg);
                }
            }
        }
        if (loader == null) {
            throw new IllegalArgumentException(method.getName() + " takes no Observable to load from");
        }
        // Characters other than letters, digits, underscore, dot and dash become underscores:
        // user(loader, 42, "a b") gives key user_42_a b and file user_42_a_b.
        final File file = new File(cacheDirectory, key.toString().replaceAll("[^A-Za-z0-9_.-]", "_"));
        // The return type must be parameterized, such as Observable<User>, or this cast throws
        // ClassCastException; User is then the type the JSON is written and read as.
        final Type dataType = ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0];

        return loader
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object value) {
                        // Runs before the subscriber gets the value, so each value overwrites the
                        // file and the last one wins.
                        write(file, jsonConverter.toJson(value, dataType));
                    }
                })
                .onErrorResumeNext(new Func1<Throwable, Observable<Object>>() {
                    @Override
                    public Observable<Object> call(Throwable throwable) {
                        // Without a file the loader's error passes through unchanged; with one, a
                        // single stored value is emitted and the stream completes.
                        if (file.exists()) {
                            return Observable.just(jsonConverter.fromFile(file, dataType));
                        }
                        return Observable.error(throwable);
                    }
                });
    }

    /**
     * An IOException is only printed, so a failed write never stops the value on its way
     * downstream.
     */
    private void write(File file, String json) {
        cacheDirectory.mkdirs();
        Writer writer = null;
        try {
            writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
            writer.write(json);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Holds no settings; build takes everything the cache needs.
     */
    public static final class Builder {

        public ObservableCache build(File cacheDirectory, JsonConverter jsonConverter) {
            return new ObservableCache(cacheDirectory, jsonConverter);
        }
    }
}
