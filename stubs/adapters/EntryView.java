// Stand-in for androidx.appcompat.view.menu.MenuView.ItemView under a renamed name (adapters.EntryView):
// bind is initialize(item, 0).
package adapters;

public interface EntryView {
    void bind(LoginContinuation entry);
}
