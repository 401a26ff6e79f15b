/*
 * Runs the app under Robolectric and keeps its own stack of ActivityControllers as the back stack.
 * step parses one line, finds views by resource id name or by shown text across the activity
 * window and the top dialog, acts on them, and then calls settle. settle runs the main looper
 * until 400 ms pass with no activity change, no new backend request, no pending main-looper work
 * and no running Rx or OkHttp thread. Inside settle, follow pushes the app's own started
 * activities, records requests for results that later steps (pick, allow, google) answer, and
 * hands a finishing activity's result back to the one below. screen prints the visible texts, then
 * the last toast and the last outside request, each only once, then the backend log.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.yalantis.ucrop.UCrop;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Map;

import stubs.backend.BackendServer;
import stubs.google.GoogleAccounts;

/**
 * Drives the app under Robolectric as a person would, through its views only: starts the launcher activity,
 * follows the activities it starts, runs steps (see README, "The start") and prints what the screen shows.
 * Used by the start command and the tests.
 */
public class Driver {
    /**
     * The back stack, top first: activity() peeks it, start pushes onto it, and follow pops
     * finished activities from it.
     */
    private final Deque<ActivityController<? extends Activity>> activities = new ArrayDeque<>();
    /**
     * Unanswered requests for a result, newest first. It holds the app's own for-result starts and
     * every start that left the app. requestFor, pick, google and allow remove entries from it.
     */
    private final Deque<ShadowActivity.IntentForResult> resultRequests = new ArrayDeque<>();
    private final BackendServer backend;
    /**
     * Remembers the latest toast seen by settle until screen prints it once.
     */
    private String lastToast;
    /**
     * A strong reference to the waiting snackbar's callback, refreshed by holdQueuedSnackbar, so
     * that the callback stays reachable.
     */
    private Object queuedSnackbar;
    /**
     * The last intent sent outside the app, which screen prints once and then clears.
     */
    private String lastExternal;

    public Driver(BackendServer backend) {
        // backend may be null. settle then counts no requests, and screen prints no backend lines.
        this.backend = backend;
        // A spinner reports a selection after layout, with the selected view, and only when it changes, as
        // on Android (Robolectric's default reports every setSelection call at once with a null view).
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        try {
            // FileProvider keeps the roots of the first test's data directory; each test has its own
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
            // the snackbar queue is process-wide: a snackbar the last test left showing would hold back this one's
            Field snackbars = Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager");
            snackbars.setAccessible(true);
            // Setting the static manager to null discards the previous manager together with
            // anything it had queued.
            snackbars.set(null, null);
        } catch (ReflectiveOperationException e) {
            // A missing field or class in the libraries stops the test at construction.
            throw new IllegalStateException(e);
        }
    }

    /** Starts the launcher activity of the app's manifest, as Android does. */
    public Activity launch() {
        // the device has a front camera (screening tests preview it)
        android.hardware.Camera.CameraInfo front = new android.hardware.Camera.CameraInfo();
        front.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT;
        // The front camera is registered as camera id CAMERA_FACING_FRONT, with its info saying it
        // faces front.
        org.robolectric.shadows.ShadowCamera.addCameraInfo(android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT, front);
        // and, as a phone has, a camera app (pick answers it) and a browser
        ShadowPackageManager apps = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName camera = new ComponentName("com.android.camera2", "com.android.camera.CaptureActivity");
        ComponentName browser = new ComponentName("com.android.browser", "com.android.browser.BrowserActivity");
        apps.addActivityIfNotPresent(camera);
        apps.addActivityIfNotPresent(browser);
        IntentFilter capture = new IntentFilter(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        // Implicit activity starts carry CATEGORY_DEFAULT, so the filter must list it for the
        // camera app to resolve.
        apps.addIntentFilterForActivity(camera, capture);
        IntentFilter browse = new IntentFilter(Intent.ACTION_VIEW);
        browse.addCategory(Intent.CATEGORY_DEFAULT);
        browse.addCategory(Intent.CATEGORY_BROWSABLE);
        browse.addDataScheme("http");
        browse.addDataScheme("https");
        apps.addIntentFilterForActivity(browser, browse);
        // external storage as a phone lays it out: the public folders (Pictures ...) under its root
        ShadowEnvironment.setExternalStoragePublicDirectory(android.os.Environment.getExternalStorageDirectory().toPath());
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Finds the launcher activity declared in the manifest. If there are several, the first
        // one found is started.
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        main.setComponent(new ComponentName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name));
        // Gives the data partition 16 GB free before the first screen checks space.
        storage(16);
        // A request code of -1 marks a plain start, not a start for a result.
        start(main, -1);
        // Lets the launcher activity run and follows any activity it starts, so the returned
        // activity is where the app came to rest.
        settle(5);
        return activity();
    }

