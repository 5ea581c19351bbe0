package binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding shared by three screens that hold a root and five views: the car choice
 * (CarModelFragment: button, indicator, three spinners), the monitors screen (button, icon, list,
 * message, status) and the all-module fault-code scan (DtcFragment: start, stop, progress, list,
 * status). The five views are kept by position, and each screen reads them under its own names.
 */
public final class CarModelBinding {
    public final ConstraintLayout root;
    public final int kind;
    public final View button, iconView, listView, messageText, statusText;
    // The car choice's names.
    public final View indicator, firstSpinner, secondSpinner, thirdSpinner;
    // The fault-code scan's names.
    public final View startButton, stopButton, progress, list;

    public CarModelBinding(ConstraintLayout root, View first, View second, View third, View fourth, View fifth, int kind) {
        this.root = root;
        this.kind = kind;
        this.button = first;
        this.iconView = second;
        this.listView = third;
        this.messageText = fourth;
        this.statusText = fifth;
        this.indicator = second;
        this.firstSpinner = third;
        this.secondSpinner = fourth;
        this.thirdSpinner = fifth;
        this.startButton = first;
        this.stopButton = second;
        this.progress = third;
        this.list = fourth;
    }

    public View getRoot() {
        return root;
    }
}
