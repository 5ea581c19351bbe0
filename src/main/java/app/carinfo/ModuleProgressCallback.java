/*
 * Three-argument callback for module-by-module reading progress, with the task code picking the
 * branch. Task 0 logs the module name under the SERVICE_MODE tag and then forwards the same three
 * values to another callback. Any other task writes a two-line progress message into a status text
 * view.
 */
package app.carinfo;

import android.widget.TextView;

import binding.CarModelBinding;
import app.bluetooth.DtcFragment;
import serviceMode.model.DBModule;
import belvafen.sdprog.R;

public final class ModuleProgressCallback implements z4.q_2 {
    public final int task;
    public final Object p1;
    public final Object p2;

    /**
     * The captured objects go first and last, with the task code between them. Their types must
     * match the branch chosen.
     */
    public ModuleProgressCallback(Object obj, int i9, Object obj2) {
        this.task = i9;
        this.p1 = obj;
        this.p2 = obj2;
    }

    @Override
    public final Object d(Object obj, Object i1, Object i2) {
        switch (task) {
            default: {
                DBModule dbModule = (DBModule) obj;
                // Unboxing throws here if index or total is null, while branch 0 passes the boxed
                // values on unchanged.
                int index = (Integer) i1;
                int total = (Integer) i2;

                CarModelBinding this_apply = (CarModelBinding) p1;

                DtcFragment this$0 = (DtcFragment) p2;

                String label = this$0.o(R.string.module_reading_label);
                String name = dbModule.name;
                StringBuilder sb = new StringBuilder();
                sb.append(label);
                sb.append(" (");
                sb.append(index);
                sb.append("/");
                sb.append(total);
                // Example: index 3, total 12 and module ECM give the label, then " (3/12)", then a
                // line break followed by ECM.
                sb.append(")\n");
                sb.append(name);
                String text = sb.toString();

                ((TextView) this_apply.statusText).setText(text);
                return m4.w_2.a;
            }
            case 0: {
                DBModule module = (DBModule) obj;
                Integer index = (Integer) i1;
                Integer total = (Integer) i2;
                ServiceModeViewModel2 this$0 = (ServiceModeViewModel2) p1;
                z4.q_2 onStartReadDTC = (z4.q_2) p2;

                String message = "Module = " + module.name;
                this$0.logger.log("SERVICE_MODE", message);
                onStartReadDTC.d(module, index, total);
                return m4.w_2.a;
            }
        }
    }
}
