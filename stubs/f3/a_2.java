// Stand-in for Hilt's HiltViewModelFactory.ActivityCreatorEntryPoint (obfuscated f3.a_2), a marker
// implemented by the activity component.
package f3;

public interface a_2 {
}
