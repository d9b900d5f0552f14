/*
 * Robolectric tests drive the app's screens one flow at a time: splash, sign-in, home feed,
 * drawer, secret dialog, uploads, feedback, about and logout. Shared helpers build each flow.
 * `answer` clicks a button and returns a result to the activity that click started, and `signIn`
 * uses it to deliver a successful account. `drawer` fires a navigation item on a fresh Home, and
 * `upload` chooses an image and sends it. Time moves only when a test idles the main looper, so
 * every delay is asserted by advancing the clock in exact steps.
 */
package com.zalvirio.shayranasthan;

import static org.junit.Assert.*;
import static org.robolectric.Robolectric.setupActivity;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowResolveInfo.newResolveInfo;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.auth.api.Auth;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.database.FirebaseDatabase;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** One test a job of ../shared/JOBS.md. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    /**
     * Relative to the working directory; it serves as the sign-in photo and an upload, and its
     * folder also holds loading.png.
     */
    private static final File LOGO = new File("src/main/res/drawable/logo.png");

    @Before
    public void reset() {
        // Android starts manifest providers itself
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Drops any account a previous test's signIn left, so Home starts with no profile.
        Auth.GoogleSignInApi.signOut(null);
        // Empties the developer node so feed tests start from an empty list.
        FirebaseDatabase.getInstance().getReference("Developer_Image").setValue(null);
        // Only feedIsEmptyOrRefused sets this, so no other test sees refused reads.
        System.clearProperty("firebase.database.denied");
    }

    /**
     * Advances the main looper clock by millis and runs every task that falls due.
     */
    private static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    private static void started(Activity activity, Class<?> screen) {
        // getNextStartedActivity pops the intent, so each started intent can be checked once.
        assertEquals(screen.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The click must come first, because it queues the start intent that receiveResult answers
     * with the code and data.
     */
    private static void answer(Activity activity, int button, int resultCode, Intent data) {
        activity.findViewById(button).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), resultCode, data);
    }

    private static SignInActivity signIn() {
        SignInActivity signIn = setupActivity(SignInActivity.class);
        answer(signIn, R.id.sign_in_button_id, Activity.RESULT_OK,
                new Intent().putExtra("displayName", "Asha").putExtra("photoUrl", Uri.fromFile(LOGO)));
        return signIn;
    }

    private static Home drawer(int item) {
        Home home = setupActivity(Home.class);
        ((NavigationView) home.findViewById(R.id.nav_id)).getMenu().performIdentifierAction(item, 0);
        return home;
    }

    private static void upload(Class<? extends Upload_developer> screen, File image) {
        Upload_developer upload = setupActivity(screen);
        answer(upload, R.id.choose_id, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        upload.findViewById(R.id.upload_button_id).performClick();
        // Passes only if the pick and the send both succeeded.
        assertTrue(ShadowToast.showedToast("Uploaded"));
    }

    @Test
    public void splashOpensSignInAfterFourSeconds() {
        // A first splash is built and destroyed like a Back press, then 5 s pass, so its scheduled
        // work is spent before the timed run.
        Robolectric.buildActivity(MainActivity.class).setup().destroy(); // Back
        idle(5000);
        // Taken before setup because setup itself idles through the animations; if it used 1500
        // ms, the next idle runs 2400 ms, ending at 3.9 s.
        long start = SystemClock.uptimeMillis();
        MainActivity splash = setupActivity(MainActivity.class);
        // Starting plays the 1.5 s animations.
        idle(start + 3900 - SystemClock.uptimeMillis());
        // Nothing starts at 3.9 s, and by 4.9 s SignInActivity has started.
        assertNull(shadowOf(splash).getNextStartedActivity());
        idle(1000);
        started(splash, SignInActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void signInOpensHomeOrToasts() {
        SignInActivity signIn = setupActivity(SignInActivity.class);
        assertEquals("tag_line", signIn.findViewById(R.id.tag_id).getTransitionName());
        // A cancelled result with null data must toast the failure.
        answer(signIn, R.id.sign_in_button_id, Activity.RESULT_CANCELED, null);
        assertEquals("Sign In Failed!!!", getTextOfLatestToast());
        signIn = signIn();
        started(signIn, Home.class);
        assertTrue(signIn.isFinishing());
    }

    @Test
    public void feedIsEmptyOrRefused() {
        // With an empty node, the spinner hides and the empty view shows.
        Home empty = setupActivity(Home.class);
        assertEquals(View.GONE, empty.findViewById(R.id.progress_circular_id).getVisibility());
        assertEquals(View.VISIBLE, empty.findViewById(R.id.nothing_id).getVisibility());
        // The property holds the node name before a second Home is built.
        System.setProperty("firebase.database.denied", "Developer_Image");
        setupActivity(Home.class);
        // The dialog must appear at exactly 10 s: none at 9.9 s, shown at 10.0 s.
        idle(9900);
        assertNull(ShadowDialog.getLatestDialog());
        idle(100);
        TextView title = ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals("UNDERCONSTRUCTION", title.getText().toString());
    }

    @Test
    public void headerShowsTheSignedInAccount() {
        setupActivity(Home.class);
        // With no account, the header toasts.
        assertEquals("Your Profile Can't Load", getTextOfLatestToast());
        signIn();
        TextView name = setupActivity(Home.class).findViewById(R.id.header_name_id);
        assertEquals("Asha", name.getText().toString());
        // Destroying right after setup mimics rotation, and idling lets posted work run against
        // the destroyed activity.
        Robolectric.buildActivity(Home.class).setup().destroy(); // rotated
        idle(5000);
    }

    @Test
    public void toolbarToggleOpensAndClosesTheDrawer() {
        Home home = setupActivity(Home.class);
        Toolbar toolbar = home.findViewById(R.id.toolbar_include_id);
        assertEquals("ShayaranaSthan", toolbar.getTitle().toString());
        ArrayList<View> toggle = new ArrayList<>();
        // The toggle is found by its content description, and get(0) takes the first match.
        toolbar.findViewsWithText(toggle, "Open the drawer", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        DrawerLayout drawer = home.findViewById(R.id.drawer_id);
        for (boolean open : new boolean[] {true, false}) {
            toggle.get(0).performClick();
            idle(1000);
            // idle(0) then runs pending callbacks without moving the clock. The first pass opens
            // the drawer and the second closes it.
            drawer.computeScroll(); // ends the slide, as a draw pass would
            idle(0);
            assertEquals(open, drawer.isDrawerOpen(drawer.getChildAt(1)));
        }
    }

    /**
     * Returns the dialog so callers can check whether OK dismissed it.
     */
    private static Dialog enter(Home home, String password) {
        home.findViewById(R.id.secret_button_id).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextInputLayout) dialog.findViewById(R.id.pass_layout_id)).getEditText().setText(password);
        dialog.findViewById(R.id.ok_id).performClick();
        return dialog;
    }

    @Test
    public void secretDialogOpensUploadOrEndsHome() {
        Home home = setupActivity(Home.class);
        assertTrue(home.findViewById(R.id.banner_home_id) instanceof AdView); // J12
        // An empty password dismisses the dialog with a toast.
        assertFalse(enter(home, "").isShowing());
        assertEquals("Thanks For Step Back", getTextOfLatestToast());
        enter(home, "YOUR_SECRET_PASSWORD");
        started(home, Upload_developer.class);
        // Three wrong guesses each close the dialog and Home stays open, and the fourth finishes
        // it.
        for (int miss = 0; miss < 3; miss++) assertFalse(enter(home, "guess").isShowing());
        assertFalse(home.isFinishing());
        enter(home, "guess");
        assertTrue(home.isFinishing());
    }

    @Test
    public void developerUploadsTopTheFeed() throws Exception {
        // Sending before choosing an image only toasts.
        setupActivity(Upload_developer.class).findViewById(R.id.upload_button_id).performClick();
        assertEquals("Choose An Image First", getTextOfLatestToast());
        upload(Upload_developer.class, LOGO);
        // Uploaded after the logo, so it must come first: newest first.
        upload(Upload_developer.class, new File(LOGO.getParent(), "loading.png"));
        // Reads the adapter's images field by reflection to see the list it shows.
        Field shown = RecyclerAdapter.class.getDeclaredField("images");
        shown.setAccessible(true);
        RecyclerView feed = setupActivity(Home.class).findViewById(R.id.RecyclerView_id);
        List<Beckend_Deta> images = (List<Beckend_Deta>) shown.get(feed.getAdapter());
        assertEquals(2, images.size());
        assertTrue(images.get(0).getImage().endsWith("firebase-storage/Developer_Image/loading.png"));
        assertTrue(images.get(1).getImage().endsWith("firebase-storage/Developer_Image/logo.png"));
    }

    @Test
    public void userUploadsStayOutOfTheFeed() throws Exception {
        started(drawer(R.id.upload_id), Upload_User.class);
        File image = File.createTempFile("shayari", ".png");
        upload(Upload_User.class, image);
        // The upload lands under the temp directory's User_Image folder, not the developer node
        // the feed reads.
        assertTrue(new File(System.getProperty("java.io.tmpdir"), "firebase-storage/User_Image/" + image.getName()).exists());
    }

    @Test
    public void feedbackGoesToGmailWithTheAccount() {
        // With no account and no Gmail handler registered, feedback toasts.
        Home home = drawer(R.id.feedback_id); // no account
        assertEquals("Your Phone Has No Gmail App", getTextOfLatestToast());
        signIn();
        // Registers Gmail as a handler for message/rfc822 sends.
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND)
                .setType("message/rfc822").setPackage("com.google.android.gm"), newResolveInfo("Gmail", "com.google.android.gm"));
        Intent sent = shadowOf(drawer(R.id.feedback_id)).getNextStartedActivity();
        assertEquals("com.google.android.gm", sent.getPackage());
        // The subject carries the display name that signIn supplied.
        assertEquals("ShayaranaSthan Feedback From Asha", sent.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void aboutShowsItsText() {
        started(drawer(R.id.about_id), write_activity.class);
        TextView about = setupActivity(write_activity.class).findViewById(R.id.about_text_id);
        // The about screen's text must mention shayari.
        assertTrue(about.getText().toString().contains("shayari"));
    }

    @Test
    public void logoutReturnsToTheSplash() {
        signIn();
        Home home = drawer(R.id.logout_id);
        started(home, MainActivity.class);
        // Logging out starts the splash and finishes Home.
        assertTrue(home.isFinishing());
    }
}
