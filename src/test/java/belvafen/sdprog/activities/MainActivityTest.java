package belvafen.sdprog.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import android.view.Gravity;

import androidx.fragment.app.Fragment;

import app.carinfo.ServiceModeViewModel;
import app.chart.HelpFragment;
import app.chart.SettingsFragment;

import belvafen.sdprog.R;
import belvafen.sdprog.manager.SDPROGService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The launcher screen: drawer, back handling and the screens opened by navigation events. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity start() {
        // Robolectric starts no service on bindService: the OBD service is created and its binder handed
        // to the activity's bind, as Android would.
        Application app = RuntimeEnvironment.getApplication();
        ComponentName component = new ComponentName(app, SDPROGService.class);
        SDPROGService service = Robolectric.buildService(SDPROGService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(component, service.onBind(new Intent().setComponent(component)));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    private static void post(MainActivity activity, D3.NavigationEvent event) {
        ((ServiceModeViewModel) activity.viewModel$delegate.getValue()).setViewUseCase(event);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void navigationEventOpensItsScreenWithItsTitle() {
        MainActivity activity = start();
        post(activity, D3.SettingsEvent.INSTANCE);
        assertTrue(shown(activity) instanceof SettingsFragment);
        assertEquals(activity.getString(2131886412), activity.getTitle().toString());

        // a drawer row posts its event: row 10 is the help screen
        activity.onItemClick(null, null, 10, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof HelpFragment);
    }

    @Test
    public void screensThatNeedTheCarStayClosedWithoutAConnection() {
        MainActivity activity = start();
        post(activity, D3.SettingsEvent.INSTANCE);
        Fragment before = shown(activity);
        post(activity, D3.GaugesEvent.INSTANCE);
        assertNull(activity.activeConnection());
        assertTrue(shown(activity) == before);
    }

    @Test
    public void backClosesTheOpenDrawerFirstThenLeaves() {
        MainActivity activity = start();
        activity.drawerLayout.openDrawer(Gravity.START, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.drawerLayout.isDrawerOpen(Gravity.START));

        // the drawer's callback takes the back press (it slides the drawer shut; Robolectric draws no
        // frames, so the slide is finished by hand below)
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(activity.isFinishing());
        activity.drawerLayout.closeDrawer(Gravity.START, false);
        shadowOf(Looper.getMainLooper()).idle();

        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
