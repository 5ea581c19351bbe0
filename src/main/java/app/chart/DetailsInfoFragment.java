/*
 * Fills a details page for one diagnostic trouble code held in details, which DetailsPagerAdapter
 * sets before the page is shown. onCreateView inflates the layout and checks that all twelve text
 * views exist, throwing with the resource name of the first one missing. onViewCreated writes a
 * "category / mode" heading and the code name, clears the ten body views, then fills them as
 * label/value pairs for each non-empty field in a fixed order. When details is null the views keep
 * whatever the layout holds.
 */
package app.chart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import app.model.DtcCode;

import views.ViewFinder;


public final class DetailsInfoFragment extends j0.z_2 {
    public DtcCode details;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflates without attaching, so the container only supplies layout parameters.
        View inflate = getLayoutInflater().inflate(R.layout.fragment_details_page, container, false);

        // vId always holds the ID being looked up, so after a break the exception below names the
        // view that was missing.
        int vId = R.id.text1;
        do {

            TextView text1 = (TextView) ViewFinder.findView(inflate, R.id.text1);
            if (text1 == null) {
                break;
            }
            vId = R.id.text10;
            TextView text10 = (TextView) ViewFinder.findView(inflate, R.id.text10);
            if (text10 == null) {
                break;
            }
            vId = R.id.text2;
            TextView text2 = (TextView) ViewFinder.findView(inflate, R.id.text2);
            if (text2 == null) {
                break;
            }
            vId = R.id.text3;
            TextView text3 = (TextView) ViewFinder.findView(inflate, R.id.text3);
            if (text3 == null) {
                break;
            }
            vId = R.id.text4;
            TextView text4 = (TextView) ViewFinder.findView(inflate, R.id.text4);
            if (text4 == null) {
                break;
            }
            vId = R.id.text5;
            TextView text5 = (TextView) ViewFinder.findView(inflate, R.id.text5);
            if (text5 == null) {
                break;
            }
            vId = R.id.text6;
            TextView text6 = (TextView) ViewFinder.findView(inflate, R.id.text6);
            if (text6 == null) {
                break;
            }
            vId = R.id.text7;
            TextView text7 = (TextView) ViewFinder.findView(inflate, R.id.text7);
            if (text7 == null) {
                break;
            }
            vId = R.id.text8;
            TextView text8 = (TextView) ViewFinder.findView(inflate, R.id.text8);
            if (text8 == null) {
                break;
            }
            vId = R.id.text9;
            TextView text9 = (TextView) ViewFinder.findView(inflate, R.id.text9);
            if (text9 == null) {
                break;
            }
            vId = R.id.textName;
            TextView textName = (TextView) ViewFinder.findView(inflate, R.id.textName);
            if (textName == null) {
                break;
            }
            vId = R.id.textType;
            TextView textType = (TextView) ViewFinder.findView(inflate, R.id.textType);
            if (textType == null) {
                break;
            }

            // The layout root is a ScrollView and is itself the returned view.
            ScrollView details = (ScrollView) inflate;
            Intrinsics.checkNotNullExpressionValue(details, "getRoot(...)");
            return details;
        } while (false);

