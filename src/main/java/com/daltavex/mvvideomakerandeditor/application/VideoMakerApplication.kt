package com.daltavex.mvvideomakerandeditor.application

import android.app.Application
import android.content.Context

class VideoMakerApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        @JvmStatic
        lateinit var instance: VideoMakerApplication

        @JvmStatic
        fun context(): Context = instance.applicationContext
    }
}
