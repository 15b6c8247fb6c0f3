/*
 * Hosts the app's screens. At startup it sets up Firebase, Stetho, the security provider and a
 * notification channel, then uses stored login data to choose between an entry dialog, a login
 * screen and the start screen. A navigation drawer and a bottom bar of icon tiles both swap
 * fragments into the container view. Each swap goes on the back stack, so Back returns to the
 * previous screen. The login state read through Daten picks which drawer menu and which tile set
 * appear, and the set*Nav methods rebuild both whenever that state changes. Server requests go out
 * through FetchJSONTask with this activity as delegate, and processFinish stores any sizes list
 * that comes back in the local database.
 */
package de.galvodor.modehausappwellner;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.stetho.Stetho;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLContext;

/**
 * Implements the drawer's item listener, so menu taps reach onNavigationItemSelected, and
 * AsyncResponse, so FetchJSONTask results reach processFinish.
 */
public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, AsyncResponse {

    private final String TAG = "MainActivity";
    private String messengerApiKey;
    private String messengerBeraterSuffix;
    private String messengerKey;
    private String messengerUrl;
    private ProgressDialog progressDialog;
    static {
        // Runs once when the class loads, before any instance exists, so vector drawables
        // referenced from resources can be inflated through the compat path on older API levels.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Handed to each FetchJSONTask as its delegate, so every server response in this class comes
     * back through processFinish below.
     */
    private AsyncResponse delegate = this;
    /**
     * Chooses whether a user without a confirmed login first sees the EntryFragment dialog or goes
     * straight to a login or start screen. It is true as declared, so the dialog branches are the
     * ones taken in onCreate and on logout.
     */
    private boolean startWithEntryView = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Firebase is initialised before anything else, because the signed-in branch below asks
        // FirebaseInstanceId for this device's token.
        FirebaseApp.initializeApp(this);

        Stetho.initializeWithDefaults(this);
        try {
            // Asks Google Play services to update the device's security provider, then builds a
            // TLSv1.2 context with the default key and trust managers (the three nulls). Each
            // failure here is only printed, and startup carries on with whatever provider the
            // platform already has.
            ProviderInstaller.installIfNeeded(getApplicationContext());
            SSLContext ctx = SSLContext.getInstance("TLSv1.2");
            ctx.init(null, null, null);
            ctx.createSSLEngine();
        }  catch (GooglePlayServicesRepairableException e) { e.printStackTrace(); }
        catch (GooglePlayServicesNotAvailableException e) {e.printStackTrace(); }
        catch (NoSuchAlgorithmException e) {e.printStackTrace(); }
        catch (KeyManagementException e) {e.printStackTrace();}

        // NotificationChannel exists only from API 26 on, so older devices skip the call. Running
        // it on every launch is harmless: for an existing channel id, Android keeps the user's
        // settings and updates only the name and description.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel();
        }


        // The layout must be set before any findViewById below, or those lookups find no views.
        setContentView(R.layout.activity_main);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Empty defaults make the integer parsing further down fall back to 0 when the activity
        // starts without extras. A missing key yields null from getString, which Integer.parseInt
        // also rejects, so that case also ends at 0.
        String kampagneIdString = "";
        String kampagneTypString = "";
        Bundle bundleDeepLink = getIntent().getExtras();
        if (bundleDeepLink != null){
            bundleDeepLink.getString("test");
            kampagneIdString = bundleDeepLink.getString("kampagne_id");
            kampagneTypString = bundleDeepLink.getString("kampagne_typ");
        }

        // The floating action button stays hidden in every state; setLoggedInNav and
        // setMitarbeiterLoggedInNav hide it again after rebuilding the navigation.
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setVisibility(View.GONE);

        final DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's drawer icon to the drawer. syncState after registering the
        // listener makes the icon match the drawer's current open or closed state right away.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // A user counts as unknown unless both a stored uid and a stored password hash are
        // non-empty. Either one missing sends the user to the not-logged-in path, and no server
        // request is made.
        if (Daten.getUid(this).isEmpty() || Daten.getPwHash(this).isEmpty()) {
            setNotLoggedInNav();
            if (startWithEntryView) {
                // Shown as a dialog over the container, so no fragment is placed in the container
                // and nothing goes on the back stack.
                EntryFragment entryFragment = new EntryFragment();
                entryFragment.show(getSupportFragmentManager(), "entryView");
            }
            else {
                // Only reached when startWithEntryView is false. The login screen then fills the
                // container directly.
                Fragment fragment = new LoginFragment();
                setNotLoggedInNav();
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.container, fragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }
        }
        else {
            // Sends the device's push token to the server together with the stored uid and hash.
            // The reply comes to processFinish, which ignores it because it acts only on responses
            // containing "groessen_name".
            ArrayList<Pair<String,String>> tokenParams = new ArrayList<>();
            tokenParams.add(new Pair<String, String>("query", "sendtoken"));
            tokenParams.add(new Pair<String, String>("uid", Daten.getUid(this)));
            tokenParams.add(new Pair<String, String>("hash", Daten.getPwHash(this)));
            tokenParams.add(new Pair<String, String>("mobile_os", "android"));
            // Hole das aktuelle Fire-Base-Token diesen Gerätes
            String token = FirebaseInstanceId.getInstance().getToken();
            // FirebaseInstanceId.getToken returns null while no token has been generated yet, so
            // this pair can carry a null value.
            tokenParams.add(new Pair<String, String>("token", token));
            // Each request is built from key/value pairs plus the endpoint path. Setting the
            // delegate before execute ensures the result has somewhere to go.
            FetchJSONTask tokenFetchTask = new FetchJSONTask(this, tokenParams, "fetchdata/");
            tokenFetchTask.delegate = delegate;
            tokenFetchTask.execute();
            // Hole Größen
            ArrayList<Pair<String,String>> groessenParams = new ArrayList<>();
            // Requests the size list. processFinish recognises its reply by the "groessen_name"
            // text and rewrites the local sizes table from it.
            groessenParams.add(new Pair<String, String>("query", "groessen"));
            groessenParams.add(new Pair<String, String>("uid", Daten.getUid(this)));
            groessenParams.add(new Pair<String, String>("hash", Daten.getPwHash(this)));
            FetchJSONTask groessenFetchTask = new FetchJSONTask(this, groessenParams, "fetchdata/");
            groessenFetchTask.delegate = delegate;
            groessenFetchTask.execute();

            // Stored credentials alone are not enough to skip the entry dialog; Daten.isLoggedIn
            // must also report a confirmed login. Otherwise the dialog appears even though the
            // token and sizes requests above have already been sent.
            if (startWithEntryView && !Daten.isLoggedIn(this)) {
                EntryFragment entryFragment = new EntryFragment();
                entryFragment.show(getSupportFragmentManager(), "entryView");
            }
            else {
                Fragment fragment = new StartFragment();
                Bundle args = new Bundle();
                // Both values default to 0, and a failed parse leaves them at 0. For example,
                // extras kampagne_id="12" and kampagne_typ="" give kampagneId 12 and kampagneTyp
                // 0.
                int kampagneId = 0, kampagneTyp = 0;
                Log.d(TAG, "kampagneId: " + kampagneIdString);
                try {
                    kampagneId = Integer.parseInt(kampagneIdString);
                } catch (NumberFormatException nfe) {
                    nfe.printStackTrace();
                }
                try {
                    kampagneTyp = Integer.parseInt(kampagneTypString);
                } catch (NumberFormatException nfe) {
                    nfe.printStackTrace();
                }
                // StartFragment always receives both keys, so it can read them without checking
                // whether they exist.
                args.putInt("kampagne_id", kampagneId);
                args.putInt("kampagne_typ", kampagneTyp);
                fragment.setArguments(args);
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // replace removes whatever the container shows. addToBackStack(null) lets Back
                // undo this swap.
                fragmentTransaction.replace(R.id.container, fragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }

            // The menu is set after the content, from the same login state. Three outcomes are
            // possible: not logged in, employee, or customer. Each set*Nav call clears the old
            // drawer menu and bottom tiles first.
            if(!Daten.isLoggedIn(this)) {
                setNotLoggedInNav();
            }
            else{
                if(Daten.istMitarbeiter(this)) {
                    setMitarbeiterLoggedInNav();
                }
                else {
                    setLoggedInNav();
                }
            }



        }
        // Runs on every path through onCreate, logged in or not, so the stored screen width is
        // refreshed on each launch.
        Daten.setScreenWidth(Util.getImageWidth(this));
    }

    /**
     * Registers the channel that notifications from this app are posted to. It needs API 26, so it
     * is guarded both here and at the caller.
     */
    void createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            String channelId = getString(R.string.notification_channel_id);
            // Low importance lets these notifications appear without interrupting the user with
            // sound.
            int importance = NotificationManager.IMPORTANCE_LOW;
            CharSequence name = getString(R.string.channel_name);
            String description = getString(R.string.channel_description);
            NotificationChannel channel = new NotificationChannel(channelId, name, importance);
            channel.setDescription(description);
            // Configure the notification channel.
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.enableVibration(true);
            // Android reads the array as alternating off and on durations in milliseconds,
            // starting with an off delay. Here that is a 100 ms wait, 200 ms buzz, 300 ms pause,
            // and so on, for 2800 ms in total.
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            // The channel's settings take effect only through this call. Once the channel exists,
            // the user's own choices for it take precedence.
            notificationManager.createNotificationChannel(channel);
        }
    }


    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            // A page shown in a WebView goes back inside itself first.
            Fragment shown = getSupportFragmentManager().findFragmentById(R.id.container);
            // && binds tighter than ||, so each fragment's own onBackPressed is called only when
            // the shown fragment is of that type. A return value of true means the press was used
            // up.
            if (shown instanceof WebLiveShop && ((WebLiveShop) shown).onBackPressed()
                    || shown instanceof KampagneNewsDetailFragment && ((KampagneNewsDetailFragment) shown).onBackPressed()) {
                return;
            }
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        // Every menu id below sets a fragment, which replaces the container's content and is put
        // on the back stack. An unknown id does nothing except close the drawer.
        Fragment fragment = null;
        if (id == R.id.nav_meine_daten) {
            fragment = new MeineDatenFragment();
        }
        else if(id == R.id.nav_news) {
            fragment = new KampagneNewsListeFragment();
        }
        else if(id == R.id.nav_einladungen) {
            fragment = new KampagneEinladungListeFragment();
        }
        else if(id == R.id.nav_gutscheine) {
            fragment = new KampagneGutscheinListeFragment();
        }
        else if(id == R.id.nav_bonusscheck) {
            fragment = new KampagneBonusscheckListeFragment();
        }
        else if(id == R.id.nav_meine_kundenkarte) {
            fragment = new KundenkarteFragment();
        }
        else if(id == R.id.nav_magazin_und_prospekte) {
            fragment = new KampagneMagazinListeFragment();
        }
        else if(id == R.id.nav_filialen) {
            fragment = new StandortListeFragment();
        }
        else if (id == R.id.nav_onlineshop) {
            // Opens the given address in a generic web view screen; the title argument is the
            // localized onlineshop string.
            fragment = new WebViewUrlFragment();
            Bundle args = new Bundle();
            args.putString("url","https://onlineshop.example");
            args.putString("titel", getString(R.string.onlineshop));
            fragment.setArguments(args);
        }
        else if(id == R.id.nav_socialmedia) {
            fragment = new SocialMediaFragment();
        }
        else if(id == R.id.nav_merkliste) {
            fragment = new MerklisteFragment();
        }
        else if(id == R.id.nav_bondaten) {
            fragment = new BondatenListeFragment();
        }
        else if(id == R.id.nav_personal_shopping) {
            // Reuses the branch list with a personal_shopping flag of 1, so the same fragment can
            // show its personal-shopping variant.
            fragment = new StandortListeFragment();
            Bundle args = new Bundle();
            args.putInt("personal_shopping", 1);
            fragment.setArguments(args);
        }
        else if(id == R.id.nav_scanme) {
            fragment = new ScanMeFragment();
        }
        else if (id == R.id.nav_liveshop) {
            // Uses the same url and titel keys as the online shop. This fragment type can also
            // take Back presses itself in onBackPressed.
            fragment = new WebLiveShop();
            Bundle args = new Bundle();
            args.putString("url", "https://liveshop.example");
            args.putString("titel", getString(R.string.liveshop));
            fragment.setArguments(args);
        }
        else if(id == R.id.nav_mitarbeiter) {
            fragment = new MitarbeiterFragment();
        }
        else if(id == R.id.nav_impressum) {
            fragment = new ImpressumFragment();
        }
        else if(id == R.id.nav_login) {
            fragment = new LoginFragment();
        }
        else if(id == R.id.nav_startseite) {
            fragment = new StartFragment();
        }
        else if(id == R.id.nav_logout) {
            // The token removal request is built while the uid and hash are still stored. It must
            // come before the Daten.setUid and setPwHash calls below, or it would carry the
            // cleared values.
            ArrayList<Pair<String,String>> tokenParams = new ArrayList<>();
            tokenParams.add(new Pair<String, String>("query", "removetoken"));
            tokenParams.add(new Pair<String, String>("uid", Daten.getUid(this)));
            tokenParams.add(new Pair<String, String>("hash", Daten.getPwHash(this)));
            // Hole das aktuelle Fire-Base-Token dieses Gerätes
            String token = FirebaseInstanceId.getInstance().getToken();
            tokenParams.add(new Pair<String, String>("token", token));
            FetchJSONTask tokenRemoveTask = new FetchJSONTask(this, tokenParams, "fetchdata/");
            tokenRemoveTask.delegate = delegate;
            tokenRemoveTask.execute();
            fragment = new LoginFragment();
            // These two stored strings are cleared before the navigation is rebuilt for a
            // logged-out user.
            Daten.setStringVar(this, "filialen_abgefragt", "");
            Daten.setStringVar(this, "TAGS", "");
            setNotLoggedInNav();
            FragmentManager fragmentManager = getSupportFragmentManager();
            // popBackStack only queues a pop and does not run it immediately, so the count stays
            // the same while the loop runs and one pop is queued per existing entry. The login
            // transaction committed later is queued after them and ends up on an empty stack.
            for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
                fragmentManager.popBackStack();
            }
            // Daten löschen
            Daten.setVorname(null, this);
            Daten.setNachname(null, this);
            Daten.setUid(null, this);
            Daten.setPwHash(null, this);
            Daten.setKundennummer(null, this);
            Daten.setGeschlechtId(0, this);
            Daten.setIstMitarbeiter(false, this);
            Daten.setIstBerater(false, this);
            // Every size category in this list is reset to 0, and the address, contact and photo
            // strings and the two id values are reset to null or 0. This leaves no profile data
            // for the next user.
            List<String> groessenArten = Arrays.asList("jacken", "oberteile", "oberhemden", "hosen", "jeans", "bh", "sakkos", "schuhe");
            for (String art : groessenArten) {
                Daten.setGroesse(0, this, art);
            }
            List<String> stringVarsNames = Arrays.asList("strasse", "hausnummer", "plz", "ort", "telefon",
                    "mobil", "geburtsdatum", "foto");
            for (String stringVarsName : stringVarsNames) {
                Daten.setStringVar(this, stringVarsName, null);
            }
            List<String> intVarsNames = Arrays.asList("kunden_anrede_id", "land_id");
            for (String intVarsName : intVarsNames) {
                Daten.setIntVar(this, intVarsName, 0);
            }
            // Removes the locally cached branches and campaigns. Both depend on the user who just
            // logged out, and the signed-in start path fills them again.
            DBHandler db = new DBHandler(this);
            db.clearStandorte();
            db.clearKampagnen();
            db.close();

            // With the entry dialog shown, fragment is set to null so the shared block below does
            // not also put a login screen into the container.
            if (startWithEntryView) {
                EntryFragment entryFragment = new EntryFragment();
                entryFragment.show(getSupportFragmentManager(), "entryView");
                fragment = null;
            }
        }

        // Every drawer item that produced a fragment goes through this one transaction: it
        // replaces the container and adds a back stack entry. A null fragment, from an unknown id
        // or from logout with the entry dialog, skips it.
        if (fragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.container, fragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }
        // Closes the drawer for every item, including ones that changed nothing.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }


    /**
     * Rebuilds both navigation areas for a logged-out user; it is called at startup and after
     * logout.
     */
    public void setNotLoggedInNav() {
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        // inflateMenu adds items to the existing menu. Without clear() each call would append a
        // second copy of the entries.
        navigationView.getMenu().clear();
        navigationView.inflateMenu(R.menu.not_logged_in_drawer);
        LinearLayout llBottomNav = (LinearLayout) findViewById(R.id.llBottomNav);
        // Removing the old tiles first stops repeated calls from stacking tile rows next to each
        // other.
        llBottomNav.removeAllViews();
        addBottomNavNotLoggedIn(llBottomNav);
    }

    /**
     * Adds one tile that opens the legal notice. With weight 1 and width 0, it takes the whole
     * width of the bar.
     */
    public void addBottomNavNotLoggedIn(LinearLayout llBottomNav) {
        // Pixel von 24dp
        int pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        // ImpressumFragment
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        LinearLayout llImpressum = new LinearLayout(this);
        llImpressum.setOrientation(LinearLayout.VERTICAL);
        llImpressum.setLayoutParams(params);
        ImageView ivInfo = new ImageView(this);
        ivInfo.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_info724, null));
        // Icon width is 24dp turned into pixels, for example 48 px at density 2.0, since
        // applyDimension multiplies by density and the cast cuts off any fraction. The height of
        // 46 is passed as raw pixels.
        LinearLayout.LayoutParams paramsImageView = new LinearLayout.LayoutParams(pixels, 46, 1);
        paramsImageView.gravity = Gravity.CENTER_HORIZONTAL;
        ivInfo.setLayoutParams(paramsImageView);
        ivInfo.setAdjustViewBounds(true);
        llImpressum.addView(ivInfo);
        TextView tvInfo = new TextView(this);
        tvInfo.setText(getString(R.string.impressum));
        tvInfo.setTextColor(Color.parseColor("#000000"));
        tvInfo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        // Weight 1 and centre gravity keep the label under the icon inside the tile's vertical
        // layout.
        LinearLayout.LayoutParams paramsTextView = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        paramsTextView.gravity = Gravity.CENTER_HORIZONTAL;
        tvInfo.setLayoutParams(paramsTextView);
        llImpressum.addView(tvInfo);
        // Tapping anywhere on the tile, icon or label, opens the notice as a new back stack entry.
        llImpressum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment = new ImpressumFragment();
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.container, fragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }
        });
        llBottomNav.addView(llImpressum);
    }


    /**
     * Builds three equal tiles for customers: news, customer card and personal data. Each has
     * width 0 and weight 1, so each gets a third of the bar. Every tile follows the same pattern:
     * a vertical layout, an icon, a 10sp black label and a click that replaces the container and
     * adds a back stack entry.
     */
    public void addBottomNav(LinearLayout llBottomNav) {
        // Pixel von 24dp
        int pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        // NewsFragment
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        LinearLayout llNews = new LinearLayout(this);
        llNews.setOrientation(LinearLayout.VERTICAL);
        llNews.setLayoutParams(params);
        ImageView ivNews = new ImageView(this);
        ivNews.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_globe715, null));
        LinearLayout.LayoutParams paramsImageView = new LinearLayout.LayoutParams(pixels, 46, 1);
        paramsImageView.gravity = Gravity.CENTER_HORIZONTAL;
        ivNews.setLayoutParams(paramsImageView);
        ivNews.setAdjustViewBounds(true);
        llNews.addView(ivNews);
        TextView tvNews = new TextView(this);
        tvNews.setText(getString(R.string.news));
        tvNews.setTextColor(Color.parseColor("#000000"));
        tvNews.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        LinearLayout.LayoutParams paramsTextView = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        paramsTextView.gravity = Gravity.CENTER_HORIZONTAL;
        tvNews.setLayoutParams(paramsTextView);
        llNews.addView(tvNews);
        llNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment = new KampagneNewsListeFragment();
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.container, fragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }
        });
        llBottomNav.addView(llNews);
        // KundenkarteFragment
        LinearLayout llKundenkarte = new LinearLayout(this);
        llKundenkarte.setOrientation(LinearLayout.VERTICAL);
        // A fresh LayoutParams object is created for each tile rather than sharing params, so each
        // tile owns its own layout settings.
        llKundenkarte.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        ImageView ivKundenkarte = new ImageView(this);
        ivKundenkarte.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_credit_card_192, null));
        LinearLayout.LayoutParams paramsImageViewKundenkarte = new LinearLayout.LayoutParams(pixels, 46, 1);
        paramsImageViewKundenkarte.gravity = Gravity.CENTER_HORIZONTAL;
        ivKundenkarte.setLayoutParams(paramsImageViewKundenkarte);
        ivKundenkarte.setAdjustViewBounds(true);
        llKundenkarte.addView(ivKundenkarte);
        TextView tvKundenkarte = new TextView(this);
        tvKundenkarte.setText(getString(R.string.kundenkarte));
        tvKundenkarte.setTextColor(Color.parseColor("#000000"));
        tvKundenkarte.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        LinearLayout.LayoutParams paramsTextViewKundenkarte = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        paramsTextViewKundenkarte.gravity = Gravity.CENTER_HORIZONTAL;
        tvKundenkarte.setLayoutParams(paramsTextViewKundenkarte);
        llKundenkarte.addView(tvKundenkarte);
        llKundenkarte.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment = new KundenkarteFragment();
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.container, fragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }
        });
        llBottomNav.addView(llKundenkarte);
        // MeineDatenFragment
        LinearLayout llMeineDaten = new LinearLayout(this);
        llMeineDaten.setOrientation(LinearLayout.VERTICAL);
        llMeineDaten.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        ImageView ivMeineDaten = new ImageView(this);
        ivMeineDaten.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_male769, null));
        LinearLayout.LayoutParams paramsImageViewMeineDaten = new LinearLayout.LayoutParams(pixels, 46, 1);
        paramsImageViewMeineDaten.gravity = Gravity.CENTER_HORIZONTAL;
        ivMeineDaten.setLayoutParams(paramsImageViewMeineDaten);
        ivMeineDaten.setAdjustViewBounds(true);
        llMeineDaten.addView(ivMeineDaten);
        TextView tvMeineDaten = new TextView(this);
        tvMeineDaten.setText(getString(R.string.meine_daten));
        tvMeineDaten.setTextColor(Color.parseColor("#000000"));
        tvMeineDaten.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        LinearLayout.LayoutParams paramsTextViewMeineDaten = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        paramsTextViewMeineDaten.gravity = Gravity.CENTER_HORIZONTAL;
        tvMeineDaten.setLayoutParams(paramsTextViewMeineDaten);
        llMeineDaten.addView(tvMeineDaten);
        llMeineDaten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment = new MeineDatenFragment();
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.container, fragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }
        });
        llBottomNav.addView(llMeineDaten);
    }

    /**
     * Builds three equal tiles for employees: news, customer search and stock query. It has the
     * same structure and sizing as addBottomNav, and only the second and third tiles differ.
     */
    public void addBottomNavMitarbeiter(LinearLayout llBottomNav) {
        // Pixel von 24dp
        int pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        // NewsFragment
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        LinearLayout llNews = new LinearLayout(this);
        llNews.setOrientation(LinearLayout.VERTICAL);
        llNews.setLayoutParams(params);
        ImageView ivNews = new ImageView(this);
        ivNews.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_globe715, null));
        LinearLayout.LayoutParams paramsImageView = new LinearLayout.LayoutParams(pixels, 46, 1);
        paramsImageView.gravity = Gravity.CENTER_HORIZONTAL;
        ivNews.setLayoutParams(paramsImageView);
        ivNews.setAdjustViewBounds(true);
        llNews.addView(ivNews);
        TextView tvNews = new TextView(this);
        tvNews.setText(getString(R.string.news));
        tvNews.setTextColor(Color.parseColor("#000000"));
        tvNews.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        LinearLayout.LayoutParams paramsTextView = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        paramsTextView.gravity = Gravity.CENTER_HORIZONTAL;
        tvNews.setLayoutParams(paramsTextView);
        llNews.addView(tvNews);
        llNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment = new KampagneNewsListeFragment();
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.container, fragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }
        });
        llBottomNav.addView(llNews);
        // KundensucheFragment
        LinearLayout llKundensuche = new LinearLayout(this);
        llKundensuche.setOrientation(LinearLayout.VERTICAL);
        llKundensuche.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        ImageView ivKundensuche = new ImageView(this);
        // The customer search tile uses the same card icon as the customer card tile in
        // addBottomNav.
        ivKundensuche.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_credit_card_192, null));
        LinearLayout.LayoutParams paramsImageViewKundensuche = new LinearLayout.LayoutParams(pixels, 46, 1);
        paramsImageViewKundensuche.gravity = Gravity.CENTER_HORIZONTAL;
        ivKundensuche.setLayoutParams(paramsImageViewKundensuche);
        ivKundensuche.setAdjustViewBounds(true);
        llKundensuche.addView(ivKundensuche);
        TextView tvKundensuche = new TextView(this);
        tvKundensuche.setText(getString(R.string.kundensuche));
        tvKundensuche.setTextColor(Color.parseColor("#000000"));
        tvKundensuche.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        LinearLayout.LayoutParams paramsTextViewKundensuche = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        paramsTextViewKundensuche.gravity = Gravity.CENTER_HORIZONTAL;
        tvKundensuche.setLayoutParams(paramsTextViewKundensuche);
        llKundensuche.addView(tvKundensuche);
        llKundensuche.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment = new MitarbeiterKundensucheFragment();
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.container, fragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }
        });
        llBottomNav.addView(llKundensuche);
        // BestandsabfrageFragment
        LinearLayout llBestandsabfrage = new LinearLayout(this);
        llBestandsabfrage.setOrientation(LinearLayout.VERTICAL);
        llBestandsabfrage.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        ImageView ivBestandsabfrage = new ImageView(this);
        ivBestandsabfrage.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_shopping_cart952, null));
        LinearLayout.LayoutParams paramsImageViewBestandsabfrage = new LinearLayout.LayoutParams(pixels, 46, 1);
        paramsImageViewBestandsabfrage.gravity = Gravity.CENTER_HORIZONTAL;
        ivBestandsabfrage.setLayoutParams(paramsImageViewBestandsabfrage);
        ivBestandsabfrage.setAdjustViewBounds(true);
        llBestandsabfrage.addView(ivBestandsabfrage);
        TextView tvBestandsabfrage = new TextView(this);
        tvBestandsabfrage.setText(getString(R.string.bestand));
        tvBestandsabfrage.setTextColor(Color.parseColor("#000000"));
        tvBestandsabfrage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        LinearLayout.LayoutParams paramsTextViewBestandsabfrage = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        paramsTextViewBestandsabfrage.gravity = Gravity.CENTER_HORIZONTAL;
        tvBestandsabfrage.setLayoutParams(paramsTextViewBestandsabfrage);
        llBestandsabfrage.addView(tvBestandsabfrage);
        llBestandsabfrage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment = new BestandsabfrageFragment();
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.container, fragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }
        });
        llBottomNav.addView(llBestandsabfrage);
    }

    /**
     * Chooses the drawer menu by Daten.istMitarbeiter, but always adds the customer tiles to the
     * bottom bar.
     */
    public void setLoggedInNav() {
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.getMenu().clear();
        if(Daten.istMitarbeiter(this)) {
            navigationView.inflateMenu(R.menu.activity_main_drawer_mitarbeiter);
        }
        else {
            navigationView.inflateMenu(R.menu.activity_main_drawer);
        }
        LinearLayout llBottomNav = (LinearLayout) findViewById(R.id.llBottomNav);
        llBottomNav.removeAllViews();
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setVisibility(View.GONE);
        addBottomNav(llBottomNav);
    }

    /**
     * Chooses the drawer menu the same way as setLoggedInNav; only the bottom bar differs, which
     * gets the employee tiles.
     */
    public void setMitarbeiterLoggedInNav() {
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.getMenu().clear();
        if(Daten.istMitarbeiter(this)) {
            navigationView.inflateMenu(R.menu.activity_main_drawer_mitarbeiter);
        }
        else {
            navigationView.inflateMenu(R.menu.activity_main_drawer);
        }
        LinearLayout llBottomNav = (LinearLayout) findViewById(R.id.llBottomNav);
        llBottomNav.removeAllViews();
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setVisibility(View.GONE);
        addBottomNavMitarbeiter(llBottomNav);
    }

    @Override
    public void processFinish(String output) {
        // Ergebnisse der Anfragen vom FetchJSONTask verarbeiten
        if(output != null) {
            // A reply is treated as the sizes list purely because its text contains this field
            // name. The JSON is not checked further here.
            if (output.contains("groessen_name")) {
                DBHandler db = new DBHandler(this);
                // The table is emptied before parsing, so a repeated fetch replaces the stored
                // sizes instead of adding duplicates. The count is logged and the database handle
                // is closed afterwards.
                db.clearGroessen();
                Util.parseGroessenJson(output, db);
                Log.d(TAG, "Anzahl Größen in DB: " + db.countGroessen());
                db.close();
            }
        }
    }

}
