package common;

/**
 * View binding of the terms screen (layout my_forms_layout): the root, the accept button
 * (infoButton) and the text (infoText). The int is the binding's variant.
 */
public final class ConnectionListener {
    public final Object root;
    public final Object button;
    public final Object text;
    public final int kind;

    public ConnectionListener(Object root, Object button, Object text, int kind) {
        this.root = root;
        this.button = button;
        this.text = text;
        this.kind = kind;
    }
}
