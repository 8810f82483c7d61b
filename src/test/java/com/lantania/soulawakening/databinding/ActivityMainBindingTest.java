/*
 * Checks the generated binding for the main layout. Inflating with attach set to true must add the
 * layout root as the parent's first child and bind gameBg, login_ing and root_web_view by their
 * ids. Binding a tree that lacks a required view must throw a NullPointerException whose message
 * gives the missing view's full resource name.
 */
package com.lantania.soulawakening.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lantania.soulawakening.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityMainBindingTest {
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    @Test
    public void bindsTheThreeViewsOfTheLayout() {
        FrameLayout parent = new FrameLayout(activity);
        // The third argument, true, attaches the inflated root to parent, which the assertSame on
        // the next line depends on.
        ActivityMainBinding binding = ActivityMainBinding.inflate(LayoutInflater.from(activity), parent, true);
        assertSame(binding.getRoot(), parent.getChildAt(0));
        assertEquals(R.id.gameBg, binding.gameBg.getId());
        assertEquals(R.id.login_ing, binding.loginIng.getId());
        assertEquals(R.id.root_web_view, binding.rootWebView.getId());
    }

    @Test
    public void aMissingViewThrowsNamingItsId() {
        RelativeLayout root = new RelativeLayout(activity);
        ImageView background = new ImageView(activity);
        background.setId(R.id.gameBg);
        // Only gameBg is present, so login_ing is the first required view that cannot be found,
        // and the message must name it rather than root_web_view.
        root.addView(background);
        NullPointerException missing = assertThrows(NullPointerException.class, () -> ActivityMainBinding.bind(root));
        assertEquals("Missing required view with ID: com.lantania.soulawakening:id/login_ing", missing.getMessage());
    }
}
