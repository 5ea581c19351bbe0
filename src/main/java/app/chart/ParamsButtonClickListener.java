/*
 * Click handler that opens a ParameterPickerDialog for a ParameterDetailFragment and wires the
 * picker to an ItemClickHandler built from the fragment and its ChartBinding. Kind 0 builds that
 * handler with 1 as its last argument. Any other kind passes 0 and ignores exceptions thrown while
 * showing the picker.
 */
package app.chart;

import android.view.View;

import app.ui3.ParameterPickerDialog;
import app.databinding.ChartBinding;

public final class ParamsButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final ParameterDetailFragment owner;
    public final ChartBinding binding;

    /**
     * kind is read only by the switch in onClick, where it selects between the two branches.
     */
    public ParamsButtonClickListener(ParameterDetailFragment parameterDetailFragment, ChartBinding chartBinding, int i) {
        this.kind = i;
        this.owner = parameterDetailFragment;
        this.binding = chartBinding;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                ParameterDetailFragment fragment = this.owner;
                ItemClickHandler listener = new ItemClickHandler(fragment, this.binding, 1);
                ParameterPickerDialog parameterPickerDialog = new ParameterPickerDialog();
                parameterPickerDialog.itemClickListener = listener;
                // The picker starts with no selected parameters and with showOnlyAvailable off.
                parameterPickerDialog.selectedParameters = null;
                parameterPickerDialog.showOnlyAvailable = false;
                // The fragment keeps the picker it opened in detailSheet.
                fragment.detailSheet = parameterPickerDialog;
                parameterPickerDialog.show(fragment.getChildFragmentManager(), "Params dialog");
                return;
            }
            default: {
                ParameterDetailFragment fragment = this.owner;
                ItemClickHandler listener = new ItemClickHandler(fragment, this.binding, 0);
                ParameterPickerDialog parameterPickerDialog = new ParameterPickerDialog();
                parameterPickerDialog.itemClickListener = listener;
                parameterPickerDialog.selectedParameters = null;
                parameterPickerDialog.showOnlyAvailable = false;
                fragment.detailSheet = parameterPickerDialog;
                // Exceptions from show are swallowed only in this branch; detailSheet is already
                // set either way.
                try {
                    parameterPickerDialog.show(fragment.getChildFragmentManager(), "Params dialog");
                } catch (Exception ignored) {
                }
                return;
            }
        }
    }
}
