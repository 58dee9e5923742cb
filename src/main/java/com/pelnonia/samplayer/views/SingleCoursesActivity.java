/*
 * Course screen with three swipeable tabs for information, lessons and chart, built from fragments
 * in a ViewPager. A TabLayout mirrors the pager and takes its labels from the titles array. The
 * back image closes the screen.
 */
package com.pelnonia.samplayer.views;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelnonia.samplayer.R;
import com.pelnonia.samplayer.databinding.ActivitySingleCoursesBinding;
import com.pelnonia.samplayer.singlecourses.FragmentChart;
import com.pelnonia.samplayer.singlecourses.FragmentInformation;
import com.pelnonia.samplayer.singlecourses.FragmentLesson;

public class SingleCoursesActivity extends AppCompatActivity {

    ActivitySingleCoursesBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySingleCoursesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The length of this array sets the tab count, and its order must match the position
        // branches in getItem.
        int[] titles = {R.string.information, R.string.lessons, R.string.chart};
        // With this behavior only the visible fragment is resumed; the other pages held by the
        // adapter stop at started.
        binding.viewPagerSingle.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Position 0 gives information, 1 gives lessons, and any other position gives the
                // chart. FragmentPagerAdapter calls getItem only when the fragment manager holds
                // no fragment for that position yet.
                if (position == 0) {
                    return FragmentInformation.newInstance();
                } else if (position == 1) {
                    return FragmentLesson.newInstance();
                }
                return FragmentChart.newInstance();
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // positions run from 0 to 2, matching getCount, so the index stays inside titles.
                return getString(titles[position]);
            }
        });
        // The tab labels come from getPageTitle, and selecting a tab moves the pager.
        binding.tabLayout.setupWithViewPager(binding.viewPagerSingle);

        binding.imgBack.setOnClickListener(v -> finish());
    }
}
