// Stand-in for androidx.appcompat.app.AppCompatActivity under a renamed name (base.BaseDrawerActivity),
// with the obfuscated members of g.j_2.
package base;

public class BaseDrawerActivity extends g.j_2 {
}
