/*
 * Level-select screen with fifteen level buttons: the first is never disabled here, and the rest
 * start disabled and are enabled from the score saved in the "savechange" preferences. onCreate
 * and onResume both run LoadSating and then level_true, so returning from a quiz applies any new
 * score. Every level handler calls level_start, which plays a click sound and opens windows_asila
 * with rtn set to false, so the quiz resumes saved progress whichever level was pressed.
 */
package com.ixdefen.MathQuiz;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

public class level extends AppCompatActivity {
        Button lev_1,lev_2,lev_3,lev_4,lev_5,lev_6,lev_7,lev_8,lev_9,lev_10,lev_11,lev_12,lev_13,lev_14,lev_15;
/**
 * Score read from preferences by LoadSating; level_true compares it against the unlock thresholds.
 */
int scorevalue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);

        lev_1=(Button)findViewById(R.id.level_1);
        lev_2=(Button)findViewById(R.id.level_2);
        lev_3=(Button)findViewById(R.id.level_3);
        lev_4=(Button)findViewById(R.id.level_4);
        lev_5=(Button)findViewById(R.id.level_5);
        lev_6=(Button)findViewById(R.id.level_6);
        lev_7=(Button)findViewById(R.id.level_7);
        lev_8=(Button)findViewById(R.id.level_8);
        lev_9=(Button)findViewById(R.id.level_9);
        lev_10=(Button)findViewById(R.id.level_10);
        lev_11=(Button)findViewById(R.id.level_11);
        lev_12=(Button)findViewById(R.id.level_12);
        lev_13=(Button)findViewById(R.id.level_13);
        lev_14=(Button)findViewById(R.id.level_14);
        lev_15=(Button)findViewById(R.id.level_15);
       // Levels 2 to 15 are locked each time the screen is built; level_true below re-enables only
       // those the saved score reaches.
       lev_2.setEnabled(false);
        lev_3.setEnabled(false);
        lev_4.setEnabled(false);
        lev_5.setEnabled(false);
        lev_6.setEnabled(false);
        lev_7.setEnabled(false);
        lev_8.setEnabled(false);
        lev_9.setEnabled(false);
        lev_10.setEnabled(false);
        lev_11.setEnabled(false);
        lev_12.setEnabled(false);
        lev_13.setEnabled(false);
        lev_14.setEnabled(false);
        lev_15.setEnabled(false);

// LoadSating must run before level_true, which reads scorevalue; without it the score stays 0 and
// only level 1 is usable.
LoadSating();
level_true();
            }
public void level_start(){

    // Each click creates a new player, released when the sound ends.
    final MediaPlayer media1=MediaPlayer.create(this,R.raw.sound_click);
    media1.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            mp.release();
        }
    });
    media1.start();
    Intent  windows_asila1=new Intent(this,windows_asila.class);
    // false tells windows_asila to load saved progress; true would make it clear every saved key
    // first.
    windows_asila1.putExtra("rtn",false);
    startActivity(windows_asila1);


}
    /**
     * The fifteen level_N handlers are identical; none passes its level number on, so every level
     * opens the same quiz state.
     */
    public void level_1(View view) {
level_start();

    }

    public void level_2(View view) {
level_start();

    }

    public void level_3(View view) {
level_start();

    }

    public void level_4(View view) {
level_start();

    }

    public void level_5(View view) {
level_start();

    }

    public void level_6(View view) {
level_start();

    }

    public void level_7(View view) {
level_start();

    }

    public void level_8(View view) {
level_start();

    }

    public void level_9(View view) {
level_start();
    }

    public void level_10(View view) {
level_start();

    }

    public void level_11(View view) {
level_start();

    }

    public void level_12(View view) {
level_start();

    }

    public void level_13(View view) {
level_start();

    }

    public void level_14(View view) {
level_start();

    }

    public void level_15(View view) {
level_start();
    }

    /**
     * This file name and key must match what windows_asila writes or the levels never unlock.
     */
    public void LoadSating(){

        SharedPreferences savechange=getSharedPreferences("savechange",MODE_PRIVATE);
        // Defaults to 0 when nothing has been saved yet, which keeps levels 2 to 15 locked.
        scorevalue=savechange.getInt("scorevalue",0);


    }
    /**
     * Thresholds step by 10 and the checks run in order, so a score of 35 enables levels 2 to 4
     * and 140 enables all 15.
     */
    public  void level_true(){



            if(scorevalue>=10){
                lev_2.setEnabled(true);

            }
            if(scorevalue>=20){
                lev_3.setEnabled(true);

            }
        if(scorevalue>=30){
            lev_4.setEnabled(true);

        }
        if(scorevalue>=40){
            lev_5.setEnabled(true);

        }
        if(scorevalue>=50){
            lev_6.setEnabled(true);

        }
        if(scorevalue>=60){
            lev_7.setEnabled(true);

        }
        if(scorevalue>=70){
            lev_8.setEnabled(true);

        }
        if(scorevalue>=80){
            lev_9.setEnabled(true);

        }
        if(scorevalue>=90){
            lev_10.setEnabled(true);

        }
        if(scorevalue>=100){
            lev_11.setEnabled(true);

        }
        if(scorevalue>=110){
            lev_12.setEnabled(true);

        }
        if(scorevalue>=120){
            lev_13.setEnabled(true);

        }
        if(scorevalue>=130){
            lev_14.setEnabled(true);

        }
        if(scorevalue>=140){
            lev_15.setEnabled(true);

        }
        if(scorevalue>=150){
            lev_4.setEnabled(true);

        }
        if(scorevalue>=160){
            lev_5.setEnabled(true);

        }
    }
    /**
     * Runs after returning from the quiz, where BtnTrue saves scorevalue as the count of correct
     * answers; for example, ten correct answers save 10 and level 2 unlocks here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        LoadSating();
        level_true();
    }
}
