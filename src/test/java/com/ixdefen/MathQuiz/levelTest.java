/*
 * Drives the level picker in Robolectric. One test writes the stored "scorevalue" and checks which
 * level buttons are enabled. The other clicks a level and inspects the intent sent to the question
 * screen. Robolectric resets preferences between tests, so what one test writes is not seen by the
 * other.
 */
package com.ixdefen.MathQuiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class levelTest {
    @Test
    public void storedScoreOpensLevelsOnResume() {
        SharedPreferences savechange=RuntimeEnvironment.getApplication().getSharedPreferences("savechange",Context.MODE_PRIVATE);
        // commit, not apply, so the score is on disk before the picker is built and reads it.
        savechange.edit().putInt("scorevalue",9).commit();
        ActivityController<level> controller=Robolectric.buildActivity(level.class).setup();
        level picker=controller.get();
        assertTrue(picker.lev_1.isEnabled());
        assertFalse(picker.lev_2.isEnabled());

        savechange.edit().putInt("scorevalue",35).commit();
        // The activity is paused and resumed but never recreated, so the new enabled states show
        // that the score is read again on resume.
        controller.pause().resume();
        assertTrue(picker.lev_2.isEnabled());
        assertTrue(picker.lev_4.isEnabled());
        // A score of 35 is expected to open levels up to lev_4 and no further.
        assertFalse(picker.lev_5.isEnabled());
        assertFalse(picker.lev_6.isEnabled());

        savechange.edit().putInt("scorevalue",140).commit();
        controller.pause().resume();
        assertTrue(picker.lev_6.isEnabled());
        assertTrue(picker.lev_15.isEnabled());
    }

    @Test
    public void levelClickOpensQuestionsKeepingProgress() {
        // Set before the picker is built, so any MediaPlayer it prepares finds media info for its
        // source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100,0));
        level picker=Robolectric.buildActivity(level.class).setup().get();

        picker.findViewById(R.id.level_1).performClick();
        Intent game=shadowOf(picker).getNextStartedActivity();
        assertEquals(windows_asila.class.getName(),game.getComponent().getClassName());
        // With a default of true, this passes only when rtn is explicitly false, so a level keeps
        // saved progress instead of wiping it as a new game does.
        assertFalse(game.getBooleanExtra("rtn",true));
    }
}
