/*
 * Shows one adviser's details from the fragment arguments and sends an appointment request for a
 * chosen day and time. The chosen day lives in selectedDate: it starts as today, and the calendar
 * listener overwrites it whenever a day is tapped. The request button reads that field together
 * with the time spinner and the topic text, then sends them through FetchJSONTask with this
 * fragment as the delegate. The answer comes back in processFinish. On success it shows a
 * thank-you message and replaces the screen with StandortListeFragment. The call button appears
 * only when the arguments carry a phone number.
 */
package de.galvodor.modehausappwellner;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.squareup.picasso.Picasso;

import de.galvodor.modehausappwellner.databinding.FragmentBeraterTerminBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class BeraterTerminFragment extends Fragment implements AsyncResponse {

    private final String TAG = "BeraterTermin";
    private FragmentBeraterTerminBinding binding;
    private int beraterId;
    private String beraterTelefon;
    private String selectedDate;
    /**
     * Kept in a field because inside the anonymous click listener below, this would mean the
     * listener, not the fragment that has to receive processFinish.
     */
    private final AsyncResponse delegate = this;

    public BeraterTerminFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_berater_termin, container, false);
        // The fragment must be created with an arguments bundle; without one the next line throws.
        // A missing berater_id reads as 0.
        Bundle b = getArguments();
        beraterId = b.getInt("berater_id");

        String beraterName = b.getString("berater_name");
        String beraterAbteilung = b.getString("berater_abteiling");
        String beraterEmail = b.getString("berater_email");
        // Stored in a field rather than a local because the call button's listener reads it later.
        beraterTelefon = b.getString("berater_telefon");
        String beraterBild = b.getString("berater_foto");

        binding.tvAbteilung.setText(beraterAbteilung);
        binding.tvBeraterName.setText(beraterName);
        // Bild wird vom Picasso-Paket asynchron heruntergeladen; Picasso rejects an empty path, the
        // value for an adviser without a picture
        if (!beraterBild.isEmpty()) {
            Picasso.with(getActivity()).load(beraterBild).into(binding.ivBeraterBild);
        }

        // Calendar Initialisierung
        // Erster Wochentag: Montag
        binding.compactCalendarView.setFirstDayOfWeek(Calendar.MONDAY);
        // Uses German weekday names, and with the three-letter setting below each weekday header
        // shows three letters.
        binding.compactCalendarView.setLocale(TimeZone.getDefault(), Locale.GERMANY);
        binding.compactCalendarView.setUseThreeLetterAbbreviation(true);

        // Monat setzen
        Date curDate = new Date();
        // Gives the full German month name followed by the four-digit year for the header above
        // the calendar.
        SimpleDateFormat sdf = new SimpleDateFormat("MMMM yyyy", Locale.GERMANY);
        String monat = sdf.format(curDate);
        binding.tvMonat.setText(monat);
        // The calendar opens with today selected, so that is the date until the user taps a day.
        selectedDate = new SimpleDateFormat("dd.MM.yyyy").format(curDate);

        binding.compactCalendarView.setListener(new CompactCalendarView.CompactCalendarViewListener() {
            @Override
            public void onDayClick(Date dateClicked) {
                // Sent as two-digit day, two-digit month and four-digit year, separated by dots.
                SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
                // Single-digit days and months get a leading zero, so the server always receives a
                // fixed-width date.
                selectedDate = sdf.format(dateClicked);
            }

            @Override
            public void onMonthScroll(Date firstDayOfNewMonth) {
                // Scrolling only changes the header text; selectedDate keeps the last tapped day
                // even if it lies in another month.
                SimpleDateFormat sdf = new SimpleDateFormat("MMMM yyyy", Locale.GERMANY);
                String monat = sdf.format(firstDayOfNewMonth);
                binding.tvMonat.setText(monat);
            }
        });

        // Zeiten Spinner initialisieren
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(),
                R.array.beratungszeiten_array, android.R.layout.simple_spinner_item);
        // The entries come from a string array resource; the chosen entry's display text is sent
        // unchanged as uhrzeit.
        binding.spinnerUhrzeit.setAdapter(adapter);

        // Auf Bestaetigung klicken
        binding.buttonWunschterminAnfragen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Daten fuer die Terminanfrage vorbereiten
                ArrayList<Pair> params = new ArrayList<>();
                // query names the server action; uid and hash come from Daten and identify the
                // logged-in user.
                params.add(new Pair("query", "terminwunsch"));
                params.add(new Pair("uid", Daten.getUid(getActivity())));
                params.add(new Pair("hash", Daten.getPwHash(getActivity())));
                params.add(new Pair("datum", selectedDate));
                params.add(new Pair("uhrzeit", binding.spinnerUhrzeit.getSelectedItem().toString()));
                params.add(new Pair("thema", binding.etVorbereiten.getText().toString()));
                // beraterEmail is the local read from the arguments, captured by this listener.
                params.add(new Pair("email", beraterEmail));

                // Runs the request against the fetchdata/ path; the delegate set next receives the
                // reply text in processFinish.
                FetchJSONTask task = new FetchJSONTask(getActivity(), params, "fetchdata/");
                task.delegate = delegate;
                task.execute();
            }
        });

        // Anruf-Button nur zeigen, wenn eine Telefonnummer vorhanden ist
        if ((beraterTelefon != null) && (!beraterTelefon.isEmpty())) {
            binding.buttonAnrufen.setVisibility(View.VISIBLE);
            binding.buttonAnrufen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    // ACTION_DIAL only opens the dialer with the number filled in, so the user
                    // still decides whether to call.
                    intent.setData(Uri.parse("tel:"+beraterTelefon));
                    startActivity(intent);
                }
            });
        } else {
            binding.buttonAnrufen.setVisibility(View.GONE);
        }

        return binding.getRoot();
    }

    @Override
    public void processFinish(String output) {
        // No output, or a screen left before the answer came, means no message and no navigation.
        if (output == null || !isAdded()) return;
        Log.d(TAG, "output: "+output);
        Log.d(TAG, "output.length(): "+output.length());
        // The reply must be exactly the JSON string literal, quotes included. Any other text,
        // including extra whitespace, takes the error branch.
        if (output.equals("\"OK\"")) {
            Util.showMessage(getActivity(), getString(R.string.vielen_dank), getString(R.string.ich_werde_mich_kurzfristig_bei_ihnen_melden));
            // StandortListeFragment starten
            StandortListeFragment fragment = new StandortListeFragment();
            Bundle bundle = new Bundle();
            // The next screen receives personal_shopping set to 1.
            bundle.putInt("personal_shopping", 1);
            fragment.setArguments(bundle);

            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.container, fragment);
            // Putting the transaction on the back stack lets Back return to this form.
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        } else {
            Util.showMessage(getActivity(), getString(R.string.fehler), getString(R.string.leider_ist_es_zu_einem_fehler_gekommen));
        }
    }
}
