package app.util

import app.cache.ColorUtils

/** This device's id for the backend; the same as ColorUtils.getDeviceId(). */
fun deviceId(): String = ColorUtils.getDeviceId()
