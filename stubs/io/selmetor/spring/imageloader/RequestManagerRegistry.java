/*
 * Stand-in for the image loader itself (Glide, outside code that Maven Central serves only as an
 * AAR) together with the glue its annotation processor would generate for the app: one instance
 * per application, set up through the app's module (MomentsAppGlideModule), handing out the app's
 * typed request managers (manager.ImageRequestManager). It loads no image.
 */
package io.selmetor.spring.imageloader;

import android.content.Context;

import io.selmetor.moments.MomentsAppGlideModule;
import io.selmetor.spring.manager.ImageRequestManager;
import io.selmetor.spring.registry.RequestConfig;
import io.selmetor.spring.registry.RequestManager;
import io.selmetor.spring.tracking.RequestKey;
import io.selmetor.spring.tracking.RequestOptionsType;

public class RequestManagerRegistry {
    private static RequestManagerRegistry instance;

    public final Context context;
    public final RequestManager builder;
    public final RequestConfig config = new RequestConfig();

    private RequestManagerRegistry(Context context, RequestManager builder) {
        this.context = context;
        this.builder = builder;
    }

    public static synchronized RequestManagerRegistry get(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext();
            MomentsAppGlideModule module = new MomentsAppGlideModule();
            RequestManager builder = new RequestManager();
            module.onPrepare(app, builder);
            RequestManagerRegistry registry = new RequestManagerRegistry(app, builder);
            module.onPrepareExtended(app, registry, registry.config);
            instance = registry;
        }
        return instance;
    }

    public static RequestManagerBase getRequestManager(Context context) {
        return new ImageRequestManager(get(context), new RequestKey(), new RequestOptionsType(), context);
    }
}
