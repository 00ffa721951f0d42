/*
 * Full-screen pager over the album's image paths, opened at the index passed as the "pos" extra,
 * with share buttons, a delete action and a set-as action. The pager's adapter wraps
 * ViewAlbumActivity.imagePaths, so sharing and deleting read the same list the album built. Delete
 * removes the file, finishes the running album screen and starts it again on the app folder, then
 * finishes this screen. The shares and set-as start choosers with request code 11, and a RESULT_OK
 * answer for that code asks MainActivity.adManager, which must already exist, for an interstitial.
 */
package com.altelor.manfacephotoeditor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

public class ViewPicActivity extends AppCompatActivity {

    Toolbar toolbar;
    ViewPager pager;
    Bundle extras;
    String shareText;
    Integer selectedIndex;
    String filePath;
    int screenHeight, screenWidth;
    /**
     * Starts at the "pos" extra; the scroll listener overwrites it with the pager's current item.
     */
    private int currentPosition = 0;
    /**
     * Page shown: "pos" when the pager opens, then the last page index reported by onPageScrolled;
     * delete and set-as read their path from here, not from getCurrentItem().
     */
    private int lastPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during setup is printed and the rest of setup is skipped.
        try {
            setContentView(R.layout.activity_share);
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            pager = (ViewPager) findViewById(R.id.pager);
            // The layout holds both a single image and a pager; only the pager is used here.
            findViewById(R.id.imgPic).setVisibility(View.GONE);
            pager.setVisibility(View.VISIBLE);

            LinearLayout llAd = (LinearLayout) findViewById(R.id.llAd);
            // MainActivity.adManager must already be built, or this throws and the outer catch
            // ends setup.
            MainActivity.adManager.showBanner(llAd);

            // Built once and attached to every share intent below.
            shareText = "Made with #" + getResources().getString(R.string.app_name) + " android app. \n"
                    + " Download now http://play.google.com/store/apps/details?id=" + getPackageName();

            extras = getIntent().getExtras();
            // A missing "pos" reads as 0; with no extras at all the call throws into the outer
            // catch.
            currentPosition = extras.getInt("pos");
            // The adapter keeps the album's own list, so indices here match the album grid.
            PicPagerAdapter adapter = new PicPagerAdapter(this, ViewAlbumActivity.imagePaths);
            pager.setAdapter(adapter);
            pager.setCurrentItem(currentPosition);
            // Set by hand because onPageScrolled has not fired yet.
            lastPage = currentPosition;

            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            screenHeight = displayMetrics.heightPixels;
            screenWidth = displayMetrics.widthPixels;
            pager.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning false leaves each touch to the pager's own handling.
                    return false;
                }
            });

            // Records the pixel offsets of one drag, then after the state changes to settling
            // compares the third recorded offset with the last to decide a direction.
            pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                // Grows by one entry per scroll callback until a step is taken, then starts empty
                // again.
                ArrayList<Integer> offsets = new ArrayList<>();
                // stop starts true, so the first state change never sets move. After that, a
                // settling state that follows a non-settling change sets move, and the next scroll
                // callback acts on it.
                private boolean stop = true;
                private boolean move = false;

                @Override
                public void onPageSelected(int position) {
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    offsets.add(positionOffsetPixels);
                    // position is the page at the left edge, so during a forward drag it stays at
                    // the old page until the new one settles.
                    lastPage = position;
                    try {
                        // After a settled swipe, step the pager in the direction of the recorded offsets
                        if (move) {
                            // With fewer than three recorded offsets, get(2) throws, and the empty
                            // catch leaves move set and the list growing, so the next callback
                            // tries again. Offsets 0, 40, 120 and then 600 compare 120 with 600
                            // and take the forward branch.
                            if (offsets.get(2) < offsets.get(offsets.size() - 1)) {
                                currentPosition = pager.getCurrentItem();
                                pager.setCurrentItem(currentPosition++);
                            } else if (offsets.get(2) > offsets.get(offsets.size() - 1)) {
                                currentPosition = pager.getCurrentItem();
                                pager.setCurrentItem(currentPosition--);
                            }
                            // Clearing move and the list makes each settled swipe act only once.
                            move = false;
                            offsets = new ArrayList<>();
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    if (!stop && state == ViewPager.SCROLL_STATE_SETTLING) {
                        stop = true;
                        move = true;
                    } else {
                        stop = false;
                    }
                }
            });

            // Shares the current page's file as a content URI from this app's FileProvider,
            // limited to the package set on the intent, with request code 11 so that
            // onActivityResult can ask for an interstitial.
            findViewById(R.id.imgFb).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedIndex = pager.getCurrentItem();
                    // Sharing reads the pager's current item, while delete and set-as use
                    // lastPage.
                    File imageFileToShare = new File(ViewAlbumActivity.imagePaths.get(pager.getCurrentItem()));

                    Uri uri = FileProvider.getUriForFile(ViewPicActivity.this,
                            getApplicationContext().getPackageName() + ".provider", imageFileToShare);
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("image/*");
                    share.setPackage("com.facebook.katana");
                    share.putExtra(Intent.EXTRA_STREAM, uri);
                    share.putExtra(Intent.EXTRA_TEXT, shareText);
                    // The read grant lets the receiving app open the content URI.
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    try {
                        startActivityForResult(Intent.createChooser(share, "Share to"), 11);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(ViewPicActivity.this, "Facebook have not been installed.", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Same as the button above, but aimed at a different package and with its own toast
            // text.
            findViewById(R.id.imgWp).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedIndex = pager.getCurrentItem();
                    File imageFileToShare = new File(ViewAlbumActivity.imagePaths.get(pager.getCurrentItem()));

                    Uri uri = FileProvider.getUriForFile(ViewPicActivity.this,
                            getApplicationContext().getPackageName() + ".provider", imageFileToShare);
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("image/*");
                    share.setPackage("com.whatsapp");
                    share.putExtra(Intent.EXTRA_STREAM, uri);
                    share.putExtra(Intent.EXTRA_TEXT, shareText);
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    try {
                        startActivityForResult(Intent.createChooser(share, "Share to"), 11);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(ViewPicActivity.this, "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Unlike the two buttons above, this share names no package and adds the app name as
            // the subject.
            findViewById(R.id.imgShare).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        selectedIndex = pager.getCurrentItem();
                        File imageFileToShare = new File(ViewAlbumActivity.imagePaths.get(pager.getCurrentItem()));

                        Uri uri = FileProvider.getUriForFile(ViewPicActivity.this,
                                getApplicationContext().getPackageName() + ".provider", imageFileToShare);
                        //share
                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                        sharingIntent.setType("image/*");
                        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                        sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                        sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                        try {
                            startActivityForResult(Intent.createChooser(sharingIntent, "Share Via"), 11);
                        } catch (ActivityNotFoundException ex) {
                            Toast.makeText(ViewPicActivity.this, "Failed to Share", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu offers the delete and set-as actions handled below.
        getMenuInflater().inflate(R.menu.del_menu, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // Deletion waits for the user to confirm in a dialog; cancel only closes it.
        if (id == R.id.action_delete) {
            try {
                AlertDialog.Builder builder;
                // The Material light alert theme is passed only from API 21 up.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    builder = new AlertDialog.Builder(ViewPicActivity.this, android.R.style.Theme_Material_Light_Dialog_Alert);
                else
                    builder = new AlertDialog.Builder(ViewPicActivity.this);
                builder.setTitle(getResources().getString(R.string.title_confirm));
                builder.setMessage(getResources().getString(R.string.msg_sure_delete));

                builder.setPositiveButton(getResources().getString(R.string.action_ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        // Uses lastPage, the page shown: "pos" until the pager scrolls.
                        filePath = ViewAlbumActivity.imagePaths.get(lastPage);

                        File file = new File(filePath);
                        // The album is reloaded either way; the toast shows only when the
                        // file was deleted.
                        boolean deleted = file.delete();
                        // ViewAlbumActivity.instance must be set. That album screen is finished
                        // and started again with choice 1 and the app folder path, and then this
                        // screen finishes too.
                        ViewAlbumActivity.instance.finish();
                        dialog.cancel();
                        Intent i = new Intent(getApplicationContext(), ViewAlbumActivity.class);
                        i.putExtra("choice", 1);
                        // The folder is the external storage root followed by the app_file_path
                        // string.
                        i.putExtra("path", Environment.getExternalStorageDirectory().toString()
                                + getResources().getString(R.string.app_file_path));
                        startActivity(i);
                        if (deleted)
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.msg_delete), Toast.LENGTH_SHORT).show();
                        // Asks for an interstitial after every confirmed delete, whether or not
                        // the file was removed.
                        MainActivity.adManager.showInterstitial();
                        finish();
                    }
                });
                builder.setNegativeButton(getResources().getString(R.string.action_cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
                final AlertDialog alertDialog = builder.create();

                alertDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Delete consumes the event; set-as falls through to the superclass call.
            return true;
        } else if (id == R.id.action_dp) {
            try {
                // Set-as offers the shown page's file to apps that accept ACTION_ATTACH_DATA,
                // through the same FileProvider authority.
                filePath = ViewAlbumActivity.imagePaths.get(lastPage);

                File imageFile = new File(filePath);
                Uri uri = FileProvider.getUriForFile(ViewPicActivity.this,
                        getApplicationContext().getPackageName() + ".provider", imageFile);

                Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                intent.setType("image/*");
                intent.setDataAndType(uri, "image/*");
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.putExtra("mimeType", "image/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                try {
                    startActivityForResult(Intent.createChooser(intent, "Share to"), 11);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Failed to set profile photo.", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int reqCode, int resCode, Intent data) {
        // Only a RESULT_OK for request 11, which every chooser here uses, asks for an
        // interstitial.
        if (resCode == Activity.RESULT_OK)
            if (reqCode == 11) {
                MainActivity.adManager.showInterstitial();
            }
        super.onActivityResult(reqCode, resCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
