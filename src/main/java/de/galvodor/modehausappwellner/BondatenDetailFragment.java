/*
 * Shows the details of one receipt whose number and total arrive as arguments. onCreateView sends
 * a bondaten request, and processFinish receives the JSON array, which parseJson turns into Bon
 * objects. The first line supplies the header fields, the receipt number is drawn as a barcode,
 * and addElements builds the rows: first the article lines, then the footer lines in a second
 * pass. Without an arguments bundle no request is sent and the layout stays unfilled.
 */
package de.galvodor.modehausappwellner;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.zxing.WriterException;

import de.galvodor.modehausappwellner.databinding.FragmentBondatenDetailBinding;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BondatenDetailFragment extends Fragment implements AsyncResponse {

    private static final String TAG = "BondatenDetailFrag";
    private FragmentBondatenDetailBinding binding;
    /**
     * Needed so that the task's callback reaches this fragment.
     */
    private AsyncResponse delegate = this;
    /**
     * Both start empty and are replaced from the arguments; a missing key there yields null.
     */
    private String bonnummer = "";
    private String bonsumme = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_bondaten_detail, container, false);
        Util.setActionbarTitle(this.getActivity(), getString(R.string.bondaten));

        Bundle bundle = getArguments();
        if (bundle != null) {
            bonnummer = bundle.getString("bonnummer");
            // The total is shown exactly as passed in and is not recomputed from the lines.
            bonsumme = bundle.getString("bonsumme");

            // Daten fetchen: schicke eine fetch Anfrage mit Daten
            ArrayList<Pair> params = new ArrayList<>();
            params.add(new Pair("query", "bondaten"));
            params.add(new Pair("uid", Daten.getUid(getActivity())));
            params.add(new Pair("hash", Daten.getPwHash(getActivity())));
            // Unlike the appointment request, this query also sends the customer number from
            // Daten.
            params.add(new Pair("kundennummer", Daten.getKundennummer(getActivity())));
            params.add(new Pair("bonnummer", bonnummer));
            FetchJSONTask task = new FetchJSONTask(getActivity(), params, "fetchdata/");
            task.delegate = delegate;
            task.execute();
        }
            return binding.getRoot();
    }

    @Override
    public void processFinish(String output) {
        if (output == null) return;
        Log.d(TAG, "output: "+output);
        ArrayList<Bon> bondaten = parseJson(output);
        // An empty list, whether from no rows or from a parse failure, leaves every view
        // unchanged.
        if (bondaten.size() > 0) {
            // Date, time, branch and seller are all taken from the first line only.
            String datum = bondaten.get(0).getBewegungsDatum();
            binding.tvDatum.setText(datum);
            binding.tvBonnummer.setText(getString(R.string.bonnummer)+" "+bonnummer);
            binding.tvSumme.setText(bonsumme+" €");
            Bon bon0 = bondaten.get(0);
            binding.tvKaufDatum.setText(bon0.getKaufDatum());
            binding.tvUhrzeit.setText(bon0.getKaufUhrzeit());
            binding.tvFiliale.setText(bon0.getFiliale());
            binding.tvVerkaeufer.setText(bon0.getVerkaeufer());

            // Barcode einfuegen und zeigen
            int displayBreite = Daten.getScreenWidth();
            try {
                // The width is the screen width minus 20, e.g. 1080 gives a 1060-pixel barcode.
                // The height is the dimension resource converted to pixels and cut to an int.
                Bitmap barcode = Util.encodeAsBitmap(bonnummer,
                        displayBreite - 20,
                        (int) getResources().getDimension(R.dimen.barcode_hoehe));
                binding.ivBarcode.setImageBitmap(barcode);
            } catch (WriterException e) {
                e.printStackTrace();
            }

            // Bondaten Listitem-Views anlegen
            addElements(bondaten);
        }

    }

    // alle Elemente anlegen - bon_pos ungleich bon_pos_text wird unten angehaengt
    private void addElements(ArrayList<Bon> bondaten) {
        // Clearing first means a repeated response replaces the rows instead of adding to them.
        binding.llZeilen.removeAllViews();
        for (int i=0; i<bondaten.size(); i++) {
            Bon bon = bondaten.get(i);
            // Example: lines with bonPos null, bonPos 1 with text 1, and bonPos R with text
            // Rabatt. The first two become article rows in input order; the third fails this test
            // and is handled by the second loop.
            if ((bon.getBonPos() == null)|| (bon.getBonPos().isEmpty())
               || (bon.getBonPos().equals(bon.getBonPosText()))) {
                addElement(binding.llZeilen, bon);
            }
        }
        // bon_pos ungleich bon_pos_txt
        for (Bon bon : bondaten) {
            // The exact complement of the first test, so each line appears exactly once, and
            // footer rows always come after all article rows.
            if (bon.getBonPos() != null
                    && (!bon.getBonPos().isEmpty())
                    && (!bon.getBonPos().equals(bon.getBonPosText()))) {
                addFooterElement(binding.llZeilen, bon);
            }
        }
    }

    // Ein einzelnes Element Einfuegen
    private void addElement(LinearLayout linearLayout, Bon bon) {
        LayoutInflater vi = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null parent, the root layout_ attributes of the item layout are dropped and the
        // LinearLayout applies its default parameters.
        View v = vi.inflate(R.layout.item_bondatendetails, null);
        TextView tvMenge = v.findViewById(R.id.tvMenge);
        String menge = bon.getMenge()+"x";
        tvMenge.setText(menge);
        TextView tvEtikettNr = v.findViewById(R.id.tvEtikettNr);
        tvEtikettNr.setText(bon.getEtikettnummer());
        TextView tvArtikel = v.findViewById(R.id.tvArtikel);
        tvArtikel.setText(bon.getWarengruppe());
        TextView tvPreis = v.findViewById(R.id.tvPreis);
        // The price text is shown as received, with no number formatting.
        String preis = bon.getVerkaufspreis()+" €";
        tvPreis.setText(preis);

        linearLayout.addView(v);
    }

    private void addFooterElement(LinearLayout linearLayout, Bon bon) {
        LayoutInflater vi = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = vi.inflate(R.layout.item_bondatendetails_footer, null);
        TextView tvTitel = v.findViewById(R.id.tvTitel);
        // A footer row shows only the position text and the price, without quantity or tag number.
        tvTitel.setText(bon.getBonPosText());
        TextView tvPreis = v.findViewById(R.id.tvPreis);
        String preis = bon.getVerkaufspreis()+" €";
        tvPreis.setText(preis);

        linearLayout.addView(v);
    }

    // Json String array parsen
    private ArrayList<Bon> parseJson(String jsonString) {
        ArrayList<Bon> bondaten = new ArrayList<>();

        try {
            // The reply must be a top-level JSON array; anything else throws and returns an empty
            // list.
            JSONArray jsonArray = new JSONArray(jsonString);
            for (int i=0; i<jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                int id = Util.getJsonInt(jsonObject, "id");
                String etikettnummer = Util.getJsonString(jsonObject, "etikettnummer");
                String kundennummer = Util.getJsonString(jsonObject, "kundennummer");
                String bewegungsDatum = Util.getJsonString(jsonObject, "bewegungs_datum_de");
                String bonnummer = Util.getJsonString(jsonObject, "bonnummer");
                String filiale = Util.getJsonString(jsonObject, "filiale");
                String verkaeufer = Util.getJsonString(jsonObject, "verkaeufer");
                String lieferant = Util.getJsonString(jsonObject, "lieferant");
                String warengruppe = Util.getJsonString(jsonObject, "warengruppe");
                String modellnummer = Util.getJsonString(jsonObject, "modellnummer");
                String modellbezeichnung = Util.getJsonString(jsonObject, "modellbezeichnung");
                String groesse = Util.getJsonString(jsonObject, "groesse");
                int menge = Util.getJsonInt(jsonObject, "menge");
                String verkaufspreis  = Util.getJsonString(jsonObject, "verkaufspreis");
                double reduzierterPreis = Util.getJsonDouble(jsonObject, "reduzierter_preis");
                double erzielterPreis = Util.getJsonDouble(jsonObject, "erzielter_preis");
                String zustandKennzeichen = Util.getJsonString(jsonObject, "zustand_kennzeichen");
                String bonTitel = Util.getJsonString(jsonObject, "bon_titel");
                String uploadDatum = Util.getJsonString(jsonObject, "upload_datum");
                String kaufDatum = Util.getJsonString(jsonObject, "kauf_datum");
                String kaufUhrzeit = Util.getJsonString(jsonObject, "kauf_uhrzeit");

                // Arguments are positional and must follow the constructor's order.
                Bon bon = new Bon(id, etikettnummer, kundennummer, bewegungsDatum, bonnummer, filiale,
                        verkaeufer, lieferant, warengruppe, modellnummer, modellbezeichnung, groesse,
                        menge, verkaufspreis, reduzierterPreis, erzielterPreis, zustandKennzeichen,
                        bonTitel, uploadDatum, kaufDatum, kaufUhrzeit);
                // ergaenzen um ggf bon_pos und bon_pos_txt
                String bonPos = Util.getJsonString(jsonObject, "bon_pos");
                // Only non-empty values are stored, so an empty position stays null and
                // addElements treats it as an article line.
                if ( (bonPos != null) && (!bonPos.isEmpty()) )
                    bon.setBonPos(bonPos);
                String bonPosTxt = Util.getJsonString(jsonObject, "bon_pos_txt");
                if ( (bonPosTxt != null) && (!bonPosTxt.isEmpty()) )
                    bon.setBonPosText(bonPosTxt);
                bondaten.add(bon);
            }
        } catch (JSONException e) {
            // A failure partway through returns the lines parsed before it, so the screen can show
            // a partial receipt.
            e.printStackTrace();
        }
        return bondaten;
    }
}