        // Reached only through a break, that is, when a required view was not found.
        String resourceName = inflate.getResources().getResourceName(vId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        TextView titleC = (TextView) view.findViewById(R.id.textType);
        TextView detailsC = (TextView) view.findViewById(R.id.textName);
        DtcCode dtcCode = details;
        if (dtcCode != null) {
            Context requireContext = requireContext();
            // Shows the category_0 string when the code's category equals it, otherwise the
            // generic label; the comparison is against the localized string, so its result depends
            // on the current locale.
            String string = Intrinsics.areEqual(dtcCode.category, requireContext.getString(R.string.category_0)) ? requireContext.getString(R.string.category_0) : requireContext.getString(R.string.label_generic);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            DtcCode dtcCode2 = details;
            Intrinsics.checkNotNull(dtcCode2);
            Context requireContext2 = requireContext();
            // A missing mode is written back into the shared DtcCode as "Stored", so later readers
            // of this object see that value too.
            if (dtcCode2.modeDesc == null) {
                dtcCode2.modeDesc = "Stored";
            }

            // Maps the three known mode names to localized labels and shows any other mode text
            // unchanged; for example "Pending" becomes the pending-codes label, while "Freeze"
            // would appear as "Freeze".
            String mode = Intrinsics.areEqual(dtcCode2.modeDesc, "Stored") ? requireContext2.getString(R.string.label_storedCodes) : ( Intrinsics.areEqual(dtcCode2.modeDesc, "Pending") ? requireContext2.getString(R.string.label_pendingCodes) : (Intrinsics.areEqual(dtcCode2.modeDesc, "Permanent") ? requireContext2.getString(R.string.label_permanent) : dtcCode2.modeDesc));
            Intrinsics.checkNotNull(mode);
            // The heading is the category text, then " / ", then the mode text.
            titleC.setText(String.format("%s / %s", Arrays.copyOf(new Object[]{string, mode}, 2)));
            DtcCode dtcCode3 = details;
            String name;
            // A null name is shown as an empty string.
            if (dtcCode3 == null || (name = dtcCode3.name) == null) {
                name = "";
            }
            detailsC.setText(name);
            // Body views in display order text1 to text10; the pairs below fill this array from
            // the front, so the order of IDs here sets the on-screen order.
            TextView[] detailsCArray = {(TextView) view.findViewById(R.id.text1), (TextView) view.findViewById(R.id.text2), (TextView) view.findViewById(R.id.text3), (TextView) view.findViewById(R.id.text4), (TextView) view.findViewById(R.id.text5), (TextView) view.findViewById(R.id.text6), (TextView) view.findViewById(R.id.text7), (TextView) view.findViewById(R.id.text8), (TextView) view.findViewById(R.id.text9), (TextView) view.findViewById(R.id.text10)};
            for (int i = 0; i < 10; i++) {
                // All ten are cleared first so that unused slots stay blank when fewer fields are
                // present.
                detailsCArray[i].setText("");
            }

            // filled views are used in label/value pairs, in order
            int cursor = 0;
            DtcCode dtcCode4 = details;
            Intrinsics.checkNotNull(dtcCode4);

            // Each non-empty field takes two consecutive slots, label then value; with all five
            // present, cursor reaches 10, exactly the array length. Example: with only techNotes
            // and description set, text1 and text2 hold the tech notes, text3 and text4 hold the
            // definition, and text5 to text10 stay blank.
            if (!ViewFinder.isEmpty(dtcCode4.possibleCauses)) {
                detailsCArray[cursor++].setText(getString(R.string.label_partsAffected));
                TextView textView = detailsCArray[cursor++];
                DtcCode dtcCode5 = details;
                Intrinsics.checkNotNull(dtcCode5);
                textView.setText(dtcCode5.possibleCauses);
            }

            DtcCode dtcCode6 = details;
            Intrinsics.checkNotNull(dtcCode6);
            if (!ViewFinder.isEmpty(dtcCode6.techNotes)) {
                detailsCArray[cursor++].setText(getString(R.string.hint_techNotes));
                TextView textView2 = detailsCArray[cursor++];
                DtcCode dtcCode7 = details;
                Intrinsics.checkNotNull(dtcCode7);
                textView2.setText(dtcCode7.techNotes);
            }

            DtcCode dtcCode8 = details;
            Intrinsics.checkNotNull(dtcCode8);
            if (!ViewFinder.isEmpty(dtcCode8.whenCodeDetected)) {
                detailsCArray[cursor++].setText(getString(R.string.hint_whenDetected));
                TextView textView3 = detailsCArray[cursor++];
                DtcCode dtcCode9 = details;
                Intrinsics.checkNotNull(dtcCode9);
                textView3.setText(dtcCode9.whenCodeDetected);
            }

            DtcCode dtcCode10 = details;
            Intrinsics.checkNotNull(dtcCode10);
            if (!ViewFinder.isEmpty(dtcCode10.possibleSymptoms)) {
                detailsCArray[cursor++].setText(getString(R.string.label_possibleSymptoms));
                TextView textView4 = detailsCArray[cursor++];
                DtcCode dtcCode11 = details;
                Intrinsics.checkNotNull(dtcCode11);
                textView4.setText(dtcCode11.possibleSymptoms);
            }

            DtcCode dtcCode12 = details;
            Intrinsics.checkNotNull(dtcCode12);
            // The definition is checked last, so it always appears after any other filled pairs.
            if (!ViewFinder.isEmpty(dtcCode12.description)) {
                detailsCArray[cursor++].setText(getString(R.string.label_definition));
                TextView textView5 = detailsCArray[cursor++];
                DtcCode dtcCode13 = details;
                Intrinsics.checkNotNull(dtcCode13);
                textView5.setText(dtcCode13.description);
            }
        }
    }
}
