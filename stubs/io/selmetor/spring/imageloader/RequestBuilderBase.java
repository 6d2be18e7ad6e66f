/*
 * Stand-in for the image loader's request builder (Glide, outside code that Maven Central serves
 * only as an AAR): the options of one request, starting from its manager's, with what to load and
 * who listens. Nothing is loaded here.
 */
package io.selmetor.spring.imageloader;

import android.content.Context;

import io.selmetor.spring.request.LoadListener;

import java.io.File;

public class RequestBuilderBase<T> extends RequestOptionsApplier<RequestBuilderBase<T>> {
    public final RequestManagerRegistry registry;
    public final RequestManagerBase manager;
    public final Class<T> transcodeClass;
    public final Context context;
    public Object model;
    public LoadListener<T> listener;

    public RequestBuilderBase(RequestManagerRegistry registry, RequestManagerBase manager, Class<T> transcodeClass, Context context) {
        this.registry = registry;
        this.manager = manager;
        this.transcodeClass = transcodeClass;
        this.context = context;
        if (manager.requestOptions != null) {
            options.putAll(manager.requestOptions.options);
        }
    }

    public RequestBuilderBase<T> load(File file) {
        return loadModel(file);
    }

    public RequestBuilderBase<T> loadModel(Object model) {
        RequestBuilderBase<T> target = editable();
        target.model = model;
        return target;
    }

    public RequestBuilderBase<T> listener(LoadListener<T> listener) {
        RequestBuilderBase<T> target = editable();
        target.listener = listener;
        return target;
    }
}
