package com.ixdefen.MathQuiz;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

/**
 * Where a refused hint sends the player: "Add Bullets" shares the app and adds the 10 points of
 * one hint to the stored "Point" that windows_asila reads back.
 */
public class addPoint extends AppCompatActivity {
    TextView txtPoint;
    SharedPreferences savechange;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_point);
        txtPoint=(TextView)findViewById(R.id.txtPoint);
        // The file and the default 30 match windows_asila's stored points.
        savechange=getSharedPreferences("savechange",MODE_PRIVATE);
        txtPoint.setText(""+savechange.getInt("Point",30));
    }

    public void add_bullets(View view) {
        windows_asila.share(this);
        // Read afresh rather than from the shown text, so points changed elsewhere are kept; with
        // nothing stored, 30 becomes 40.
        int point=savechange.getInt("Point",30)+10;
        // apply updates the in-memory preferences at once, so windows_asila sees the new value
        // straight away.
        savechange.edit().putInt("Point",point).apply();
        txtPoint.setText(""+point);
    }
}
