/*
 * Robolectric tests of the advert flow, driven the way the game drives it. Each test starts a
 * fresh app with Launch.app and sends game messages with game. It moves the main looper's clock
 * with idle to reach delayed loads and retries. It then reads the scripts the game received and
 * the analytics log. Some tests reach into AdvertProxy's private fields by reflection to fire the
 * ad SDK listeners directly.
 */
package demo;

import static demo.Launch.game;
import static demo.Launch.get;
import static demo.Launch.idle;
import static demo.Launch.logs;
import static demo.Launch.onContent;
import static demo.Launch.scripts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.ads.mediation.facebook.FacebookAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.NativeExpressAdView;
import com.ixretra.abst.AdvertListener;
import com.ixretra.abst.AdvertWrapper;
import com.ixretra.impl.AdvertRequests;
import com.ixretra.impl.BannerAsIntersWrapper;
import com.ixretra.impl.NativeWrapper;
import com.quaterio.models.AdvertProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdvertTest {

    /**
     * The script the game gets for a message with only an id: message("adv.on_banner_ready") gives
     * fn({"id":"adv.on_banner_ready"}), where "fn" is the game function that Launch.app sets.
     */
    private static String message(String id) {
        return String.format("fn({\"id\":\"%s\"})", id);
    }

    /**
     * Counts the "analytics event [name]" lines in the Analytics log; the tests read this count as
     * the number of loads of that kind.
     */
    private static int requests(String event) {
        return Collections.frequency(logs("Analytics"), String.format("analytics event [%s]", event));
    }

    @Test
    public void bannerIsRequestedShownBottomCentreAndHidden() throws Exception {
        MainActivity activity = Launch.app().get();
        game("adv.banner_show");
        // Showing before any request puts no banner on the content view.
        assertNull(onContent(activity, AdView.class));

        game("adv.banner_request");
        assertEquals(List.of(message("adv.on_banner_ready")), scripts());
        game("adv.banner_show");
        AdView banner = onContent(activity, AdView.class);
        // The shown banner sits at the bottom centre of the content frame.
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);

        game("adv.banner_hide");
        assertNull(onContent(activity, AdView.class));
        game("adv.check_ready");
        // The second script is the check_ready reply; hiding the banner does not take away its
        // ready state.
        assertTrue(scripts().get(1).contains("\"banner_ready\":true"));

        game("adv.banner_show");
        banner.getAdListener().onAdClosed();
        // After the ad's own closed callback and two seconds of looper time, hide must still take
        // the banner off the content.
        idle(2000);
        game("adv.banner_hide");
        assertNull(onContent(activity, AdView.class));
    }

    @Test
    public void interstitialClosedTellsTheGameAndRequestsTheNext() throws Exception {
        Launch.app();
        game("adv.inters_request");
        assertEquals(List.of(message("adv.on_inters_ready")), scripts());
        game("adv.inters_show");
        // A single looper run holds the show, the closed message and the ready message of the next
        // interstitial, which is requested straight after the close.
        assertEquals(List.of(message("adv.on_inters_ready"), message("adv.on_inters_closed"), message("adv.on_inters_ready")), scripts());
    }

    @Test
    public void rewardPlaysThroughAndTheNextIsRequestedTwoSecondsLater() throws Exception {
        Launch.app();
        game("adv.reward_request");
        game("adv.reward_show");
        // A shown reward reports finish and then closed.
        assertEquals(List.of(message("adv.on_reward_ready"), message("adv.on_reward_finish"), message("adv.on_reward_closed")), scripts());
        idle(1999);
        // At 1999 ms the next reward has not loaded yet: there are still only three scripts.
        assertEquals(3, scripts().size());
        idle(1);
        // At exactly 2000 ms the next reward is ready, as the fourth script.
        assertEquals(message("adv.on_reward_ready"), scripts().get(3));
    }

    @Test
    public void failedRewardLoadIsRetriedAfterTwoSeconds() throws Exception {
        MainActivity activity = Launch.app().get();
        // Fires a no-fill failure on the rewarded instance that MobileAds hands this activity.
        MobileAds.getRewardedVideoAdInstance(activity).getRewardedVideoAdListener().onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        idle(1999);
        // No reload is logged before two seconds have passed.
        assertEquals(0, requests("RequestRewardVideo"));
        idle(1);
        assertEquals(List.of(message("adv.on_reward_ready")), scripts());
    }

    @Test
    public void allRequestMakesEveryAdvertReadyAndARequestWhileReadyLoadsNothing() throws Exception {
        Launch.app();
        game("adv.all_request");
        game("adv.banner_request");
        game("adv.check_ready");
        // Index 3: the first three scripts are the three ready messages from all_request, so the
        // check reply comes fourth with all three ready.
        assertEquals("fn({\"id\":\"adv.on_check_ready\",\"banner_ready\":true,\"inters_ready\":true,\"reward_ready\":true})",
                scripts().get(3));
        // The banner_request sent while the banner was ready logged no second RequestBanner.
        assertEquals(1, requests("RequestBanner"));
    }

    @Test
    public void failedBannerLoadRequestsTheNextSlotAfterOneSecond() throws Exception {
        Launch.app();
        AdvertProxy proxy = (AdvertProxy) Launch.facade().retrieveProxy(AdvertProxy.NAME);
        // Reads AdvertProxy's private "banner" field, then that object's "adverts" list;
        // Launch.get searches up through superclasses, and slot 0 is the first in the list.
        AdvertWrapper slot = ((List<AdvertWrapper>) get(get(proxy, "banner"), "adverts")).get(0);
        ((AdView) get(slot, "view")).getAdListener().onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        idle(999);
        assertEquals(0, requests("RequestBanner"));
        // At 1000 ms the next slot is requested and reports ready.
        idle(1);
        assertEquals(List.of(message("adv.on_banner_ready")), scripts());
    }

    @Test
    public void failedInterstitialMovesOnAtOnceForNoFillAndRetriesAfterOneSecondOtherwise() throws Exception {
        Launch.app();
        AdvertProxy proxy = (AdvertProxy) Launch.facade().retrieveProxy(AdvertProxy.NAME);
        AdvertWrapper slot = ((List<AdvertWrapper>) get(get(proxy, "inters"), "adverts")).get(0);
        InterstitialAd ad = (InterstitialAd) get(slot, "view");

        ad.getAdListener().onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
        idle(999);
        assertEquals(0, requests("RequestInterstitial"));
        idle(1);
        // A network error brings one reload after 1000 ms: 0 at 999 ms, 1 at 1000 ms.
        assertEquals(1, requests("RequestInterstitial"));

        slot.Close();
        ad.getAdListener().onAdFailedToLoad(AdRequest.ERROR_CODE_INTERNAL_ERROR);
        // With the slot closed, an internal error brings the next RequestInterstitial at once, so
        // the count goes from 1 to 2 with no idle.
        assertEquals(2, requests("RequestInterstitial"));
    }

    @Test
    public void requestsCarryTheTestDevicesAndNetworkExtras() throws Exception {
        AdvertRequests requests = new AdvertRequests(Launch.app().get());
        AdRequest banner = requests.BannerRequest();
        // The banner request carries both test devices, Facebook extras and an AdMob extras flag.
        assertTrue(banner.getTestDevices().contains("0123456789ABCDEF0123456789ABCDEF"));
        assertTrue(banner.getTestDevices().contains("B3EEABB8EE11C2BE770B684D95219ECB"));
        assertNotNull(banner.getNetworkExtrasBundle(FacebookAdapter.class));
        assertTrue(banner.getNetworkExtrasBundle(AdMobAdapter.class).getBoolean("just_a_variable"));

        AdRequest reward = requests.RewardRequest();
        // The reward request carries only the first test device and no Facebook extras.
        assertEquals(List.of("0123456789ABCDEF0123456789ABCDEF"), new ArrayList<>(reward.getTestDevices()));
        assertNull(reward.getNetworkExtrasBundle(FacebookAdapter.class));
    }

    /**
     * Sets up a wrapper on its own, outside AdvertProxy's lists. It wires the wrapper to the
     * activity, the app's proxy and new AdvertRequests, and records its loaded and closed
     * callbacks. It then inits the unit "unit", requests, runs the looper so the load lands, and
     * shows.
     */
    private static List<String> events(AdvertWrapper wrapper, MainActivity activity) {
        List<String> events = new ArrayList<>();
        AdvertProxy proxy = (AdvertProxy) Launch.facade().retrieveProxy(AdvertProxy.NAME);
        wrapper.SetContext(activity, proxy, new AdvertRequests(activity));
        wrapper.SetAdvertListener(new AdvertListener() {
            @Override public void onLoaded() { events.add("loaded"); }
            @Override public void onClosed() { events.add("closed"); }
        });
        wrapper.InitById("unit");
        wrapper.Request();
        idle(0);
        wrapper.Show();
        return events;
    }

    @Test
    public void bannerAsInterstitialShowsInAFullPanelThatItsButtonCloses() throws Exception {
        MainActivity activity = Launch.app().get();
        BannerAsIntersWrapper wrapper = new BannerAsIntersWrapper();
        List<String> events = events(wrapper, activity);

        ViewGroup content = activity.findViewById(android.R.id.content);
        // The panel is the content's last child, the one drawn on top.
        ViewGroup panel = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        AdView banner = null;
        for (int i = 0; i < panel.getChildCount(); i++)
            if (panel.getChildAt(i) instanceof AdView) banner = (AdView) panel.getChildAt(i);
        // The panel fills the height, with the banner centred inside it.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, panel.getLayoutParams().height);
        assertEquals(Gravity.CENTER, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);

        // The panel's close button is found by its layout id.
        panel.findViewById(com.laya.crazyarcher.R.id.imageButton).performClick();
        assertNull(panel.getParent());
        assertEquals(List.of("loaded", "closed"), events);
        // A click detaches the panel, fires closed after loaded and leaves the wrapper not ready.
        assertFalse(wrapper.Ready());
    }

    @Test
    public void nativeAdShowsBottomCentreAndIsSpentOnAnImpression() throws Exception {
        MainActivity activity = Launch.app().get();
        NativeWrapper wrapper = new NativeWrapper();
        List<String> events = events(wrapper, activity);

        NativeExpressAdView view = onContent(activity, NativeExpressAdView.class);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) view.getLayoutParams()).gravity);
        // An impression alone counts as closed and spends the advert.
        view.getAdListener().onAdImpression();
        assertEquals(List.of("loaded", "closed"), events);
        assertFalse(wrapper.Ready());
        wrapper.Close();
        assertNull(view.getParent());
        // Close later takes the view off without a second closed event.
        assertEquals(List.of("loaded", "closed"), events);
    }
}
