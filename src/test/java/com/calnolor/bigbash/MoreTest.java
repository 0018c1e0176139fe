/*
 * Tests the More screen. The feedback form checks its fields in order and posts only when all of
 * them are filled. The about, privacy and terms rows each open one web page. The rate row opens a
 * store link, or a web page when nothing handles that link, and share starts a chooser.
 * server.requests and server.feedback record what reached the server.
 */
package com.calnolor.bigbash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.calnolor.bigbash.Fragment.AboutusFragment;
import com.calnolor.bigbash.Fragment.FeedbackFragment;
import com.google.android.material.shape.MaterialShapeDrawable;

import java.util.Map;

import org.junit.Test;

/** The More screen's feedback form, pages, store link and share. */
public class MoreTest extends AppTestBase {

    /**
     * Looks up a form field by its id in the current activity.
     */
    private EditText field(int id) {
        return activity.findViewById(id);
    }

    @Test
    public void feedbackNeedsEachFieldThenPostsIt() {
        start();
        click(R.id.btn_more);
        click(R.id.ll_browse_feedback);
        waitForFragment(FeedbackFragment.class);
        click(R.id.btn_send);
        assertEquals("Please Enter Name", field(R.id.name).getError().toString());
        field(R.id.name).setText("Ann");
        click(R.id.btn_send);
        assertEquals("Please Enter Subject", field(R.id.subject).getError().toString());
        field(R.id.subject).setText("Scores");
        // Feedback made only of spaces is refused like an empty field.
        field(R.id.feedback).setText("   ");
        click(R.id.btn_send);
        assertEquals("Please Enter Feedback", field(R.id.feedback).getError().toString());
        // None of the three refused sends reached the server.
        assertFalse(server.requests.contains("feedback.php"));

        field(R.id.feedback).setText("Live scores are great");
        click(R.id.btn_send);
        waitForToast("Thank you for your feedback, Ann");
        // The most recent posted form holds the three fields under their names.
        Map<String, String> sent = server.feedback.get(server.feedback.size() - 1);
        assertEquals("Ann", sent.get("name"));
        assertEquals("Scores", sent.get("subject"));
        assertEquals("Live scores are great", sent.get("feedback"));
        // A MaterialButton's setBackgroundColor tints the shape drawable inside its ripple and inset.
        MaterialShapeDrawable shape = (MaterialShapeDrawable) ((LayerDrawable) ((InsetDrawable) ((RippleDrawable) activity
                .findViewById(R.id.btn_send).getBackground()).getDrawable(0)).getDrawable()).getDrawable(1);
        assertEquals(ContextCompat.getColor(activity, R.color.colorPrimary), shape.getTintList().getDefaultColor());
    }

    @Test
    public void aboutPrivacyAndTermsLoadTheirPages() {
        start();
        click(R.id.btn_more);
        int[] rows = {R.id.ll_browse_about, R.id.ll_privacy_policy, R.id.ll_TermsOf_use};
        // Each page name is paired with the row at the same index and appended to one base URL.
        String[] pages = {"AboutUs", "privacy", "Terms"};
        for (int i = 0; i < rows.length; i++) {
            click(rows[i]);
            waitForFragment(AboutusFragment.class);
            assertEquals("http://bigbash.example/BigBash/" + pages[i] + "/", shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());
            activity.onBackPressed();
            // Back returns to the More list, and the About row appearing again shows that it has.
            waitFor(() -> activity.findViewById(R.id.ll_browse_about) != null);
        }
    }

    @Test
    public void rateOpensTheStoreOrItsWebPageAndShareOffersTheLink() {
        start();
        click(R.id.btn_more);
        click(R.id.ll_browse_rate);
        // With activity checks off, the market link is started as it is.
        assertEquals("market://details?id=com.calnolor.bigbash", shadowOf(activity).getNextStartedActivity().getDataString());

        // With no store app, only the web page resolves.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.calnolor.bigbash"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        // With checks on, the market intent has no handler, and the app falls back to the web URL
        // registered above.
        shadowOf(activity.getApplication()).checkActivities(true);
        click(R.id.ll_browse_rate);
        assertEquals(web.getDataString(), shadowOf(activity).getNextStartedActivity().getDataString());
        // Checks are turned off again so that the share chooser below starts without needing a
        // resolver.
        shadowOf(activity.getApplication()).checkActivities(false);

        click(R.id.ll_browse_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text ends with the app's store details query.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.calnolor.bigbash"));
    }
}
