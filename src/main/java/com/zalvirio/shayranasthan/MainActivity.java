/*
 * Shows a splash screen: the logo slides in with the top animation and the two text views with the
 * bottom animation. After 4000 ms it opens SignInActivity and finishes itself. From API 21 the
 * logo, heading and tag line travel as shared elements, named "logo", "heading" and "tag_line".
 * onDestroy removes the pending runnable, so leaving early does not launch sign-in.
 */
package com.zalvirio.shayranasthan;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {
    Animation top,bottom;
    TextView heading_id,tag_id;
    ImageView logo_id;
    Handler handler=new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        top = AnimationUtils.loadAnimation(this, R.anim.top);
        bottom = AnimationUtils.loadAnimation(this, R.anim.bottom);
        heading_id=findViewById(R.id.heading_id);
        tag_id=findViewById(R.id.tag_id);
        logo_id=findViewById(R.id.logo_id);
        logo_id.setAnimation(top);
        heading_id.setAnimation(bottom);
        tag_id.setAnimation(bottom);


        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Each pair joins a view here to a transition name, which must match the
                // transitionName of the matching view in the next screen's layout for the shared
                // animation to happen.
                Pair []pairs={new Pair<View,String>(logo_id,"logo"),new Pair<View, String>(heading_id,"heading"),new Pair<View, String>(tag_id,"tag_line")};
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
                    ActivityOptions activityOptions=ActivityOptions.makeSceneTransitionAnimation(MainActivity.this,pairs);
                    startActivity(new Intent(MainActivity.this,SignInActivity.class),activityOptions.toBundle());
                    // Finishing removes the splash from the back stack, so Back from sign-in exits
                    // instead of replaying it.
                    finish();
                }else{
                    startActivity(new Intent(MainActivity.this,SignInActivity.class));
                    finish();
                }
            }
        },4000);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the 4000 ms runnable when the splash is destroyed before it fires.
        handler.removeCallbacksAndMessages(null);
    }
}