    public Activity activity() {
        // Returns null before launch and after the last activity has finished.
        return activities.isEmpty() ? null : activities.peek().get();
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent, int requestCode) {
        try {
            // The class comes from the intent's component, so the intent must name one. follow
            // sets it for implicit intents.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // FLAG_ACTIVITY_CLEAR_TASK empties the whole stack first. The top activity is torn
            // down first, and each goes through pause, stop and destroy.
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                while (!activities.isEmpty()) activities.pop().pause().stop().destroy();
            }
            // setup takes the new activity through creation to resumed and visible before it is
            // pushed on top.
            activities.push(Robolectric.buildActivity(type, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs one step line; returns false for a blank or comment line. */
    public boolean step(String line) throws IOException {
        line = line.trim();
        if (line.isEmpty() || line.startsWith("#")) return false;
        // Splits the verb from the rest at the first run of whitespace. For example, type "Email"
        // x gives the verb type and the rest "Email" x.
        String[] w = line.split("\\s+", 2);
        String rest = w.length > 1 ? w[1] : "";
        switch (w[0]) {
            case "type": {
                // A quoted name is matched against a field's hint; a bare word is a resource id
                // name. For example, "First name" Nina splits into the quoted label and Nina.
                String[] a = target(rest);
                TextView field = (TextView) (a[0].startsWith("\"") ? field(unquote(a[0])) : view(a[0]));
                field.setText(a[1]);
                break;
            }
            case "click":
                click(rest);
                break;
            case "select": {
                String[] a = target(rest);
                select(view(a[0]), unquote(a[1]));
                break;
            }
            case "rate": {
                String[] a = target(rest);
                ((android.widget.RatingBar) view(a[0])).setRating(Float.parseFloat(a[1]));
                break;
            }
            case "check":
                ((CompoundButton) view(rest)).performClick();
                break;
            case "date": {
                // Splits at the last space, so a quoted label containing spaces stays whole. For
                // example, "Date of birth" 1995-04-12 gives the label and 1995-04-12.
                String[] a = {rest.substring(0, rest.lastIndexOf(' ')).trim(), rest.substring(rest.lastIndexOf(' ') + 1)};
                click(a[0]);
                // Waits up to a second for the picker to open. The latest dialog must be a
                // DatePickerDialog, or the cast fails.
                settle(1);
                DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
                String[] ymd = a[1].split("-");
                // DatePicker months count from zero, so 1995-04-12 is set as year 1995, month 3,
                // day 12.
                picker.updateDate(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2]));
                // Pressing the positive button delivers the chosen date to the app's listener.
                picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
                break;
            }
            case "menu":
                shadowOf(activity()).clickMenuItem(id(rest));
                break;
            case "dialog":
                // Needs a dialog to be showing. The button is found by its text inside that dialog
                // only.
                find(openDialog().getWindow().getDecorView(), unquote(rest)).performClick();
                break;
            case "pick":
                pick(new File(rest));
                break;
            case "allow": {
                // the device's permission dialog: grant what the app asked for last and tell it
                ShadowActivity.IntentForResult dialog = resultRequests.peek();
                // Only the newest pending request is checked. A permission request that was
                // started as an activity intent is answered through onActivityResult.
                if (dialog != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(dialog.intent.getAction())) {
                    // the answer comes back as the dialog's result, as Android delivers it
                    resultRequests.pop();
                    String[] names = dialog.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
                    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
                    shadowOf(activity()).receiveResult(dialog.intent, Activity.RESULT_OK, new Intent()
                            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[names.length]));
                    break;
                }
                // Otherwise answers the last requestPermissions call that the shadow recorded. It
                // must exist.
                ShadowActivity.PermissionsRequest asked = shadowOf(activity()).getLastRequestedPermission();
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
                int[] granted = new int[asked.requestedPermissions.length]; // all PERMISSION_GRANTED (0)
                // Drops any queued permission intents, so the next pop reaches a real outside
                // request.
                resultRequests.removeIf(r -> "android.content.pm.action.REQUEST_PERMISSIONS".equals(r.intent.getAction()));
                // The callback is called directly with the recorded request code and every
                // permission granted.
                activity().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
                break;
            }
            case "google": {
                String[] a = rest.split("\\s+", 2);
                // The second word is optional and defaults to the first. For example, google a
                // calls signIn with a, a and the client id.
                Intent account = GoogleAccounts.signIn(a[0], a.length > 1 ? a[1] : a[0],
                        activity().getString(com.vallelia.velbeno.R.string.google_client_id));
                // Answers the newest pending request for a result with the signed-in account.
                shadowOf(activity()).receiveResult(resultRequests.pop().intent, Activity.RESULT_OK, account);
                break;
            }
            case "back":
                activity().onBackPressed();
                break;
            case "rotate":
                // the device turns: the activity is recreated from its saved state, fragments and all
                activities.peek().recreate();
                break;
            case "storage":
                storage(Double.parseDouble(rest));
                break;
            case "wait":
                // With no number, waits up to ten seconds. wait returns at once and skips the
                // settle that other steps get.
                settle(rest.isEmpty() ? 10 : Double.parseDouble(rest));
                return true;
            case "time": {
                // device time passes (timers, a playing video), in small steps so that other threads keep up
                for (int ms = 0; ms < Double.parseDouble(rest) * 1000; ms += 50) {
                    ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
                    settle(0.05);
                }
                break;
            }
            case "shot":
                shot(rest);
                // Skips the trailing settle, so the picture shows the screen as it stands.
                return true;
            default:
                // An unknown verb stops the run at once.
                throw new IllegalArgumentException("unknown step: " + line);
        }
        // Every acting step ends with up to three seconds for the app to react. It ends sooner
        // once the app is quiet.
        settle(3);
        return true;
    }

