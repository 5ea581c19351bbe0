package app.connection;

/**
 * The login form's two inputs (email, then password), as the click handler that clears the form
 * reads them; the login screen's full binding (binding.ConnectionBinding) is one.
 */
public class ConnectionBinding {
    public final Object firstInput;
    public final Object secondInput;

    public ConnectionBinding(Object firstInput, Object secondInput) {
        this.firstInput = firstInput;
        this.secondInput = secondInput;
    }
}
