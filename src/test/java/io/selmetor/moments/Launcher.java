package io.selmetor.moments;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import io.selmetor.spring.host.EngineActivity;
import io.selmetor.spring.registry.AppRegistry;

/**
 * Starts the app in its host, as the README's start command: Robolectric creates the Application
 * that the manifest names, and this launches the manifest's launcher activity and prints what came
 * up. Run it with: mvn test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().queryIntentActivities(main, 0).get(0);
        Class<? extends Activity> type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);

        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, main).setup();
        EngineActivity activity = (EngineActivity) controller.get();

        System.out.println("application: " + app.getClass().getName());
        System.out.println("activity: " + activity.getClass().getName() + ", "
                + (activity.isDestroyed() ? "destroyed" : activity.isFinishing() ? "finishing" : "resumed"));
        System.out.println("channel handlers: " + activity.getEngine().getExecutor().getMessenger().handlers);
        System.out.println("platform view factories: " + activity.getEngine().getPlatformViews().getRegistry().factories);
        System.out.println("components: " + AppRegistry.getInstance().components);
    }
}
