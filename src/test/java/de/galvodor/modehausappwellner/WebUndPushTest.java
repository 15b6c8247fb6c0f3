/*
 * Drives MainActivity under Robolectric through the web pages, the static pages, a push message
 * and an alarm broadcast. It checks what the shadows record: the last URL or data a WebView
 * loaded, its JavaScript interface, started intents, toasts and posted notifications. Tests start
 * either with startApp or with kunde, which gives a customer session whose number appears in the
 * news link. The news link test also reads back from server what the app reported as opened. The
 * private helpers find the single posted notification, a news row by campaign id, and a SHA-256
 * hex string.
 */
package de.galvodor.modehausappwellner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;

/** Webseiten, statische Seiten, Push-Nachricht und Alarm-Benachrichtigung. */
public class WebUndPushTest extends AppTestBase {

    @Test
    public void onlineshopLaedtSeiteUndLinksBleibenInDerApp() {
        MainActivity activity = startApp();
        drawer(activity, R.id.nav_onlineshop);
        // The drawer item must show the web fragment and set the action bar title from the
        // onlineshop string.
        assertTrue(shown(activity) instanceof WebViewUrlFragment);
        assertEquals(activity.getString(R.string.onlineshop), activity.getSupportActionBar().getTitle());
        WebView web = shown(activity).getView().findViewById(R.id.webView);
        ShadowWebView sw = shadowOf(web);
        assertEquals("https://onlineshop.example", sw.getLastLoadedUrl());
        // A return of true means the app's WebViewClient handles the link itself. The next check
        // shows the link was loaded in the same WebView instead of being handed to another app.
        assertTrue(sw.getWebViewClient().shouldOverrideUrlLoading(web, "https://onlineshop.example/jacken"));
        assertEquals("https://onlineshop.example/jacken", sw.getLastLoadedUrl());
    }

    @Test
    public void newsMitLinkOeffnetSeiteMitKundennummerUndHash() throws Exception {
        MainActivity activity = kunde();
        drawer(activity, R.id.nav_news);
        // Campaign 107 has a link, so its row opens a WebViewFragment with the page rather than
        // the detail view that campaign 106 opens below.
        newsEintrag(activity, 107).performClick();
        idle();
        assertTrue(shown(activity) instanceof WebViewFragment);
        WebView web = shown(activity).getView().findViewById(R.id.webView);
        // The expected hash is the SHA-256 hex of the customer number followed by the fixed string
        // shown. Another customer number would change the whole hash in the query.
        String hash = sha256("1000123HASH_SALT_PLACEHOLDER");
        assertEquals("http://127.0.0.1/news/herbsttrends.html?kdnr=1000123&hash=" + hash, shadowOf(web).getLastLoadedUrl());
        // Opening the news must be reported once for campaign 107, counted under _geoeffnet of
        // that customer.
        assertEquals(1, server.kunde("1000123").getJSONObject("_geoeffnet").getInt("107"));
    }

