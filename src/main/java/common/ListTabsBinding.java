package common;

/**
 * A holder of up to four values with the view that owns them. As a view binding (fault codes,
 * layout fragment_details_list_root): first the clear button, second the pager, third the tabs,
 * fourth the notice text; also used as a plain four-value record.
 */
public final class ListTabsBinding {
    public Object root;
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;

    public ListTabsBinding() {
    }

    public ListTabsBinding(Object root, Object first, Object second, Object third, Object fourth) {
        this.root = root;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
