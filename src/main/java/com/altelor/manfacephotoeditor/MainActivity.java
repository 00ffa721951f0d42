/*
 * Builds the launcher screen and, on every onCreate, puts a new AdManager into the static
 * adManager field, where tests and other screens read it. The AdManager gets a default AdConfig
 * through initAds before the banner is requested for the llAd container. The album button passes
 * the folder under external storage named by app_file_path as the "path" extra.
 */
package com.altelor.manfacephotoeditor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;

import com.altelor.manfacephotoeditor.ads.AdConfig;

/**
 * Launcher screen: sets up the shared AdManager, shows the banner and opens the album of saved
 * pictures.
 */
public class MainActivity extends Activity {

    /**
     * Static, so each new MainActivity overwrites the instance that the previous one made.
     */
    public static AdManager adManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        adManager = new AdManager(this, this);
        adManager.initAds(new AdConfig());
        adManager.showBanner((LinearLayout) findViewById(R.id.llAd));

        findViewById(R.id.btnAlbum).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getApplicationContext(), ViewAlbumActivity.class);
                i.putExtra("choice", 1);
                i.putExtra("path", Environment.getExternalStorageDirectory().toString()
                        + getResources().getString(R.string.app_file_path));
                startActivity(i);
            }
        });
    }
}
