/*
 * Opens the fault codes screen on a car with one stored code and answers the clear question twice.
 * Answering No leaves the car's codes alone, and Yes empties them. ask() presses the clear button
 * and fetches the dialog by its fragment tag, so each answer goes to a freshly shown dialog.
 */
package app.chart;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import belvafen.sdprog.ConnectedCar;
import belvafen.sdprog.R;
import emulator.SimulatedCar;
import server.BackendForTests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The fault codes screen's clear button on a connected car: its question can be declined, and Yes clears the car's codes. */
@RunWith(RobolectricTestRunner.class)
public class TabbedListFragmentTest extends BackendForTests {

    @Test
    public void theClearQuestionCanBeDeclined() throws Exception {
        SimulatedCar car = new SimulatedCar();
        car.addFault("P0133");
        try (ConnectedCar app = new ConnectedCar(car)) {
            TabbedListFragment codes = (TabbedListFragment) app.open(2);
            AlertDialog question = ask(app, codes);
            assertEquals(app.activity.getString(R.string.answer_no), question.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
            question.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            // A full second gives any clear command time to reach the car, so a size still at 1
            // shows that declining sent nothing.
            app.pump(1000);
            assertFalse(question.isShowing());
            assertEquals(1, car.storedDtcs.size());

            ask(app, codes).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            app.until(car.storedDtcs::isEmpty);
        }
    }

    private static AlertDialog ask(ConnectedCar app, TabbedListFragment codes) {
        ((View) codes.binding.first).performClick();
        // Lets the dialog fragment's pending commit run; before that, the tag lookup below could
        // find nothing.
        app.pump(50);
        return (AlertDialog) ((DialogFragment) app.activity.getSupportFragmentManager().findFragmentByTag("Dialog")).getDialog();
    }
}
