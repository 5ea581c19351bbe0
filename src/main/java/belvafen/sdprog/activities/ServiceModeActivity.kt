/*
 * Hosts the service-mode screens: a drawer with a fixed list of actions, a toolbar, and a fragment
 * container driven by a ServiceScreenNavigator. onCreate builds these in order: locale, layout, a
 * connection-setting migration, back-press handlers, drawer list, toolbar styling, drawer toggle,
 * then the navigator and its root screen. Drawer taps arrive in onItemClick and are matched by row
 * index against the DRAWER_ constants. finish hands null to the view model's state, and each
 * resume rewrites a stored preference.
 */
package belvafen.sdprog.activities

import J4.H_2
import adapters.MenuAdapter as DrawerAdapter
import android.content.res.Configuration
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.edit
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.P_2
import app.dialog.BaseActivity
import belvafen.sdprog.ui.MultiActionLambda as ServiceEventHandler
import dagger.hilt.android.AndroidEntryPoint
import databinding.ServiceModeBinding as ActivityServiceModeBinding
import belvafen.sdprog.R
import app.cache.ColorUtils
import java.util.Locale
import javax.inject.Inject
import app.ui2.BackPressCallback as BackPressHandler
import app.ui2.ToolbarTitleListener as BackStackWatcher
import app.ui2.DrawerStateListener as DrawerCallbackListener
import app.ui2.ObserverWrapper as EventObserver
import app.bluetooth.ServiceScreenNavigator
import app.ui2.DrawerBackCallback as ToggleBackStackListener
import app.carinfo.DtcViewModel
import app.carinfo.ServiceModeViewModel2
import app.api.ApiManager
import app.api.PrefManager
import android.net.ConnectivityManager
import android.widget.Toast
import app.util.deviceId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ui.ViewClickHandler as ClickHandler

@AndroidEntryPoint
class ServiceModeActivity : BaseActivity(), AdapterView.OnItemClickListener {

    lateinit var binding: ActivityServiceModeBinding

    /** The service-mode screens' DtcViewModel, whose state the navigator follows. */
    @JvmField val viewModel: Lazy<DtcViewModel> = `viewModel$delegate$1` as Lazy<DtcViewModel>

    /**
     * Gives null when v() gives null; otherwise builds a new ActivityUiUtils around its result on
     * every call.
     */
    fun getActivityUiUtils() = v()?.let { helpers.ActivityUiUtils(it) }

    override fun initViews() = Unit

    /**
     * Hilt injects this during super.onCreate; the logout row is the only place here that uses it.
     */
    @Inject
    lateinit var apiManager: ApiManager

    @Inject
    lateinit var prefManager: PrefManager

    /**
     * Yields TRUE when an active network exists. With none, it shows a long toast asking the user
     * to connect and yields null rather than false, so callers must treat null as offline.
     */
    fun checkConnectivity(): Boolean? {

        if ((getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetwork == null) {
            Toast.makeText(this, getString(R.string.connect_to_internet), Toast.LENGTH_LONG).show()
        } else {
            return java.lang.Boolean.TRUE
        }

        return null
    }

    /**
     * Shows the toolbar with the given title. The user can open the drawer only when canOpenDrawer
     * is true; otherwise the drawer is locked closed.
     */
    fun updateToolbar(title: String?, canOpenDrawer: Boolean) {
        binding.toolbar.root.setTitle(title)
        binding.toolbar.root.visibility = View.VISIBLE
        if (canOpenDrawer) {
            binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        } else {
            binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        }
        binding.drawerLayout.d(false)
    }



    override fun finish() {
        super.finish()
        // Runs after super.finish, so the state receives null once the activity is already marked
        // as finishing.
        viewModel.value.state.f(null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // Applied before super.onCreate and before the layout is inflated, so the views created
        // below come after the language change.
        ColorUtils.applyLocale(this, Locale(ColorUtils.getLanguage()));

        super.onCreate(savedInstanceState)

        binding = ActivityServiceModeBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)

        // Connection types 1 and 2 are switched to type 3
        val settingsSp = getSharedPreferences("settings",0)
        // getInt gives 0 when the key is missing. For example, a stored 1 or 2 is rewritten as 3,
        // while 0, 3 or any other value is left alone.
        val connection = settingsSp.getInt("connection", 0)
        if(connection == 2 || connection == 1){
            settingsSp.edit {
                putInt("connection", 3)
            }
        }


        val connectFrag = BackPressHandler(this, 1)
        val uploadDialogFrag: b.v_2 = BackPressHandler(this, 0)

        uploadDialogFrag.e(true);

        w().m.add(BackStackWatcher(this))

        val listView = binding.listDrawer

        // onItemClick compares the row positions of drawer_services with the DRAWER_ constants, so
        // the array order and those values must stay in step.
        listView.adapter = DrawerAdapter(1, resources.getStringArray(
            R.array.drawer_services))
        listView.onItemClickListener = this

        val toolbar = binding.toolbar.root

        E(toolbar)

        val drawer = binding.drawerLayout

        for (i in 0 until toolbar.childCount) {

            val child = toolbar.getChildAt(i)

            // Center toolbar children vertically
            val params = child.layoutParams as Toolbar.LayoutParams
            params.gravity = Gravity.CENTER_VERTICAL

            child.layoutParams = params
            val testTablet = resources.getBoolean(R.bool.twoPane)
            // getDimension returns pixels, which is why two-pane layouts use COMPLEX_UNIT_PX; the
            // plain textSize setter takes 22 as scaled pixels.
            if(child is TextView){
                if (testTablet)
                    child.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.textSizeL))
                else
                    child.textSize = 22f
            }

        }

