/*
 * Shows one main gauge and four digit clocks, each bound to one OBD PID from a comma-separated
 * list kept in the "paramsOn" preferences. Position i in selectedPids feeds view i: 0 is the main
 * gauge and 1 to 4 are clock1 to clock4. Every emission of the view model's parameter list is
 * copied into parameters and pushed to the matching views by refreshGauges. Long-clicking a title
 * opens a picker. Choosing an item replaces that position's PID, saves the list, rebinds the views
 * and sends a new read request through publishSelectedPids.
 */
package app.chart

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.content.edit
import app.alert.AlertDialogs
import app.analytics.Analytics
import app.base.BaseDrawerActivity
import app.carinfo.DeviceViewModel
import app.carinfo.ReadParamsAction
import app.databinding.GaugesBinding
import app.dialog.BaseFragment
import app.diag.ScreenView
import app.model.OBDParameter
import app.ui.GaugeAnimator
import app.ui2.ObserverWrapper
import app.ui3.ParameterPickerDialog
import belvafen.sdprog.R
import java.util.StringTokenizer

class GaugesFragment : BaseFragment(), View.OnLongClickListener, AdapterView.OnItemClickListener {

    var binding: GaugesBinding? = null
    /**
     * PIDs in display order, filled from prefs in onViewCreated; the methods below dereference it
     * with !!, so they must run after that point.
     */
    var selectedPids: ArrayList<String>? = null
    /**
     * Index of the view whose title was last long-clicked, parsed from the title's tag;
     * onItemClick writes the picked PID at this index.
     */
    var selectedIndex: Int = 0
    var parameters: ArrayList<OBDParameter>? = null

    var prefs: SharedPreferences? = null

