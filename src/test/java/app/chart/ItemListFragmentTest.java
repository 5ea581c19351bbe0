/*
 * Hosts an ItemListFragment whose listState holds a freeze-frame DtcCode with two stored
 * parameters, then reads the laid-out rows of its list. Each row shows the parameter's name and
 * its value, followed by the unit when one is given. The tick box is hidden on these rows.
 */
package app.chart;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.model.DtcCode;
import app.model.OBDParameter;
import belvafen.sdprog.R;

import static org.junit.Assert.assertEquals;

/** A fault code's freeze-frame page: one row per stored parameter with its value, and no tick boxes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ItemListFragmentTest {

    @Test
    public void freezeFrameRowsShowNameAndValueWithoutTicks() {
        ActivityController<g.j_2> controller = Robolectric.buildActivity(g.j_2.class);
        controller.get().setTheme(R.style.AppTheme);
        // visible() attaches the window so the RecyclerView lays out its rows and
        // findViewByPosition returns them.
        g.j_2 activity = controller.create().start().resume().visible().get();

        List<OBDParameter> stored = new ArrayList<>();
        stored.add(new OBDParameter("01", "0C", 2, 0f, 16383f, true, 0, 0, "RPM", "Engine speed", "rpm", "850", false, 0, false));
        stored.add(new OBDParameter("01", "05", 1, -40f, 215f, true, 0, 0, "ECT", "Coolant temperature", null, "90", false, 1, false));
        DtcCode freezeFrame = new DtcCode(stored, "P0300", null, null, null, null, null, null, null, null, null, null);
        ItemListFragment page = new ItemListFragment();
        // listState must be set before the fragment is added, because the list is filled when the
        // view is created.
        page.listState = freezeFrame;
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // Idling the main looper runs any pending layout so both rows exist.
        ShadowLooper.idleMainLooper();

        RecyclerView list = page.requireView().findViewById(R.id.recyclerParams);
        assertEquals(2, list.getAdapter().getItemCount());
        View first = list.getLayoutManager().findViewByPosition(0);
        assertEquals("Engine speed", ((TextView) first.findViewById(R.id.param_name)).getText().toString());
        // The value is followed by a space and the unit; the second row has a null unit and shows
        // only its value.
        assertEquals("850 rpm", ((TextView) first.findViewById(R.id.param_value)).getText().toString());
        assertEquals(View.GONE, first.findViewById(R.id.param_tick).getVisibility());
        View second = list.getLayoutManager().findViewByPosition(1);
        assertEquals("90", ((TextView) second.findViewById(R.id.param_value)).getText().toString());
    }
}
