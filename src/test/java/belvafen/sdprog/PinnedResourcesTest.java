/*
 * Checks, under Robolectric with a plain Application, that numeric resource ids still name
 * resources of the expected type and shape: strings that take format arguments, a dialog style, a
 * layout with the views looked up in it, string arrays and raw files. Every test reads through one
 * themed context, so a renumbered or removed resource fails the matching assertion here.
 */
package belvafen.sdprog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import java.io.InputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The numeric resource ids written in the code resolve to the resources pinned in public.xml. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PinnedResourcesTest {
    /**
     * Material and AppCompat widgets read theme attributes when they are created, so inflation and
     * the dialog go through this AppTheme wrapper rather than the bare application.
     */
    private final Context context = new ContextThemeWrapper(
            RuntimeEnvironment.getApplication(), R.style.AppTheme);
    private final Resources res = context.getResources();

    @Test
    public void stringsKeepTheirIdsAndFormatArguments() {
        // AppInitializer compares manifest metadata with this marker string
        assertEquals("androidx.startup", res.getString(2131886153));
        // the DTC category table: ids follow the names obd_standard_1, _10.._19, _2, ...
        assertEquals("obd_standard_1", res.getResourceEntryName(2131886529));
        // Ids are given out in name order, and obd_standard_10 sorts directly after
        // obd_standard_1, so each id is checked by its entry name.
        assertEquals("obd_standard_10", res.getResourceEntryName(2131886530));
        assertEquals("obd_standard_9", res.getResourceEntryName(2131886561));
        // A string that needs more arguments than are given throws MissingFormatArgumentException,
        // and one without a placeholder leaves the value out, so contains proves the argument
        // reached the text.
        assertTrue(res.getString(2131886263, 3).contains("3"));
        assertTrue(res.getString(2131886408, 2500).contains("2500"));
        // The same value goes into all three arguments, so the check passes whichever placeholder
        // the text keeps.
        assertTrue(res.getString(2131886660, "SDA", "SDA", "SDA").contains("SDA"));
    }

    @Test
    public void dialogThemeBuildsAnAlertDialog() {
        // The type is checked first, so a renumbered id fails with a clear message and not inside
        // the builder.
        assertEquals("style", res.getResourceTypeName(2131951618));
        AlertDialog dialog = new AlertDialog.Builder(context, 2131951618)
                .setTitle(2131886229).setPositiveButton(2131886565, null).create();
        // Showing the dialog inflates its layout under that style; an AppCompat dialog throws if
        // the theme lacks the AppCompat attributes.
        dialog.show();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void layoutInflatesWithTheViewsTheCodeLooksUp() {
        // ParametersFragment's layout and the ids it looks up
        View root = LayoutInflater.from(context).inflate(2131492947, null, false);
        assertTrue(root instanceof ConstraintLayout);
        // The checks are by class, so an id moved onto another kind of view fails too.
        for (int id : new int[] {2131296388, 2131296389, 2131296390, 2131296391}) {
            assertTrue(root.findViewById(id) instanceof MaterialButton);
        }
        assertTrue(root.findViewById(2131296431) instanceof ConstraintLayout);
        assertTrue(root.findViewById(2131296605) instanceof RecyclerView);
    }

    @Test
    public void arraysAndRawFilesResolve() throws Exception {
        // one entry per speed-test mode (SpeedTestFragment.speedFactors has 6)
        assertEquals(6, res.getStringArray(2130903047).length);
        // the car makes end with the "other" entry that SettingsFragment maps to the key "other"
        String[] makes = res.getStringArray(2130903045);
        // The last array entry is compared by its text with the string resource, both resolved in
        // the same locale.
        assertEquals(res.getString(2131886568), makes[makes.length - 1]);
        try (InputStream in = res.openRawResource(2131820549)) {
            // read returns -1 at the end of the stream, so an empty file fails, and so does a
            // first byte of 0.
            assertTrue(in.read() > 0);
        }
        // Only the type of this raw id is checked, not its contents.
        assertEquals("raw", res.getResourceTypeName(2131820544));
    }
}
