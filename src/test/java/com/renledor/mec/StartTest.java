/*
 * Checks the home activity at launch. Without a session, setup starts the login screen with isTop
 * set and finishes. After signIn, it shows a three-page tab pager with the first tab current and
 * its title tinted green.
 */
package com.renledor.mec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.renledor.mec.activity.ConnexionActivity;
import com.renledor.mec.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class StartTest extends AppSupport {

    @Test
    public void withoutSessionTheLoginScreenOpensInstead() {
        // setup() runs the lifecycle up to resume, so the redirect has already happened when it
        // returns.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConnexionActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isTop", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withSessionTheThreeTabsShowWithTheFirstSelected() throws Exception {
        signIn(USER, PASSWORD);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        SmartTabLayout tabs = activity.findViewById(R.id.viewpagertab);
        assertEquals("Question", ((TextView) tabs.getTabAt(0).findViewById(R.id.text)).getText().toString());
        assertEquals(3, ((android.support.v4.view.ViewPager) activity.findViewById(R.id.viewpager)).getAdapter().getCount());
        assertEquals(0, activity.getCurrentPosition());
        // The first tab's green text marks it as the selected one.
        assertEquals(activity.getResources().getColor(R.color.green),
                ((TextView) tabs.getTabAt(0).findViewById(R.id.text)).getCurrentTextColor());
    }
}
