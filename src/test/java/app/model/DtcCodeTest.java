package app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import belvafen.sdprog.SDPROGApplication;

/** DTC decoding: hex from the adapter to the "P0…" code, its service and its category. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DtcCodeTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void withoutServiceDatabase() {
        // No application instance: the description lookup is skipped (another test may have left one).
        SDPROGApplication.instance = null;
    }

    @Test
    public void storedPowertrainCodeIsGeneric() {
        DtcCode dtc = new DtcCode();
        dtc.loadDescriptions(context, "0133", "03");
        assertEquals("P0133", dtc.code);
        assertEquals("Stored", dtc.modeDesc);
        assertEquals("Generic", dtc.category);
        // No service database: the placeholder name and no details.
        assertEquals(context.getString(2131886633), dtc.name);
        assertFalse(dtc.hasDetails());
    }

    @Test
    public void pendingBodyAndPermanentNetworkCodesAreManufacturer() {
        DtcCode body = new DtcCode();
        body.loadDescriptions(context, "A123", "07");
        assertEquals("B2123", body.code);
        assertEquals("Pending", body.modeDesc);
        assertEquals("Manufacturer", body.category);

        DtcCode network = new DtcCode();
        network.loadDescriptions(context, "D001", "0A");
        assertEquals("U1001", network.code);
        assertEquals("Permanent", network.modeDesc);
        assertEquals("Manufacturer", network.category);
    }
}