        val toggle = g.a_2(this, drawer, toolbar)

        drawer.a(toggle)

        drawer.a(DrawerCallbackListener(connectFrag, 1))

        toggle.e(true)
        toggle.d = false
        toggle.g(0f)
        toggle.i = ClickHandler(7, this)

        toggle.h()

        // Hide logo in landscape mode
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            binding.imageLogo.visibility = View.VISIBLE
        }
        else if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // An orientation that is neither portrait nor landscape matches neither branch and
            // keeps the visibility the layout gives it.
            binding.imageLogo.visibility = View.GONE
        }

        v()?.setDisplayShowTitleEnabled(false)

        w().m.add(ToggleBackStackListener(this, 2, toggle))

        val navigator = ServiceScreenNavigator(supportFragmentManager, R.id.frame_layout,
            `viewModelDevice$delegate`.value as ServiceModeViewModel2)
        viewModel.value.state.e(this, navigator)
        // On recreation the fragment manager restores the screens itself, so the root is shown
        // only on a fresh start; this avoids stacking a second root.
        if (savedInstanceState == null) navigator.showRoot()
        // The root screen adds no back-stack entry: its title is set as a back-stack change sets it.
        BackStackWatcher(this).onBackStackChanged()

        title = getString(R.string.login)

        o().a(this, connectFrag)
        o().a(this, uploadDialogFrag)
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

        // Runs for every row before that row's action, including positions beyond the known ones.
        binding.drawerLayout.d(false)

            when(position) {

                DRAWER_ADD_DEVICE -> {
                    resetAndOpenMain()
                    return
                }

                // Does nothing when there is no session.
                DRAWER_DISCONNECT -> {
                    (`viewModelDevice$delegate`.value as ServiceModeViewModel2).session?.disconnect()
                }

                DRAWER_UPLOAD -> {
                    // This version has no service-data upload: the row only closes the drawer.
                }

                DRAWER_LOGOUT -> {
                    // Logs out as Settings' deregister does: the device is deregistered (the
                    // session is cleared whatever the answer) and the app starts again at login.
                    P_2.f(this).launch {
                        // deleteDevice runs on Dispatchers.IO. resetAndOpenMain runs only after it
                        // returns, back on the launching coroutine's dispatcher.
                        withContext(Dispatchers.IO) { apiManager.deleteDevice(deviceId()) }
                        resetAndOpenMain()
                    }
                }
                DRAWER_EXIT -> {
                    finish()
                }
                else -> return
            }

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the "decryptKey" entry is rewritten whenever the activity
        // returns to the foreground.
        prefManager.preferences.edit { putString("decryptKey", "DECRYPT_KEY_PLACEHOLDER") }
    }

    companion object {
        const val DEFAULT_MODE = 0
        const val hardwareType = 0
        const val launchMode = 0
        /**
         * Values 0 to 4 are row indexes in the drawer list; only DRAWER_ADD_DEVICE is public.
         */
        const val DRAWER_ADD_DEVICE = 0
        private const val DRAWER_DISCONNECT = 1
        private const val DRAWER_UPLOAD = 2
        private const val DRAWER_LOGOUT = 3
        private const val DRAWER_EXIT = 4
    }

}
