/*
 * Inflates the home screen through data binding. It binds the screen to a SpeedLiveData model
 * stored in UiResources, so every HomeFragment view shares one instance. The home widget switch
 * reports its changes to ToggleCheckListener. Each new view records an app open, shows a banner ad
 * and, depending on the open count, may show an interstitial.
 */
package com.evrodex.internetspeedmeter.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.appcompat.widget.SwitchCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.evrodex.internetspeedmeter.R

import databinding.FragmentHomeBinding

import app.listeners.SpeedLiveData
import app.listeners.ToggleCheckListener
import app.listeners.UiResources

import app.ads.AdManager

import kotlin.random.Random

class HomeFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, savedInstanceState: Bundle?): View {

        val binding = DataBindingUtil.bind<FragmentHomeBinding>(inflater.inflate(R.layout.fragment_home, group, false))!!

        // The model is created lazily by the first view, and every later view reuses it.
        if (UiResources.sharedModel == null){
            UiResources.sharedModel = SpeedLiveData()
        }
        binding.setModel(UiResources.sharedModel)

        binding.setFragment(UiResources())

        // Attach the view lifecycle owner to the binding.
        binding.lifecycleOwner = viewLifecycleOwner

        var switchWidget = binding.root.findViewById<View>(R.id.switchHomeWidget) as SwitchCompat
        // OnCheckedChangeListener also fires when the checked state is changed from code, not only
        // on a user tap.
        switchWidget.setOnCheckedChangeListener(ToggleCheckListener(0, this))

        val adManager = AdManager.settings.recordAppOpen(requireContext())
        val adContainer = binding.root.findViewById<View>(R.id.adMobView) as RelativeLayout
        adManager.showBanner(requireContext(), adContainer)
        // Interstitial only on odd counts from 3 on, and then half of the time.
        val count = adManager.appOpenTimes
        // For example, counts 1, 2 and 4 never show an interstitial, while 3, 5 and 7 go on to the
        // random draw.
        if (count >= 3 && count % 2 != 0) {
            if (Random.nextFloat() <= 0.5f) {
                adManager.showInterstitial(requireContext())
            }
        }

        return binding.root

    }
}
