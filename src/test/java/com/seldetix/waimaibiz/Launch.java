/*
 * Drives the real MainActivity against the stub server and prints what it shows, asserting
 * nothing. It waits for the first order rows, then walks the visible view tree for non-empty
 * texts. Next it taps each of the five tabs in turn and prints which tabs are selected. Finally it
 * returns to the first tab and draws the content view into a PNG. StubRule supplies the server for
 * the run and the launch and waitFor helpers that run the main looper.
 */
package com.seldetix.waimaibiz;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seldetix.waimaibiz.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric against the stub server, prints the screen's texts, taps each
 * tab and saves a screenshot to target/launch.png. Not a test: README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch {
    @Rule
    public StubRule server = new StubRule();

    @Test
    public void start() throws Exception {
        System.out.println("stub server: " + server.stub.url());
        MainActivity activity = StubRule.launch();
        View root = activity.findViewById(android.R.id.content);
        // launch returns once the receive count leaves "0", which need not mean the list already
        // has rows, so this waits for the first row before dumping texts.
        StubRule.waitFor(() -> ((ViewGroup) root.findViewById(R.id.ll_orders)).getChildCount() > 0);
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("screen:" + texts);
        int[] tabs = {R.id.ll_receive_order, R.id.ll_send_order, R.id.ll_take_order, R.id.ll_reminder_order, R.id.ll_back_order};
        for (int tab : tabs) {
            activity.findViewById(tab).performClick();
            // A condition that is always true still runs the main looper once, so the work posted
            // by the click finishes before the selection is read.
            StubRule.waitFor(() -> true);
            StringBuilder selected = new StringBuilder();
            for (int other : tabs) {
                selected.append(activity.findViewById(other).isSelected() ? " [x]" : " [ ]");
            }
            System.out.println("tapped " + activity.getResources().getResourceEntryName(tab) + ":" + selected);
        }
        activity.findViewById(tabs[0]).performClick();
        StubRule.waitFor(() -> true);
        // The bitmap takes the root's laid-out size, which the qualifiers above fix, so every run
        // draws at the same dimensions.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/launch.png");
    }

    private static void collect(View view, StringBuilder texts) {
        // A hidden or gone view ends the walk for its whole subtree, so texts inside it never
        // reach the dump.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
