package com.ixdefen.MathQuiz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start, not a test: launches the app as a device would, in Robolectric, and prints the text
 * of each view on its first screen. Run it with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        Context context=RuntimeEnvironment.getApplication();
        // The activity with the MAIN/LAUNCHER filter of the manifest.
        Intent launch=context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Resolved from the manifest instead of naming MainActivity, so a change of launcher
        // activity is followed.
        Class<? extends Activity> launcher=Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // The launch intent is passed so the activity gets what a device's launcher would give it.
        Activity activity=Robolectric.buildActivity(launcher,launch).setup().get();
        print(activity.getWindow().getDecorView());
    }

    /**
     * Depth-first; Button extends TextView, so button labels print too, and views without text
     * print empty lines.
     */
    static void print(View view) {
        if (view instanceof TextView) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i=0; i<((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
