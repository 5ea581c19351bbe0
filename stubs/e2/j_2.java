// Stand-in for material's DropdownMenuEndIconDelegate (obfuscated e2.j_2): u() shows the dropdown.
package e2;

public class j_2 {
    public void u() {
    }
}
