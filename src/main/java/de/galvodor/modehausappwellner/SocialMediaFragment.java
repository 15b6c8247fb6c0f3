/*
 * Shows links to the social media accounts, with the addresses taken from string resources. For
 * each platform, the icon, the name and the address text share one click listener that opens the
 * address through an ACTION_VIEW intent. A platform whose address string is empty has its row
 * hidden.
 */
package de.galvodor.modehausappwellner;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import de.galvodor.modehausappwellner.databinding.FragmentSocialMediaBinding;

public class SocialMediaFragment extends Fragment {
    private FragmentSocialMediaBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_social_media, container, false);

        // Linkadressen für die Social Media Accounts aus strings.xml auslesen
        String facebookUrl = getString(R.string.facebook_url);
        // The addresses are read once here for the emptiness checks below; only the Facebook
        // listener reuses its local value, and the others read the resource again on each click.
        String youtubeUrl = getString(R.string.youtube_url);
        String twitterUrl = getString(R.string.twitter_url);
        String pinterestUrl = getString(R.string.pinterest_url);
        String instagramUrl = getString(R.string.instagram_url);




        // Hands the parsed address to the system as an ACTION_VIEW intent, which opens it in an
        // app that can show the link.
        View.OnClickListener clickListenerFacebook = new View.OnClickListener() {
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(facebookUrl));
                startActivity(browserIntent);
            }
        };
        View.OnClickListener clickListenerYoutube = new View.OnClickListener() {
            public void onClick(View v) {

                // Re-reads youtube_url at click time, which yields the same value as youtubeUrl
                // above.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.youtube_url)));
                startActivity(browserIntent);
            }
        };
        View.OnClickListener clickListenerPinterest = new View.OnClickListener() {
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.pinterest_url)));
                startActivity(browserIntent);
            }
        };
        View.OnClickListener clickListenerInstagram = new View.OnClickListener() {
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.instagram_url)));
                startActivity(browserIntent);
            }
        };
        View.OnClickListener clickListenerTwitter = new View.OnClickListener() {
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.twitter_url)));
                startActivity(browserIntent);
            }
        };


        // All three views of a platform get the same listener, so tapping the icon, the name or
        // the address has the same effect.
        binding.ivFacebook.setOnClickListener(clickListenerFacebook);
        binding.tvFacebook.setOnClickListener(clickListenerFacebook);
        binding.tvFacebookUrl.setOnClickListener(clickListenerFacebook);

        binding.ivYoutube.setOnClickListener(clickListenerYoutube);
        binding.tvYoutube.setOnClickListener(clickListenerYoutube);
        binding.tvYoutubeUrl.setOnClickListener(clickListenerYoutube);

        binding.ivPinterest.setOnClickListener(clickListenerPinterest);
        binding.tvPinterest.setOnClickListener(clickListenerPinterest);
        binding.tvPinterestUrl.setOnClickListener(clickListenerPinterest);

        binding.ivInstagram.setOnClickListener(clickListenerInstagram);
        binding.tvInstagram.setOnClickListener(clickListenerInstagram);
        binding.tvInstagramUrl.setOnClickListener(clickListenerInstagram);

        binding.ivTwitter.setOnClickListener(clickListenerTwitter);
        binding.tvTwitter.setOnClickListener(clickListenerTwitter);
        binding.tvTwitterUrl.setOnClickListener(clickListenerTwitter);

        // Falls keine Adresse angegeben wurde wird die entsprechende Elemente im Layout versteckt
        if(facebookUrl.isEmpty()) {
            // Example: with facebook_url empty, llFacebook is set to GONE while the other four
            // platforms stay visible; each platform below follows the same rule.
            binding.llFacebook.setVisibility(View.GONE);
        }
        if(youtubeUrl.isEmpty()) {
            binding.llYoutube.setVisibility(View.GONE);
        }
        if(twitterUrl.isEmpty()) {
            binding.llTwitter.setVisibility(View.GONE);
        }
        if(pinterestUrl.isEmpty()) {
            binding.llPinterest.setVisibility(View.GONE);
        }
        if(instagramUrl.isEmpty()) {
            binding.llInstagram.setVisibility(View.GONE);
        }


        // The listeners set above stay attached to the views of this binding's root.
        return binding.getRoot();
    }
}
