/*
 * The host program's start, as a device does it: run with `mvn -B -q test -Dtest=AppStart`.
 * It installs the app fresh (no data folder), launches the manifest's MAIN/LAUNCHER activity in
 * Robolectric, lets the app run its own start and follows every activity it starts, then prints
 * the screen it reaches: the activity class and the texts visible on it.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.google.firebase.FirebaseApp;
import com.lge.service.solution.util.RemoteConfig;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /**
     * Deletes what an earlier install left in the app's fixed data folder, and does what the
     * device does at process start that Robolectric leaves out: the manifest's
     * FirebaseInitProvider initialises Firebase. The backend stand-in is started once.
     */
    public static void freshInstall() {
        delete(new File("/data/data/com.lge.service.solution"));
        // FileProvider keeps the folders of its roots for the process; each install here has new ones
        try {
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) {
            FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        }
        BackendServer.start();
        deviceVm();
        // the app's own start fetched Remote Config before the server was up: fetch again, as a device's start would
        RemoteConfig.init();
    }

    /**
     * Retrofit delivers its callbacks on the main thread where the VM is "Dalvik", as on a device;
     * on this JVM it would call back on its network threads. Its platform is chosen once, here,
     * with the device's VM name (OkHttp's, which reads the same name, is chosen before, for this JVM).
     */
    private static void deviceVm() {
        try {
            Class.forName("okhttp3.internal.platform.Platform");
            String vm = System.getProperty("java.vm.name");
            System.setProperty("java.vm.name", "Dalvik");
            try {
                Class.forName("retrofit2.Platform");
            } finally {
                System.setProperty("java.vm.name", vm);
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void delete(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) delete(c);
        }
        f.delete();
    }

    /** Starts the intent's activity and every activity it hands on to; returns the last one. */
    @SuppressWarnings("unchecked")
    public static Activity follow(Intent intent) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity current = null;
        for (int i = 0; intent != null && i < 20; i++) {
            if (intent.getComponent() == null) {
                // a system screen (a permission request, another app): not one of the app's own
                intent = shadowOf(app).getNextStartedActivity();
                continue;
            }
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            current = controller.get();
            settle();
            intent = shadowOf(app).getNextStartedActivity();
        }
        return current;
    }

    /**
     * Runs the main looper until the app's background work has handed back its results: at least
     * a second, and on while a thread runs the app's code or an HTTP call (a busy machine is slow).
     */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 50 || (i < 1500 && busy()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean busy() {
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            Thread.State state = thread.getKey().getState();
            if (thread.getKey() == Thread.currentThread() || (state != Thread.State.RUNNABLE && state != Thread.State.BLOCKED)) continue;
            for (StackTraceElement frame : thread.getValue()) {
                String name = frame.getClassName();
                if (name.startsWith("com.lge.") || name.startsWith("org.albeza.") || name.startsWith("okhttp3.RealCall")) return true;
            }
        }
        return false;
    }

    public static Intent launcherIntent() {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().queryIntentActivities(main, 0).get(0);
        return main.setClassName(app, info.activityInfo.name);
    }

    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) texts.add(text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }

    @Test
    public void start() throws Exception {
        freshInstall();
        Activity screen = follow(launcherIntent());
        System.out.println("Screen: " + screen.getClass().getName());
        for (String text : visibleTexts(screen.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
    }
}
