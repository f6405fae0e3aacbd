package com.selmero.reader.bookdetail;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selmero.reader.app.HostActivity;
import com.selmero.reader.global.net.Fetcher;
import com.selmero.reader.model.bean.BookDetail;
import com.selmero.reader.mvp.BaseFragment;
import com.selmero.reader.router.Router;
import com.selmero.reader.server.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Opens plug-in pages by route as the app does, lets their requests finish, and reads and taps what they show. */
public final class Pages {
    /**
     * The shadow keeps returning the last request after it is answered, so the answered one is
     * remembered and a page is never answered twice for one request.
     */
    private static ShadowActivity.PermissionsRequest answered;

    private Pages() {
    }

    /** Starts the server on the data of {@code dataDir}, afresh. */
    public static void serve(String dataDir) {
        try {
            StubServer.start(dataDir);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Opens {@code page} of this plug-in ({@code meta_bookDetail/<page>}) with the shipped data. */
    public static HostActivity open(String page, Bundle args) {
        serve("stubs/data");
        return start(Router.intent(RuntimeEnvironment.getApplication(),
                Router.makePluginUrl("meta_bookDetail") + "/" + page, args));
    }

    /** Opens {@code page} with the shipped data, built and handed the book {@code bookId} first, as the page that opens it does. */
    public static HostActivity open(String page, String bookId, Bundle args) {
        serve("stubs/data");
        return start(withBook(page, bookId, args));
    }

    /**
     * Starts {@code page} as the list detail page starts it: built, handed the book {@code bookId}
     * of the server's data ({@code setBookDetails}), then opened as the page of its route.
     */
    public static Intent withBook(String page, String bookId, Bundle args) {
        String url = Router.makePluginUrl("meta_bookDetail") + "/" + page;
        try {
            // The page name must be the simple class name of a fragment in this package that has a
            // public no-argument constructor.
            BaseFragment fragment = (BaseFragment) Class.forName("com.selmero.reader.bookdetail.fragment." + page).newInstance();
            fragment.getClass().getMethod("setBookDetails", BookDetail.class)
                    .invoke(fragment, StubServer.store.getJSONObject("books").getObject(bookId, BookDetail.class));
            // The fragment is cached under the url before the intent is built and started, so the
            // host finds this very instance instead of creating one by route.
            Router.cacheStartFragment(url, fragment);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
        return Router.intent(RuntimeEnvironment.getApplication(), url, args);
    }

    public static HostActivity start(Intent intent) {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    /** The activity {@code activity} started last, opened; else {@code activity} itself. */
    public static Activity follow(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Only a started HostActivity is followed. Any other start, such as a component-less
        // intent, leaves the current page as it was.
        return next == null || next.getComponent() == null
                || !HostActivity.class.getName().equals(next.getComponent().getClassName()) ? activity : start(next);
    }

    /**
     * Answers the permission request the page made last, as the user does in Android's dialog:
     * grants all it asked for, or none. Does nothing when none waits for an answer.
     */
    public static void answerPermissions(Activity activity, boolean grant) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null || request == answered) return;
        answered = request;
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            // Permissions are granted in the application before the callback, so a page that
            // checks them again inside the callback sees them granted.
            if (grant) shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions[i]);
            results[i] = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        settle();
    }

    /** Runs the main thread until the answers of the requests sent have come and nothing has been left to do for a while. */
    public static void settle() {
        // Here done never holds, so this ends only after 300 ms of quiet or at the 10 s cap.
        waitFor(() -> false, 300);
    }

    /** Runs the main thread until {@code done} holds, or nothing has been left to do for {@code quietMillis}. */
    public static void waitFor(BooleanSupplier done, long quietMillis) {
        long quietSince = System.currentTimeMillis();
        // A hard cap, whatever quietMillis is. With quietMillis 10_000, as wait: uses, quiet can
        // never outlast it, so the call ends when done holds or at 10 s.
        long end = quietSince + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // Read before idling, because idleFor runs whatever is due and the looper would always
            // look idle afterwards.
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle();
            // Advances the paused looper's clock by 20 ms so delayed messages run. The real sleep
            // below gives request threads time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // quiet from the end of the work done, and while a request is out
            if (busy || Fetcher.pending() > 0) quietSince = System.currentTimeMillis();
            if (System.currentTimeMillis() - quietSince > quietMillis) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Restores the interrupt flag, then stops waiting.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** The texts shown under {@code root}, in order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts, new ArrayList<>());
        return texts;
    }

