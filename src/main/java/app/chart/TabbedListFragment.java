/*
 * Shows trouble codes in three tabs, with a refresh button and a shared notice line. onViewCreated
 * logs the screen, attaches a DtcPagerAdapter, wires the refresh button, subscribes
 * StateObserverLambda kind 0 to progress and kind 1 to deviceInfo, and posts ScanDtcsEvent to
 * selectedModel; onDestroyView detaches the pager and posts LoadEvent. applyCounts stores the
 * three code lists and writes their sizes into the tab titles, while setNoticeVisible and
 * setWarningVisible share one TextView. ListPageFragment is the page type that shows one list
 * under a title picked by its position argument.
 */
package app.chart;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.adapters.ItemAdapter;
import analytics.Analytics;
import D3.LoadEvent;
import app.carinfo.DeviceViewModel;
import D3.ScanDtcsEvent;
import app.dialog.BaseFragment;
import app.diag.ScreenView;
import app.ui.ViewClickHandler;
import app.ui2.ObserverWrapper;

import common.ListTabsBinding;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.tabs.TabLayout.Tab;
import views.ViewFinder;
import belvafen.sdprog.ui.MultiActionLambda;
import fragment.ConnectionListener;
import collections.EmptyList;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public final class TabbedListFragment extends BaseFragment {
    /**
     * Set in onCreateView and cleared in onDestroyView; every method that touches views checks it
     * for null first.
     */
    public ListTabsBinding binding;

    /**
     * These start as EmptyList so tab counts read 0 before any data arrives; applyCounts replaces
     * them.
     */
    public List primaryItems = EmptyList.instance;
    public List secondaryItems = EmptyList.instance;
    public List tertiaryItems = EmptyList.instance;

    /**
     * One list page: onCreate reads its position argument, onCreateView binds the list and the
     * title, and onViewCreated sets the title, an item-click handler and a fresh ItemAdapter, then
     * subscribes to deviceInfo.
     */
    public static final class ListPageFragment extends BaseFragment {

        public ItemAdapter adapter;
        public List items;
        public ConnectionListener binding;
        /**
         * Page index from the "position" argument; it must be 0, 1 or 2 because it indexes the
         * three titles in onViewCreated.
         */
        public int position;


        @Override
        public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
            Intrinsics.checkNotNullParameter(inflater, "inflater");
            View inflate = getLayoutInflater().inflate(R.layout.fragment_details_list, container, false);
            // vId names the view being looked up, so the exception reports the one that is
            // missing.
            int vId = R.id.listItems;

            do {
                ListView items = (ListView) ViewFinder.findView(inflate, R.id.listItems);
                if (items == null) {
                    break;
                }
                vId = R.id.title;
                TextView title = (TextView) ViewFinder.findView(inflate, R.id.title);
                if (title == null) {
                    break;
                }
                this.binding = new ConnectionListener((RelativeLayout) inflate, items, title, 9);
                RelativeLayout root = (RelativeLayout) inflate;
                Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");

                return root;
            } while (false);

            String resourceName = inflate.getResources().getResourceName(vId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));

        }

        @Override
        public final void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Bundle arguments = getArguments();
            // Without arguments, or without a "position" key, position stays 0 and the page shows
            // the stored title.
            if (arguments != null) {
                if (arguments == null) {
                    throw new IllegalStateException("Fragment " + this + " does not have any arguments.");
                }
                position = arguments.getInt("position", 0);
            }
        }

        @Override
        public final void onDestroyView() {
            super.onDestroyView();
            binding = null;
        }

        @Override
        public final void onViewCreated(View view) {
            Intrinsics.checkNotNullParameter(view, "view");

            String[] strArr = {getString(R.string.title_stored), getString(R.string.title_pending), getString(R.string.title_permanent)};

            if (binding != null) {
                // Position 0 gives the stored title, 1 the pending title and 2 the permanent
                // title; any other value throws ArrayIndexOutOfBoundsException.
                String str = strArr[position];
                ConnectionListener broadcastListener = binding;
                ((TextView) broadcastListener.secondary).setText(str);
                ((ListView) broadcastListener.primary).setOnItemClickListener(new ItemClickHandler(this, broadcastListener, 2));
                ListView listView = (ListView) binding.primary;
                // A new adapter is created each time the view is created and kept in the adapter
                // field.
                adapter = new ItemAdapter(0);
                listView.setAdapter(adapter);

                ((DeviceViewModel) viewModelC.getValue()).deviceInfo.e(getViewLifecycleOwner(), new ObserverWrapper(8, new MultiActionLambda(11, this)));
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");


        View inflate = getLayoutInflater().inflate(R.layout.fragment_details_list_root, container, false);

        RelativeLayout relativeLayout = null;
        // vId follows each lookup so that the thrown message carries the missing view's resource
        // name.
        int vId = R.id.refreshButton;

        do {
            MaterialButton refreshBtn = (MaterialButton) ViewFinder.findView(inflate, R.id.refreshButton);
            if (refreshBtn == null) {
                break;
            }
            vId = R.id.pager;
            ViewPager pager = (ViewPager) ViewFinder.findView(inflate, R.id.pager);
            if (pager == null) {
                break;
            }
            vId = R.id.tabs;
            TabLayout tabs = (TabLayout) ViewFinder.findView(inflate, R.id.tabs);
            if (tabs == null) {
                break;
            }
            vId = R.id.tvNotice;
            TextView tvNotice = (TextView) ViewFinder.findView(inflate, R.id.tvNotice);
            if (tvNotice == null) {
                break;
            }

            this.binding = new ListTabsBinding(relativeLayout = (RelativeLayout) inflate, refreshBtn, pager, tabs, tvNotice);

            Intrinsics.checkNotNullExpressionValue(relativeLayout, "getRoot(...)");

            return relativeLayout;
        } while (false);
        
        String resourceName = inflate.getResources().getResourceName(vId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        try {
            // Adapter detach is guarded; an exception here is ignored, so binding is still
            // cleared.
            ListTabsBinding binding = this.binding;
            if (binding != null) {
                ((ViewPager) binding.second).setAdapter(null);
            }
        } catch (Exception e) {
        }
        // After this, LoadEvent is posted to selectedModel on every view teardown.
        this.binding = null;
        ((DeviceViewModel) viewModelC.getValue()).selectedModel.f(LoadEvent.INSTANCE);
    }

    @Override
    public final void onViewCreated(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        Context context = getContext();
        if (context != null) {
            ScreenView screenView = ScreenView.DTCView;
            Analytics.logEvent(context, screenView);
        }

        // binding is set by onCreateView just before; the null check only skips the pager and
        // button setup.
        ListTabsBinding binding = this.binding;
        if (binding != null) {
            ViewPager pager = (ViewPager) binding.second;
            // A limit of 3 keeps pages up to three positions away alive, so with three tabs none
            // is destroyed when switching.
            pager.setOffscreenPageLimit(3);
            pager.setAdapter(new DtcPagerAdapter(this, i()));
            ((TabLayout) binding.third).setupWithViewPager(pager);
            ViewClickHandler listener = new ViewClickHandler(11, this);
            MaterialButton button7 = (MaterialButton) binding.first;
            button7.setOnClickListener(listener);
        }

        ((DeviceViewModel) viewModelC.getValue()).progress.e(getViewLifecycleOwner(), new ObserverWrapper(8, new StateObserverLambda(this, 0)));
        ((DeviceViewModel) viewModelC.getValue()).selectedModel.f(ScanDtcsEvent.INSTANCE);
        ((DeviceViewModel) viewModelC.getValue()).deviceInfo.e(getViewLifecycleOwner(), new ObserverWrapper(8, new StateObserverLambda(this, 1)));
    }

    /**
     * Takes a list of up to three code lists, stored, pending and permanent in that order, and
     * shows each size in its tab title. Each index is read in its own try, so a shorter list
     * updates only the entries it has: for a two-element list, primaryItems and secondaryItems
     * change while tertiaryItems keeps its previous value (EmptyList at first, count 0). A null
     * list resets all three to new empty lists.
     */
    public final void applyCounts(List list) {

        if (list != null) {
            try {
                primaryItems = (List) list.get(0);
            } catch (Exception unused) {
            }
            try {
                secondaryItems = (List) list.get(1);
            } catch (Exception unused2) {
            }
            try {
                tertiaryItems = (List) list.get(2);
            } catch (Exception unused3) {
            }
        } else {
            primaryItems = new ArrayList();
            secondaryItems = new ArrayList();
            tertiaryItems = new ArrayList();
        }
        ListTabsBinding binding = this.binding;
        if (binding != null) {
            TabLayout tabLayout = (TabLayout) binding.third;
            if (tabLayout != null) {
                Tab tabAt = tabLayout.getTabAt(0);
                if (tabAt != null) {

                    String string = getString(R.string.tab_stored);
                    // Tab text is the label followed by the count in parentheses, for example the
                    // stored label plus " (3)" for three stored codes.
                    tabAt.setText(string + " (" + primaryItems.size() + ")");
                }
            }
        }
        ListTabsBinding binding2 = this.binding;
        if (binding2 != null) {
            TabLayout tabLayout2 = (TabLayout) binding2.third;
            if (tabLayout2 != null) {
                Tab tabAt2 = tabLayout2.getTabAt(1);
                if (tabAt2 != null) {

                    String string2 = getString(R.string.tab_pending);
                    tabAt2.setText(string2 + " (" + secondaryItems.size() + ")");
                }
            }
        }
        ListTabsBinding binding3 = this.binding;
        if (binding3 != null) {
            TabLayout tabLayout3 = (TabLayout) binding3.third;
            if (tabLayout3 != null) {
                Tab tabAt3 = tabLayout3.getTabAt(2);
                if (tabAt3 != null) {

                    String string3 = getString(R.string.tab_permanent);
                    tabAt3.setText(string3 + " (" + tertiaryItems.size() + ")");
                }
            }
        }
    }

    /**
     * Uses the same TextView as setWarningVisible, so whichever runs last decides both the text
     * and the visibility; hiding one also hides the other's message.
     */
    public final void setNoticeVisible(boolean isVisible) {

        ListTabsBinding binding = this.binding;
        if (binding != null) {
            String notice = getString(R.string.notice_sc);
            TextView textView = (TextView) binding.fourth;
            textView.setText(notice);
            textView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Called with false by StateObserverLambda on ordinal 0, which then also hides the notice
     * through the same view.
     */
    public final void setWarningVisible(boolean isVisible) {
        ListTabsBinding binding = this.binding;
        if (binding != null) {
            String notice = getString(R.string.connectionWarning);
            TextView warning = ((TextView) binding.fourth);
            warning.setText(notice);
            warning.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }
}
