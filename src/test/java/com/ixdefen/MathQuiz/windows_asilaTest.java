/*
 * Runs windows_asila, the question screen, in Robolectric against the bundled database of 60
 * questions and the "savechange" preferences it shares with level and addPoint. Tests start it
 * through start, which sets rtn, and feed it keypad digits through answer. They click its dialogs
 * through press or dialogButton, then check counters, points, toasts, sounds and stored keys. A
 * stored key "list"+id is expected to move a screen started with rtn false past that question.
 * Preferences start empty in each test, so the default of 30 points holds unless a test writes
 * "Point".
 */
package com.ixdefen.MathQuiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * The question screen, started as MainActivity and level start it, and addPoint, where a refused
 * hint leads.
 */
@RunWith(RobolectricTestRunner.class)
public class windows_asilaTest {
    /**
     * The same file the screen writes, so tests can preset progress before starting it and read
     * back what it saved.
     */
    SharedPreferences savechange;

    @Before
    public void setUp() {
        // A device plays the bundled sounds; Robolectric's MediaPlayer needs to be told of them.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100,0));
        savechange=RuntimeEnvironment.getApplication().getSharedPreferences("savechange",Context.MODE_PRIVATE);
    }

    /**
     * setup runs create, start and resume. rtn true acts as a new game from MainActivity, and rtn
     * false as an entry from the level picker.
     */
    ActivityController<windows_asila> start(boolean rtn) {
        Intent intent=new Intent(RuntimeEnvironment.getApplication(),windows_asila.class).putExtra("rtn",rtn);
        return Robolectric.buildActivity(windows_asila.class,intent).setup();
    }

    /** Types the answer on the keypad, as its onClick names do, and presses enter. */
    static void answer(windows_asila quiz,int answer) throws Exception {
        // Each digit calls the public btn_<digit> method by reflection with a null view. A
        // negative value would look up a method named "btn_-" and throw NoSuchMethodException.
        for (char digit : String.valueOf(answer).toCharArray()) {
            windows_asila.class.getMethod("btn_"+digit,View.class).invoke(quiz,(View) null);
        }
        quiz.btn_entre(null);
    }

    /** Presses a button of an AlertDialog, which answers through the main looper. */
    static void press(AlertDialog dialog,int which) {
        dialog.getButton(which).performClick();
        // The button's listener runs from a message posted to the main looper, so idling it runs
        // the listener before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Button dialogButton(int id) {
        // Searches whichever dialog opened last and returns null if that dialog has no view with
        // this id.
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    @Test
    public void firstLoadCopiesDatabaseAndShowsFirstQuestion() {
        MainActivity main=Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.new_game).performClick();
        windows_asila quiz=Robolectric.buildActivity(windows_asila.class,shadowOf(main).getNextStartedActivity()).setup().get();

        assertEquals("Copy DataBase",ShadowToast.getTextOfLatestToast());
        assertEquals(60,quiz.sizeData);
        // Question 1 is "21 + 10 = ?" with right answer 31, and btn7 shows the starting 30 points.
        assertEquals("21 + 10 = ?",quiz.btn.getText().toString());
        assertEquals(31,quiz.ijaba_sahiha);
        assertEquals("30",quiz.btn7.getText().toString());
    }

    /** The question screen as it runs when the bundled database can't be read. */
    public static class WithoutAssets extends windows_asila {
        @Override
        public AssetManager getAssets() {
            // Every asset read throws, so copying the database fails during create.
            throw new IllegalStateException("no assets");
        }
    }

    @Test
    public void failedCopyClosesTheScreenAndIsRetried() {
        Intent intent=new Intent(RuntimeEnvironment.getApplication(),WithoutAssets.class).putExtra("rtn",true);
        // Only create is run, because the screen is expected to toast and finish there.
        windows_asila failed=Robolectric.buildActivity(WithoutAssets.class,intent).create().get();
        assertEquals("The database could not be copied",ShadowToast.getTextOfLatestToast());
        assertTrue(failed.isFinishing());

        // A later normal start copies again and finds all 60 questions, so the failed copy leaves
        // nothing that blocks a retry.
        assertEquals(60,start(true).get().sizeData);
    }