    /** Lets the main looper and background work run until quiet, following started and finished activities. */
    public void settle(double seconds) {
        // The limit is wall-clock time, not looper time.
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        long quietSince = System.currentTimeMillis();
        // The request count before the loop is the baseline. Any new backend request restarts the
        // quiet period.
        int seen = backend == null ? 0 : backend.requestCount();
        // Called before the loop and after each idle, so a snackbar queued during the run is held
        // as soon as possible.
        holdQueuedSnackbar();
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            holdQueuedSnackbar();
            boolean changed = follow();
            int now = backend == null ? 0 : backend.requestCount();
            // Any of these restarts the 400 ms quiet period: an activity started or finished, a
            // new backend request, main-looper work still pending, or a background worker running.
            if (changed || now != seen || !ShadowLooper.getShadowMainLooper().isIdle() || backgroundBusy()) {
                seen = now;
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > 400) {
                break;
            }
            try {
                // The 20 ms sleep gives background threads time to run between passes.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // When interrupted, settle stops without recording the latest toast.
                return;
            }
        }
        // Only the newest toast is kept. An earlier toast shown during the same settle is not
        // printed.
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) lastToast = toast;
    }

    /**
     * A snackbar shown while another is up waits in SnackbarManager behind a weak reference only, and a collection
     * before the first one leaves drops it; the JVM's collections come at other times than a phone's, so the start
     * holds the waiting one until it shows.
     */
    private void holdQueuedSnackbar() {
        try {
            Class<?> manager = Class.forName("com.google.android.material.snackbar.SnackbarManager");
            Field instance = manager.getDeclaredField("snackbarManager");
            Field next = manager.getDeclaredField("nextSnackbar");
            instance.setAccessible(true);
            next.setAccessible(true);
            // Returns when there is no manager or nothing waiting. The last callback held stays in
            // the field.
            Object record = instance.get(null) == null ? null : next.get(instance.get(null));
            if (record == null) return;
            Field callback = record.getClass().getDeclaredField("callback");
            callback.setAccessible(true);
            // Moves the callback out of its weak reference into a field, until a later call finds
            // another waiting snackbar.
            queuedSnackbar = ((WeakReference<?>) callback.get(record)).get();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** True while an Rx or OkHttp worker runs (an idle pool thread waits). */
    private static boolean backgroundBusy() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            String name = t.getName();
            // Matches by the libraries' thread-name prefixes. Parked pool threads are not
            // RUNNABLE, while a thread blocked reading a socket is, so an HTTP call in flight
            // counts as busy.
            if ((name.startsWith("Rx") || name.startsWith("OkHttp")) && t.getState() == Thread.State.RUNNABLE) return true;
        }
        return false;
    }

    /**
     * Applies what the top activity did since the last call: the activities it started and any
     * finishes on top. Returns true if either happened, which settle uses to restart its quiet
     * period.
     */
    private boolean follow() {
        boolean changed = false;
        Activity top = activity();
        if (top == null) return false;
        ShadowActivity.IntentForResult next;
        // the shadow hands the newest start first; they are followed in the order they were started, so that
        // the last one started is on top, as on Android
        Deque<ShadowActivity.IntentForResult> started = new ArrayDeque<>();
        while ((next = shadowOf(top).getNextStartedActivityForResult()) != null) started.push(next);
        while ((next = started.poll()) != null) {
            Intent intent = next.intent;
            ComponentName c = intent.getComponent();
            // An implicit intent is resolved through the package manager, which includes the
            // camera and browser that launch registered.
            if (c == null) c = intent.resolveActivity(top.getPackageManager());
            // Only the app's own classes go onto the stack. Anything else is recorded and waits
            // for a step to answer it.
            if (c != null && c.getClassName().startsWith("com.vallelia.")) {
                intent.setComponent(c);
                // Only starts for a result, with a non-negative code, are remembered, so a
                // finishing activity can return its result.
                if (next.requestCode >= 0) resultRequests.push(next);
                start(intent, next.requestCode);
                top = activity();
            } else {
                // Outside starts are remembered whatever their request code, so pick or google can
                // answer them.
                resultRequests.push(next);
                lastExternal = intent.toString();
            }
            changed = true;
        }
        // Loops so that several activities finishing at once all unwind.
        while (activity() != null && activity().isFinishing()) {
            ActivityController<? extends Activity> done = activities.pop();
            Activity finished = done.get();
            done.pause().stop().destroy();
            Activity back = activity();
            if (back != null) {
                // The request is matched to the finished activity by filterEquals, which compares
                // action, data, type, component and categories but not extras.
                ShadowActivity.IntentForResult request = requestFor(finished.getIntent());
                if (request != null) {
                    // Delivers the result code and data that the finished activity set with
                    // setResult.
                    shadowOf(back).receiveResult(request.intent, shadowOf(finished).getResultCode(),
                            shadowOf(finished).getResultIntent());
                }
                ((ActivityController<?>) activities.peek()).resume();
            }
            changed = true;
        }
        return changed;
    }

    /**
     * Takes the newest matching request and removes it, so it is answered once. Returns null when
     * the activity was not started for a result.
     */
    private ShadowActivity.IntentForResult requestFor(Intent intent) {
        for (ShadowActivity.IntentForResult r : resultRequests) {
            if (r.intent.filterEquals(intent)) {
                resultRequests.remove(r);
                return r;
            }
        }
        return null;
    }

    /** Sets the free space of the data partition, in binary gigabytes (a phone's default: 16). */
    private static void storage(double gigabytes) {
        // For example, 16 gives 16 × 1073741824 / 4096 = 4,194,304 blocks of 4 KiB.
        long blocks = (long) (gigabytes * 1073741824L / 4096);
        // Total is twice the free count, and free equals available. The int casts stay exact while
        // total blocks are under 2^31, which is below 4096 GB free.
        ShadowStatFs.registerStats(android.os.Environment.getDataDirectory(), (int) (blocks * 2), (int) blocks, (int) blocks);
    }

    /**
     * Answers the last request for a result that went outside the app (gallery, document, camera, crop). A
     * document request gets a content URI (see PickedFiles); a camera or crop request gets the file written to its
     * output URI.
     */
    private void pick(File file) throws IOException {
        // Answers the newest pending outside request, which must exist.
        ShadowActivity.IntentForResult request = resultRequests.pop();
        // A crop request names its destination under the UCrop key and a camera request under
        // MediaStore's. The same key is echoed in the reply.
        String output = request.intent.hasExtra(UCrop.EXTRA_OUTPUT_URI) ? UCrop.EXTRA_OUTPUT_URI : android.provider.MediaStore.EXTRA_OUTPUT;
        Uri out = request.intent.getParcelableExtra(output);
        boolean document = Intent.ACTION_OPEN_DOCUMENT.equals(request.intent.getAction())
                || Intent.ACTION_GET_CONTENT.equals(request.intent.getAction());
        // Document picks get a content URI from PickedFiles; other requests get a file URI.
        Intent data = new Intent().setData(document ? PickedFiles.uri(file.getAbsoluteFile()) : Uri.fromFile(file.getAbsoluteFile()));
        if (out != null) {
            // the file behind the output address; one of the app's FileProvider is read back through the resolver's
            // stream for it, as PickedFiles (a ParcelFileDescriptor cannot be closed on this JVM)
            File target = "file".equals(out.getScheme()) ? new File(out.getPath()) : providedFile(out);
            // Overwrites whatever already sits at the output location.
            Files.copy(file.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            if (!"file".equals(out.getScheme())) {
                // Reads of the content URI through the resolver now return the copied file.
                shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(out, () -> {
                    try {
                        return new FileInputStream(target);
                    } catch (FileNotFoundException e) {
                        throw new IllegalStateException(e);
                    }
                });
            }
            data.putExtra(output, out);
        }
        // The top activity always receives RESULT_OK.
        shadowOf(activity()).receiveResult(request.intent, Activity.RESULT_OK, data);
    }

    /** The file that the app's FileProvider gives out under the address. */
    private File providedFile(Uri uri) {
        try {
            // getPathStrategy is FileProvider's private lookup of the roots for an authority. The
            // constructor cleared its cache, so it rebuilds for this test's data directory.
            java.lang.reflect.Method strategy = FileProvider.class.getDeclaredMethod("getPathStrategy", android.content.Context.class, String.class);
            strategy.setAccessible(true);
            java.lang.reflect.Method toFile = Class.forName("androidx.core.content.FileProvider$PathStrategy").getMethod("getFileForUri", Uri.class);
            toFile.setAccessible(true);
            // The static method is invoked with a null receiver, and the current activity serves
            // as the Context.
            return (File) toFile.invoke(strategy.invoke(null, activity(), uri.getAuthority()), uri);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The target is either a quoted text, optionally followed by a quoted row text, or a resource
     * id name.
     */
    private void click(String target) {
        if (target.startsWith("\"")) {
            // For example, "Edit" "Row 2" splits into both quoted parts. A single quoted text
            // leaves the second part empty.
            String[] inRow = target(target);
            if (!inRow[1].isEmpty()) {
                // "TEXT" "ROW": the view showing TEXT in the list row that shows ROW
                View row = find(null, unquote(inRow[1]));
                while (!(row.getParent() instanceof AdapterView || row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
                if (clickHolding(find(row, unquote(inRow[0])))) return;
            }
            // The first match by text is tried, with the dialog searched before the window.
            if (clickHolding(find(null, unquote(target)))) return;
            // the same text may show first where nothing takes a tap (a list's header naming the row playing)
            for (View root : roots()) {
                for (View shown : allWithText(root, unquote(target), new ArrayList<>())) {
                    if (clickHolding(shown)) return;
                }
            }
            // A tab label that nothing else takes is handled by selecting that tab.
            TabLayout tabs = tabsHolding(unquote(target));
            if (tabs != null) return;
            throw new IllegalStateException("nothing clickable holds " + target);
        }
        int id = id(target);
        View v = lookup(id);
        if (v != null) {
            // A disabled view takes no tap.
            if (v.isEnabled()) v.performClick();
            return;
        }
        // An id with no shown view may name a bottom-navigation item. Selecting it fires the
        // listener as a tap would.
        for (View root : roots()) {
            BottomNavigationView nav = firstOf(root, BottomNavigationView.class);
            if (nav != null && nav.getMenu().findItem(id) != null) {
                nav.setSelectedItemId(id);
                return;
            }
        }
        throw new IllegalStateException("no view " + target);
    }

    /** Clicks the view or the nearest clickable one holding it (a list row through its list). */
    private static boolean clickHolding(View v) {
        // Walks up through the parents, stopping at the first parent that is not a View, which is
        // the window's root.
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.isClickable() || p.getParent() instanceof AdapterView) {
                // A list row without its own click listener is clicked through its list, so the
                // item-click listener receives the row's position and id.
                if (p.getParent() instanceof AdapterView && !p.hasOnClickListeners()) {
                    AdapterView<?> list = (AdapterView<?>) p.getParent();
                    int pos = list.getPositionForView(p);
                    list.performItemClick(p, pos, list.getItemIdAtPosition(pos));
                } else {
                    p.performClick();
                }
                return true;
            }
        }
        // Returns false when no view on the way up takes a tap.
        return false;
    }

    /** Splits "ID REST" or "\"TEXT\" REST" into the view's name and the rest. */
    private static String[] target(String rest) {
        // For a quoted name, the end is just past the closing quote; otherwise it is the first
        // space. For example, btn 3 gives btn and 3.
        int end = rest.startsWith("\"") ? rest.indexOf('"', 1) + 1 : rest.indexOf(' ');
        // A missing space, or a quote that is never closed, makes end -1 or 0, and the whole
        // string is taken as the name.
        if (end <= 0) return new String[] {rest, ""};
        return new String[] {rest.substring(0, end), rest.substring(end).trim()};
    }

    /** The shown field whose hint (or text) is the given label. */
    private EditText field(String label) {
        for (View root : roots()) {
            EditText found = fieldWithLabel(root, label);
            if (found != null) return found;
        }
        throw new IllegalStateException("no field \"" + label + "\" on screen");
    }

    private static EditText fieldWithLabel(View v, String label) {
        if (v.getVisibility() != View.VISIBLE) return null;
        // The hint is compared without regard to case, depth first. An invisible view hides its
        // whole subtree.
        if (v instanceof EditText && label.equalsIgnoreCase(String.valueOf(((EditText) v).getHint()))) return (EditText) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                EditText found = fieldWithLabel(g.getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }

    private TabLayout tabsHolding(String text) {
        for (View root : roots()) {
            TabLayout tabs = firstOf(root, TabLayout.class);
            if (tabs == null) continue;
            for (int i = 0; i < tabs.getTabCount(); i++) {
                // Exact, case-sensitive comparison, checked only in the first TabLayout under each
                // root.
                if (text.equals(String.valueOf(tabs.getTabAt(i).getText()))) {
                    tabs.getTabAt(i).select();
                    return tabs;
                }
            }
        }
        return null;
    }

    private void select(View v, String text) {
        if (v instanceof Spinner) {
            // a person touches the spinner to open it before choosing
            long t = SystemClock.uptimeMillis();
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_CANCEL, 1, 1, 0));
            SpinnerAdapter a = ((Spinner) v).getAdapter();
            for (int i = 0; i < a.getCount(); i++) {
                // Builds each row through the adapter to read the text it shows. A row that is not
                // a TextView falls back to the item's string.
                View row = a.getView(i, null, (ViewGroup) v);
                String shown = row instanceof TextView ? String.valueOf(((TextView) row).getText()) : String.valueOf(a.getItem(i));
                if (text.equals(shown) || text.equals(String.valueOf(a.getItem(i)))) {
                    ((Spinner) v).setSelection(i);
                    return;
                }
            }
        } else if (v instanceof AutoCompleteTextView) {
            AutoCompleteTextView field = (AutoCompleteTextView) v;
            ListAdapter a = field.getAdapter();
            for (int i = 0; a != null && i < a.getCount(); i++) {
                if (text.equals(String.valueOf(a.getItem(i)))) {
                    field.setText(text);
                    field.setListSelection(i);
                    field.performCompletion();
                    AdapterView.OnItemClickListener l = field.getOnItemClickListener();
                    // The listener is called with a null parent view, so it must not rely on its
                    // first argument.
                    if (l != null) l.onItemClick(null, field, i, a.getItemId(i));
                    return;
                }
            }
            // When no item matches, the text is entered as typed.
            field.setText(text);
            return;
        } else if (v instanceof ViewGroup) {
            // Inside any other ViewGroup, the text is found and tapped. A failed tap is ignored.
            clickHolding(find(v, text));
            return;
        }
        // Reached only for a Spinner with no matching item, or for a view that is none of these
        // kinds.
        throw new IllegalStateException("no item " + text);
    }

    private int id(String name) {
        // Looks in the app's package first, then in android's. getIdentifier returns 0 when a name
        // is unknown.
        int id = activity().getResources().getIdentifier(name, "id", activity().getPackageName());
        if (id == 0) id = activity().getResources().getIdentifier(name, "id", "android");
        if (id == 0) throw new IllegalArgumentException("no id " + name);
        return id;
    }

    private View view(String name) {
        View v = lookup(id(name));
        if (v == null) throw new IllegalStateException("no view " + name + " on screen");
        return v;
    }

    private View lookup(int id) {
        List<View> roots = roots();
        // Searches the last root first, so a dialog's view wins over a window view with the same
        // id.
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = shownWithId(roots.get(i), id);
            if (v != null) return v;
        }
        return null;
    }

    private static View shownWithId(View v, int id) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = shownWithId(g.getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    private View find(View root, String text) {
        // Two passes over the roots, dialog first: first the texts already shown, then the texts
        // reached by scrolling lists.
        List<View> roots = root == null ? roots() : List.of(root);
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = shownWithText(roots.get(i), text);
            if (v != null) return v;
        }
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = scrolledTo(roots.get(i), text);
            if (v != null) return v;
        }
        throw new IllegalStateException("no text \"" + text + "\" on screen");
    }

    /** Scrolls the shown lists (AbsListView, RecyclerView) under v row by row until one shows the text. */
    private static View scrolledTo(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof AbsListView || v instanceof RecyclerView) {
            // A list without an adapter counts as empty and is not scrolled.
            int count = v instanceof AbsListView ? (((AbsListView) v).getAdapter() == null ? 0 : ((AbsListView) v).getAdapter().getCount())
                    : (((RecyclerView) v).getAdapter() == null ? 0 : ((RecyclerView) v).getAdapter().getItemCount());
            for (int i = 0; i < count; i++) {
                if (v instanceof AbsListView) ((AbsListView) v).setSelection(i);
                else ((RecyclerView) v).scrollToPosition(i);
                // After each scroll, the list is measured and laid out at its current size, so the
                // rows for that position are bound without a frame being drawn.
                v.measure(View.MeasureSpec.makeMeasureSpec(v.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(v.getHeight(), View.MeasureSpec.EXACTLY));
                v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
                View found = shownWithText(v, text);
                if (found != null) return found;
            }
        } else if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = scrolledTo(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View shownWithText(View v, String text) {
        List<View> found = allWithText(v, text, new ArrayList<>());
        return found.isEmpty() ? null : found.get(0);
    }

    /** Each shown view under v that shows the text, in drawing order. */
    private static List<View> allWithText(View v, String text, List<View> out) {
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            // An empty TextView is named by its hint instead.
            String shown = t.getText().length() == 0 && t.getHint() != null ? t.getHint().toString() : t.getText().toString();
            // a text of several lines is also named by its first line
            if (text.equalsIgnoreCase(shown.trim()) || text.equalsIgnoreCase(shown.split("\n")[0].trim())) out.add(v);
        } else if (v.getContentDescription() != null && text.equalsIgnoreCase(v.getContentDescription().toString())) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) allWithText(g.getChildAt(i), text, out);
        }
        return out;
    }

    private static <T> T firstOf(View v, Class<T> type) {
        // Depth first, including v itself, and without regard to visibility.
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                T found = firstOf(g.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The activity's window and, on top, an open dialog. */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        // The window is always first and a dialog second, so callers that scan backwards try the
        // dialog first.
        roots.add(activity().getWindow().getDecorView());
        Dialog d = openDialog();
        if (d != null) roots.add(d.getWindow().getDecorView());
        return roots;
    }

    /** The dialog on top: the last shown that is still showing (one that opened another may be back on top). */
    private static Dialog openDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) return shown.get(i);
        }
        return null;
    }

    private static String unquote(String s) {
        s = s.trim();
        // The length check keeps a lone quote mark unchanged.
        return s.startsWith("\"") && s.endsWith("\"") && s.length() > 1 ? s.substring(1, s.length() - 1) : s;
    }

    /** What a person sees now, as text. */
    public String screen() {
        StringBuilder out = new StringBuilder();
        Activity a = activity();
        out.append("activity: ").append(a == null ? "none" : a.getClass().getName());
        if (a instanceof FragmentActivity) {
            Fragment top = topFragment((FragmentActivity) a);
            // Names the last visible fragment in the fragment manager's list.
            if (top != null) out.append("\nfragment: ").append(top.getClass().getName());
        }
        out.append('\n');
        if (a != null) texts(a.getWindow().getDecorView(), out, "  ");
        Dialog d = openDialog();
        if (d != null) {
            out.append("dialog:\n");
            texts(d.getWindow().getDecorView(), out, "  ");
        }
        if (lastToast != null) out.append("toast: ").append(lastToast).append('\n');
        // Cleared after printing, so each toast appears in one screen only.
        lastToast = null;
        if (lastExternal != null) out.append("waiting for a result: ").append(lastExternal).append('\n');
        // Likewise, an outside request is reported once.
        lastExternal = null;
        if (backend != null) {
            for (String r : backend.takeLog()) out.append("backend: ").append(r).append('\n');
        }
        return out.toString();
    }

    private static Fragment topFragment(FragmentActivity a) {
        Fragment top = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Each visible fragment replaces the previous one, so the last one in the list wins.
            if (f.isVisible()) top = f;
        }
        return top;
    }

    private void texts(View v, StringBuilder out, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            String text = String.valueOf(t.getText());
            // An empty text is shown as its hint in parentheses.
            if (text.isEmpty() && t.getHint() != null) text = "(" + t.getHint() + ")";
            // An empty field with no hint is still printed, so every visible field is listed.
            if (!text.isEmpty() || v instanceof EditText) {
                // Each line holds the id name, a [field] marker for inputs, the text on one line,
                // and any error after "  !".
                out.append(indent).append(name(v)).append(v instanceof EditText ? " [field] " : " ")
                        .append(text.replace('\n', ' ')).append(t.getError() != null ? "  !" + t.getError() : "")
                        .append('\n');
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) texts(g.getChildAt(i), out, indent);
        }
    }

    private static String name(View v) {
        if (v.getId() == View.NO_ID) return "-";
        try {
            // Prints the resource entry name. An id that is not a resource falls back to # and its
            // hex value.
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return "#" + Integer.toHexString(v.getId());
        }
    }

    /** Saves a PNG of the activity's window (and an open dialog) in target/screens. */
    public File shot(String name) throws IOException {
        View root = activity().getWindow().getDecorView();
        // At least 1×1 pixels, since a window that has not been laid out has zero size.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        Dialog d = openDialog();
        if (d != null) {
            // as the window manager shows a dialog: the dim behind it, the dialog in the middle
            View dialogView = d.getWindow().getDecorView();
            Canvas canvas = new Canvas(bitmap);
            if ((d.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                // dimAmount runs from 0 to 1. For example, 0.6 becomes alpha 153 in black.
                canvas.drawColor(Color.argb(Math.round(255 * d.getWindow().getAttributes().dimAmount), 0, 0, 0));
            }
            // Centres the dialog on the window picture.
            canvas.translate((bitmap.getWidth() - dialogView.getWidth()) / 2f, (bitmap.getHeight() - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
        }
        // The path is relative to the working directory; mkdirs creates target/screens when it is
        // missing.
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (OutputStream o = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        return file;
    }
}
