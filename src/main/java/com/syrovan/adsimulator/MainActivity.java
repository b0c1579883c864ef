/*
 * Runs a screen that loads interstitial ads and keeps running totals of ads viewed, clicked and
 * failed to load, kept in shared preferences so they survive restarts. An ad listener and a button
 * listener share these counters and the preference editor: the listener changes visibility and
 * counters on load, close, failure and click events, and the button shows a loaded ad.
 */
package com.syrovan.adsimulator;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends AppCompatActivity {

    private InterstitialAd mInterstitialAd;
    private Button mButton;
    private TextView mText;
    SharedPreferences.Editor editor;
    SharedPreferences save;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The counters live in the "save" preferences under the keys "clicked", "viewed" and
        // "failed", and each reads as 0 on first run.
        save = getSharedPreferences("save", MODE_PRIVATE);
        editor = save.edit();

        // These are one-element arrays so the anonymous listeners below can change the counts,
        // because captured locals must be effectively final.
        final int[] clicked = {save.getInt("clicked", 0)};
        final int[] viewed = {save.getInt("viewed", 0)};
        final int[] failed = {save.getInt("failed", 0)};


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        final TextView viewedview = findViewById(R.id.viewed);
        viewedview.setText("Ads viewed: " + viewed[0]);
        final TextView clickedview = findViewById(R.id.clicked);
        clickedview.setText("Ads clicked: " + clicked[0]);
        final TextView failedview = findViewById(R.id.failed);
        failedview.setText("Ads failed to load: " + failed[0]);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");

        initAd();


        final TextView text = findViewById(R.id.notavailable);
        final Button button = findViewById(R.id.adbutton);

        // When an ad is ready, the button is shown and the "not available" text is hidden.
        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
                button.setVisibility(View.VISIBLE);
                text.setVisibility(View.INVISIBLE);
            }

            public void onAdClosed() {
                // The button comes back before the next ad has loaded, so the isLoaded check in
                // the click handler is what blocks an early tap.
                button.setVisibility(View.VISIBLE);
                text.setVisibility(View.INVISIBLE);
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                // The viewed label changes only here, on close, even though the count went up when
                // show was called.
                viewedview.setText("Ads viewed: " + viewed[0]);

            }

            public void onAdFailedToLoad(int errorCode) {
                // Each failure requests another ad at once and adds one to the saved failure
                // count.
                initAd();
                failed[0]++;
                editor.putInt("failed", failed[0]);
                editor.apply();
                failedview.setText("Ads failed to load: " + failed[0]);

            }

            public void onAdClicked() {
                clicked[0]++;
                editor.putInt("clicked", clicked[0]);
                editor.apply();
                clickedview.setText("Ads clicked: " + clicked[0]);
            }

        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap while no ad is loaded does nothing and counts nothing.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    viewed[0]++;
                    editor.putInt("viewed", viewed[0]);
                    editor.apply();
                }
            }
        });
    }


    private void initAd() {
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

}