    @Test
    public void answersAreCountedSavedAndMoveOn() throws Exception {
        windows_asila quiz=start(true).get();
        // Enter with nothing typed counts no wrong answer and shows no toast: the latest toast is
        // still the copy message.
        quiz.btn_entre(null);
        assertEquals("0",quiz.txtFalse.getText().toString());
        assertEquals("Copy DataBase",ShadowToast.getTextOfLatestToast());

        quiz.btn_4(null);
        quiz.btn_delete(null);
        assertEquals("",quiz.btn_ijaba.getText().toString());

        // With the volume box checked, the wrong-answer sound is expected not to start. Unchecked,
        // the right-answer sound does start.
        quiz.box_vol.setChecked(true);
        // One more than the right answer is always wrong. It is counted and saved as the string
        // "1" under "txtFalse", while the question stays at id 1.
        answer(quiz,quiz.ijaba_sahiha+1);
        assertEquals("Fault",ShadowToast.getTextOfLatestToast());
        assertEquals("1",quiz.txtFalse.getText().toString());
        assertEquals("1",savechange.getString("txtFalse",null));
        assertEquals(1,quiz.question_id);
        assertNotEquals(ShadowMediaPlayer.State.STARTED,shadowOf(quiz.media_false).getState());

        quiz.box_vol.setChecked(false);
        answer(quiz,quiz.ijaba_sahiha);
        assertEquals("True",ShadowToast.getTextOfLatestToast());
        assertEquals("1",quiz.txtTrue.getText().toString());
        // A right answer stores its id under "list1", moves on to question 2 and clears the answer
        // field.
        assertEquals(1,savechange.getInt("list1",-1));
        assertEquals(2,quiz.question_id);
        assertEquals("",quiz.btn_ijaba.getText().toString());
        assertEquals(ShadowMediaPlayer.State.STARTED,shadowOf(quiz.media_true).getState());
    }

    @Test
    public void tenthRightAnswerGivesStarsPointsAndMessage() throws Exception {
        // Score 9 and nine right answers are stored, so the next right answer is the tenth.
        savechange.edit().putInt("scorevalue",9).putString("txtTrue","9").commit();
        windows_asila quiz=start(false).get();

        answer(quiz,quiz.ijaba_sahiha);
        // The tenth right answer is expected to put the one-star image on btn6, raise points from
        // 30 to 40 and open a dialog showing button15.
        assertEquals(R.drawable.oneetoile,shadowOf(quiz.btn6.getBackground()).getCreatedFromResId());
        assertEquals("40",quiz.btn7.getText().toString());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(dialogButton(R.id.button15).isShown());
    }

    @Test
    public void hintCostsTenPointsAndShowsAnswer() {
        windows_asila quiz=start(true).get();
        quiz.ijaba(null);
        // button23 accepts the hint: 30 points minus 10 leaves 20, and button17 shows 31, the
        // answer to question 1.
        dialogButton(R.id.button23).performClick();

        assertEquals("20",quiz.btn7.getText().toString());
        assertEquals("31",dialogButton(R.id.button17).getText().toString());
    }

    @Test
    public void hintWithoutPointsLeadsToAddPoint() {
        // With no points, the hint is refused through an AlertDialog.
        savechange.edit().putInt("Point",0).commit();
        windows_asila quiz=start(false).get();

        quiz.ijaba(null);
        AlertDialog refusal=ShadowAlertDialog.getLatestAlertDialog();
        // The negative button only closes the refusal and points stay at 0. The positive button,
        // on a second try, opens addPoint.
        press(refusal,DialogInterface.BUTTON_NEGATIVE);
        assertFalse(refusal.isShowing());
        assertEquals("0",quiz.btn7.getText().toString());

        quiz.ijaba(null);
        press(ShadowAlertDialog.getLatestAlertDialog(),DialogInterface.BUTTON_POSITIVE);
        Intent next=shadowOf(quiz).getNextStartedActivity();
        assertEquals(addPoint.class.getName(),next.getComponent().getClassName());
    }

