/*
 * A broadcast receiver tied to SDPROGService whose behaviour depends on kind. Kind 0 removes the
 * floating Gauge overlay and clears gaugePid, and any other kind rebuilds the overlay. Rebuilding
 * only happens while the service is running, an interface has been found and activePids is not
 * empty. It reads the widget switch and PID from the "settings" preferences and the saved position
 * from the "gauge" preferences. The gauge is added through the window manager, and the parameter
 * it shows is marked active when activePids contains it.
 */
package app.api

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.view.WindowManager

import app.model.OBDParameter
import display.ViewFinder

import belvafen.sdprog.manager.SDPROGService
import belvafen.sdprog.views.Gauge

class ServiceReceiver(
    val service: SDPROGService,
    val kind: Int
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (kind == 0) {
            service.gaugePid = null
            // The view is removed from the window manager before the reference is dropped, so the
            // overlay is taken off screen and not just forgotten.
            if (service.gauge != null) {
                (service.getSystemService("window") as WindowManager).removeView(service.gauge)
                service.gauge = null
            }
        } else if (service.isRunning && service.interfaceFound) {
            

            val map = service.activePids
            if (map != null) {
                if (map.size > 0) {
                    val settings = service.getSharedPreferences("settings", Context.MODE_PRIVATE)
                    // The widget defaults to on, but on API 23 and above it is turned off when the
                    // app lacks permission to draw over other apps.
                    var isWidgetActive = settings.getBoolean("isWidgetActive", true)
                    if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(context)) {
                        isWidgetActive = false
                    }
                    // gaugePid is stored even when the widget ends up disabled, with "0C" as the
                    // default key.
                    service.gaugePid = settings.getString("widgetPid", "0C")
                    
                    if (isWidgetActive) {
                        // In demo mode the overlay is created only when running on an emulator.
                        if (!service.demoMode || service.isEmulator) {
                            val windowManager = service.getSystemService("window") as WindowManager
                            // The gauge is a 120 dp square, converted to pixels for the window
                            // parameters.
                            val sizePx = ViewFinder.dpToPx(service, 120.0f).toInt()
                            val type = if (Build.VERSION.SDK_INT >= 26) 2038 else 2003

                            val params = WindowManager.LayoutParams(
                                sizePx, sizePx,
                                type,
                                8,
                                -3
                            )
                            params.gravity = 8388659
                            
                            val gaugePrefs = service.getSharedPreferences("gauge", Context.MODE_PRIVATE)
                            // The last saved position is restored, with 0,0 as the default on
                            // first use.
                            params.x = gaugePrefs.getInt("x", 0)
                            params.y = gaugePrefs.getInt("y", 0)

                            // Any existing gauge is removed first, so repeated broadcasts do not
                            // stack several overlays.
                            service.gauge?.let { windowManager.removeView(it) }
                            service.gauge = Gauge(service)
                            windowManager.addView(service.gauge, params)
                            
                            // The listener gets the same params object, the "gauge" preferences
                            // and the window manager that control this overlay's placement.
                            service.gauge?.setOnTouchListener(
                                DragTouchListener(params, gaugePrefs, service, windowManager)
                            )
                        }

                        val map2 = service.activePids
                        // This check also runs when no overlay was built in this call. In that
                        // case gauge may be null, and the safe call skips the N/A text.
                        val containsKey = map2 != null && map2.containsKey(service.gaugePid)
                        if (containsKey) {
                            val pidMap = service.allParams
                            if (pidMap != null) {
                                val param = pidMap[service.gaugePid] as OBDParameter?
                                if (param != null) {
                                    param.isActive = true
                                }
                            }
                        } else {
                            service.gauge?.valueText = "N/A"
                        }
                    }
                }
            }
        }
    }
}
