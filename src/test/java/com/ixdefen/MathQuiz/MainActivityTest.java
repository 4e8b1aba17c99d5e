/*
 * Checks MainActivity's two buttons by clicking them in Robolectric and reading each started
 * intent from the shadow activity, which hands them out in the order they were started.
 */
package com.ixdefen.MathQuiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void buttonsOpenNewGameAndLevelPicker() {
        MainActivity main=Robolectric.buildActivity(MainActivity.class).setup().get();

        main.findViewById(R.id.new_game).performClick();
        Intent game=shadowOf(main).getNextStartedActivity();
        assertEquals(windows_asila.class.getName(),game.getComponent().getClassName());
        // With a default of false, this passes only when the new-game intent really carries rtn
        // set to true.
        assertTrue(game.getBooleanExtra("rtn",false));

        main.findViewById(R.id.open_level).performClick();
        assertEquals(level.class.getName(),shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
