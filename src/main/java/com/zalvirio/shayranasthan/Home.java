/*
 * Runs the main screen after sign-in: a fullscreen activity with a toolbar-driven navigation
 * drawer whose header shows the Google account name and photo, a banner ad, an interstitial ad,
 * and a list of images read from the "Developer_Image" node of Firebase Realtime Database.
 * onCreate wires all of this and registers one database listener that rebuilds the list and a
 * fresh adapter on every change to that node. The header profile is filled by getprofile, which
 * runs from onStart, five seconds after onCreate, and from the data listener while the header name
 * is still empty. Drawer items open other activities, send feedback mail, or sign out and return
 * to MainActivity. onDestroy detaches the database listener and drops every pending handler
 * callback.
 */
package com.zalvirio.shayranasthan;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

/**
 * Serves as its own listener for Google API connection failures and for drawer item taps, so both
 * callbacks are methods of this class.
 */
public class Home extends AppCompatActivity implements GoogleApiClient.OnConnectionFailedListener, NavigationView.OnNavigationItemSelectedListener {
    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle toggle;
    NavigationView navigationView;
    View header_view;
    private TextView name;
    private CircleImageView ProfileImage;
    private Button secret_button;
    private GoogleSignInOptions googleSignInOptions;
    private GoogleApiClient googleApiClient;
    private GoogleSignInAccount account;
    private StorageReference mStorageRef;
    private RecyclerView recyclerView;
    private DatabaseReference databaseReference;
    /**
     * Kept in a field so onDestroy can remove the same listener that onCreate added; otherwise the
     * database would keep calling into a destroyed activity.
     */
    private ValueEventListener listener;
    /**
     * Created on the main thread when the activity is constructed, so every runnable posted to it
     * runs on the UI thread.
     */
    private Handler handler=new Handler();
    /**
     * Reused across data changes: it is cleared, refilled and then passed to a new adapter each
     * time.
     */
    private List<Beckend_Deta> images;
    private Context context;
    private TextView nothing_id;
    private GifImageView progressBar;
    private TextInputLayout password;
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView so the layout is laid out without the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_home);


        // Initialize the Google Mobile Ads SDK
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {            }
        });

        AdView adView = findViewById(R.id.banner_home_id);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        //  Interstitial Ads
        minterstitial1 = new InterstitialAd(this);
        minterstitial1.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest interstitialRequest = new AdRequest.Builder().build();
        // Loaded only this once; the secret button shows it only if loading has already finished
        // by the time of the tap.
        minterstitial1.loadAd(interstitialRequest);


        // Retries the profile after five seconds, because getprofile fills the header only when
        // the silent sign-in result is already done at call time.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getprofile();
            }
        },5000);
        Toolbar toolbar= findViewById(R.id.toolbar_include_id);
        toolbar.setTitle("ShayaranaSthan");
        toolbar.setTitleTextColor(Color.WHITE);
        // setElevation exists only from API 21 (Lollipop), so older devices skip it.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            toolbar.setElevation(8);
        }
        toolbar.setLogo(R.drawable.logo);
        setSupportActionBar(toolbar);
        progressBar = findViewById(R.id.progress_circular_id);
        drawerLayout = findViewById(R.id.drawer_id);
        toggle = new ActionBarDrawerToggle(
                Home.this
                ,drawerLayout
                ,toolbar
                ,R.string.open
                ,R.string.close);
        drawerLayout.addDrawerListener(toggle);
        // Makes the drawer icon in the toolbar match the drawer's current open or closed state.
        toggle.syncState();
        navigationView = findViewById(R.id.nav_id);
        navigationView.setElevation(3f);
        navigationView.setNavigationItemSelectedListener(this);
        // Index 0 is the first header view of the NavigationView; the name, photo and secret
        // button all live inside it.
        header_view = navigationView.getHeaderView(0);
        name = header_view.findViewById(R.id.header_name_id);
        ProfileImage =  header_view.findViewById(R.id.header_image);
        secret_button = header_view.findViewById(R.id.secret_button_id);
        googleSignInOptions=new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        // enableAutoManage ties connecting and disconnecting to this activity's lifecycle and
        // sends unresolved failures to onConnectionFailed, because this activity is the second
        // argument.
        googleApiClient = new GoogleApiClient.Builder(Home.this)
                .enableAutoManage(Home.this,Home.this)
                .addApi(Auth.GOOGLE_SIGN_IN_API,googleSignInOptions)
                .build();
        mStorageRef = FirebaseStorage.getInstance().getReference();
        recyclerView=findViewById(R.id.RecyclerView_id);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(Home.this));
        images=new ArrayList<>();
        databaseReference= FirebaseDatabase.getInstance().getReference("Developer_Image");
        // Realtime Database calls onDataChange once with the current value and again after each
        // change under the node.
        databaseReference.addValueEventListener(listener=new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Both halves need an empty header name, so this re-runs getprofile whenever no
                // name has been shown yet, whatever ProfileImage holds.
                if((ProfileImage==null && name.getText().toString().isEmpty()) || (ProfileImage!=null && name.getText().toString().isEmpty())) {
                    getprofile();
                }
                // Cleared first so that repeated callbacks replace the entries instead of adding
                // duplicates.
                images.clear();
                System.gc();
                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    // Maps each child's fields onto a Beckend_Deta; children arrive in key order.
                    Beckend_Deta myObject = snapshot.getValue(Beckend_Deta.class);
                    images.add(myObject);
                }
                // Reversal puts the last key first: keys k1, k2, k3 are listed as k3, k2, k1,
                // which shows the newest push keys at the top.
                Collections.reverse(images);
                // A new adapter is built on each change, sharing the same images list.
                RecyclerAdapter recyclerAdapter= new RecyclerAdapter(images,Home.this);
                // An empty or missing node hides the spinner and shows the empty-state view
                // instead of the list.
                if(images.size()==0){
                    progressBar.setVisibility(View.GONE);
                    nothing_id=findViewById(R.id.nothing_id);
                    nothing_id.setVisibility(View.VISIBLE);
                }else{
                    findViewById(R.id.nothing_id).setVisibility(View.GONE);
                }
                // The spinner is hidden in both cases once any data has arrived.
                progressBar.setVisibility(View.GONE);
                recyclerAdapter.notifyDataSetChanged();
                recyclerView.setHasFixedSize(true);
                recyclerView.setAdapter(recyclerAdapter);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

                try {
                // Acts only while the spinner is still visible, meaning no data has loaded yet;
                // the dialog then appears after ten seconds unless onDestroy has cleared the
                // handler first.
                if(progressBar.getVisibility()==View.VISIBLE) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AlertDialog.Builder builder=new AlertDialog.Builder(Home.this);
                            // Non-cancellable, so only the "No Problem" button closes it.
                            builder.setCancelable(false)
                                    .setTitle("UNDERCONSTRUCTION")
                                    .setMessage("\"Application Is In UnderConstruction (Please Try Again Later)\n" +
                                            "But You Can Send Your Shayari")
                                    .setIcon(R.drawable.error_icon)
                                    .setPositiveButton("No Problem", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                            AlertDialog alertDialog=builder.create();
                            alertDialog.show();
                        }
                    },10000);

                }
                }catch(Exception e){
                    Toast.makeText(context,e.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Shows the interstitial if it is ready, then opens a password dialog.
        secret_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (minterstitial1.isLoaded()) {
                    minterstitial1.show();
                }

                final AlertDialog.Builder builder=new AlertDialog.Builder(Home.this);
                // Not cancellable, so the OK button is the only way the dialog closes.
                builder.setCancelable(false);
                View view=getLayoutInflater().inflate(R.layout.secret_dialog,null);
                Button ok = view.findViewById(R.id.ok_id);
                password = view.findViewById(R.id.pass_layout_id);
                builder.setView(view);
                final AlertDialog dialog=builder.create();
                dialog.show();
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Empty input just closes the dialog; the check below is its exact
                        // opposite, so exactly one branch runs per tap.
                        if(password.getEditText().getText().toString().isEmpty()){
                            dialog.dismiss();
                            Toast.makeText(Home.this,"Thanks For Step Back",Toast.LENGTH_SHORT).show();
                        }
                        if(!password.getEditText().getText().toString().isEmpty()){
                            // Matching text opens Upload_developer; each wrong entry increments
                            // count and closes the dialog.
                            if(password.getEditText().getText().toString().equals("YOUR_SECRET_PASSWORD")){
                                startActivity(new Intent(Home.this,Upload_developer.class));
                            }else if(count==0){
                                Toast.makeText(Home.this,"Stop Trying",Toast.LENGTH_SHORT).show();
                                dialog.dismiss();
                                ++count;
                            }else if(count==1) {
                                Toast.makeText(Home.this, "Fuck Off", Toast.LENGTH_LONG).show();
                                dialog.dismiss();
                                ++count;
                            }else if(count==2){
                                Toast.makeText(Home.this,"BetiChod Bas Kar",Toast.LENGTH_LONG).show();
                                dialog.dismiss();
                                ++count;
                            }else{
                                Toast.makeText(Home.this,"Bhag Bhosdike",Toast.LENGTH_LONG).show();
                                Home.this.finish();
                            }

                        }
                    }
                });
            }
        });
    }
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toggle consumes taps on the drawer icon and opens or closes the drawer; other items
        // go to the default handling.
        if(toggle.onOptionsItemSelected(item))
            return true;

        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // Reached through enableAutoManage when Google Play services cannot connect.
        Toast.makeText(this,"Connection Failed!!!",Toast.LENGTH_SHORT).show();
    }
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch(item.getItemId()){
            case R.id.upload_id:
                startActivity(new Intent(Home.this,Upload_User.class));
                break;
            case R.id.feedback_id:
                Intent intent =new Intent(Intent.ACTION_SEND);
                // The message/rfc822 type and the Gmail package limit the target to Gmail.
                intent.setType("message/rfc822");
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
                // account is whatever getprofile last stored, null before it has one.
                intent.putExtra(Intent.EXTRA_SUBJECT, "ShayaranaSthan Feedback From "+(account==null?"":account.getDisplayName()));
                intent.setPackage("com.google.android.gm");
                // resolveActivity returns null when Gmail is not installed; calling startActivity
                // then would throw ActivityNotFoundException, so a toast is shown instead.
                if(intent.resolveActivity(getPackageManager())!=null) {
                    startActivity(intent);
                }
                else
                    Toast.makeText(this,"Your Phone Has No Gmail App",Toast.LENGTH_SHORT).show();
                break;
            case R.id.about_id:
                startActivity(new Intent(Home.this,write_activity.class));
                break;
            case R.id.logout_id:

                // Sign-out is asynchronous; the callback runs later on the main thread.
                Auth.GoogleSignInApi.signOut(googleApiClient)
                        .setResultCallback(new ResultCallback<Status>() {
                            @Override
                            public void onResult(@NonNull Status status) {
                                if(status.isSuccess()) {

                                    startActivity(new Intent(Home.this,MainActivity.class));
                                    // Finishing means pressing Back on MainActivity does not
                                    // return to this signed-out screen.
                                    finish();
                                }
                                else {
                                    Toast.makeText(Home.this,"LogOut Failed!!!",Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                break;
        }
        // Returning false for every item leaves no drawer entry marked as selected.
        return false;
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every return to the foreground, so the header is refreshed each time.
        getprofile();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        databaseReference.removeEventListener(listener);
        // Passing null removes every queued runnable, including the delayed getprofile and the
        // error dialog.
        handler.removeCallbacksAndMessages(null);
    }
    /**
     * Fills the header from a cached sign-in without any network wait; if the result is not done
     * yet, it does nothing and relies on later calls to retry.
     */
    private void getprofile(){
        OptionalPendingResult<GoogleSignInResult> optionalPendingResult=Auth.GoogleSignInApi.silentSignIn(googleApiClient);
        if (optionalPendingResult.isDone()) {
            GoogleSignInResult result = optionalPendingResult.get();
            // Stored in a field so the feedback mail subject can use the display name.
            account=result.getSignInAccount();
            // Three cases: name and photo set both views, name alone sets only the text, and a
            // missing account or name shows a toast.
            if(account!=null && account.getPhotoUrl()!=null && account.getDisplayName()!=null) {
                name.setText(account.getDisplayName());
                Uri uri = account.getPhotoUrl();
                // Glide with the activity ties the image load to this activity's lifecycle.
                Glide.with(this).load(uri).into(ProfileImage);
            }
            else if(account!=null && account.getDisplayName()!=null){
                name.setText(account.getDisplayName());
            }
            else{
                Toast.makeText(Home.this,"Your Profile Can't Load",Toast.LENGTH_LONG).show();
            }

        }
    }
    // INTERSTITIAL_ADS
    InterstitialAd minterstitial1;
    /**
     * Wrong password attempts in this activity instance; starts at 0 and is never reset.
     */
    int count=0;
}
