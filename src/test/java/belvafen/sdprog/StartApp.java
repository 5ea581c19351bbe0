package belvafen.sdprog;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.IBinder;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import server.AppBackend;
import server.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: launches the app in Robolectric as Android would (the launcher intent
 * of the installed package), prints the texts the first screen shows and writes target/start.png.
 * The backend stand-in runs on 127.0.0.1, started before the Application: the system property
 * {@code apiBaseUrl} (which the Application's key fetch reads) and the setting {@code dbBaseUrl} point at it.
 * Not part of the test suite (no *Test name); run it with
 * {@code mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class StartApp {
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = AppBackend.start();
    }

    @AfterClass
    public static void stopBackend() {
        AppBackend.stop(server);
    }

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("settings", 0).edit().putString("dbBaseUrl", server.baseUrl()).commit();
        launch(context);
        System.out.println("== backend asked for: " + server.requests);
    }

    /**
     * Robolectric starts no service on bindService: as Android would, each service the manifest declares
     * is created and its onBind binder is what a bindService to it gets.
     */
    private static void bindableServices(Context context) throws Exception {
        ServiceInfo[] services = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES).services;
        if (services == null) return;
        for (ServiceInfo info : services) {
            Class<? extends Service> type = Class.forName(info.name).asSubclass(Service.class);
            ComponentName component = new ComponentName(context, type);
            Service service = Robolectric.buildService(type, new Intent().setComponent(component)).create().get();
            IBinder binder = service.onBind(new Intent().setComponent(component));
            shadowOf((Application) context).setComponentNameAndServiceForBindService(component, binder);
        }
    }

    private static void launch(Context context) throws Exception {
        bindableServices(context);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, launch).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + type.getName() + " — title: " + activity.getTitle());
        print(root, "");
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: " + png.getAbsolutePath());
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println(indent + view.getClass().getSimpleName() + ": " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }
}
