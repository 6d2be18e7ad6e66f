/*
 * Stand-in for the image loader's request manager (Glide, outside code that Maven Central serves
 * only as an AAR): makes requests for a resource type, with the default options set on it.
 */
package io.selmetor.spring.imageloader;

import android.content.Context;
import android.graphics.Bitmap;

import io.selmetor.spring.request.BaseImageOptions;
import io.selmetor.spring.tracking.RequestKey;
import io.selmetor.spring.tracking.RequestOptionsType;

import java.io.File;

public class RequestManagerBase {
    protected final RequestManagerRegistry registry;
    protected final Context context;
    public final RequestKey key;
    public final RequestOptionsType type;
    public BaseImageOptions requestOptions;

    public RequestManagerBase(RequestManagerRegistry registry, RequestKey key, RequestOptionsType type, Context context) {
        this.registry = registry;
        this.key = key;
        this.type = type;
        this.context = context;
    }

    public <R> RequestBuilderBase<R> asResource(Class<R> resourceClass) {
        return new RequestBuilderBase<>(registry, this, resourceClass, context);
    }

    public RequestBuilderBase<Bitmap> asBitmap() {
        return asResource(Bitmap.class);
    }

    public RequestBuilderBase<File> fileRequest() {
        return asResource(File.class);
    }

    public void setRequestOptions(BaseImageOptions options) {
        requestOptions = options;
    }
}
