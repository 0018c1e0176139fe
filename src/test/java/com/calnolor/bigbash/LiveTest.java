/*
 * Builds the live-score and live-video activities directly, without going through the home screen,
 * and checks what they show for live match "505". The score test switches the tabs in
 * R.id.live_container and waits for each fragment after its click, then reads the HTML loaded into
 * the highlights WebView. The video test checks the stream URI and that playback has started.
 */
package com.calnolor.bigbash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.VideoView;

import com.calnolor.bigbash.Activity.LiveScoreActivity;
import com.calnolor.bigbash.Activity.LiveVideoPlayer;
import com.calnolor.bigbash.Fragment.HighlightFragment;
import com.calnolor.bigbash.Fragment.InfoFragment;
import com.calnolor.bigbash.Fragment.ScorecardFragment;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The live match: its score tabs and its video. */
public class LiveTest extends AppTestBase {

    @Test
    public void liveScoreTabsShowInfoScorecardAndTheLiveMatchsHighlights() {
        LiveScoreActivity live = Robolectric.buildActivity(LiveScoreActivity.class).setup().get();
        assertTrue(live.getSupportFragmentManager().findFragmentById(R.id.live_container) instanceof InfoFragment);
        // Tabs are switched only after the latest dialog has been dismissed.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        live.findViewById(R.id.btn_scorecard).performClick();
        waitFor(() -> live.getSupportFragmentManager().findFragmentById(R.id.live_container) instanceof ScorecardFragment);
        live.findViewById(R.id.btn_highlights).performClick();
        waitFor(() -> live.getSupportFragmentManager().findFragmentById(R.id.live_container) instanceof HighlightFragment);
        Fragment highlights = live.getSupportFragmentManager().findFragmentById(R.id.live_container);
        // The highlights fragment receives the live match's id as its "unique_id" argument.
        assertEquals("505", highlights.getArguments().getString("unique_id"));
        WebView web = live.findViewById(R.id.txt);
        // The HTML arrives whole, its "#" and "%" too.
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertEquals("<h3 style=\"color:#2E7D32\">Harbour Hawks v Mountain Eagles</h3><p>Sam Smith 54 off 31 balls, a strike rate of 174%; Leo Walker 3 for 22.</p>",
                shadowOf(web).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void liveVideoPlaysTheLiveMatchsStream() {
        VideoView video = Robolectric.buildActivity(LiveVideoPlayer.class).setup().get().findViewById(R.id.videoView);
        // The URI is set only after the view is created, so the test waits for it before
        // asserting.
        waitFor(() -> shadowOf(video).getVideoURIString() != null);
        assertEquals("http://cricketfeed.example/BigBash/media/live505.mp4", shadowOf(video).getVideoURIString());
        // The VideoView reports playing only if start() was called on it after its URI was set.
        assertTrue(video.isPlaying());
    }
}
