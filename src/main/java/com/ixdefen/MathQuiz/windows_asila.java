/*
 * Quiz screen: questions from a bundled SQLite database are shown one at a time, answers are typed
 * on a digit keypad and checked against the stored integer, and progress is kept in the
 * "savechange" preferences shared with the level screen. onCreate copies the database from assets
 * on first run, loads the list, then either clears or reloads saved progress, and reloading also
 * removes questions already answered. A correct answer raises the true count, may award points,
 * saves, and moves to the next question; a wrong answer raises the false count and keeps the same
 * question. Points pay for revealing an answer, and banner and interstitial ads are loaded and
 * shown at set questions and on pause.
 */
package com.ixdefen.MathQuiz;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.util.List;

public class windows_asila extends AppCompatActivity {
    Button btn,btn2,btn3,btn4,btn5,btn6,btn7,btn_ijaba,btnimg;
    TextView txtFalse,txtTrue;
    /**
     * Expected answer of the question on screen, set by table() and compared by btn_entre.
     */
    int ijaba_sahiha;
    MediaPlayer media_true,media_false;
    /**
     * Count of correct answers, copied from txtTrue in BtnTrue and saved for the level screen's
     * unlocks.
     */
    int scorevalue;
    String msgend;
    CheckBox box_vol;
    /**
     * Id of the question on screen; SaveSating stores it under "list"+id to mark it answered, and
     * BtnFalse sets it to -1 so nothing is marked.
     */
    int question_id;
    int count=30;
    /**
     * Hint points: 30 unless a saved Point value exists, minus 10 per revealed answer, plus 10 at
     * each score step.
     */
    int point=30;
    int sizeData;
private databaseClass mdata;
private InterstitialAd  mInterstitialAd;

    /**
     * Questions not yet answered; table() always shows index 0.
     */
    private List<item> mDataList;

    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);setContentView(R.layout.activity_windows_asila);

        mAdView=(AdView)findViewById(R.id.adViewAsila);
        AdRequest adRequest=new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        mInterstitialAd=new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest adRequest1=new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest1);

        // A fresh ad is requested each time one closes, so later show() calls can find one loaded.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });



                btn=(Button) findViewById(R.id.button);
                btn2=(Button) findViewById(R.id.button2);
                btn3=(Button) findViewById(R.id.button3);
                btn4=(Button) findViewById(R.id.button4);
                btn5=(Button) findViewById(R.id.button5);
                btn6=(Button) findViewById(R.id.button6);
                btn7=(Button) findViewById(R.id.button7);
                // btnimg is the same view as btn; table() writes the question text through it.
                btnimg=(Button) findViewById(R.id.button);
                btn_ijaba=(Button) findViewById(R.id.button39);

                txtFalse=(TextView) findViewById(R.id.txtFalse);
                txtTrue=(TextView) findViewById(R.id.txtTrue);
                media_true=MediaPlayer.create(this,R.raw.sound_true);
                media_false=MediaPlayer.create(this,R.raw.sound_false);
        box_vol=(CheckBox)findViewById(R.id.box_vol);

        mdata=new databaseClass(this);


        // getExtras() is null when the starting intent carries no extras, so every caller must put
        // "rtn"; level passes false.
        boolean clear_sating=getIntent().getExtras().getBoolean("rtn");

        File database=getApplicationContext().getDatabasePath("databaseList.db");
        // The copy happens only when no file exists at the database path, so later runs reuse the
        // copy already there.
        if (false==database.exists()) {
            mdata.getReadableDatabase();
            //Copy db
            if (copyDatabase(this)) {
                Toast.makeText(this, "Copy DataBase", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "The database could not be copied", Toast.LENGTH_SHORT).show();
                // Without questions the screen closes; the empty database file goes, so the next
                // run copies again.
                deleteDatabase("databaseList.db");
                finish();
                return;
            }
        }
        // The list must be loaded before LoadSating, which filters answered questions out of it.
        mDataList=mdata.getListProduct();
        sizeData=mDataList.size();


        // true wipes every saved key, including counters, points and answered marks, so all
        // questions return; false restores them.
        if(clear_sating==true){
            clear_savechange();
        }else{
            LoadSating();

        }
        // Runs on the loaded score: a saved multiple of 10 from 10 to 200 adds 10 points and shows
        // the message box.
        score();


        // One or zero questions left means the end, and the summary dialog replaces table(), so
        // get(0) is not read on an empty list here.
        if(mDataList.size()<=1) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("I have finished all stages\n Wait for the next release \n Otherwise, try again if your most serious answer is wrong");
            builder.setPositiveButton("try again", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    restarteGame();
                }
                }

                    );
            builder.setNegativeButton("Send the app", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    share();
                }
            });
            builder.show();


        }else {
            table();
            btn7.setText(""+point);
        }

    }
    public void ijaba(View view){
        final  MediaPlayer mediaaddpoint=MediaPlayer.create(this,R.raw.sound_click);
        mediaaddpoint.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        mediaaddpoint.start();


        // A balance of 0 or below blocks a hint and offers the add-points screen instead.
        if(point==0 || point<0){
            AlertDialog.Builder builder=new AlertDialog.Builder(this);
            builder.setMessage("Points are not enough \n You can add bullets by visiting our site or sharing the game by clicking on the Add Bullets button");
            builder.setPositiveButton("Add points", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    addcoin();
                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });
            AlertDialog alert=builder.create();
            alert.show();
        }
