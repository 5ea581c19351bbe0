/*
 * Hosts a DetailsInfoFragment in a bare activity with a DtcCode set before the fragment is added,
 * then reads its text views. The code has a name, technical notes and symptoms but no possible
 * causes. The test checks that the filled sections move up into the first label/text pairs and
 * that the next slot stays empty.
 */
package app.chart;

import android.app.Application;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.model.DtcCode;
import belvafen.sdprog.R;

import static org.junit.Assert.assertEquals;

/** The fault-code description page: type line, name, and only the filled sections as label/text pairs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DetailsInfoFragmentTest {

    @Test
    public void filledSectionsFollowOneAnotherUnderTheirLabels() {
        ActivityController<g.j_2> controller = Robolectric.buildActivity(g.j_2.class);
        // The theme is set before create, so the fragment's layout is inflated with the app
        // theme's attributes.
        controller.get().setTheme(R.style.AppTheme);
        g.j_2 activity = controller.create().start().resume().get();

        DtcCode code = new DtcCode(new java.util.ArrayList(), "P0300", "07", "Pending", null, "other", "Random misfire",
                null, "Check the plugs", "Rough idle", null, null);
        DetailsInfoFragment page = new DetailsInfoFragment();
        // details must be set before the fragment is added, since its view is built during
        // commitNow.
        page.details = code;
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        assertEquals(activity.getString(R.string.label_generic) + " / " + activity.getString(R.string.label_pendingCodes),
                text(page, R.id.textType));
        assertEquals("Random misfire", text(page, R.id.textName));
        // No possible causes: the technical notes take the first pair, the symptoms the second.
        assertEquals(activity.getString(R.string.hint_techNotes), text(page, R.id.text1));
        assertEquals("Check the plugs", text(page, R.id.text2));
        assertEquals(activity.getString(R.string.label_possibleSymptoms), text(page, R.id.text3));
        assertEquals("Rough idle", text(page, R.id.text4));
        // With only two sections filled, the third pair's first slot stays empty.
        assertEquals("", text(page, R.id.text5));
    }

    private static String text(DetailsInfoFragment page, int id) {
        return ((TextView) page.requireView().findViewById(id)).getText().toString();
    }
}