    var paramsDialog: ParameterPickerDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        return GaugesBinding.inflate(layoutInflater, container, false).also { binding = it }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the animator loop before the binding is released, so it no longer drives a gauge
        // whose view is gone.
        binding?.gauge?.let { gauge ->
            gauge.refreshThread?.running = false
        }
        binding = null
    }

    override fun onViewCreated(view: View) {
        context?.let { Analytics.trackScreen(it, ScreenView.GaugesView) }
        prefs = requireContext().getSharedPreferences("paramsOn", Context.MODE_PRIVATE)
        val b = binding
        if (b != null) {
            // Initialize gauge animation thread
            val gauge = b.gauge
            // Stops any animator left from an earlier view, so only one GaugeAnimator runs for
            // this gauge.
            gauge.refreshThread?.running = false
            val animator = GaugeAnimator(gauge, gauge)
            gauge.refreshThread = animator
            animator.running = true
            animator.start()

            // Each title's tag holds its position as a string; onLongClick turns it back into
            // selectedIndex, so "1" means clock1.
            val digit1Title: Button? = b.clock1.findViewById(R.id.digit_title)
            if (digit1Title != null) digit1Title.tag = "1"
            digit1Title?.setOnLongClickListener(this)

            val digit2Title: Button? = b.clock2.findViewById(R.id.digit_title)
            if (digit2Title != null) digit2Title.tag = "2"
            digit2Title?.setOnLongClickListener(this)

            val digit3Title: Button? = b.clock3.findViewById(R.id.digit_title)
            if (digit3Title != null) digit3Title.tag = "3"
            digit3Title?.setOnLongClickListener(this)

            val digit4Title: Button? = b.clock4.findViewById(R.id.digit_title)
            if (digit4Title != null) digit4Title.tag = "4"
            digit4Title?.setOnLongClickListener(this)

            val gaugeTitle: Button? = view.findViewById(R.id.digit_title)
            if (gaugeTitle != null) gaugeTitle.tag = "0"
            gaugeTitle?.setOnLongClickListener(this)

            val activity = activity

            selectedPids = arrayListOf()

            // With no stored value, the five default PIDs fill positions 0 to 4 in order, so the
            // main gauge starts on "0C".
            val pidsStr = prefs?.getString("pids", "0C,0D,05,11,04") ?: "0C,0D,05,11,04"

            val st = StringTokenizer(pidsStr, ",")
            while (st.hasMoreElements()) {
                val pid = st.nextElement().toString()
                selectedPids?.add(pid)
            }

            // apply orientation once inflated
            activity?.let { act ->
                act.resources?.configuration?.let { cfg ->
                    applyOrientationLayout(cfg)
                }
            }

            applyStoredParameters()

            // apply orientation once inflated
            val cfg = resources.configuration
            applyOrientationLayout(cfg)
        }

        // Runs even when binding is null, and needs selectedPids to be non-null at that point.
        publishSelectedPids()

        (viewModelC.value as DeviceViewModel).models.observe(
            viewLifecycleOwner,
            ObserverWrapper(0, androidx.lifecycle.Observer<List<OBDParameter>?> {
                // Keeps a copy so onItemClick can rebind right away without waiting for the next
                // emission.
                parameters = it?.let { list -> ArrayList(list) }

                refreshGauges(it)
            }),
        )

        // The warning appears on every visit until the user taps the button, whose callback stores
        // the flag.
        if (!prefManager.prefs.getBoolean("alert_clocks", false)) {
            (activity as? BaseDrawerActivity)?.let { act ->
                AlertDialogs.show(
                    act = act,
                    title = getString(R.string.warn),
                    message = getString(R.string.open_clocks_warn_message),
                    button = getString(R.string.yes),
                    callback = {
                        prefManager.prefs.edit { putBoolean("alert_clocks", true) }
                    },
                    reqCode = 869,
                )
            }
        }
    }

    fun publishSelectedPids() {
        // Keyed by PID, so a PID that appears twice is requested only once.
        val pidMap = hashMapOf<String, String>()

        // selected pids from prefs, like 0C,0D,05,11,04
        val pids = selectedPids!!
        for (pidKey in pids) {
            pidMap[pidKey] = pidKey
        }

        // pid "99" pulls in extra pids depending on the model
        if (selectedPids?.contains("99") == true) {
            // For "99", a model-ten device adds "0D" and "10"; otherwise "0C", "0F" and "0B" are
            // added. "99" itself stays in the request. With the default list, "0C" is already
            // present and is still sent once.
            val hasModelTen = (viewModelC.value as DeviceViewModel).hasModelTen()
            val pidKey = if (hasModelTen) "10" else "0B"
            if (hasModelTen) {
                pidMap["0D"] = "0D"
            } else {
                pidMap["0C"] = "0C"
                pidMap["0F"] = "0F"
            }
            pidMap[pidKey] = pidKey
        }
        (viewModelC.value as DeviceViewModel).selectedModel.f(ReadParamsAction(ArrayList(pidMap.values)))
    }

    fun applyStoredParameters() {
        // Reads the view model's current list once, so the views can be bound before the
        // observer's next emission.
        val models: List<OBDParameter>? = (viewModelC.value as DeviceViewModel).models.value as List<OBDParameter>?
        // Apply stored parameters for each gauge position
        selectedPids!!.forEachIndexed { index, pid ->
            models?.forEach { param ->
                if (pid.compareTo(param.pid.orEmpty()) == 0) {
                    // No break here, so if two parameters share a PID, the last one bound wins;
                    // isSync true also makes the main gauge call prepare.
                    bindParameter(param, index, true)
                }
            }
        }
    }

    /**
     * Any index outside 0..4 is ignored; isSync only affects the main gauge, where it adds a
     * prepare call after update.
     */
    fun bindParameter(parameter: OBDParameter, index: Int, isSync: Boolean) {
        when (index) {
            0 -> {
                binding?.gauge?.let {
                    it.update(parameter, false)
                    if (isSync) it.prepare()
                }
            }
            1 -> binding?.clock1?.setParameter(parameter)
            2 -> binding?.clock2?.setParameter(parameter)
            3 -> binding?.clock3?.setParameter(parameter)
            4 -> binding?.clock4?.setParameter(parameter)
        }
    }

    /**
     * Synchronized on the fragment instance. Positions whose PID is missing from the list keep
     * their last binding.
     */
    @Synchronized
    fun refreshGauges(list: List<OBDParameter>?) {
        list ?: return
        // selected pids
        for (i in 0 until selectedPids!!.size) {
            // actual pid
            val sPid = selectedPids!![i]
            for (j in list.indices) {
                val cParameter = list[j]
                val pid = cParameter.pid.orEmpty()
                // Stops at the first parameter with a matching PID, so later duplicates are never
                // shown.
                if (sPid.compareTo(pid) == 0) {
                    bindParameter(cParameter, i, false)
                    break
                }
            }
        }

    }

    fun applyOrientationLayout(configuration: Configuration) {
        activity ?: return
        val margination: Int = resources.getDimension(R.dimen.margin).toInt()

        binding?.let {
            // Portrait stacks the gauge and the clocks with equal weight 2 each, so they split the
            // height in half.
            if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                it.root.orientation = LinearLayout.VERTICAL
                it.gaugeFrame.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    0,
                    2f,
                ).apply {
                    setMargins(margination, margination, margination, 0)
                }
                it.clockRow.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    0,
                    2f,
                ).apply {
                    setMargins(margination, margination, margination, margination)
                }
            } else if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Landscape puts them side by side with weights 1.8 and 2.2, so the gauge gets 45%
                // of the width and the clocks 55%.
                it.root.orientation = LinearLayout.HORIZONTAL
                it.gaugeFrame.layoutParams = LinearLayout.LayoutParams(
                    0,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    1.8f,
                ).apply {
                    setMargins(margination, margination, 0, margination)
                }
                it.clockRow.layoutParams = LinearLayout.LayoutParams(
                    0,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    2.2f,
                ).apply {
                    setMargins(margination, 0, margination, margination * 2)
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        applyOrientationLayout(newConfig)
        view?.invalidate()
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
        // If position is not inside the dialog's selectedParameters, nothing changes and the
        // dialog is only dismissed.
        if ((paramsDialog?.selectedParameters?.size ?: 0) > position) {
            val nSelectedId = paramsDialog?.selectedParameters?.getOrNull(position)

            // Update selected PID for current gauge and persist
            while (selectedPids!!.size <= selectedIndex) selectedPids!!.add("")
            // The loop above pads with empty strings, so the set cannot go out of range; a missing
            // pick stores "".
            selectedPids!!.set(selectedIndex, nSelectedId?.pid.orEmpty())

            // Joins with a trailing comma, then drops that comma when saving: ["0C","0D"] becomes
            // "0C,0D," and is stored as "0C,0D". The list has at least one entry here, so the cut
            // never goes below zero.
            val builder = StringBuilder()
            selectedPids?.forEach { pid ->
                builder.append("$pid,")
            }
            prefs?.edit {
                putString("pids", builder.substring(0, builder.length - 1))
            }

            // Binds from the view model's current value, then from the cached copy, so the new PID
            // shows as soon as either has data.
            applyStoredParameters()
            refreshGauges(parameters)

            // Sends the new request last, after the views have been rebound.
            publishSelectedPids()
        }

        paramsDialog?.dismiss()
    }

    override fun onLongClick(v: View): Boolean {
        val holder = v.tag as String
        selectedIndex = holder.toInt()
        // Only the main gauge's picker is limited to available parameters; the clocks may choose
        // any parameter.
        val showOnlyActive = selectedIndex == 0
        paramsDialog = ParameterPickerDialog().apply {
            itemClickListener = this@GaugesFragment
            selectedParameters = null
            showOnlyAvailable = showOnlyActive
        }
        // The dialog calls back into onItemClick through itemClickListener; the reference stays in
        // paramsDialog so the click handler can read its selection and dismiss it.
        paramsDialog?.show(requireActivity().supportFragmentManager, "Params dialog")
        return true
    }
}
