/*
 * Runs as a single Robolectric test driven by system properties: it restarts the stub server,
 * builds the intent through Pages.withBook when -Dbook is set or else straight from the page's
 * route, and starts it. Each turn of the loop first records the current screen, then performs one
 * tap, answers any new permission request, and moves on to a HostActivity the tap started. So n
 * taps give n+1 screenshots and n+1 text blocks. Any dialog that is showing is drawn over the page
 * in the same image.
 */
package com.selmero.reader.bookdetail;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.selmero.reader.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;

/**
 * The start command (see README): opens {@code -Dpage} of this plug-in with {@code -Dargs} (handed
 * the book {@code -Dbook} first, for a page that the app hands its book), on the
 * server's data ({@code -Ddata}), taps the texts of {@code -Dtaps} one after the other, and writes
 * a screenshot and the texts shown after each step to target/start-N.png and target/start.txt.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-hdpi")
public class Start {
    @Test
    public void start() throws IOException {
        Pages.serve(System.getProperty("data", "stubs/data"));
        String book = System.getProperty("book");
        Activity activity = Pages.start(book != null ? Pages.withBook(System.getProperty("page"), book, arguments(System.getProperty("args", "")))
                : Router.intent(RuntimeEnvironment.getApplication(),
                Router.makePluginUrl("meta_bookDetail") + "/" + System.getProperty("page"),
                arguments(System.getProperty("args", ""))));
        String taps = System.getProperty("taps", "");
        try (PrintWriter out = new PrintWriter("target/start.txt", StandardCharsets.UTF_8)) {
            // Splitting an empty string yields one empty element, so this check keeps an unset
            // -Dtaps from becoming one empty tap; "a|b" gives the steps a and b.
            String[] steps = taps.isEmpty() ? new String[0] : taps.split("\\|");
            // The break sits between shooting and tapping, so the state after the last tap is
            // still recorded; with two steps the shots are 0, 1 and 2.
            for (int step = 0; ; step++) {
                shoot(activity, step, out);
                if (step == steps.length) break;
                Pages.tap(activity, steps[step]);
                // Boolean.getBoolean reads the system property grant, so without -Dgrant=true
                // every permission the page asks for is denied.
                Pages.answerPermissions(activity, Boolean.getBoolean("grant"));
                activity = Pages.follow(activity);
            }
        }
    }

    /** {@code key=value,key:int=1,key:long=2,key:bool=true}. */
    private static Bundle arguments(String args) {
        Bundle bundle = new Bundle();
        for (String arg : args.split(",")) {
            if (arg.isEmpty()) continue;
            // The limit of 2 keeps later equals signs in the value, so a=b=c stores b=c under a;
            // an entry with no equals sign fails on kv[1], and no value can contain a comma.
            String[] kv = arg.split("=", 2);
            String[] key = kv[0].split(":");
            // An unknown suffix such as key:float falls through to putString under the bare key,
            // with the value left unparsed.
            String type = key.length > 1 ? key[1] : "";
            if (type.equals("int")) bundle.putInt(key[0], Integer.parseInt(kv[1]));
            else if (type.equals("long")) bundle.putLong(key[0], Long.parseLong(kv[1]));
            else if (type.equals("bool")) bundle.putBoolean(key[0], Boolean.parseBoolean(kv[1]));
            else bundle.putString(key[0], kv[1]);
        }
        return bundle;
    }

    private static void shoot(Activity activity, int step, PrintWriter out) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            // the dialog's window over the page, where its gravity puts it
            View window = dialog.getWindow().getDecorView();
            int gravity = dialog.getWindow().getAttributes().gravity & Gravity.VERTICAL_GRAVITY_MASK;
            // The dialog is centred horizontally and placed vertically by its gravity: with a 1170
            // px tall root (780dp at hdpi) and a 400 px dialog, bottom gravity draws it at y 770
            // and centre gravity at 385.
            canvas.translate((root.getWidth() - window.getWidth()) / 2f, gravity == Gravity.BOTTOM ? root.getHeight() - window.getHeight()
                    : gravity == Gravity.TOP ? 0 : (root.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        try (FileOutputStream png = new FileOutputStream("target/start-" + step + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        // String concatenation writes a missing toast as null.
        String texts = "step " + step + ": " + activity.getClass().getSimpleName()
                + (activity.isFinishing() ? " (finished)" : "") + "\n" + String.join("\n", Pages.texts(activity))
                + "\ntoast: " + ShadowToast.getTextOfLatestToast() + "\n";
        out.print(texts);
        System.out.print(texts);
    }
}
