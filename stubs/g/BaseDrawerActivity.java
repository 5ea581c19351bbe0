// Stand-in for androidx.appcompat.app.AppCompatActivity under a renamed name (g.BaseDrawerActivity).
// The renamed AppCompatActivity names form one chain below g.j_2, so every activity of the app is
// an instance of each of them.
package g;

public class BaseDrawerActivity extends ui.BaseDrawerActivity {
}
