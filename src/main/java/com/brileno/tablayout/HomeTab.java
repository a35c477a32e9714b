/*
 * Shows a one-page pager whose only page is a FragementAlbum built by TabPagerAdapter, after
 * emptying the shared Utils.imageUri and Utils.myUri lists. The adapter stores the page it builds
 * in album so a back press can be handed to it. When no page has been built yet, back falls
 * through to the activity's default.
 */
package com.brileno.tablayout;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ali.name.photo.on.cake.Utils;

/**
 * The album screen: one FragementAlbum page listing the device's image folders. The album grid
 * (DisplayAlbumActivity) comes back here; back goes through the page's own back handling.
 */
public class HomeTab extends FragmentActivity {
    FragementAlbum album;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Emptied on every create so lists left over from an earlier visit start empty here.
        Utils.imageUri.clear();
        Utils.myUri.clear();
        ViewPager pager = new ViewPager(this);
        // A pager made in code has no id, and FragmentPagerAdapter tags its fragments with the
        // container id, so one is generated before the adapter is set.
        pager.setId(View.generateViewId());
        Universal.homeTabAdapter = new TabPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(Universal.homeTabAdapter);
        setContentView(pager);
    }

    @Override
    public void onBackPressed() {
        if (album != null) {
            album.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    public class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public Fragment getItem(int position) {
            // The manager calls this only when it holds no fragment for the position; a fragment
            // restored by the manager skips it, and album then stays null.
            album = (FragementAlbum) FragementAlbum.newInstance(position, HomeTab.this);
            return album;
        }
    }
}
