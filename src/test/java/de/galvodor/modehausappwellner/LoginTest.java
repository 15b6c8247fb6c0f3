/*
 * Checks the result of a customer login. A good login leaves the session logged in but not staff,
 * shows the greeting on the start page, puts logout in the drawer and gives three bottom-bar
 * entries. A wrong password leaves the session logged out and keeps the login screen showing.
 */
package de.galvodor.modehausappwellner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.Menu;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;

public class LoginTest extends AppTestBase {

    @Test
    public void kundeMeldetSichAnUndSiehtDieStartseite() {
        MainActivity activity = kunde();
        assertTrue(Daten.isLoggedIn(activity));
        assertFalse(Daten.istMitarbeiter(activity));
        assertTrue(texts(shown(activity).getView()).contains("Hallo Anna Meyer"));
        Menu menu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        assertNotNull(menu.findItem(R.id.nav_logout));
        assertEquals(3, ((android.widget.LinearLayout) activity.findViewById(R.id.llBottomNav)).getChildCount());
    }

    @Test
    public void falschesPasswortLaesstAbgemeldet() {
        // The address is the one StartseiteTest logs in with using geheim1, so only the password
        // differs here.
        MainActivity activity = login("kunde@example.com", "falsch");
        assertFalse(Daten.isLoggedIn(activity));
        assertTrue(shown(activity) instanceof LoginFragment);
    }
}
