package io.selmetor.spring.session;

import io.selmetor.spring.runtime.Unit;
import io.selmetor.spring.coroutines.Continuation2;
import io.selmetor.spring.functions.Function2;

import java.util.Map;

import org.json.JSONObject;

public interface SessionConfigLoader {

    /**
     * Reports the outcome through onSuccess with a JSONObject or through onFailure with a String.
     */
    Object requestConfig(Map<String, String> map, Function2<? super JSONObject, ? super Continuation2<? super Unit>, ? extends Object> onSuccess,
                         Function2<? super String, ? super Continuation2<? super Unit>, ? extends Object> onFailure,
                         Continuation2<? super Unit> continuation);

}
