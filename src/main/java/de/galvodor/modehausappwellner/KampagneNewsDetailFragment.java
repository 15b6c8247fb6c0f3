/*
 * Shows one news campaign of type 4, loaded from the local database by "kampagne_id". The screen
 * holds a header image or an auto-flipping slider, the title, the description in a WebView, the
 * date and up to six extra news images with two texts. parseString first scans the description
 * into the list field. Entries containing "image", "text" or "button" are then removed or turned
 * into links and submit forms before the HTML is loaded. A first entry with an image marker also
 * sets imageURL, which a tap on the header image loads into the WebView; onBackPressed steps back
 * there and restores the hidden views. Opening the fragment reports the campaign as opened.
 */
package de.galvodor.modehausappwellner;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.webkit.WebViewClientCompat;

import com.squareup.picasso.Picasso;

import de.galvodor.modehausappwellner.databinding.FragmentKampagneNewsDetailBinding;

import java.util.ArrayList;
import java.util.List;

public class KampagneNewsDetailFragment extends Fragment implements AsyncResponse {

    private final String TAG = "KampNewsDetailFrag";
    private FragmentKampagneNewsDetailBinding binding;
    private final AsyncResponse delegate = this;
    /**
     * Campaign type used only to look up the action bar title.
     */
    private int kampageTypId = 4;
    String textLink = "<p><a href=\"URL\">LABEL</a></p>";
    /**
     * Set from the first parsed entry; while it stays empty, a tap on the header does nothing.
     */
    String imageURL = "";
    /**
     * Filled by parseString. It is an instance field that is only appended to, so a second
     * onCreateView on the same instance parses the description into it again.
     */
    List<String> list = new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_kampagne_news_detail, container, false);


        // Toolbartitle setzen
        Util.setActionbarTitle(getActivity(), Daten.getKampagnenNameZuId(kampageTypId, getActivity()));

        // A missing key yields 0, which is looked up like any other id.
        int kampagneID = getArguments().getInt("kampagne_id");


        DBHandler dbHandler = new DBHandler(getActivity());
        Kampagne kampagne = dbHandler.getKampagneById(kampagneID);
        dbHandler.close();

        // Without a campaign the inflated layout is returned with nothing filled in.
        if (kampagne != null) {
            // Kampagne wird als geoeffnet vermerkt

            Util.setKampagneGeoeffnet(getActivity(), kampagneID, delegate);

            // Width rule: the exact screen width if getAufloesungen lists it, else its last entry;
            // the same width is reused for every image URL below.
            int screenWidth = Daten.getScreenWidth();
            String widthBestMatch = "";

            // display width in aufloesungen vorhanden?
            if (kampagne.getAufloesungen().contains("" + screenWidth)) {
                // gibt es dieses Kriterium unter den Bildgroessen?
                widthBestMatch = screenWidth + "";
            } else {
                // sonst die letzte Aufloesung verwenden
                widthBestMatch = kampagne.getAufloesungen().get(kampagne.getAufloesungen().size() - 1);
            }

            // split takes a regex, so the pipe is escaped; e.g. "a.jpg|b.jpg" gives two parts and
            // a slider, while "" or "a.jpg" gives one part and the single header image.
            String[] parts = kampagne.getTitel_slider().split("\\|");

            if (kampagne.getTitel_slider().isEmpty() || parts.length <= 1) {

                // Single header image: path + title image + chosen width + type.
                String url = kampagne.getBild_pfad() + kampagne.getTitel_bild() + widthBestMatch +
                        kampagne.getBild_typ();

                Picasso.with(getActivity()).load(url).into(binding.ivKampagnenBild);

            } else {
                // Bildslider vorhanden

                for (String item : parts) {
                    ImageView imageView = new ImageView(getActivity());

                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                    // Each slider part is loaded as a complete URL, with no path, width or type
                    // added.
                    Picasso.with(getActivity()).load(item).into(imageView);
                    binding.viewFlipper.addView(imageView);
                }
                // The flipper takes the header image's place, and the header image is hidden.
                binding.viewFlipper.setVisibility(View.VISIBLE);

                binding.ivKampagnenBild.setVisibility(View.GONE);

                binding.viewFlipper.setInAnimation(getActivity(), R.anim.in_from_right);
                binding.viewFlipper.setOutAnimation(getActivity(), R.anim.out_to_left);

                //autoplay
                binding.viewFlipper.startFlipping();
            }


            binding.tvKampagneTitel.setText(kampagne.getTitel());


            // Die Beschreibung in einzelne Tags aufteilen

             parseString(kampagne.getBeschreibung());

            // JavaScript and DOM storage are enabled, and a WebAppInterface is exposed to page
            // scripts under the name "Android"; setting a WebViewClient keeps link navigation
            // inside this WebView.
            binding.tvKampagneText.getSettings().setJavaScriptEnabled(true);
            binding.tvKampagneText.getSettings().setDomStorageEnabled(true);
            binding.tvKampagneText.addJavascriptInterface(new WebAppInterface(requireActivity()), "Android");
            binding.tvKampagneText.setWebViewClient(new WebViewClientCompat());
            if (list.size() > 0) {
                // Only the first parsed entry is checked for an image marker; later image entries
                // are stripped from the text but never become imageURL.
                if (list.get(0).contains("image")) {
                    imageURL = Daten.getURL(list.get(0));
                }
                // The header click listener is attached only when parsing found entries.
                binding.ivKampagnenBild.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hides header and title and loads the image URL into the WebView; this
                        // creates the history that onBackPressed steps back through.
                        if (!imageURL.isEmpty()) {
                            binding.ivKampagnenBild.setVisibility(View.GONE);
                            binding.tvKampagneTitel.setVisibility(View.GONE);
                            binding.tvKampagneText.loadUrl(imageURL);
                        }
                    }
                });
            }

            if (list.size() > 0) {
                // Bild-Tags entfernen, Text- und Button-Tags ersetzen
                String beschreibungHtml = kampagne.getBeschreibung();
                // The checks run in order image, text, button, so an entry containing both "image"
                // and "text" is removed as an image, and an entry containing none of them stays
                // unchanged. Each replace swaps every occurrence of that entry.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).contains("image")) {
                        beschreibungHtml = beschreibungHtml.replace(list.get(i), "");
                    } else if (list.get(i).contains("text")) {
                        // A text entry becomes an anchor whose target is Daten.getURL of the entry
                        // and whose visible text is Daten.getLabel of it.
                        String strLink = "<a href=\"" + Daten.getURL(list.get(i)) + "\">" + Daten.getLabel(list.get(i)) + "</a>";
                        beschreibungHtml = beschreibungHtml.replace(list.get(i), strLink);
                    } else if (list.get(i).contains("button")) {
                        // A button entry becomes a form whose action is the entry's URL and whose
                        // submit button shows its label.
                        String strLink = "<form action=\"" + Daten.getURL(list.get(i)) + "\">\n" +
                                "    <input type=\"submit\" value=\"" + Daten.getLabel(list.get(i)) + "\" />\n" +
                                "</form>";
                        beschreibungHtml = beschreibungHtml.replace(list.get(i), strLink);
                    }
                }
                // The processed text is wrapped in a minimal html, body and paragraph page and
                // loaded as text/html in UTF-8.
                String html = "<html>\n" +
                        "<body>\n" +
                        "<p>" + beschreibungHtml + "</p>" +
                        "</body>\n" +
                        "</html>";
                binding.tvKampagneText.loadData(html, "text/html", "UTF-8");
                binding.tvKampagneDatum.setText(kampagne.getDatum());
            } else {
                // Without parsed entries the description goes into the page unchanged.
                String html = "<html>\n" +
                        "<body>\n" +
                        "<p>" + kampagne.getBeschreibung() + "</p>" +
                        "</body>\n" +
                        "</html>";

                binding.tvKampagneText.loadData(html, "text/html", "UTF-8");
                binding.tvKampagneDatum.setText(kampagne.getDatum());
            }
            // News 1 and 6 have their own views, and their images use the same path, width and
            // type as the header.
            if (!kampagne.getNews1_bild().isEmpty()) {
                String url1 = kampagne.getBild_pfad() + kampagne.getNews1_bild() + widthBestMatch +
                        kampagne.getBild_typ();

                Picasso.with(getActivity()).load(url1).into(binding.ivNewsImage1);
            }
            if (!kampagne.getNews1_text().isEmpty()) {
                binding.tvNewsText1.setText(kampagne.getNews1_text());
            }

            // News images 2 to 5 are collected in order, skipping empty names, and then laid out
            // in rows.
            ArrayList<String> newsImages = new ArrayList<>();

            if (!kampagne.getNews2_bild().isEmpty()) {
                newsImages.add(kampagne.getBild_pfad() + kampagne.getNews2_bild() + widthBestMatch +
                        kampagne.getBild_typ());
            }

            if (!kampagne.getNews3_bild().isEmpty()) {
                newsImages.add(kampagne.getBild_pfad() + kampagne.getNews3_bild() + widthBestMatch +
                        kampagne.getBild_typ());
            }

            if (!kampagne.getNews4_bild().isEmpty()) {
                newsImages.add(kampagne.getBild_pfad() + kampagne.getNews4_bild() + widthBestMatch +
                        kampagne.getBild_typ());
            }

            if (!kampagne.getNews5_bild().isEmpty()) {
                newsImages.add(kampagne.getBild_pfad() + kampagne.getNews5_bild() + widthBestMatch +
                        kampagne.getBild_typ());
            }

            LayoutInflater vi = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Layout by count: 1 gives one full row, 2 one row of two, 3 a row of two plus a full
            // row, 4 two rows of two; 0 adds nothing. E.g. only news2 and news4 set gives a single
            // row of two.
            if (newsImages.size() == 1) {
                addOneImage(vi, newsImages.get(0), binding.llImages);
            } else if (newsImages.size() == 2) {
                addTwoImages(vi, newsImages.get(0), newsImages.get(1), binding.llImages);
            } else if (newsImages.size() == 3) {
                addTwoImages(vi, newsImages.get(0), newsImages.get(1), binding.llImages);
                addOneImage(vi, newsImages.get(2), binding.llImages);
            } else if (newsImages.size() == 4) {
                addTwoImages(vi, newsImages.get(0), newsImages.get(1), binding.llImages);
                addTwoImages(vi, newsImages.get(2), newsImages.get(3), binding.llImages);
            }


            if (!kampagne.getNews6_bild().isEmpty()) {
                String url1 = kampagne.getBild_pfad() + kampagne.getNews6_bild() + widthBestMatch +
                        kampagne.getBild_typ();

                Picasso.with(getActivity()).load(url1).into(binding.ivNewsImage6);
            }

            if (!kampagne.getNews6_text().isEmpty()) {
                binding.tvNewsText6.setText(kampagne.getNews6_text());
            }
        }

        return binding.getRoot();
    }

    /**
     * Returns true when it handled Back: the WebView steps back in its history, and the header
     * image and title become visible again. Returns false otherwise, so the caller handles Back
     * itself.
     */
    public boolean onBackPressed() {

        if (binding.tvKampagneText.canGoBack()) {
            binding.ivKampagnenBild.setVisibility(View.VISIBLE);
            binding.tvKampagneTitel.setVisibility(View.VISIBLE);
            binding.tvKampagneText.goBack();
            return true;
        }
        return false;
    }


    /**
     * Inflates item_news_detail_2 without a parent, loads both URLs into its two image views and
     * appends the row.
     */
    private void addTwoImages(LayoutInflater vi, String img1, String img2, LinearLayout linearLayout) {
        View v = vi.inflate(R.layout.item_news_detail_2, null);

        ImageView imageView = (ImageView) v.findViewById(R.id.ivImage1);
        Picasso.with(getActivity()).load(img1).into(imageView);

        imageView = (ImageView) v.findViewById(R.id.ivImage2);
        Picasso.with(getActivity()).load(img2).into(imageView);

        linearLayout.addView(v);
    }


    /**
     * Same as addTwoImages, but with item_news_detail_1 and a single image.
     */
    private void addOneImage(LayoutInflater vi, String img1, LinearLayout linearLayout) {
        View v = vi.inflate(R.layout.item_news_detail_1, null);

        ImageView imageView = (ImageView) v.findViewById(R.id.ivImage);
        Picasso.with(getActivity()).load(img1).into(imageView);

        linearLayout.addView(v);
    }


    /**
     * The reply to the opened report is only logged.
     */
    @Override
    public void processFinish(String output) {
        Log.d(TAG, "output: " + output);
    }

    // Sammelt Tags vom ersten '<' bis einschliesslich des zweiten '>' in die Liste
    public void parseString (String strIn) {

        // Each outer pass scans on from i: start is the first '<' seen, and end is just after the
        // second '>' seen, where a '>' before that '<' also counts. E.g. "ab<x>c<y>d" gives
        // "<x>c<y>", and ">a<b>" gives "<b>"; the outer i++ then resumes just past that end.
        for (int i=0; i<strIn.length(); i++) {
            int start=-1;
            int end=-1;

            boolean anfang = false;
            boolean ende = false;
            for (; i<strIn.length(); i++) {
                if (("" + strIn.charAt(i)).equals("<") && anfang == false) {
                    start = i;
                    anfang = true;
                }
                if (("" + strIn.charAt(i)).equals(">")) {
                    if (ende == true) {
                        end = i+1;
                        break;
                    }
                    ende = true;
                }
            }
            // When no second '>' follows, or the second '>' comes before any '<', start or end
            // stays -1 and substring throws; the exception is only logged, and nothing is added
            // for that pass.
            try {
            list.add(strIn.substring(start,end));
            Log.e("@@@ TAG ", strIn.substring(start,end));}
            catch (Exception e) {
                Log.e("@@@ TAG ", e.getMessage());
            }
        }
    }
}
