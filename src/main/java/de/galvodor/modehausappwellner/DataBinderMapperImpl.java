/*
 * Resolves Android layout resource ids to data-binding objects for 45 fragment layouts, and
 * answers the reverse lookups that the androidx DataBinderMapper contract asks for. A layout id
 * first passes through INTERNAL_LAYOUT_ID_LOOKUP, which turns it into a dense local number from 1
 * to 45. getDataBinder then switches on that number, checks the root view's tag against the one
 * string expected for that layout, and builds the matching binding class. getLayoutId goes the
 * other way, from a tag string to the layout id, through the InnerLayoutIdLookup table, and
 * convertBrIdToString reads the one-entry InnerBrLookup table. All three tables are static, filled
 * once in static initializers and only read afterwards, so the tag strings in the switch and in
 * InnerLayoutIdLookup must stay identical for the two directions to agree.
 */
package de.galvodor.modehausappwellner;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.galvodor.modehausappwellner.databinding.FragmentAgbBindingImpl;
import de.galvodor.modehausappwellner.databinding.FragmentBeraterListeBindingImpl;
import de.galvodor.modehausappwellner.databinding.FragmentBeraterTerminBindingImpl;
import de.galvodor.modehausappwellner.databinding.FragmentBestandsabfrageBindingImpl;
import de.galvodor.modehausappwellner.databinding.FragmentBondatenDetailBindingImpl;
import de.galvodor.modehausappwellner.databinding.FragmentBondatenListeBindingImpl;
import de.galvodor.modehausappwellner.databinding.FragmentEinladungenBindingImpl;
import de.galvodor.modehausappwellner.databinding.FragmentEntryBindingImpl;
import de.galvodor.modehausappwellner.databinding.FragmentFilialAuswahlBindingImpl;
import de.galvodor.modehausappwellner.databinding.FragmentImpressumBindingImpl;
import de.galvodor.modehausappwellner.databinding.FragmentKampagneBonusscheckDetailBindingImpl;
import de.galvodor.modehausappwellner.databinding.FragmentKampagneBonusscheckEinloesenBindingImpl;
import de.galvodor.modehausappwellner.databinding.FragmentKampagneBonusscheckListeBindingImpl;
import de.galvodor.modehausappwellner.databinding.FragmentKampagneEinladungDetailBindingImpl;
import de.galvodor.modehausappwellner.databinding.FragmentKampagneEinladungListeBindingImpl;
import de.galvodor.modehausappwellner.databinding.FragmentKampagneGutscheinDetailBindingImpl;
import de.galvodor.modehausappwellner.databinding.FragmentKampagneGutscheinEinloesenBindingImpl;
import de.galvodor.modehausappwellner.databinding.FragmentKampagneGutscheinListeBindingImpl;
import de.galvodor.modehausappwellner.databinding.FragmentKampagneMagazinListeBindingImpl;
import de.galvodor.modehausappwellner.databinding.FragmentKampagneNewsDetailBindingImpl;
import de.galvodor.modehausappwellner.databinding.FragmentKampagneNewsListeBindingImpl;
import de.galvodor.modehausappwellner.databinding.FragmentKundenkarteBindingImpl;
import de.galvodor.modehausappwellner.databinding.FragmentListeAuswahlBindingImpl;
import de.galvodor.modehausappwellner.databinding.FragmentLoginBindingImpl;
import de.galvodor.modehausappwellner.databinding.FragmentMeineDatenBindingImpl;
import de.galvodor.modehausappwellner.databinding.FragmentMeineDatenEinstellungenBindingImpl;
import de.galvodor.modehausappwellner.databinding.FragmentMeineDatenFotoAdresseBindingImpl;
import de.galvodor.modehausappwellner.databinding.FragmentMeineDatenGroessenBindingImpl;
import de.galvodor.modehausappwellner.databinding.FragmentMeineDatenLieblingsmarkenBindingImpl;
import de.galvodor.modehausappwellner.databinding.FragmentMeineDatenNotizenBindingImpl;
import de.galvodor.modehausappwellner.databinding.FragmentMeineDatenPasswortAendernBindingImpl;
import de.galvodor.modehausappwellner.databinding.FragmentMeineDatenPersoenlicherStyleBindingImpl;
import de.galvodor.modehausappwellner.databinding.FragmentMitarbeiterBindingImpl;
import de.galvodor.modehausappwellner.databinding.FragmentMitarbeiterKundensucheBindingImpl;
import de.galvodor.modehausappwellner.databinding.FragmentMitarbeiterKundensucheListeBindingImpl;
import de.galvodor.modehausappwellner.databinding.FragmentPasswortVergessenBindingImpl;
import de.galvodor.modehausappwellner.databinding.FragmentRegistrierungBindingImpl;
import de.galvodor.modehausappwellner.databinding.FragmentRegistrierungLangBindingImpl;
import de.galvodor.modehausappwellner.databinding.FragmentRegistrierungscodeBindingImpl;
import de.galvodor.modehausappwellner.databinding.FragmentScanmeBindingImpl;
import de.galvodor.modehausappwellner.databinding.FragmentSocialMediaBindingImpl;
import de.galvodor.modehausappwellner.databinding.FragmentStandortDetailBindingImpl;
import de.galvodor.modehausappwellner.databinding.FragmentStandortListeBindingImpl;
import de.galvodor.modehausappwellner.databinding.FragmentStartBindingImpl;
import de.galvodor.modehausappwellner.databinding.FragmentWebviewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The class holds no instance fields, so every instance answers the same from the static tables
 * below, and each public method overrides the androidx DataBinderMapper contract.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers run densely from 1 to 45 with no gaps and no zero, in the alphabetical order of
   * the layout names. SparseIntArray.get returns 0 for a key it does not hold, and getDataBinder
   * reads that 0 as "not one of these layouts", so no constant here may ever be 0.
   */
  private static final int LAYOUT_FRAGMENTAGB = 1;

  private static final int LAYOUT_FRAGMENTBERATERLISTE = 2;

  private static final int LAYOUT_FRAGMENTBERATERTERMIN = 3;

  private static final int LAYOUT_FRAGMENTBESTANDSABFRAGE = 4;

  private static final int LAYOUT_FRAGMENTBONDATENDETAIL = 5;

  private static final int LAYOUT_FRAGMENTBONDATENLISTE = 6;

  private static final int LAYOUT_FRAGMENTEINLADUNGEN = 7;

  private static final int LAYOUT_FRAGMENTENTRY = 8;

  private static final int LAYOUT_FRAGMENTFILIALAUSWAHL = 9;

  private static final int LAYOUT_FRAGMENTIMPRESSUM = 10;

  private static final int LAYOUT_FRAGMENTKAMPAGNEBONUSSCHECKDETAIL = 11;

  private static final int LAYOUT_FRAGMENTKAMPAGNEBONUSSCHECKEINLOESEN = 12;

  private static final int LAYOUT_FRAGMENTKAMPAGNEBONUSSCHECKLISTE = 13;

  private static final int LAYOUT_FRAGMENTKAMPAGNEEINLADUNGDETAIL = 14;

  private static final int LAYOUT_FRAGMENTKAMPAGNEEINLADUNGLISTE = 15;

  private static final int LAYOUT_FRAGMENTKAMPAGNEGUTSCHEINDETAIL = 16;

  private static final int LAYOUT_FRAGMENTKAMPAGNEGUTSCHEINEINLOESEN = 17;

  private static final int LAYOUT_FRAGMENTKAMPAGNEGUTSCHEINLISTE = 18;

  private static final int LAYOUT_FRAGMENTKAMPAGNEMAGAZINLISTE = 19;

  private static final int LAYOUT_FRAGMENTKAMPAGNENEWSDETAIL = 20;

  private static final int LAYOUT_FRAGMENTKAMPAGNENEWSLISTE = 21;

  private static final int LAYOUT_FRAGMENTKUNDENKARTE = 22;

  private static final int LAYOUT_FRAGMENTLISTEAUSWAHL = 23;

  private static final int LAYOUT_FRAGMENTLOGIN = 24;

  private static final int LAYOUT_FRAGMENTMEINEDATEN = 25;

  private static final int LAYOUT_FRAGMENTMEINEDATENEINSTELLUNGEN = 26;

  private static final int LAYOUT_FRAGMENTMEINEDATENFOTOADRESSE = 27;

  private static final int LAYOUT_FRAGMENTMEINEDATENGROESSEN = 28;

  private static final int LAYOUT_FRAGMENTMEINEDATENLIEBLINGSMARKEN = 29;

  private static final int LAYOUT_FRAGMENTMEINEDATENNOTIZEN = 30;

  private static final int LAYOUT_FRAGMENTMEINEDATENPASSWORTAENDERN = 31;

  private static final int LAYOUT_FRAGMENTMEINEDATENPERSOENLICHERSTYLE = 32;

  private static final int LAYOUT_FRAGMENTMITARBEITER = 33;

  private static final int LAYOUT_FRAGMENTMITARBEITERKUNDENSUCHE = 34;

  private static final int LAYOUT_FRAGMENTMITARBEITERKUNDENSUCHELISTE = 35;

  private static final int LAYOUT_FRAGMENTPASSWORTVERGESSEN = 36;

  private static final int LAYOUT_FRAGMENTREGISTRIERUNG = 37;

  private static final int LAYOUT_FRAGMENTREGISTRIERUNGLANG = 38;

  private static final int LAYOUT_FRAGMENTREGISTRIERUNGSCODE = 39;

  private static final int LAYOUT_FRAGMENTSCANME = 40;

  private static final int LAYOUT_FRAGMENTSOCIALMEDIA = 41;

  private static final int LAYOUT_FRAGMENTSTANDORTDETAIL = 42;

  private static final int LAYOUT_FRAGMENTSTANDORTLISTE = 43;

  private static final int LAYOUT_FRAGMENTSTART = 44;

  /**
   * 45 is the highest local number and also the capacity given to both lookup tables. Adding a
   * layout means a new constant 46, a put in the static block below, a case in getDataBinder, an
   * import, and an entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_FRAGMENTWEBVIEW = 45;

  /**
   * Translates an R.layout id, whose value comes from the resource build, into the small dense
   * local number the switch jumps on. Initial capacity 45 matches the 45 puts, so the backing
   * arrays need no further allocation while the static block runs.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(45);

  static {
    // Runs once when the class is initialized, before any getDataBinder call can read the table,
    // and JVM class initialization makes concurrent first callers wait until it is filled. Each
    // layout id is put once and each value is distinct, so the mapping is one-to-one; a repeated
    // key would silently overwrite the earlier value.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_agb, LAYOUT_FRAGMENTAGB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_berater_liste, LAYOUT_FRAGMENTBERATERLISTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_berater_termin, LAYOUT_FRAGMENTBERATERTERMIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bestandsabfrage, LAYOUT_FRAGMENTBESTANDSABFRAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bondaten_detail, LAYOUT_FRAGMENTBONDATENDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bondaten_liste, LAYOUT_FRAGMENTBONDATENLISTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_einladungen, LAYOUT_FRAGMENTEINLADUNGEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_entry, LAYOUT_FRAGMENTENTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_filial_auswahl, LAYOUT_FRAGMENTFILIALAUSWAHL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_impressum, LAYOUT_FRAGMENTIMPRESSUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_kampagne_bonusscheck_detail, LAYOUT_FRAGMENTKAMPAGNEBONUSSCHECKDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_kampagne_bonusscheck_einloesen, LAYOUT_FRAGMENTKAMPAGNEBONUSSCHECKEINLOESEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_kampagne_bonusscheck_liste, LAYOUT_FRAGMENTKAMPAGNEBONUSSCHECKLISTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_kampagne_einladung_detail, LAYOUT_FRAGMENTKAMPAGNEEINLADUNGDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_kampagne_einladung_liste, LAYOUT_FRAGMENTKAMPAGNEEINLADUNGLISTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_kampagne_gutschein_detail, LAYOUT_FRAGMENTKAMPAGNEGUTSCHEINDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_kampagne_gutschein_einloesen, LAYOUT_FRAGMENTKAMPAGNEGUTSCHEINEINLOESEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_kampagne_gutschein_liste, LAYOUT_FRAGMENTKAMPAGNEGUTSCHEINLISTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_kampagne_magazin_liste, LAYOUT_FRAGMENTKAMPAGNEMAGAZINLISTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_kampagne_news_detail, LAYOUT_FRAGMENTKAMPAGNENEWSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_kampagne_news_liste, LAYOUT_FRAGMENTKAMPAGNENEWSLISTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_kundenkarte, LAYOUT_FRAGMENTKUNDENKARTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_liste_auswahl, LAYOUT_FRAGMENTLISTEAUSWAHL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_meine_daten, LAYOUT_FRAGMENTMEINEDATEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_meine_daten_einstellungen, LAYOUT_FRAGMENTMEINEDATENEINSTELLUNGEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_meine_daten_foto_adresse, LAYOUT_FRAGMENTMEINEDATENFOTOADRESSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_meine_daten_groessen, LAYOUT_FRAGMENTMEINEDATENGROESSEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_meine_daten_lieblingsmarken, LAYOUT_FRAGMENTMEINEDATENLIEBLINGSMARKEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_meine_daten_notizen, LAYOUT_FRAGMENTMEINEDATENNOTIZEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_meine_daten_passwort_aendern, LAYOUT_FRAGMENTMEINEDATENPASSWORTAENDERN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_meine_daten_persoenlicher_style, LAYOUT_FRAGMENTMEINEDATENPERSOENLICHERSTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mitarbeiter, LAYOUT_FRAGMENTMITARBEITER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mitarbeiter_kundensuche, LAYOUT_FRAGMENTMITARBEITERKUNDENSUCHE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mitarbeiter_kundensuche_liste, LAYOUT_FRAGMENTMITARBEITERKUNDENSUCHELISTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_passwort_vergessen, LAYOUT_FRAGMENTPASSWORTVERGESSEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_registrierung, LAYOUT_FRAGMENTREGISTRIERUNG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_registrierung_lang, LAYOUT_FRAGMENTREGISTRIERUNGLANG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_registrierungscode, LAYOUT_FRAGMENTREGISTRIERUNGSCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scanme, LAYOUT_FRAGMENTSCANME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_social_media, LAYOUT_FRAGMENTSOCIALMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_standort_detail, LAYOUT_FRAGMENTSTANDORTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_standort_liste, LAYOUT_FRAGMENTSTANDORTLISTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_start, LAYOUT_FRAGMENTSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_webview, LAYOUT_FRAGMENTWEBVIEW);
  }

  /**
   * Builds the binding for a single root view. Example: for R.layout.fragment_agb the lookup
   * yields 1, the view's tag must equal "layout/fragment_agb_0", and a FragmentAgbBindingImpl
   * wrapping that view comes back. A layout id this class does not know yields null rather than an
   * exception.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For an unknown layoutId, SparseIntArray.get returns its default of 0, which fails the
    // positive check below and goes straight to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Every stored value lies in 1 to 45, so this test is the same as asking whether layoutId was
    // put in the static block.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be one of these. A mapped layout whose
      // root view has no tag is treated as an error rather than a miss, so it throws
      // RuntimeException instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string, compared with equals. A tag that is not a
      // String, or that differs in any character including the trailing _0, lands on the
      // IllegalArgumentException. Every case either returns or throws, so none falls through to
      // the next.
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTAGB: {
          if ("layout/fragment_agb_0".equals(tag)) {
            // A new binding object is built on every call and nothing is cached, so two calls for
            // the same view return two distinct bindings.
            return new FragmentAgbBindingImpl(component, view);
          }
          // Reached when the tag is non-null but not the expected string. The concatenation uses
          // the tag's toString, so a non-String tag appears in its printed form next to the layout
          // name.
          throw new IllegalArgumentException("The tag for fragment_agb is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBERATERLISTE: {
          if ("layout/fragment_berater_liste_0".equals(tag)) {
            return new FragmentBeraterListeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_berater_liste is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBERATERTERMIN: {
          if ("layout/fragment_berater_termin_0".equals(tag)) {
            return new FragmentBeraterTerminBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_berater_termin is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBESTANDSABFRAGE: {
          if ("layout/fragment_bestandsabfrage_0".equals(tag)) {
            return new FragmentBestandsabfrageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bestandsabfrage is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBONDATENDETAIL: {
          if ("layout/fragment_bondaten_detail_0".equals(tag)) {
            return new FragmentBondatenDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bondaten_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBONDATENLISTE: {
          if ("layout/fragment_bondaten_liste_0".equals(tag)) {
            return new FragmentBondatenListeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bondaten_liste is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEINLADUNGEN: {
          if ("layout/fragment_einladungen_0".equals(tag)) {
            return new FragmentEinladungenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_einladungen is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTENTRY: {
          if ("layout/fragment_entry_0".equals(tag)) {
            return new FragmentEntryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_entry is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFILIALAUSWAHL: {
          if ("layout/fragment_filial_auswahl_0".equals(tag)) {
            return new FragmentFilialAuswahlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_filial_auswahl is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIMPRESSUM: {
          if ("layout/fragment_impressum_0".equals(tag)) {
            return new FragmentImpressumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_impressum is invalid. Received: " + tag);
        }
        // component is passed unchanged to every constructor, and this method never inspects it,
        // so a null component reaches the binding class as it is.
        case  LAYOUT_FRAGMENTKAMPAGNEBONUSSCHECKDETAIL: {
          if ("layout/fragment_kampagne_bonusscheck_detail_0".equals(tag)) {
            return new FragmentKampagneBonusscheckDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_kampagne_bonusscheck_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTKAMPAGNEBONUSSCHECKEINLOESEN: {
          if ("layout/fragment_kampagne_bonusscheck_einloesen_0".equals(tag)) {
            return new FragmentKampagneBonusscheckEinloesenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_kampagne_bonusscheck_einloesen is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTKAMPAGNEBONUSSCHECKLISTE: {
          if ("layout/fragment_kampagne_bonusscheck_liste_0".equals(tag)) {
            return new FragmentKampagneBonusscheckListeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_kampagne_bonusscheck_liste is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTKAMPAGNEEINLADUNGDETAIL: {
          if ("layout/fragment_kampagne_einladung_detail_0".equals(tag)) {
            return new FragmentKampagneEinladungDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_kampagne_einladung_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTKAMPAGNEEINLADUNGLISTE: {
          if ("layout/fragment_kampagne_einladung_liste_0".equals(tag)) {
            return new FragmentKampagneEinladungListeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_kampagne_einladung_liste is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTKAMPAGNEGUTSCHEINDETAIL: {
          if ("layout/fragment_kampagne_gutschein_detail_0".equals(tag)) {
            return new FragmentKampagneGutscheinDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_kampagne_gutschein_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTKAMPAGNEGUTSCHEINEINLOESEN: {
          if ("layout/fragment_kampagne_gutschein_einloesen_0".equals(tag)) {
            return new FragmentKampagneGutscheinEinloesenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_kampagne_gutschein_einloesen is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTKAMPAGNEGUTSCHEINLISTE: {
          if ("layout/fragment_kampagne_gutschein_liste_0".equals(tag)) {
            return new FragmentKampagneGutscheinListeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_kampagne_gutschein_liste is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTKAMPAGNEMAGAZINLISTE: {
          if ("layout/fragment_kampagne_magazin_liste_0".equals(tag)) {
            return new FragmentKampagneMagazinListeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_kampagne_magazin_liste is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTKAMPAGNENEWSDETAIL: {
          if ("layout/fragment_kampagne_news_detail_0".equals(tag)) {
            return new FragmentKampagneNewsDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_kampagne_news_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTKAMPAGNENEWSLISTE: {
          if ("layout/fragment_kampagne_news_liste_0".equals(tag)) {
            return new FragmentKampagneNewsListeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_kampagne_news_liste is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTKUNDENKARTE: {
          if ("layout/fragment_kundenkarte_0".equals(tag)) {
            return new FragmentKundenkarteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_kundenkarte is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLISTEAUSWAHL: {
          if ("layout/fragment_liste_auswahl_0".equals(tag)) {
            return new FragmentListeAuswahlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_liste_auswahl is invalid. Received: " + tag);
        }
        // Traced example: a view from R.layout.fragment_login maps to local 24 and, with tag
        // "layout/fragment_login_0", yields a FragmentLoginBindingImpl. The same view tagged
        // "layout/fragment_start_0" throws here, even though that tag is valid for another layout,
        // because the tag is checked against the layout id passed in and is not looked up on its
        // own.
        case  LAYOUT_FRAGMENTLOGIN: {
          if ("layout/fragment_login_0".equals(tag)) {
            return new FragmentLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMEINEDATEN: {
          if ("layout/fragment_meine_daten_0".equals(tag)) {
            return new FragmentMeineDatenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_meine_daten is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMEINEDATENEINSTELLUNGEN: {
          if ("layout/fragment_meine_daten_einstellungen_0".equals(tag)) {
            return new FragmentMeineDatenEinstellungenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_meine_daten_einstellungen is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMEINEDATENFOTOADRESSE: {
          if ("layout/fragment_meine_daten_foto_adresse_0".equals(tag)) {
            return new FragmentMeineDatenFotoAdresseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_meine_daten_foto_adresse is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMEINEDATENGROESSEN: {
          if ("layout/fragment_meine_daten_groessen_0".equals(tag)) {
            return new FragmentMeineDatenGroessenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_meine_daten_groessen is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMEINEDATENLIEBLINGSMARKEN: {
          if ("layout/fragment_meine_daten_lieblingsmarken_0".equals(tag)) {
            return new FragmentMeineDatenLieblingsmarkenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_meine_daten_lieblingsmarken is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMEINEDATENNOTIZEN: {
          if ("layout/fragment_meine_daten_notizen_0".equals(tag)) {
            return new FragmentMeineDatenNotizenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_meine_daten_notizen is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMEINEDATENPASSWORTAENDERN: {
          if ("layout/fragment_meine_daten_passwort_aendern_0".equals(tag)) {
            return new FragmentMeineDatenPasswortAendernBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_meine_daten_passwort_aendern is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMEINEDATENPERSOENLICHERSTYLE: {
          if ("layout/fragment_meine_daten_persoenlicher_style_0".equals(tag)) {
            return new FragmentMeineDatenPersoenlicherStyleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_meine_daten_persoenlicher_style is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMITARBEITER: {
          if ("layout/fragment_mitarbeiter_0".equals(tag)) {
            return new FragmentMitarbeiterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mitarbeiter is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMITARBEITERKUNDENSUCHE: {
          if ("layout/fragment_mitarbeiter_kundensuche_0".equals(tag)) {
            return new FragmentMitarbeiterKundensucheBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mitarbeiter_kundensuche is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMITARBEITERKUNDENSUCHELISTE: {
          if ("layout/fragment_mitarbeiter_kundensuche_liste_0".equals(tag)) {
            return new FragmentMitarbeiterKundensucheListeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mitarbeiter_kundensuche_liste is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPASSWORTVERGESSEN: {
          if ("layout/fragment_passwort_vergessen_0".equals(tag)) {
            return new FragmentPasswortVergessenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_passwort_vergessen is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREGISTRIERUNG: {
          if ("layout/fragment_registrierung_0".equals(tag)) {
            return new FragmentRegistrierungBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_registrierung is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREGISTRIERUNGLANG: {
          if ("layout/fragment_registrierung_lang_0".equals(tag)) {
            return new FragmentRegistrierungLangBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_registrierung_lang is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREGISTRIERUNGSCODE: {
          if ("layout/fragment_registrierungscode_0".equals(tag)) {
            return new FragmentRegistrierungscodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_registrierungscode is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCANME: {
          if ("layout/fragment_scanme_0".equals(tag)) {
            return new FragmentScanmeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_scanme is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSOCIALMEDIA: {
          if ("layout/fragment_social_media_0".equals(tag)) {
            return new FragmentSocialMediaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_social_media is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTANDORTDETAIL: {
          if ("layout/fragment_standort_detail_0".equals(tag)) {
            return new FragmentStandortDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_standort_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTANDORTLISTE: {
          if ("layout/fragment_standort_liste_0".equals(tag)) {
            return new FragmentStandortListeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_standort_liste is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTART: {
          if ("layout/fragment_start_0".equals(tag)) {
            return new FragmentStartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_start is invalid. Received: " + tag);
        }
        // This is the last case. Local 45 is the top of the range, so the switch covers every
        // value the lookup can produce, and a positive localizedLayoutId always matches some case.
        case  LAYOUT_FRAGMENTWEBVIEW: {
          if ("layout/fragment_webview_0".equals(tag)) {
            return new FragmentWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_webview is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when localizedLayoutId is 0, that is, when layoutId is not one of the 45
    // layouts, since every case above ends in return or throw.
    return null;
  }

  /**
   * Variant taking an array of views. Of those views, only the first element's tag is ever
   * examined.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which also keeps views[0] below from
    // throwing ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected, and tags on the remaining views are not read. A null first
      // element would make getTag throw NullPointerException.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch has no cases, so once the tag check passes, control reaches the final return
      // null for every layoutId.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Inverse of the tag check in getDataBinder: turns a tag string back into its R.layout id.
   * Example: "layout/fragment_webview_0" gives R.layout.fragment_webview, while
   * "layout/fragment_webview_1" or any other unknown string gives 0. Returning 0 for null and for
   * misses keeps the 0-means-absent convention of the forward lookup.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first call here triggers initialization of InnerLayoutIdLookup, so its 45 entries are
    // built only when a tag-to-id lookup is first needed. The Integer is unboxed only after the
    // null test, so a miss cannot throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * InnerBrLookup holds only id 0, mapped to "_all". SparseArray.get returns null for any key it
   * lacks, so every other localId, negative ones included, yields null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns exactly one further mapper, the base-adapters mapper from the data-binding library.
   * The list is newly allocated on each call with capacity 1 to match that single entry, so a
   * caller changing it touches no shared state.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name separates the library class from this one, which has the same
    // simple name. A new instance is created on every call.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class. The JVM initializes a nested static class on its first active use, so this table
   * is built on the first convertBrIdToString call rather than when DataBinderMapperImpl itself
   * loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Index 0 with name "_all" is the only entry. Because the map is never written after
      // initialization, reads need no locking.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Second holder, for the tag-to-layout direction used by getLayoutId, initialized on first use
   * like InnerBrLookup. Its keys must be the very strings the switch in getDataBinder compares
   * against, or a tag accepted there would map back to 0 here.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Initial capacity 45 rounds up to a 64-bucket table whose resize threshold, at the default
     * 0.75 load factor, is 48. The 45 puts below therefore fit without rehashing, and the table
     * would only grow past 48 entries.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(45);

    static {
      // Each key is the layout name with "layout/" in front and "_0" behind, listed in the same
      // order as local numbers 1 to 45. Each value is the raw R.layout id, not the local number,
      // so a result from getLayoutId can be passed straight to getDataBinder as its layoutId.
      sKeys.put("layout/fragment_agb_0", R.layout.fragment_agb);
      sKeys.put("layout/fragment_berater_liste_0", R.layout.fragment_berater_liste);
      sKeys.put("layout/fragment_berater_termin_0", R.layout.fragment_berater_termin);
      sKeys.put("layout/fragment_bestandsabfrage_0", R.layout.fragment_bestandsabfrage);
      sKeys.put("layout/fragment_bondaten_detail_0", R.layout.fragment_bondaten_detail);
      sKeys.put("layout/fragment_bondaten_liste_0", R.layout.fragment_bondaten_liste);
      sKeys.put("layout/fragment_einladungen_0", R.layout.fragment_einladungen);
      sKeys.put("layout/fragment_entry_0", R.layout.fragment_entry);
      sKeys.put("layout/fragment_filial_auswahl_0", R.layout.fragment_filial_auswahl);
      sKeys.put("layout/fragment_impressum_0", R.layout.fragment_impressum);
      sKeys.put("layout/fragment_kampagne_bonusscheck_detail_0", R.layout.fragment_kampagne_bonusscheck_detail);
      sKeys.put("layout/fragment_kampagne_bonusscheck_einloesen_0", R.layout.fragment_kampagne_bonusscheck_einloesen);
      sKeys.put("layout/fragment_kampagne_bonusscheck_liste_0", R.layout.fragment_kampagne_bonusscheck_liste);
      sKeys.put("layout/fragment_kampagne_einladung_detail_0", R.layout.fragment_kampagne_einladung_detail);
      sKeys.put("layout/fragment_kampagne_einladung_liste_0", R.layout.fragment_kampagne_einladung_liste);
      sKeys.put("layout/fragment_kampagne_gutschein_detail_0", R.layout.fragment_kampagne_gutschein_detail);
      sKeys.put("layout/fragment_kampagne_gutschein_einloesen_0", R.layout.fragment_kampagne_gutschein_einloesen);
      sKeys.put("layout/fragment_kampagne_gutschein_liste_0", R.layout.fragment_kampagne_gutschein_liste);
      sKeys.put("layout/fragment_kampagne_magazin_liste_0", R.layout.fragment_kampagne_magazin_liste);
      sKeys.put("layout/fragment_kampagne_news_detail_0", R.layout.fragment_kampagne_news_detail);
      sKeys.put("layout/fragment_kampagne_news_liste_0", R.layout.fragment_kampagne_news_liste);
      sKeys.put("layout/fragment_kundenkarte_0", R.layout.fragment_kundenkarte);
      sKeys.put("layout/fragment_liste_auswahl_0", R.layout.fragment_liste_auswahl);
      sKeys.put("layout/fragment_login_0", R.layout.fragment_login);
      sKeys.put("layout/fragment_meine_daten_0", R.layout.fragment_meine_daten);
      sKeys.put("layout/fragment_meine_daten_einstellungen_0", R.layout.fragment_meine_daten_einstellungen);
      sKeys.put("layout/fragment_meine_daten_foto_adresse_0", R.layout.fragment_meine_daten_foto_adresse);
      sKeys.put("layout/fragment_meine_daten_groessen_0", R.layout.fragment_meine_daten_groessen);
      sKeys.put("layout/fragment_meine_daten_lieblingsmarken_0", R.layout.fragment_meine_daten_lieblingsmarken);
      sKeys.put("layout/fragment_meine_daten_notizen_0", R.layout.fragment_meine_daten_notizen);
      sKeys.put("layout/fragment_meine_daten_passwort_aendern_0", R.layout.fragment_meine_daten_passwort_aendern);
      sKeys.put("layout/fragment_meine_daten_persoenlicher_style_0", R.layout.fragment_meine_daten_persoenlicher_style);
      sKeys.put("layout/fragment_mitarbeiter_0", R.layout.fragment_mitarbeiter);
      sKeys.put("layout/fragment_mitarbeiter_kundensuche_0", R.layout.fragment_mitarbeiter_kundensuche);
      sKeys.put("layout/fragment_mitarbeiter_kundensuche_liste_0", R.layout.fragment_mitarbeiter_kundensuche_liste);
      sKeys.put("layout/fragment_passwort_vergessen_0", R.layout.fragment_passwort_vergessen);
      sKeys.put("layout/fragment_registrierung_0", R.layout.fragment_registrierung);
      sKeys.put("layout/fragment_registrierung_lang_0", R.layout.fragment_registrierung_lang);
      sKeys.put("layout/fragment_registrierungscode_0", R.layout.fragment_registrierungscode);
      sKeys.put("layout/fragment_scanme_0", R.layout.fragment_scanme);
      sKeys.put("layout/fragment_social_media_0", R.layout.fragment_social_media);
      sKeys.put("layout/fragment_standort_detail_0", R.layout.fragment_standort_detail);
      sKeys.put("layout/fragment_standort_liste_0", R.layout.fragment_standort_liste);
      sKeys.put("layout/fragment_start_0", R.layout.fragment_start);
      sKeys.put("layout/fragment_webview_0", R.layout.fragment_webview);
    }
  }
}
