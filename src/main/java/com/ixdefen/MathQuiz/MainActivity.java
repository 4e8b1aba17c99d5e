package com.ixdefen.MathQuiz;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Main screen: a new game opens the question screen with rtn=true, which wipes saved progress;
 * the levels button opens the level picker.
 */
public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    /**
     * Named by the layout's onClick, which needs this public signature with a View parameter; the
     * view itself is unused.
     */
    public void new_game(View view) {
        Intent windows_asila1=new Intent(this,windows_asila.class);
        // level sends false here instead, so its games keep progress.
        windows_asila1.putExtra("rtn",true);
        startActivity(windows_asila1);
    }

    public void open_level(View view) {
        startActivity(new Intent(this,level.class));
    }
}
