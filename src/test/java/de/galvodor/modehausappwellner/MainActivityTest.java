/*
 * Starts the app with no session and checks the logged-out state. The drawer offers login instead
 * of logout, the bottom bar is reduced to one entry, and the entry dialog is showing while no
 * content fragment is shown.
 */
package de.galvodor.modehausappwellner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.Menu;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;

public class MainActivityTest extends AppTestBase {

    @Test
    public void startOhneLoginZeigtEinstiegsdialog() {
        MainActivity activity = startApp();
        Menu menu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        assertNotNull(menu.findItem(R.id.nav_login));
        assertNull(menu.findItem(R.id.nav_logout));
        LinearLayout bar = activity.findViewById(R.id.llBottomNav);
        assertEquals(1, bar.getChildCount());
        // texts returns the labels as a list, so a bar whose only entry is the imprint prints as
        // that label in brackets.
        assertEquals("[" + activity.getString(R.string.impressum) + "]", texts(bar).toString());
        DialogFragment entry = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("entryView");
        assertTrue(entry.getDialog().isShowing());
        assertNull(shown(activity));
    }
}
