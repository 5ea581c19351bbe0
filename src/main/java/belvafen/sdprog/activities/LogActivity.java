/*
 * Builds the log submission screen. It inflates the form layout and looks up every required view
 * by ID, throwing if any one is missing. It then wraps the found views in a LogFormHolder that
 * becomes the content view. Both spinners are filled, with a leading blank entry in each: the
 * option spinner from the log_phones array minus its first entry, the connection spinner from a
 * fixed list of link types. Finally the close and send buttons get their click listeners.
 */
package belvafen.sdprog.activities;

import kotlin.jvm.internal.Intrinsics;
import app.ui.ViewClickHandler;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import bindings.ViewFinder;

import belvafen.sdprog.views.SpinnerSearchEditText;

import base.BaseDrawerActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.RandomAccess;

import collections.CollectionUtils;
import collections.EmptyList;
import collections.ListUtils;
import collections.ListUtils2;

import binding.LogFormHolder;

import app.measurement.ipc.SingleItemList;

import app.ui2.MultiActionClickListener;
import belvafen.sdprog.R;

public final class LogActivity extends BaseDrawerActivity {
   public static final int DEFAULT_MODE = 0;
   /**
    * Holds the inflated form views. It is set in onCreate and stays null until then.
    */
   public LogFormHolder binding;

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      View view = getLayoutInflater().inflate(R.layout.log_form, null, false);
      // id is updated before each lookup, so when a lookup fails it names the view that was
      // missing. The exception at the end of the method reads it.
      int id = R.id.btn_log_close;
      MaterialButton firstButton = (MaterialButton) ViewFinder.findById(view, R.id.btn_log_close);
      if (firstButton != null) {
         id = R.id.btn_log_send;
         MaterialButton secondButton = (MaterialButton) ViewFinder.findById(view, R.id.btn_log_send);
         if (secondButton != null) {
            id = R.id.check_log_consent;
            CheckBox checkBox = (CheckBox) ViewFinder.findById(view, R.id.check_log_consent);
            if (checkBox != null) {
               id = R.id.edit_log_company;
               TextInputEditText firstInput = (TextInputEditText) ViewFinder.findById(view, R.id.edit_log_company);
               if (firstInput != null) {
                  id = R.id.edit_log_email_confirm;
                  TextInputEditText secondInput = (TextInputEditText) ViewFinder.findById(view, R.id.edit_log_email_confirm);
                  if (secondInput != null) {
                     id = R.id.edit_log_email;
                     TextInputEditText thirdInput = (TextInputEditText) ViewFinder.findById(view, R.id.edit_log_email);
                     if (thirdInput != null) {
                        id = R.id.edit_log_message;
                        TextInputEditText fourthInput = (TextInputEditText) ViewFinder.findById(view, R.id.edit_log_message);
                        if (fourthInput != null) {
                           id = R.id.spinner_log_option;
                           SpinnerSearchEditText optionSpinner = (SpinnerSearchEditText) ViewFinder.findById(view, R.id.spinner_log_option);
                           if (optionSpinner != null) {
                              id = R.id.spinner_log_connection;
                              SpinnerSearchEditText connectionSpinner = (SpinnerSearchEditText) ViewFinder.findById(view, R.id.spinner_log_connection);
                              if (connectionSpinner != null) {
                                 id = R.id.edit_log_name;
                                 TextInputEditText fifthInput = (TextInputEditText) ViewFinder.findById(view, R.id.edit_log_name);
                                 if (fifthInput != null) {
                                    id = R.id.text_settings_7;
                                    // These two text views are only checked for presence. They are
                                    // not passed into the holder.
                                    if ((TextView) ViewFinder.findById(view, R.id.text_settings_7) != null) {
                                       id = R.id.text_log_header;
                                       if ((TextView) ViewFinder.findById(view, R.id.text_log_header) != null) {
                                          ConstraintLayout root;
                                          // The holder receives only the root layout, the two
                                          // buttons, the checkbox, the five text inputs and the
                                          // two spinners.
                                          this.binding = new LogFormHolder(root = (ConstraintLayout) view, firstButton, secondButton,
                                                  checkBox, firstInput, secondInput, thirdInput, fourthInput, optionSpinner,
                                                  connectionSpinner, fifthInput);
                                          Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                                          this.setContentView(root);
                                          LogFormHolder form = this.binding;
                                          // binding was assigned just above, so here it holds the
                                          // form built in this call.
                                          if (form == null) {
                                             Intrinsics.throwUninitializedPropertyAccessException("binding");
                                             throw null;
                                          }
                                          // A single blank entry placed in front of the array
                                          // items, so the option spinner starts with an empty
                                          // choice.
                                          Collection prefix = (Collection) SingleItemList.of("");
                                          String[] stringArray = this.getResources().getStringArray(R.array.log_phones);
                                          Intrinsics.checkNotNullExpressionValue(stringArray, "getStringArray(...)");
                                          Iterable items = (Iterable) CollectionUtils.asList(stringArray);
                                          List rest;
                                          // All array entries except the first one
                                          dropFirst: {
                                             ArrayList list;
                                             if (items instanceof Collection) {
                                                Collection itemCollection = (Collection) items;
                                                int restSize = itemCollection.size() - 1;
                                                // An array with zero or one entry leaves nothing
                                                // after the first, so rest is the shared empty list.
                                                if (restSize <= 0) {
                                                   rest = EmptyList.INSTANCE;
                                                   break dropFirst;
                                                }
                                                // With exactly two entries, the one kept is the
                                                // last. It is found by walking a non-list collection
                                                // to its end, or through ListUtils.last for a list.
                                                if (restSize == 1) {
                                                   Object last;
                                                   if (!(items instanceof List)) {
                                                      Iterator iterator = items.iterator();
                                                      if (!iterator.hasNext()) {
                                                         throw new NoSuchElementException("Collection is empty.");
                                                      }
                                                      do {
                                                         last = iterator.next();
                                                      } while (iterator.hasNext());
                                                   } else {
                                                      last = ListUtils.last((List) items);
                                                   }
                                                   rest = SingleItemList.of(last);
                                                   break dropFirst;
                                                }
                                                list = new ArrayList<>(restSize);
                                                if (items instanceof List) {
                                                   // Random-access lists are copied by index from 1.
                                                   // Other lists start a list iterator at position 1,
                                                   // which skips the first entry without reading it.
                                                   if (items instanceof RandomAccess) {
                                                      int size = itemCollection.size();
                                                      for (int index = 1; index < size; index++) {
                                                         list.add(((List) items).get(index));
                                                      }
                                                   } else {
                                                      Iterator iterator = ((List) items).listIterator(1);
                                                      while (iterator.hasNext()) {
                                                         list.add(iterator.next());
                                                      }
                                                   }
                                                   rest = list;
                                                   break dropFirst;
                                                }
                                             } else {
                                                list = new ArrayList<>();
                                             }
                                             // skipped lets exactly one element pass without being
                                             // added, so every element from the second onward is
                                             // copied in order.
                                             int skipped = 0;
                                             for (Object item : items) {
                                                if (skipped >= 1) {
                                                   list.add(item);
                                                   continue;
                                                }
                                                skipped++;
                                             }
                                             // toReadOnlyList turns the collected items into the
                                             // list used as rest.
                                             rest = ListUtils2.toReadOnlyList(list);
                                          }
                                          // Appends rest to the blank prefix. For ["A","B","C"]
                                          // the spinner receives ["", "B", "C"].
                                          ArrayList options = ListUtils.plus(prefix, (Iterable) rest);
                                          int defaultIndex = SpinnerSearchEditText.DEFAULT_INDEX;
                                          form.optionSpinner.setItems(options, true);
                                          // The connection choices also start with a blank entry,
                                          // followed by four fixed link types.
                                          List connectionTypes = ListUtils2.listOf(new String[]{"", "Bluetooth", "Wi-Fi",
                                                  "USB", "Bluetooth 4.0 (BLE)"});
                                          form.connectionSpinner.setItems(connectionTypes, true);
                                          ViewClickHandler clickHandler = new ViewClickHandler(5, this);
                                          form.firstButton.setOnClickListener(clickHandler);
                                          // The send button's listener gets the form holder as
                                          // well as the activity, so the form's views are
                                          // reachable from its handler.
                                          MultiActionClickListener actionListener = new MultiActionClickListener(form, 0, this);
                                          form.secondButton.setOnClickListener(actionListener);
                                          return;
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      // Reached only when a lookup returned null. The resource name of the last id assigned
      // appears in the message; for example, a missing edit_log_email field yields its full
      // resource name.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
