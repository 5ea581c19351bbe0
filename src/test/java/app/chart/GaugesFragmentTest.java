package app.chart;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import app.carinfo.ReadParamsAction;
import app.model.OBDParameter;
import belvafen.sdprog.R;
import belvafen.sdprog.views.DigitalClockLayout;

import static org.junit.Assert.assertEquals;

/** The gauges screen: it asks for the five chosen parameters and shows each reading in its own slot. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GaugesFragmentTest {

    @Test
    public void chosenParametersAreReadAndShownInTheirSlots() {
        ScreenHost host = ScreenHost.start();
        GaugesFragment gauges = new GaugesFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, gauges).commitNow();
        ShadowLooper.idleMainLooper();

        ReadParamsAction request = (ReadParamsAction) host.model.selectedModel.getValue();
        assertEquals(new HashSet<>(Arrays.asList("0C", "0D", "05", "11", "04")), new HashSet<>(request.pids));

        OBDParameter speed = new OBDParameter();
        speed.pid = "0D";
        speed.description = "Vehicle speed";
        speed.unit = "km/h";
        speed.value = "57";
        host.model.models.f(new ArrayList<>(Arrays.asList(speed)));
        ShadowLooper.idleMainLooper();

        DigitalClockLayout secondSlot = gauges.requireView().findViewById(R.id.clock1);
        assertEquals("57", secondSlot.valueText.getText().toString());
        assertEquals("Vehicle speed", secondSlot.primaryText.getText().toString());
    }
}
