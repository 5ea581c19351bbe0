// Stand-in for androidx.appcompat.view.menu.MenuItemImpl under a renamed name (adapters.LoginContinuation).
package adapters;

public class LoginContinuation {
    public CharSequence title;
}