    @Test
    public void addBulletsSharesAndAddsPointsThatTheQuizReadsBack() {
        addPoint add=Robolectric.buildActivity(addPoint.class).setup().get();
        // Nothing is stored, so addPoint shows the default 30.
        assertEquals("30",add.txtPoint.getText().toString());

        // One press starts a share chooser and stores 30 + 10 = 40, which a later question screen
        // started with rtn false shows on btn7.
        add.findViewById(R.id.add_bullets).performClick();
        assertEquals(Intent.ACTION_CHOOSER,shadowOf(add).getNextStartedActivity().getAction());
        assertEquals(40,savechange.getInt("Point",0));
        assertEquals("40",add.txtPoint.getText().toString());
        assertEquals("40",start(false).get().btn7.getText().toString());
    }

    @Test
    public void statisticsShowCounts() throws Exception {
        windows_asila quiz=start(true).get();
        // After one wrong answer, the statistics dialog reads 0 right on button34 and 1 wrong on
        // button36.
        answer(quiz,quiz.ijaba_sahiha+1);

        quiz.score(null);
        assertEquals("true answer : 0",dialogButton(R.id.button34).getText().toString());
        assertEquals("false answer : 1",dialogButton(R.id.button36).getText().toString());
    }

    @Test
    public void shareOpensChooserWithText() {
        windows_asila quiz=start(true).get();
        quiz.partage(null);

        Intent chooser=shadowOf(quiz).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER,chooser.getAction());
        // The shared intent sits inside the chooser under EXTRA_INTENT, and its text is read from
        // there.
        Intent send=chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Apply Math Quiz"));
    }

    @Test
    public void lastQuestionEndsWithVerdictAndTryAgain() throws Exception {
        SharedPreferences.Editor editor=savechange.edit();
        // Ids 1 to 58 are stored as answered, so the screen opens on question 59 of 60.
        for (int id=1; id<=58; id++) {
            editor.putInt("list"+id,id);
        }
        editor.commit();
        windows_asila quiz=start(false).get();
        assertEquals(59,quiz.question_id);

        answer(quiz,quiz.ijaba_sahiha);
        answer(quiz,quiz.ijaba_sahiha);
        // After questions 59 and 60, the final dialog counts only these two answers, because no
        // right-answer count was stored.
        AlertDialog end=ShadowAlertDialog.getLatestAlertDialog();
        String message=shadowOf(end).getMessage().toString();
        assertTrue(message.startsWith("Great"));
        assertTrue(message.endsWith("Number of correct answers: 2\nNumber of wrong answers: 0"));

        // The positive button finishes the screen and starts MainActivity.
        press(end,DialogInterface.BUTTON_POSITIVE);
        assertTrue(quiz.isFinishing());
        assertEquals(MainActivity.class.getName(),shadowOf(quiz).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void progressIsKeptThroughLevelAndClearedByNewGame() throws Exception {
        ActivityController<windows_asila> first=start(true);
        answer(first.get(),first.get().ijaba_sahiha);
        // An ad, the add-points screen or the share chooser pauses the screen; the player comes back to it.
        first.pause().stop().restart().start().resume();
        // Through the full cycle the screen stays open and keeps question 2 rather than reloading.
        assertFalse(first.get().isFinishing());
        assertEquals(2,first.get().question_id);

        // A new screen started with rtn false reads back the saved question 2 and one right
        // answer.
        windows_asila again=start(false).get();
        assertEquals(2,again.question_id);
        assertEquals("1",again.txtTrue.getText().toString());

        // rtn true, as a new game sends, clears progress back to question 1 and zero right
        // answers.
        windows_asila fresh=start(true).get();
        assertEquals(1,fresh.question_id);
        assertEquals("0",fresh.txtTrue.getText().toString());
    }
}
