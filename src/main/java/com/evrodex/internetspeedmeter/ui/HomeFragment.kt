package com.evrodex.internetspeedmeter.ui

import U.c_2
import U.g_2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.E_2

import b0.s_2

import com.evrodex.internetspeedmeter.R

import databinding.FragmentHomeBinding

import listeners.SharedModel
import app.listeners.ToggleCheckListener
import app.listeners.UiResources

import app.ads.AdManager
import app.ads.AppSettings

import kotlin.random.Random

class HomeFragment : s_2() {

    override fun w(inflater: LayoutInflater, group: ViewGroup?): View {

        val binding = c_2.a.b(inflater.inflate(R.layout.fragment_home, group, false)) as FragmentHomeBinding

        // Created but never bound to the layout.
        val upSpeed = E_2(false)
        val downSpeed = E_2(AppSettings.speedLabel)
        val upTxt = E_2("")
        val downLoadTraffic = E_2("-")
        val uploadTraffic = E_2("-")
        val totalTraffic = E_2("")
        val totalTodayTraffic = E_2("-")
        val totalWeekTraffic = E_2("-")
        val totalMonthTraffic = E_2("-")
        val totalLifeTraffic = E_2("-")

        if (UiResources.sharedModel == null){
            UiResources.sharedModel = SharedModel()
        }
        binding.setModel(UiResources.sharedModel)

        binding.setFragment(UiResources())

        // Attach the view lifecycle owner to the binding.
        val owner = m()
        val currentOwner = binding.k
        if (currentOwner !== owner) {
            if (currentOwner != null) {
                currentOwner.e().f(binding.l)
            }
            binding.k = owner
            if (binding.l == null) {
                binding.l = g_2(binding)
            }
            owner.e().a(binding.l)
            for (listener in binding.e) {
                if (listener != null) {
                    listener.a.a(owner)
                }
            }
        }

        var switchWidget = binding.f.findViewById<View>(R.id.switchHomeWidget) as SwitchCompat
        switchWidget.setOnCheckedChangeListener(ToggleCheckListener(0, this))

        val adManager = AdManager.getInstance(I())
        val adContainer = binding.f.findViewById<View>(R.id.adMobView) as RelativeLayout
        adManager.showBanner(I(), adContainer)
        // Interstitial only on odd counts from 3 on, and then half of the time.
        val count = adManager.counter
        if (count >= 3 && count % 2 != 0) {
            if (Random.nextFloat() <= 0.5f) {
                adManager.showInterstitial(I())
            }
        }

        return binding.f

    }
}
