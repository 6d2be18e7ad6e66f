/*
 * Declares one config request in the Java form of a Kotlin suspend function: it takes a string map
 * and reports back through a JSONObject success callback or a String failure callback.
 */
package io.selmetor.spring.session;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import java.util.Map;

import org.json.JSONObject;

public interface SessionConfigLoader {

    Object requestConfig(Map<String, String> map, Function2<? super JSONObject, ? super Continuation<? super Unit>, ? extends Object> onSuccess,
                         Function2<? super String, ? super Continuation<? super Unit>, ? extends Object> onFailure,
                         Continuation<? super Unit> continuation);

}