    @Test
    public void newsBeschreibungKannUeberAndroidShowToastMelden() {
        MainActivity activity = kunde();
        drawer(activity, R.id.nav_news);
        newsEintrag(activity, 106).performClick();
        idle();
        assertTrue(shown(activity) instanceof KampagneNewsDetailFragment);
        WebView web = shown(activity).getView().findViewById(R.id.tvKampagneText);
        // The campaign description is handed to the WebView as data, not as a URL, so the last
        // loaded data is checked.
        assertTrue(shadowOf(web).getLastLoadData().data.contains("Gutscheine, Einladungen und Bonusschecks"));
        ((WebAppInterface) shadowOf(web).getJavascriptInterface("Android")).showToast("Gruß aus der Seite");
        // The interface registered as Android is called directly, as page script would call it,
        // and the toast text must arrive unchanged, umlaut included.
        assertEquals("Gruß aus der Seite", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void liveShopGehtZurueckErstImSeitenverlaufDannAusDerSeite() {
        MainActivity activity = startApp();
        drawer(activity, R.id.nav_liveshop);
        assertTrue(shown(activity) instanceof WebLiveShop);
        assertEquals(activity.getString(R.string.liveshop), activity.getSupportActionBar().getTitle());
        WebView web = shown(activity).getView().findViewById(R.id.webView);
        ShadowWebView sw = shadowOf(web);
        assertEquals("https://liveshop.example", sw.getLastLoadedUrl());
        // The live shop page gets the same Android interface as the news text.
        assertTrue(sw.getJavascriptInterface("Android") instanceof WebAppInterface);
        // Seite geladen, dann ein Link in der Seite
        sw.pushEntryToHistory("https://liveshop.example");
        sw.pushEntryToHistory("https://liveshop.example/sendung/1");

        // With two history entries, back goes one page back inside the WebView and the fragment
        // stays; goBack is counted once.
        activity.onBackPressed();
        idle();
        assertTrue(shown(activity) instanceof WebLiveShop);
        assertEquals(1, sw.getGoBackInvocations());
        // After goBack the WebView is at its first entry, so this back leaves the live shop
        // fragment.
        activity.onBackPressed();
        idle();
        assertFalse(shown(activity) instanceof WebLiveShop);
    }

    @Test
    public void socialMediaZeigtDieKontenUndOeffnetSie() {
        MainActivity activity = startApp();
        drawer(activity, R.id.nav_socialmedia);
        View v = shown(activity).getView();
        // Parallel arrays: index i names a row, the view clicked in it and the string with its
        // address. Some accounts are opened through their icon, others through their text.
        int[] zeilen = {R.id.llFacebook, R.id.llYoutube, R.id.llTwitter, R.id.llPinterest, R.id.llInstagram};
        int[] links = {R.id.tvFacebookUrl, R.id.ivYoutube, R.id.tvTwitter, R.id.tvPinterestUrl, R.id.ivInstagram};
        int[] urls = {R.string.facebook_url, R.string.youtube_url, R.string.twitter_url, R.string.pinterest_url,
                R.string.instagram_url};
        for (int i = 0; i < zeilen.length; i++) {
            // Zeilen sind nur ausgeblendet, wenn ihre Adresse leer ist; hier sind alle fünf gesetzt
            assertEquals(View.VISIBLE, v.findViewById(zeilen[i]).getVisibility());
            v.findViewById(links[i]).performClick();
            // Each click must start an ACTION_VIEW intent with that account's address.
            // getNextStartedActivity takes the intent off the queue, so each pass sees only its
            // own.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(activity.getString(urls[i]), intent.getDataString());
        }
    }

    @Test
    public void impressumUeberLeisteUndDrawer() {
        MainActivity activity = startApp();
        // Bottom bar button 0 opens the imprint. Back leaves it before the drawer opens the same
        // page, where the title is also checked.
        bottomBar(activity, 0);
        assertTrue(shown(activity) instanceof ImpressumFragment);
        activity.onBackPressed();
        idle();
        drawer(activity, R.id.nav_impressum);
        assertTrue(shown(activity) instanceof ImpressumFragment);
        assertEquals(activity.getString(R.string.impressum), activity.getSupportActionBar().getTitle());
    }

    @Test
    public void pushNachrichtZeigtBenachrichtigungUndOeffnetDieKampagne() {
        MainActivity activity = kunde();
        // The service is created directly and handed a message built in the test, so no Firebase
        // delivery is involved.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("x").addData("kampagne_id", "106")
                .addData("kampagne_typ", "4").addData("titel", "Neu für Sie").addData("body", "Die App ist da").build());

        Notification n = einzigeBenachrichtigung(activity);
        assertEquals("Neu für Sie", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Die App ist da", n.extras.getString(Notification.EXTRA_TEXT));
        // The PendingIntent behind a tap must target MainActivity and carry kampagne_id 106 from
        // the message data.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("106", tap.getStringExtra("kampagne_id"));

        // A fresh MainActivity started with that intent must end on the campaign detail. waitFor
        // is used because the fragment need not be shown right after setup.
        MainActivity geoeffnet = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
        waitFor(() -> shown(geoeffnet) instanceof KampagneNewsDetailFragment);
        assertTrue(texts(shown(geoeffnet).getView()).contains("Willkommen in der neuen App"));
    }

    @Test
    public void alarmZeigtBenachrichtigungMitTitelUndNachricht() {
        MainActivity activity = startApp();
        // The broadcast is addressed explicitly to AlarmReceiver; its titel and nachricht extras
        // must become the notification's title and text.
        activity.sendBroadcast(new Intent().setComponent(new ComponentName(activity, AlarmReceiver.class))
                .putExtra("titel", "Erinnerung").putExtra("nachricht", "Ihr Termin ist morgen"));
        idle();
        Notification n = einzigeBenachrichtigung(activity);
        assertEquals("Erinnerung", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Ihr Termin ist morgen", n.extras.getString(Notification.EXTRA_TEXT));
        // Tapping the alarm notification also opens MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    /** Die eine gepostete Benachrichtigung; sie liegt im Kanal, den MainActivity anlegt. */
    private static Notification einzigeBenachrichtigung(Context ctx) {
        NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> alle = shadowOf(nm).getAllNotifications();
        // Fails unless exactly one notification was posted, so the returned one is unambiguous.
        assertEquals(1, alle.size());
        Notification n = alle.get(0);
        // The notification must use the channel named by notification_channel_id, and that channel
        // must be registered with the manager. From Android 8 on, a notification posted to an
        // unregistered channel is not shown.
        assertEquals(ctx.getString(R.string.notification_channel_id), n.getChannelId());
        assertTrue(nm.getNotificationChannel(n.getChannelId()) != null);
        return n;
    }

    /** Die Zeile der News-Liste zur Kampagne. */
    private static View newsEintrag(MainActivity activity, int kampagnenId) {
        ViewGroup liste = shown(activity).getView().findViewById(R.id.llNews);
        for (int i = 0; i < liste.getChildCount(); i++) {
            // Each row carries its Kampagne as view tag. The cast has no check, so a row with
            // another tag would throw ClassCastException.
            if (((Kampagne) liste.getChildAt(i).getTag()).getKampagnen_id() == kampagnenId) {
                return liste.getChildAt(i);
            }
        }
        // Fails the test with the campaign id in the message when no row matches.
        throw new AssertionError("Kampagne " + kampagnenId + " nicht in der Liste");
    }

    private static String sha256(String s) throws Exception {
        byte[] d = java.security.MessageDigest.getInstance("SHA-256").digest(s.getBytes("UTF-8"));
        // BigInteger with sign 1 reads the digest as positive, and %064x pads with leading zeros,
        // so the result always has 64 hex digits.
        return String.format("%064x", new java.math.BigInteger(1, d));
    }
}
