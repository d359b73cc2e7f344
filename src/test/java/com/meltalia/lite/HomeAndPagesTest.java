/*
 * Checks the home screen and the information pages against seed data, with the seeded number
 * signed in through accountPref before each test. Screens whose content comes from Seed are
 * followed by Seed.idle before assertions. Links are checked through the intent each tap starts,
 * read back by opened.
 */
package com.meltalia.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeAndPagesTest {

    @Before
    public void seed() throws Exception {
        Seed.load();
        // Screens read the signed-in number from accountPref, so this points them at the seeded
        // account.
        RuntimeEnvironment.getApplication().getSharedPreferences("accountPref", Context.MODE_PRIVATE)
                .edit().putString("mobileNumber", "+919876543210").commit();
    }

    /**
     * Returns the target class for an explicit intent; a WhatsApp, mailto or web link starts an
     * intent with no component, so its data string is returned instead.
     */
    private static String opened(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getDataString();
    }

    /**
     * Idles Seed after setup so the cards, notice and slider are filled before the caller reads
     * them.
     */
    private HomeActivity home() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Seed.idle();
        return home;
    }

    @Test
    public void homeShowsTheEnabledCardsNoticeAndSlider() {
        // The flag is a string here; "false" hides only the Free Fire card while the PUBG and COD
        // cards stay visible.
        Seed.set("AppControl/enableFreefireCardLite", "false");
        HomeActivity home = home();
        assertEquals(View.VISIBLE, home.findViewById(R.id.pubg_card_HomeActivity).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.freefire_card_HomeActivity).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.cod_card_HomeActivity).getVisibility());
        assertEquals("PUBG Tournaments", Ui.text(home, R.id.pubgCardTitleTextView));
        assertEquals("Daily matches at 8 PM. Join early, seats are limited.", Ui.text(home, R.id.publicNotificationTv_HomeActivity));
        // No ad flags are written to adsPref in this test, and both banners are gone.
        assertEquals(View.GONE, home.findViewById(R.id.admobBannerAdView).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.startappBannerAd).getVisibility());

        // The slider's first child is its ViewPager, holding the three seeded slides.
        ViewPager pager = (ViewPager) ((ViewGroup) home.findViewById(R.id.imageSlider)).getChildAt(0);
        assertEquals(3, pager.getAdapter().getCount());
        // Measuring and laying out at 1080x400 makes the pager create its page views, so
        // getChildAt(0) has a view to click.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 400);
        Seed.idle();
        pager.getChildAt(0).performClick();
        assertEquals("https://example.com/offer1", opened(home));
        // Five idle seconds move the slider from the first page to the second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void bannerFollowsTheEnabledAdNetwork() {
        SharedPreferences adsPref = RuntimeEnvironment.getApplication().getSharedPreferences("adsPref", Context.MODE_PRIVATE);
        // With both networks enabled only the AdMob banner shows; turning AdMob off on a freshly
        // built page shows the StartApp banner instead.
        adsPref.edit().putBoolean("admobEnabled", true).putBoolean("startappEnabled", true).commit();
        Activity page = Robolectric.buildActivity(NotificationsActivity.class).setup().get();
        assertEquals(View.VISIBLE, page.findViewById(R.id.admobBannerAdView).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.startappBannerAd).getVisibility());
        adsPref.edit().putBoolean("admobEnabled", false).commit();
        page = Robolectric.buildActivity(NotificationsActivity.class).setup().get();
        assertEquals(View.GONE, page.findViewById(R.id.admobBannerAdView).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.startappBannerAd).getVisibility());
    }

    @Test
    public void homeCardOpensItsTournamentAndBackAsksBeforeExit() {
        HomeActivity home = home();
        // The COD card opens its tournament and finishes home.
        home.findViewById(R.id.cod_card_HomeActivity).performClick();
        assertEquals(MainActivity_CodTournament.class.getName(), opened(home));
        assertTrue(home.isFinishing());

        home = home();
        // Back opens the "Exit App?" confirmation; No closes it and home keeps running.
        home.getOnBackPressedDispatcher().onBackPressed();
        assertEquals("Exit App?", Ui.text(Ui.dialog(), R.id.titleTv_confirmationDialog));
        Ui.click(Ui.dialog(), R.id.noBtnChip_confirmationDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(home.isFinishing());
    }

    @Test
    public void notificationsAreListedAndOpenTheirPage() {
        // adminContact supplies the number in the WhatsApp link the notification dialog opens.
        RuntimeEnvironment.getApplication().getSharedPreferences("appControlPref", Context.MODE_PRIVATE)
                .edit().putString("adminContact", "919000000000").commit();
        NotificationsActivity page = Robolectric.buildActivity(NotificationsActivity.class).setup().get();
        Seed.idle();
        // Rows are read by position: the first has the date "01-12-2026" and the second the title
        // "New season".
        View first = Ui.row(page.findViewById(android.R.id.content), R.id.recyclerView_NotificationsPage, 0);
        View second = Ui.row(page.findViewById(android.R.id.content), R.id.recyclerView_NotificationsPage, 1);
        assertEquals("01-12-2026", Ui.text(first, R.id.notification_dateTxt));
        assertEquals("New season", Ui.text(second, R.id.notification_titleTxt));
        // Tapping a row opens a dialog with its full title and message.
        first.findViewById(R.id.notification_item_layoutHolder).performClick();
        View dialog = Ui.dialog();
        assertEquals("Welcome", Ui.text(dialog, R.id.notificationView_titleTxt));
        assertEquals("Thanks for joining. Your sign-up bonus is in your wallet.", Ui.text(dialog, R.id.notificationView_message_txt));
        dialog.findViewById(R.id.notification_more_info_from_adminBtn).performClick();
        assertEquals("https://wa.me/919000000000", opened(page));
    }

    @Test
    public void noNotificationsShowTheNotFoundLayout() {
        // Setting the node to null leaves no notifications, so the not-found layout shows.
        Seed.set("Notifications", null);
        NotificationsActivity page = Robolectric.buildActivity(NotificationsActivity.class).setup().get();
        Seed.idle();
        assertEquals(View.VISIBLE, page.findViewById(R.id.notFoundLayout_notificationPage).getVisibility());
    }

    @Test
    public void aboutUsShowsItsTextAndContactButtons() {
        // About text, WhatsApp number and email all come from appControlPref; the email button
        // starts a mailto link.
        RuntimeEnvironment.getApplication().getSharedPreferences("appControlPref", Context.MODE_PRIVATE).edit()
                .putString("appAboutText", "About this app").putString("adminContact", "919000000000")
                .putString("adminEmail", "admin@example.com").commit();
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("About this app", Ui.text(about, R.id.about_detailsTv));
        about.findViewById(R.id.WhatsappBtnAbout).performClick();
        assertEquals("https://wa.me/919000000000", opened(about));
        about.findViewById(R.id.emailDevBtn).performClick();
        assertEquals("mailto:admin@example.com", opened(about));
    }

    @Test
    public void policyAndTermsPagesShowTheirText() {
        // Both pages show their string resources unchanged.
        Activity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        assertEquals(policy.getString(R.string.privacy_policy_text), Ui.text(policy, R.id.privacyPolicyTextParagraphTxt));
        Activity terms = Robolectric.buildActivity(TermsConditionsActivity.class).setup().get();
        assertEquals(terms.getString(R.string.terms_conditions), Ui.text(terms, R.id.termsAndConditionsParagraphTxt));
    }
}
