// Stand-in for androidx.appcompat.app.AppCompatActivity under a renamed name (base.BaseActivity).
package base;

public class BaseActivity extends g.j_2 {
}
