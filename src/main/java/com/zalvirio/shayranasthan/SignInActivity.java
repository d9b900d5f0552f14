/*
 * Full-screen Google sign-in screen: a button launches the sign-in intent made from an
 * auto-managed GoogleApiClient, and onActivityResult opens Home when the returned result succeeds.
 * onCreate builds the client before it attaches the click listener, because that listener reads
 * googleApiClient. A failed sign-in or a failed client connection only shows a toast, and the
 * screen stays open.
 */
package com.zalvirio.shayranasthan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

public class SignInActivity extends AppCompatActivity implements GoogleApiClient.OnConnectionFailedListener {
    /**
     * Request code that ties the answer in onActivityResult to the sign-in launch. Results that
     * carry any other code are ignored there.
     */
    private static final int SIGN_IN = 1;
    private GoogleApiClient googleApiClient;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_sign_in);
        GoogleSignInOptions googleSignInOptions=new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        googleApiClient = new GoogleApiClient.Builder(SignInActivity.this)
                .enableAutoManage(SignInActivity.this,SignInActivity.this)
                .addApi(Auth.GOOGLE_SIGN_IN_API,googleSignInOptions)
                .build();
        findViewById(R.id.sign_in_button_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(Auth.GoogleSignInApi.getSignInIntent(googleApiClient),SIGN_IN);
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==SIGN_IN){
            GoogleSignInResult result=Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if(result.isSuccess()){
                startActivity(new Intent(SignInActivity.this,Home.class));
                // Finishing takes this screen off the back stack, so pressing Back in Home does
                // not return to sign-in.
                finish();
            }else{
                Toast.makeText(SignInActivity.this,"Sign In Failed!!!",Toast.LENGTH_SHORT).show();
            }
        }
    }
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Toast.makeText(this,"Connection Failed!!!",Toast.LENGTH_SHORT).show();
    }
}
