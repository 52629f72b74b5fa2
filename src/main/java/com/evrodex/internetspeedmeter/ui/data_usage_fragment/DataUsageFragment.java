/*
 * Builds the data usage history screen. It inflates a layout, finds a TabLayout and a ViewPager2
 * inside it, and connects them through DataUsagePagerAdapter and a TabLayoutMediator. It then
 * tints the tabs with the UiResources theme colours. After the wiring, it records an app open
 * through AdManager and may show an interstitial ad. If either view is not found, creation fails
 * with a NullPointerException that names the missing resource.
 */
package com.evrodex.internetspeedmeter.ui.data_usage_fragment;

import lambdas.HistoryTabNames;

import adapters.DataUsagePagerAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.evrodex.internetspeedmeter.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;

import app.ads.AdManager;

import app.listeners.UiResources;

public final class DataUsageFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View rootView = inflater.inflate(R.layout.fragment_daily_monthly, container, false);
        boolean isViewGroup = rootView instanceof ViewGroup;
        // Holds the id to report if a lookup fails. It starts as the tab layout id and is switched
        // to the pager id once the tabs are found, so the final throw names whichever view was
        // missing first.
        int missingId = R.id.historyTabLayout;
        // Views are looked up among the children of the root only
        View tabView = null;
        if (isViewGroup) {
            ViewGroup root = (ViewGroup) rootView;
            int childCount = root.getChildCount();
            for (int index = 0; index < childCount; index++) {
                // findViewById on a child searches that child and its descendants, so the first
                // child whose subtree holds the id wins.
                View child = root.getChildAt(index).findViewById(R.id.historyTabLayout);
                if (child != null) {
                    tabView = child;
                    break;
                }
            }
        }
        if (tabView != null) {
            TabLayout tabLayout = (TabLayout) tabView;
            missingId = R.id.historyViewPager;
            View pagerView = null;
            if (isViewGroup) {
                ViewGroup root = (ViewGroup) rootView;
                int childCount = root.getChildCount();
                for (int index = 0; index < childCount; index++) {
                    View child = root.getChildAt(index).findViewById(R.id.historyViewPager);
                    if (child != null) {
                        pagerView = child;
                        break;
                    }
                }
            }
            if (pagerView != null) {
                ViewPager2 viewPager2 = (ViewPager2) pagerView;
                // The root must be a CoordinatorLayout; any other root type makes this cast throw
                // ClassCastException.
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;
                viewPager2.setAdapter(new DataUsagePagerAdapter(this));
                // attach() binds the tabs to the pager's pages, and the mediator calls
                // HistoryTabNames to set up each tab.
                new TabLayoutMediator(tabLayout, viewPager2, new HistoryTabNames(6, this)).attach();
                tabLayout.setBackgroundColor(requireContext().getColor(UiResources.themeLayout));
                tabLayout.setSelectedTabIndicatorColor(requireContext().getColor(UiResources.themeColor));
                AdManager adManager = AdManager.settings.recordAppOpen(requireContext());
                int openTimes = adManager.appOpenTimes;
                // Only odd counts from 3 on qualify: 3, 5 and 7 pass, while 1, 2 and 4 do not.
                // Then nextFloat, which lies in [0, 1), must be at most 0.6, which gives about a
                // 60% chance of the ad.
                if (openTimes >= 3 && openTimes % 2 != 0) {
                    if (Random.Default.nextFloat() <= 0.6f) {
                        adManager.showInterstitial(requireContext());
                    }
                }
                Intrinsics.checkNotNullExpressionValue(coordinatorLayout, "getRoot(...)");
                return coordinatorLayout;
            }
        }
        // Reached when either view is missing. The message names the resource id held in missingId.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }
}
