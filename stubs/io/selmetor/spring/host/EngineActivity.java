/*
 * Stand-in for the Flutter engine's host activity (the engine is a host that is not rebuilt here):
 * on create it makes an engine and hands it to configureEngine.
 */
package io.selmetor.spring.host;

import android.app.Activity;
import android.os.Bundle;

import io.selmetor.spring.engine.Engine;

public class EngineActivity extends Activity {
    public Engine engine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        engine = new Engine();
        configureEngine(engine);
    }

    public void configureEngine(Engine engine) {
    }

    public Engine getEngine() {
        return engine;
    }

    public Activity getActivity() {
        return this;
    }
}
