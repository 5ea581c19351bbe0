/*
 * Drives the vehicle connection screen. onCreateView inflates the layout, checks that each
 * required child view exists and wraps them in a ConnectionBinding. onViewCreated wires click
 * handlers and LiveData observers that pass view-model updates to ConnectionUiUpdater, and gates a
 * start alert and a connection-type dialog on preference flags. onResume re-registers the device
 * at most once per successful day, unless the app is in demo mode. binding is assigned during
 * inflation and read later by onViewCreated, showIdleIcon and the updater, so those only act after
 * onCreateView has run.
 */
package app.chart

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import app.alert.showAlertDialog
import app.analytics.Analytics
import app.api.ApiManager
import app.api.ApiSuccess
import app.api.ErrorResult
import app.cache.ColorUtils
import app.databinding.ConnectionBinding
import app.dialog.BaseActivity
import app.diag.ScreenView
import app.model.ErrorResponse
import app.ui2.ObserverWrapper
import app.ui3.ConnectionTypeDialog
import app.util.ViewFinder
import com.google.android.material.button.MaterialButton
import belvafen.sdprog.R
import belvafen.sdprog.ui.DialogCallback
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ConnectionFragment : Hilt_ConnectionFragment() {

    /**
     * Null until onCreateView assigns it; every reader uses safe calls, so updates that arrive
     * before then change nothing.
     */
    var binding: ConnectionBinding? = null

    @Inject
    lateinit var apiManager: ApiManager


    /**
     * Each lookup throws a NullPointerException naming the missing resource, so a layout that
     * drops a required view fails at inflation instead of at first use.
     */
    override fun onCreateView(from: LayoutInflater, viewGroup: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflate: View = this.layoutInflater.inflate(R.layout.fragment_connection, viewGroup, false)
        val findViewById = ViewFinder.findChildViewById(inflate, R.id.btn_connect) as MaterialButton?
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.btn_connect))
        val findViewById2 = ViewFinder.findChildViewById(inflate, R.id.btn_start_upload) as MaterialButton?
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.btn_start_upload))
        val findViewById3 = ViewFinder.findChildViewById(inflate, R.id.btnConnectDemo) as MaterialButton?
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.btnConnectDemo))
        val findViewById4 = ViewFinder.findChildViewById(inflate, R.id.btn_stop_upload) as MaterialButton?
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.btn_stop_upload))
        val findViewById5 = ViewFinder.findChildViewById(inflate, R.id.iv_settings) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.iv_settings))
        val findViewById6 = ViewFinder.findChildViewById(inflate, R.id.ivStatus) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.ivStatus))
        val findViewById7 = ViewFinder.findChildViewById(inflate, R.id.layout_upload) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.layout_upload))
        val findViewById8 = ViewFinder.findChildViewById(inflate, R.id.statusText) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.statusText))
        val findViewById9 = ViewFinder.findChildViewById(inflate, R.id.tv_value) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.tv_value))
        val findViewById10 = ViewFinder.findChildViewById(inflate, R.id.version_name) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.version_name))
        // The root must be a RelativeLayout; any other root type makes this cast throw a
        // ClassCastException.
        val relativeLayout = inflate as RelativeLayout?

        this.binding = relativeLayout?.let {
            // Arguments are positional and must follow ConnectionBinding's parameter order: root,
            // the four buttons, the two images, status text, value text, version text.
            ConnectionBinding(it, findViewById, findViewById2, findViewById3,
                findViewById4, findViewById5, findViewById6, findViewById8, findViewById9, findViewById10)
        }

        return relativeLayout!!
    }

    override fun onResume() {
        super.onResume()
        val sharedPreferences = requireActivity().getSharedPreferences("license", Context.MODE_PRIVATE)
        // A missing timestamp reads as 0, which is never today, so a fresh install always
        // registers.
        val j = sharedPreferences.getLong("timestamp", 0L)

        // Registration repeats on every resume until one succeeds on the current day; demo mode
        // skips it entirely.
        if (!DateUtils.isToday(j) && !viewModelC.value.isDemoMode()) {
            lifecycleScope.launch {
                withContext(Dispatchers.IO) {
                    val apiResult = this@ConnectionFragment.apiManager.registerDevice(
                        ColorUtils.getDeviceId()
                    )

                    when (apiResult) {
                        is ApiSuccess -> {
                            // The context is re-read after the network call because the fragment
                            // may have detached meanwhile; in that case the timestamp is not
                            // saved.
                            val context = this@ConnectionFragment.context

                            if (context != null) {
                                val sharedPreferences2 = context.getSharedPreferences("license", Context.MODE_PRIVATE)
                                if (sharedPreferences2 != null) {
                                    val editor = sharedPreferences2.edit()
                                    editor.putLong("timestamp", System.currentTimeMillis())
                                    editor.apply()
                                }
                            }
                        }
                        is ErrorResult -> {
                            // Only code 606 triggers an action. Other errors leave the old
                            // timestamp, so the next resume tries again.
                            val errorConnected = (apiResult.data as ErrorResponse).code
                            if (errorConnected == 606) {
                                (activity as? BaseActivity)?.resetAndOpenMain()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val it = this.context

        if (it != null) {
            Analytics.trackScreen(it,
                ScreenView.ConnectionView
            )
        }
        val b = this.binding

        if (b != null) {
            b.statusText.text = ""
            // Each control gets its own ClickListener2 with a distinct integer from 0 to 4.
            b.iconSettings.setOnClickListener(ClickListener2(this, 0))
            b.btnConnect.setOnClickListener(ClickListener2(this, 1))
            b.btnStartUpload.setOnClickListener(ClickListener2(this, 2))
            b.btnQuit.setOnClickListener(ClickListener2(this, 3))
            b.btnConnectDemo.setOnClickListener(ClickListener2(this, 4))
            // The demo button is shown only in demo mode and removed from layout otherwise.
            b.btnConnectDemo.visibility = if (viewModelC.value.isDemoMode()) View.VISIBLE else View.GONE

            val mVar = "${this.getString(R.string.label_version)} ${ViewFinder.getVersionName(this.context)}"
            b.versionName.text = mVar

        }

        // Observers are bound to viewLifecycleOwner, so they detach when the view is destroyed.
        // The updater's second argument selects its branch: 0 for status, 1 for battery level, 2
        // for device info and 3 for device summary.
        this.viewModelC.value.status.observe(
            viewLifecycleOwner, ObserverWrapper(6, ConnectionUiUpdater(this, 0)))
        this.viewModelC.value.batteryLevel.observe(
            viewLifecycleOwner, ObserverWrapper(6, ConnectionUiUpdater(this, 1)))

        this.viewModelC.value.deviceInfo.observe(
            viewLifecycleOwner, ObserverWrapper(6, ConnectionUiUpdater(this, 2)))

        this.viewModelC.value.deviceSummary.observe(
            viewLifecycleOwner, ObserverWrapper(6, ConnectionUiUpdater(this, 3)))


        // The start alert appears whenever this flag is false. Nothing in this method sets it.
        if (!prefManager.prefs.getBoolean("alert_start_info", false)) {
            (activity as? AppCompatActivity)?.let {
                it.showAlertDialog(getString(R.string.alert_title), getString(R.string.alert_message_start),
                    getString(R.string.close), DialogCallback(8, this))
            }
        }

        val b1 = prefManager.prefs.getBoolean("ConnectionTypeDialogFragment", false)

        if (!b1) {
            // The flag is written before the dialog is shown, so the dialog appears only once even
            // if the screen is recreated before it is dismissed.
            prefManager.putBoolean("ConnectionTypeDialogFragment", true)
            val f0 = ConnectionTypeDialog()
            f0.setCancelable(false)

            f0.show(this.childFragmentManager, "ConnectionTypeDialogFragment")
        }

    }

    /**
     * The cast throws when the image is empty or not an AnimationDrawable. The catch ignores that,
     * and the static idle icon then replaces whatever was there.
     */
    fun showIdleIcon() {
        try {
            (binding?.ivStatus?.drawable as AnimationDrawable).stop()
        } catch (e: Exception) {
            // The drawable may be missing or not animated
        }

        binding?.ivStatus?.setImageResource(R.drawable.ic_idle)
    }
}
