/*
 * Inflates the analyser screen, looks up its tab strip and pager, connects them through a pager
 * adapter and a tab mediator, then colors the tab strip from theme colors. If either required view
 * is absent from the layout, it throws instead of returning a view.
 */
package com.evrodex.internetspeedmeter.ui.analyser_fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.evrodex.internetspeedmeter.R;
import com.evrodex.internetspeedmeter.ui.theme.ThemeColors;

import compat.ColorResolver;

import pager.AnalyserPagerAdapter;

import tabs.AnalyserTabStrategy;

import views.ViewFinder;

public final class AnalyserFragment extends Fragment {
    public static final int DEFAULT_TAB_INDEX = 0;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_analyser, container, false);
        // Tracks which required view is being looked up, for the error message below
        int id = R.id.tabs;
        TabLayout tabLayout = (TabLayout) ViewFinder.findChildViewById(view, R.id.tabs);
        if (tabLayout != null) {
            // Switched before the second lookup so a failure names the pager rather than the tab
            // strip.
            id = R.id.view_pager;
            ViewPager2 viewPager = (ViewPager2) ViewFinder.findChildViewById(view, R.id.view_pager);
            if (viewPager != null) {
                // Assumes the layout root is a CoordinatorLayout; any other root type fails this
                // cast.
                CoordinatorLayout binding = (CoordinatorLayout) view;
                viewPager.setAdapter(new AnalyserPagerAdapter(this));
                // The mediator is attached only after setAdapter, because TabLayoutMediator
                // requires the pager to already have an adapter when attach is called.
                new TabLayoutMediator(tabLayout, viewPager,
                        new AnalyserTabStrategy(this)).attach();
                tabLayout.setBackgroundColor(ColorResolver.getColor(requireContext(),
                        ThemeColors.backgroundColor));
                tabLayout.setSelectedTabIndicatorColor(
                        ColorResolver.getColor(requireContext(), ThemeColors.indicatorColor));
                return binding;
            }
        }
        // Reached when either lookup returned null; id holds whichever view was missing.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
