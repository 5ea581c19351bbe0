// Stand-in for a renamed Material animation internal (delegates.ActionDelegate): an alpha target.
package delegates;

public class ActionDelegate extends AlphaTargetHolder {
}
