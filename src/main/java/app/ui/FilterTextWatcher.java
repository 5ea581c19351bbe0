/*
 * Text watcher that refills an ArrayAdapter, on every edit, with the entries that contain the
 * typed text, ignoring case. The mode picks the source: 0 takes the items of a
 * SpinnerSearchEditText, and any other value takes a DBModule's engine names. Blank or null text
 * restores the full list. The adapter is cleared first and notified after refilling, so it never
 * mixes old and new matches.
 */
package app.ui;

import kotlin.text.StringsKt;
import serviceMode.model.DBModule;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;

import belvafen.sdprog.views.SpinnerSearchEditText;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FilterTextWatcher implements TextWatcher {
    public final int mode;
    public final ArrayAdapter adapter;
    /**
     * This is cast on every edit according to mode, so its type must match the mode or
     * afterTextChanged throws ClassCastException.
     */
    public final Object source;

    public FilterTextWatcher(ArrayAdapter adapter, Object source, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.source = source;
    }

    private final void onCharsAdded(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onCharsRemoved(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onCharsReplaced(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onCharsUnchanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        switch (this.mode) {
            case 0:
                ArrayAdapter arrayAdapter = this.adapter;
                arrayAdapter.clear();
                SpinnerSearchEditText spinnerSearchEditText = (SpinnerSearchEditText) this.source;
                // Null or whitespace-only text counts as no filter; for example, "  " shows every
                // item.
                if (s == null || StringsKt.isBlank(s)) {
                    for (Object listItem : spinnerSearchEditText.items) {
                        arrayAdapter.add(listItem);
                    }
                } else {
                    Iterable iterable = (Iterable) spinnerSearchEditText.items;
                    ArrayList arrayList = new ArrayList<>();
                    for (Object listItem : iterable) {
                        // Items are compared through String.valueOf, so a null item is matched as
                        // the text "null". With ignore-case on, "ab" matches "xAby".
                        if (StringsKt.contains(String.valueOf(listItem), s, true)) {
                            arrayList.add(listItem);
                        }
                    }
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        arrayAdapter.add(it.next());
                    }
                }
                arrayAdapter.notifyDataSetChanged();
                return;
            default:
                ArrayAdapter engineAdapter = this.adapter;
                engineAdapter.clear();
                DBModule dBModule = (DBModule) this.source;
                // A null engines list leaves the adapter empty in both branches.
                if (s != null && !StringsKt.isBlank(s)) {
                    List list = dBModule.engines;
                    if (list != null) {
                        Iterator engineIterator = list.iterator();
                        ArrayList matches = new ArrayList();
                        while (engineIterator.hasNext()) {
                            Object next = engineIterator.next();
                            // Each engine is cast to String, so the list must hold only strings or
                            // the cast throws.
                            if (StringsKt.contains((String) next, s, true)) {
                                matches.add(next);
                            }
                        }
                        Iterator matchIterator = matches.iterator();
                        while (matchIterator.hasNext()) {
                            engineAdapter.add((String) matchIterator.next());
                        }
                    }
                } else {
                    List engines = dBModule.engines;
                    if (engines != null) {
                        for (String engine : (List<String>) engines) {
                            engineAdapter.add(engine);
                        }
                    }
                }
                // The adapter is notified even when nothing was added, so the view shows an empty
                // result rather than the old rows.
                engineAdapter.notifyDataSetChanged();
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        switch (this.mode) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (this.mode) {
            case 0:
                return;
            default:
                return;
        }
    }
}
