package app.model;

/**
 * The value of kind is fixed at construction. Only kind 0 returns text from toString, and that
 * text can be null.
 */
public final class TextValue {
    // 0 when created empty (toString shows the text), 1 when created with values
    public final int kind;
    public String text;
    public int code;

    public TextValue() {
        kind = 0;
    }

    public TextValue(String text, int code) {
        kind = 1;
        this.code = code;
        this.text = text;
    }

    @Override
    public String toString() {
        switch (kind) {
            case 0:
                return this.text;
            default:
                return super.toString();
        }
    }
}
