// Stand-in for androidx.appcompat.app.AppCompatActivity under a renamed name (activity.BaseDrawerActivity).
// The renamed AppCompatActivity names form one chain below g.j_2, so every activity of the app is
// an instance of each of them.
package activity;

public class BaseDrawerActivity extends app.activities.BaseDrawerActivity {
}
