package io.selmetor.spring.links;

import android.net.Uri;

import java.util.List;

/**
 * A shortened dynamic link: the short link, its preview link and the warnings given while making
 * it.
 */
public interface ShortDynamicLink {

    Uri getShortLink();

    Uri getPreviewLink();

    List<? extends Warning> getWarnings();

    interface Warning {
        String getMessage();
    }
}
