package A1;

import android.view.View;

/**
 * View binding of the mode selection screen (layout 0x7f0c004f): OBD mode button 0x7f09007b,
 * service mode button 0x7f09007c and the car image 0x7f09012f. The kind is the binding's variant.
 */
public final class CarMarkHolder {
    public final View root;
    public final View connectionButton;
    public final View serviceButton;
    public final View imageView;
    public final int kind;

    public CarMarkHolder(View root, View connectionButton, View serviceButton, View imageView, int kind) {
        this.root = root;
        this.connectionButton = connectionButton;
        this.serviceButton = serviceButton;
        this.imageView = imageView;
        this.kind = kind;
    }
}