    /** The texts shown in the activity and in the dialog shown last. */
    public static List<String> texts(Activity activity) {
        List<String> texts = texts(activity.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) texts.addAll(texts(dialog.getWindow().getDecorView()));
        return texts;
    }

    /**
     * Clicks the shown view whose text is {@code text} (or contains it), or the nearest clickable view around it;
     * {@code long:<text>} presses that view itself long, {@code type:<text>} types the text into the input field shown,
     * {@code wait:<text>} waits until some view or the last toast shows the text, {@code scroll:end} scrolls the lists shown to their ends,
     * {@code turn:<qualifiers>} turns the device (e.g. {@code turn:+land}), a configuration change the page handles.
     */
    public static void tap(Activity activity, String text) {
        // Read up front because type: and plain taps look in a showing dialog first.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (text.equals("scroll:end")) {
            scrollToEnd(activity.getWindow().getDecorView());
            settle();
            return;
        }
        if (text.startsWith("turn:")) {
            // "+land" adds to the current qualifiers instead of replacing them. The page gets the
            // change through onConfigurationChanged, not a restart.
            RuntimeEnvironment.setQualifiers(text.substring(5));
            activity.onConfigurationChanged(RuntimeEnvironment.getApplication().getResources().getConfiguration());
            settle();
            return;
        }
        if (text.startsWith("wait:")) {
            String shown = text.substring(5);
            // Views match by containment, even across the joined lines. The toast must match
            // exactly.
            waitFor(() -> String.join("\n", texts(activity)).contains(shown) || shown.equals(ShadowToast.getTextOfLatestToast()), 10_000);
            return;
        }
        if (text.startsWith("type:")) {
            EditText field = dialog != null && dialog.isShowing() ? field(dialog.getWindow().getDecorView()) : null;
            (field == null ? field(activity.getWindow().getDecorView()) : field).setText(text.substring(5));
            settle();
            return;
        }
        boolean press = text.startsWith("long:");
        if (press) text = text.substring(5);
        // Searching the dialog first makes a text on both the dialog and the page under it hit the
        // dialog.
        View view = dialog != null && dialog.isShowing() ? find(dialog.getWindow().getDecorView(), text) : null;
        if (view == null) view = find(activity.getWindow().getDecorView(), text);
        if (view == null) throw new AssertionError("nothing shows " + text + " in " + texts(activity));
        if (press) press(view);
        else click(view);
    }

    /** Touches the middle of {@code view} through its window, holds it there long, and lets go. */
    public static void press(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // These are window coordinates, which is why the events go to the root view.
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // The hold lasts 100 ms past the long-press timeout on the looper clock, so the long press
        // fires before the up arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    private static void scrollToEnd(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            ((RecyclerView) view).scrollToPosition(((RecyclerView) view).getAdapter().getItemCount() - 1);
        }
        // The walk also descends into each list's children.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) scrollToEnd(((ViewGroup) view).getChildAt(i));
    }

    private static EditText field(View view) {
        // The first field in depth-first order whose view and all its ancestors are shown.
        if (view instanceof EditText && view.isShown()) return (EditText) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText field = field(((ViewGroup) view).getChildAt(i));
            if (field != null) return field;
        }
        return null;
    }

    /** Pulls {@code view} down from its top by most of its height, as a finger does to refresh a list. */
    public static void pullDown(View view) {
        long time = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // The press goes down 10 px from the top, then moves and lifts at 80 % of the height.
            // All three events carry the same time.
            float y = action == MotionEvent.ACTION_DOWN ? 10 : view.getHeight() * 0.8f;
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, view.getWidth() / 2f, y, 0));
        }
        settle();
    }

    /** Clicks the view under {@code root} that shows {@code text}, as {@link #tap(Activity, String)} does. */
    public static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) throw new AssertionError("nothing shows " + text + " in " + texts(root));
        click(view);
    }

    /** Clicks {@code view}, or the nearest clickable view around it. */
    private static void click(View view) {
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        settle();
    }

    private static View find(View root, String text) {
        List<View> views = new ArrayList<>();
        collect(root, new ArrayList<>(), views);
        // An exact match wins, so a short text that also occurs inside a longer one finds its own
        // view first.
        for (View view : views) if (((TextView) view).getText().toString().equals(text)) return view;
        for (View view : views) if (((TextView) view).getText().toString().contains(text)) return view;
        return null;
    }

    private static void collect(View view, List<String> texts, List<View> views) {
        // Subtrees that are not VISIBLE are skipped whole.
        if (view.getVisibility() != View.VISIBLE) return;
        // Only non-empty TextViews go in, so texts and views stay index-aligned and the cast in
        // find always holds.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
            views.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts, views);
        }
    }
}
