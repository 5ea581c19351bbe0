/*
 * Builds the selectable model years for the view model's current carInfo, then launches
 * YearListUpdater on a new scope to deliver them. The range runs from a parsed yearMin, or 0 if
 * there is none, up to a parsed yearMax, or the current year if there is none, inclusive, as
 * decimal strings.
 */
package app.carinfo;

import app.collections.ResultUtil;
import app.collections.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import app.coroutines.Coroutines;
import app.diagnostic.callback.Callback;
import app.suspend.ContinuationImpl;
import app.text.NumberParsing;
import serviceMode.model.DBCar;

import java.util.ArrayList;
import java.util.Calendar;

public final class YearRangeBuilder extends ContinuationImpl implements Callback {
    public final ServiceModeViewModel2 this$0;

    public YearRangeBuilder(ServiceModeViewModel2 serviceModeViewModel2, Continuation continuation) {
        super(2, continuation);
        this.this$0 = serviceModeViewModel2;
    }

    @Override
    public final Object accept(Object obj, Object obj2) {
        YearRangeBuilder yearRangeBuilder = (YearRangeBuilder) create((CoroutineScope) obj, (Continuation) obj2);
        yearRangeBuilder.invokeSuspend(Unit.instance);
        return Unit.instance;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new YearRangeBuilder(this.this$0, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int firstYear;
        ResultUtil.throwOnFailure(obj);
        ArrayList arrayList = new ArrayList();
        // Calendar field 1 is YEAR; this default holds unless yearMax parses.
        int lastYear = Calendar.getInstance().get(1);
        DBCar dBCar = this.this$0.carInfo;
        String yearMin = dBCar != null ? dBCar.yearMin : null;
        if (yearMin != null) {
            Integer parsedMin = NumberParsing.parseIntOrNull(yearMin);
            firstYear = parsedMin != null ? parsedMin.intValue() : 0;
        } else {
            // A missing or unparsable yearMin leaves 0, so the list then starts at 1.
            firstYear = 0;
        }
        DBCar maxCar = this.this$0.carInfo;
        String yearMax = maxCar != null ? maxCar.yearMax : null;
        if (yearMax != null) {
            Integer parsedMax = NumberParsing.parseIntOrNull(yearMax);
            if (parsedMax != null) {
                lastYear = parsedMax.intValue();
            }
        }
        // If yearMin is larger, say 12 against a yearMax of 10, the list stays empty but is still
        // sent.
        if (firstYear <= lastYear) {
            int year = firstYear;
            while (true) {
                // Year 0 is never listed, even when a negative yearMin makes the loop cross it.
                if (year != 0) {
                    arrayList.add(String.valueOf(year));
                }
                // Checking equality before the increment stops the loop at lastYear without
                // overflow, even at Integer.MAX_VALUE; first 10 and last 12 yield "10", "11",
                // "12".
                if (year == lastYear) {
                    break;
                }
                year++;
            }
        }
        Coroutines.launch(Coroutines.createScope(), null, new YearListUpdater(this.this$0, arrayList, null), 3);
        return Unit.instance;
    }
}