else {

            // Confirm dialog: button23 spends the points through mosaada, and button22 only closes
            // it.
            final Dialog dialog=new Dialog(this,R.style.FullHeightDialog);
            dialog.setContentView(R.layout.massada);

            Button btn22=dialog.findViewById(R.id.button22);
            Button btn23=dialog.findViewById(R.id.button23);


            btn22.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            btn23.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mosaada();
                    dialog.dismiss();
                }
            });

            dialog.show();

        }

    }
    /**
     * Opens the addPoint screen; onResume re-reads Point when the user comes back.
     */
    public void addcoin(){
        Intent addPoin=new Intent(this,addPoint.class);
        startActivity(addPoin);
    }
    /**
     * Costs 10 points and shows the expected answer in a dialog; from the starting 30 points,
     * three hints bring the balance to 0, after which ijaba refuses.
     */
    public void mosaada(){
        count=30;
        point-=10;
        btn7.setText(""+point);
        final  Dialog dialog=new Dialog(this,R.style.FullHeightDialog);
        dialog.setContentView(R.layout.windowinfo);

        Button btn17=dialog.findViewById(R.id.button17);
        Button btn18=dialog.findViewById(R.id.button18);

        btn17.setText(""+ijaba_sahiha);
        btn18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }
    /**
     * Shows the question at index 0 and sets ijaba_sahiha and question_id from it; onResume also
     * runs it, so returning to the screen shows the same question again.
     */
    public void table(){



       btnimg.setText(mDataList.get(0).Question);
       ijaba_sahiha= mDataList.get(0).ID_answer;
       question_id=mDataList.get(0).ID;

        // & binds tighter than ||, so only question 3 checks isLoaded; ids 6, 12, 16, 22 and 32
        // call show() either way.
        if(question_id==3 & mInterstitialAd.isLoaded() || question_id==6 || question_id==12 ||  question_id==16 || question_id==22 || question_id==32){
mInterstitialAd.show();

        }

        }
    /**
     * Streams the database bundled in assets into the app database path in 1 KB blocks; any
     * exception is printed and reported as false.
     */
    private boolean copyDatabase(Context context) {
        try {
            InputStream inputStream = context.getAssets().open("databaseList.db");
            // The helper opens getDatabasePath("databaseList.db"), so the copy goes there.
            String outFileName = context.getDatabasePath("databaseList.db").getPath();
            OutputStream outputStream = new FileOutputStream(outFileName);

            byte[] buff = new byte[1024];
            int length = 0;
            // read returns -1 at end of stream, so > 0 ends the loop.
            while ((length = inputStream.read(buff)) > 0) {
                outputStream.write(buff, 0, length);
            }

            // Flushing and closing before returning true leaves a complete file for the helper to
            // open.
            outputStream.flush();
            outputStream.close();
            inputStream.close();
            Log.w("MainActivity", "DB copied");
            return true;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * An empty entry returns early because BigInteger cannot parse an empty string.
     */
    public void btn_entre(View view){
        String answer=btn_ijaba.getText().toString();
        if(answer.isEmpty()){
            return;
        }
        // Only digit keys write to btn_ijaba; BigInteger takes an entry of any length.
        BigInteger x=new BigInteger(answer);
                   // Comparing as BigInteger means an entry too long for an int simply counts as
                   // wrong instead of failing to parse.
                   if(x.equals(BigInteger.valueOf(ijaba_sahiha))){
                       BtnTrue();

                    } else{
                       BtnFalse();
                    }
                          // The entry is cleared after every check, right or wrong.
                          btn_ijaba.setText("");
        }

                  /**
                   * txtTrue's text is the running count: it is parsed, raised by 1, written back
                   * and kept in scorevalue; for example, "9" becomes 10, which score() rewards and
                   * which unlocks level 2 on the level screen.
                   */
                  public void BtnTrue(){
                Toast toast=Toast.makeText(this,"True",Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.TOP, 0, 250);
                    toast.show();
                    // The sound plays only while box_vol is unchecked, so the box works as a mute
                    // switch.
                    if(box_vol.isChecked()==false){
                    media_true.start();
                            }
                          scorevalue=Integer.valueOf(txtTrue.getText().toString());
                          scorevalue+=1;
                          txtTrue.setText(""+scorevalue);
                         score();
        // On the last question a summary dialog ends the quiz; on this path the list is not shrunk
        // and nothing is saved.
        if(mDataList.size()<=1) {
            msgEnd();
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(msgend+"Number of correct answers: "+txtTrue.getText().toString()+
                    "\nNumber of wrong answers: "+txtFalse.getText().toString());
            builder.setPositiveButton("try again", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    restarteGame();
                }
            });
            builder.setNegativeButton("Send the app", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    share();
                    }
            });
            builder.show();
        }else {
            // Save before remove(0): SaveSating records question_id for the current question,
            // which marks it answered.
            SaveSating();
            mDataList.remove(0);
            table();
        }
                        }
                  /**
                   * Counts a wrong answer and, unless this is the last question, shows the same
                   * question again.
                   */
                  public void BtnFalse(){
                Toast toast=Toast.makeText(this,"Fault",Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.TOP, 0, 250);
                    toast.show();
                if(box_vol.isChecked()==false){
                    media_false.start();}
                int m=Integer.valueOf(txtFalse.getText().toString());
                          m+=1;
                          txtFalse.setText(""+m);

                if(mDataList.size()<=1) {

                    msgEnd();
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    // The correct answer is shown only in the final question's summary.
                    builder.setMessage("The correct answer is: "+ijaba_sahiha+"\n"+msgend+"Number of correct answers: " + txtTrue.getText().toString() +
                            "\nNumber of wrong answers: " + txtFalse.getText().toString());
                    builder.setPositiveButton("try again", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            restarteGame();
                        }
                    }
                    );
                    builder.setNegativeButton("Send the app", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            share();
                        }
                    });
                    builder.show();


                }else {
                    // -1 keeps SaveSating from marking the current question answered while the
                    // false count is still saved; table() then reloads the same question from
                    // index 0.
                    question_id=-1;
                    SaveSating();
                    table();



                }
                          }
                                           /**
                                            * Rewards each multiple of 10 from 10 to 200 with 10
                                            * points and a message box; the star image changes only
                                            * for 10 to 50, and higher steps keep the current
                                            * image.
                                            */
                                           public void score(){
                                                                              if(scorevalue==10 || scorevalue==20 || scorevalue==30 ||scorevalue==40
                                                                                  || scorevalue==50 || scorevalue==60 || scorevalue==70
                                                                                  || scorevalue==80 || scorevalue==90 || scorevalue==100
                                                                                  || scorevalue==110 ||scorevalue==120 || scorevalue==130
                                                                                  || scorevalue==140 || scorevalue==150|| scorevalue==160
                                                                                  || scorevalue==170 || scorevalue==180 || scorevalue==190
                                                                                  || scorevalue==200 ){
                                            switch(scorevalue) {
                                                case 0:
                                                    btn6.setBackgroundResource(R.drawable.zeroetoile);
                                                    break;
                                                case 10:
                                                    btn6.setBackgroundResource(R.drawable.oneetoile);
                                                    break;
                                                case 20:
                                                    btn6.setBackgroundResource(R.drawable.twoetiole);
                                                    break;
                                                case 30:
                                                    btn6.setBackgroundResource(R.drawable.treeetiole);
                                                    break;
                                                case 40:
                                                    btn6.setBackgroundResource(R.drawable.foretiole);
                                                    break;
                                                case 50:
                                                    btn6.setBackgroundResource(R.drawable.fiveetoile);
                                                    break;


                                            }
                                            point+=10;
                                           btn7.setText(""+point);
                                            messagebox();
                                                                              }
                                        }

                               /**
                                * Plain notice dialog whose only button closes it.
                                */
                               public void messagebox(){
                                                     final  Dialog dialog=new Dialog(this,R.style.FullHeightDialog);
                                                     dialog.setContentView(R.layout.messagebox);


                                                      Button btnmsgbox=dialog.findViewById(R.id.button15);

                                                           btnmsgbox.setOnClickListener(new View.OnClickListener() {
                                                               @Override
                                                               public void onClick(View v) {
                                                                   dialog.dismiss();
                                                               }
                                                           });
                                                                  dialog.show();
                                                       }

                        /**
                         * finish() closes the quiz, so Back from MainActivity does not return to
                         * it.
                         */
                        public void restarteGame(){
                                                Intent mainactivity=new Intent(this,MainActivity.class);
                        startActivity(mainactivity);
                        finish();
                          }
                 /**
                  * A tie counts as weak: 5 right and 5 wrong sets the second message.
                  */
                 public void msgEnd(){
                                          int txttrue=Integer.valueOf(txtTrue.getText().toString());
                                          int txtfalse=Integer.valueOf(txtFalse.getText().toString());

                if(txttrue> txtfalse){
                    msgend="Great I've finished the stages well. \n ";
                }if(txttrue<=txtfalse){
                    msgend="I was weak in answeri.\n ";
                }
                }
                 public void share(){
                     share(this);
                 }
                 /**
                  * Also addPoint's, whose button shares the app too.
                  */
                 static void share(Context context){
                                // Opens a chooser to send a plain-text invite, with the subject
                                // and body passed as extras.
                                Intent myintent=new Intent(Intent.ACTION_SEND);
                       myintent.setType("text/plain");
                String body="Apply Math Quiz  \n" +
                        "\n" +
                        "https://play.google.com/store/apps/com.ixdefen.MathQuiz";
                String sub="Apply Math Quiz \n";
                           myintent.putExtra(Intent.EXTRA_SUBJECT,sub);
                        myintent.putExtra(Intent.EXTRA_TEXT,body);
                       context.startActivity(Intent.createChooser(myintent,"Shere App"));
                 }

                         /**
                          * Saves the counters as text, scorevalue and points, and marks
                          * question_id answered by storing it under its own key; apply() updates
                          * the shared in-memory copy at once and the file in the background.
                          */
                         public void SaveSating(){
                                                           SharedPreferences savechange=getSharedPreferences("savechange",MODE_PRIVATE);
                                                           SharedPreferences.Editor editor=savechange.edit();
                        editor.putString("txtTrue",txtTrue.getText().toString());
                 editor.putString("txtFalse",txtFalse.getText().toString());
                 editor.putInt("scorevalue",scorevalue);
                                                           editor.putInt("Point",point);

                   editor.putInt("list"+question_id, question_id);
                                                           editor.apply();

                           }
                         /**
                          * Restores the counters with "0" defaults and scorevalue with 0, and
                          * keeps the current point when none is saved.
                          */
                         public void LoadSating(){
                                                         SharedPreferences savechange=getSharedPreferences("savechange",MODE_PRIVATE);

                                                           String txttrue=savechange.getString("txtTrue","0");
                                                            txtTrue.setText(txttrue);

                                                            String txtfalse=savechange.getString("txtFalse","0");
                                                            txtFalse.setText(txtfalse);

                                                      scorevalue=savechange.getInt("scorevalue",0);

                                                           point=savechange.getInt("Point",point);


             // drop questions already answered; repeated passes because removal shifts the list
             int data=mDataList.size();
             for(int i=0;i<data;i++) {
                 for (int ii = 0; ii < data; ii++) {
                     // Once removals shorten the list, get(ii) past the end throws and the catch
                     // ends that pass; for example, with ids 1, 2, 3 and 1 and 2 saved, pass one
                     // removes 1 and stops at index 2, pass two removes 2, leaving 3.
                     try {
                         int x = mDataList.get(ii).ID;
                         int listvale = savechange.getInt("list" + x, -1);
                         if (listvale == x) {
                             mDataList.remove(ii);
                         }
                     } catch (Exception e) {break;}
                 }
             }
                  }
                       /**
                        * Removes every key in the file, including scorevalue, which the level
                        * screen reads, so levels 2 to 15 lock again there.
                        */
                       public void clear_savechange(){

                                                    SharedPreferences savechange=getSharedPreferences("savechange",MODE_PRIVATE);
                     SharedPreferences.Editor editor=savechange.edit();
                           editor.clear();
                               editor.apply();


                 }
                         @Override
                                 protected void onPause() {
                                                      super.onPause();
                 // Shows an ad whenever the screen pauses; the screen stays, and onResume shows it
                 // again.
                 if (mInterstitialAd.isLoaded()) {
                     mInterstitialAd.show();
                 }

                 }
                       /**
                        * Re-reads the saved Point, keeping the in-memory value when none exists,
                        * and shows it on btn7; table() re-applies the current question.
                        */
                       @Override
                               protected void onResume() {
                                               super.onResume();
                            table();
                SharedPreferences savechange=getSharedPreferences("savechange",MODE_PRIVATE);
                                               point=savechange.getInt("Point",point);

                          btn7.setText(""+point);
                          }

                     public void partage(View view){

                              share();
            }

        /**
         * Button handler separate from score(): shows the true and false counts in a dialog and
         * changes no points.
         */
        public void score(View view){
            msgEnd();

            final  Dialog dialog=new Dialog(this,R.style.FullHeightDialog);
            dialog.setContentView(R.layout.ihsaiyat);

            Button btn34=dialog.findViewById(R.id.button34);
            Button btn36=dialog.findViewById(R.id.button36);
            Button btn37=dialog.findViewById(R.id.button37);

            btn34.setText("true answer : " +txtTrue.getText().toString());
            btn36.setText("false answer : " +txtFalse.getText().toString());

            btn37.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();

        }

    /**
     * Digit keys append to the entry, so pressing 1 then 2 gives 12.
     */
    public void btn_0(View view){
        String x=btn_ijaba.getText().toString();
        btn_ijaba.setText(x+"0");
    }
    public void btn_1(View view){
        String x=btn_ijaba.getText().toString();
        btn_ijaba.setText(x+"1");
    }
    public void btn_2(View view){
        String x=btn_ijaba.getText().toString();
        btn_ijaba.setText(x+"2");
    }
    public void btn_3(View view){
        String x=btn_ijaba.getText().toString();
        btn_ijaba.setText(x+"3");
    }
    public void btn_4(View view){
        String x=btn_ijaba.getText().toString();
        btn_ijaba.setText(x+"4");
    }
    public void btn_5(View view){
        String x=btn_ijaba.getText().toString();
        btn_ijaba.setText(x+"5");
    }
    public void btn_6(View view){
        String x=btn_ijaba.getText().toString();
        btn_ijaba.setText(x+"6");
    }
    public void btn_7(View view){
        String x=btn_ijaba.getText().toString();
        btn_ijaba.setText(x+"7");
    }
    public void btn_8(View view){
        String x=btn_ijaba.getText().toString();
        btn_ijaba.setText(x+"8");
    }
    public void btn_9(View view){
        String x=btn_ijaba.getText().toString();
        btn_ijaba.setText(x+"9");
    }

    /**
     * Clears the whole entry, not just the last digit.
     */
    public void btn_delete(View view){
        btn_ijaba.setText("");
    }
}
