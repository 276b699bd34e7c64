// Stand-in for an Android device, the app's host: Robolectric starts the manifest's application
// class and launcher activity, then each activity that the app starts by itself, with the app
// pointed at the servers' stand-in. Each screen's class and visible text are printed and a PNG of
// it is saved under target/screens. README names the command that runs it.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.time.Duration;

import stub.ApiServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private static final int MAX_SCREENS = 8;

    @Test
    public void start() throws Exception {
        ApiServer server = new ApiServer(0, Paths.get("stubs/server/data")).start();
        System.setProperty("chinalunar.server", "http://127.0.0.1:" + server.port());
        File dir = new File("target/screens");
        dir.mkdirs();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
        Intent next = launch.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        for (int n = 1; next != null && n <= MAX_SCREENS; n++) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            // A device keeps running the app. Here each screen is captured once it starts another
            // activity, or after about 300 rounds of 10 ms of looper time, and the walk ends after
            // eight screens or at a screen that starts nothing.
            for (int i = 0; i < 300 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
                Thread.sleep(5);
            }
            View screen = activity.getWindow().getDecorView();
            StringBuilder text = new StringBuilder();
            visibleText(screen, text);
            System.out.println("screen " + n + ": " + type.getName() + "\n" + text);
            save(screen, new File(dir, n + "_" + type.getSimpleName() + ".png"));
            next = shadowOf(activity).getNextStartedActivity();
        }
        server.stop();
    }

    private static void visibleText(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                visibleText(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static void save(View view, File file) throws Exception {
        int width = Math.max(view.getWidth(), 1);
        int height = Math.max(view.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
