/*
 * Forwards callbacks from many unrelated interfaces to a single target object, which each method
 * casts to the type it needs, so a given instance only works for the callbacks whose target type
 * matches what it holds. The forwarded calls cover menu close, submenu and hover events, toolbar
 * menu changes, child lookups and decorated edges for an item layout manager, a
 * location-permission request routed by kind, a wrapped Callable, and analytics events turned into
 * timestamped breadcrumbs. The target is set by a constructor and is replaced when onResult stores
 * an analytics receiver, after which onEventWithParams starts queuing breadcrumbs. Two static
 * helpers create a fixed SQLite schema and then check that each table on disk matches it, so any
 * change to one must be mirrored in the other.
 */
package app.support;

import runnables.HoverRunnable;

import carinfo.DeviceEvent;
import app.carinfo.DeviceViewModel;
import app.chart.TabbedListFragment;
import app.bluetooth.ModuleListFragment;
import app.listener.ResultListener;
import app.ui2.BluetoothPermissionUtils;
import hosts.ViewHost;

import runtime.Intrinsics;

import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import belvafen.sdprog.activities.MainActivity;

import callbacks.MenuChangeListener;
import callbacks.ModuleLauncher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import adapters.CascadingMenuPopup;
import adapters.FetchKeyContinuation;
import adapters.LoginContinuation;
import adapters.MenuCallback;
import adapters.MenuPathEntry;
import adapters.MenuPresenterCallback;
import adapters.SubMenuItem;

import widgets.LayoutHelper;
import widgets.MenuBuilder;
import widgets.PagerListener;

import org.json.JSONException;
import org.json.JSONObject;

import breadcrumbs.AnalyticsEventReceiver;
import breadcrumbs.AnalyticsSession;
import breadcrumbs.BreadcrumbEvent;
import breadcrumbs.BreadcrumbQueue;

import layout.ClickListener;
import layout.ItemLayoutManager;
import layout.ItemLayoutParams;

import ui.ActivityUiUtils;

import listener.EventWithParamsListener;

import tasks.RequestType;
import tasks.TaskRunner;

import db.SqlDatabase;

import schema.ColumnInfo;
import schema.TableInfo;

import validation.ValidationResult;

/**
 * Each interface method reads target and casts it to its own expected type; calling a method whose
 * type does not match the stored target throws ClassCastException, and a null target throws
 * NullPointerException in every method except onEventWithParams and onResult.
 */
public class CallbackAdapter implements PagerListener, ViewHost, MenuPresenterCallback, LayoutHelper, MenuCallback, EventWithParamsListener, ResultListener, TaskRunner, ClickListener {
    // Selects which callback behaviour applies to the wrapped target.
    public final int kind;
    /**
     * Mutable: set once by a constructor and overwritten by onResult; every other method only
     * reads it.
     */
    public Object target;

    /**
     * Leaves target null; an instance made this way needs onResult (or no target at all) before
     * any casting method is called.
     */
    public CallbackAdapter(int i) {
        this.kind = i;
    }

    /**
     * Delegates to the layout manager's own child lookup, so the index rules are those of childAt.
     */
    @Override
    public View getChildAt(int i) {
        return ((ItemLayoutManager) this.target).childAt(i);
    }

    /**
     * A closing submenu first hides its owner's helper, then the close is forwarded to the target
     * menu's callback with the same menu and flag, so both the popup state and the outer listener
     * see it.
     */
    @Override
    public void onCloseMenu(FetchKeyContinuation menuBuilder, boolean z) {
        if (menuBuilder instanceof SubMenuItem) {
            ((SubMenuItem) menuBuilder).owner.getHelper().setVisible(false);
        }
        MenuPresenterCallback menuPresenterCallback = ((MenuBuilder) this.target).callback;
        if (menuPresenterCallback != null) {
            menuPresenterCallback.onCloseMenu(menuBuilder, z);
        }
    }

    /**
     * Returns false without forwarding when the requested submenu is already the expanded one, so
     * reopening it is a no-op; otherwise the result is whatever the target's callback returns, or
     * false when no callback is set.
     */
    @Override
    public boolean onOpenSubMenu(FetchKeyContinuation menuBuilder) {
        MenuBuilder menuBuilder2 = (MenuBuilder) this.target;
        if (menuBuilder == menuBuilder2.expandedItem) {
            return false;
        }
        ((SubMenuItem) menuBuilder).item.getClass();
        // The cast throws ClassCastException for a menu that is not a SubMenuItem, and the two
        // getClass calls throw NullPointerException if the item or the target is null, before the
        // callback is reached.
        menuBuilder2.getClass();
        MenuPresenterCallback menuPresenterCallback = menuBuilder2.callback;
        if (menuPresenterCallback != null) {
            return menuPresenterCallback.onOpenSubMenu(menuBuilder);
        }
        return false;
    }

    @Override
    public void onPageScrolled(int i, float f) {
    }

    @Override
    public void onPageSelected(int i) {
    }

    /**
     * Clears every pending hover action, then schedules a new one for the menu the pointer
     * entered, pairing it with the entry just after it in the popup's list.
     */
    @Override
    public void onItemHoverEnter(FetchKeyContinuation menuBuilder, LoginContinuation menuItemImpl) {
        CascadingMenuPopup cascadingMenuPopup = (CascadingMenuPopup) this.target;
        // A null token removes all queued callbacks and messages on this handler, so a hover
        // started on another menu cannot fire after the pointer moves here.
        cascadingMenuPopup.handler.removeCallbacksAndMessages(null);
        ArrayList list = cascadingMenuPopup.entries;
        int size = list.size();
        int i = 0;
        // Linear search by identity for the entry whose item is this menu; i ends as its index or
        // -1 when the menu is not in the list, in which case nothing is scheduled.
        while (true) {
            if (i >= size) {
                i = -1;
                break;
            } else if (menuBuilder == ((MenuPathEntry) list.get(i)).item) {
                break;
            } else {
                i++;
            }
        }
        if (i != -1) {
            // The following entry is passed on, or null for the last one; with entries [A, B, C],
            // hovering B gives index 1 and passes C, while hovering C gives index 2, and 3 is not
            // below the size 3, so null is passed.
            int i2 = i + 1;
            MenuPathEntry menuPathEntry = i2 < list.size() ? (MenuPathEntry) list.get(i2) : null;
            HoverRunnable hoverRunnable = new HoverRunnable(this, menuPathEntry, menuItemImpl, menuBuilder, 6);
            // Delay the hover handling; the token lets onItemHoverExit cancel it.
            cascadingMenuPopup.handler.postAtTime(hoverRunnable, menuBuilder, SystemClock.uptimeMillis() + 200);
        }
    }

    /**
     * Removes only the runnables posted with this menu as token, cancelling a hover action that
     * has not run yet for the menu being left.
     */
    @Override
    public void onItemHoverExit(FetchKeyContinuation menuBuilder, LoginContinuation menuItemImpl) {
        ((CascadingMenuPopup) this.target).handler.removeCallbacksAndMessages(menuBuilder);
    }

    /**
     * Returns false when the toolbar has no menu callback set, otherwise the callback's answer.
     */
    @Override
    public boolean onMenuItemSelected(FetchKeyContinuation menuBuilder, MenuItem menuItem) {
        MenuCallback menuCallback = ((Toolbar) this.target).g0;
        return menuCallback != null && menuCallback.onMenuItemSelected(menuBuilder, menuItem);
    }

    /**
     * Listener notification is skipped while the toolbar's inner menu is showing; the outer
     * callback is still told about the change in both cases.
     */
    @Override
    public void onItemsChanged(FetchKeyContinuation menuBuilder) {
        Toolbar toolbar = (Toolbar) this.target;
        MenuBuilder menuBuilder2 = toolbar.p.I;
        if (menuBuilder2 == null || !menuBuilder2.isShowing()) {
            // Iterating a CopyOnWriteArrayList walks a snapshot, so listeners added or removed
            // from inside onMenuChanged do not disturb this loop.
            for (MenuChangeListener menuChangeListener : (CopyOnWriteArrayList<MenuChangeListener>) toolbar.V.c) {
                menuChangeListener.onMenuChanged(menuBuilder);
            }
        }
        MenuCallback menuCallback = toolbar.g0;
        if (menuCallback != null) {
            menuCallback.onItemsChanged(menuBuilder);
        }
    }

    /**
     * The action depends on kind: 3 asks the activity for the fine-location scan permission, 12
     * resets the tab counts and pushes a device event, and any other value launches the fragment's
     * permission launcher.
     */
    @Override
    public void requestLocationPermission() {
        switch (this.kind) {
            case 3:
                BluetoothPermissionUtils.requestScanPermissions((MainActivity) this.target, new String[]{"android.permission.ACCESS_FINE_LOCATION"});
                return;
            case 12:
                TabbedListFragment tabbedListFragment = (TabbedListFragment) this.target;
                // Counts are cleared with null before the event is emitted, so observers of
                // selectedModel run after the reset.
                tabbedListFragment.applyCounts(null);
                ((DeviceViewModel) tabbedListFragment.viewModelC.getValue()).selectedModel.emit(DeviceEvent.INSTANCE);
                return;
            default:
                ModuleListFragment moduleListFragment = (ModuleListFragment) this.target;
                ModuleLauncher moduleLauncher2 = moduleListFragment.activityLauncher;
                if (moduleLauncher2 != null) {
                    moduleLauncher2.launch(new String[]{"android.permission.ACCESS_FINE_LOCATION"});
                    return;
                } else {
                    // The launcher must be assigned before this call; if it is null, the exception
                    // helper names launcherPermission, and the throw null that follows ensures the
                    // branch ends in an exception whether or not the helper returns.
                    Intrinsics.throwUninitializedPropertyAccessException("launcherPermission");
                    throw null;
                }
        }
    }

    /**
     * Space is the view height minus bottom padding; a height of 800 with padding 16 gives 784.
     */
    @Override
    public int getRemainingSpace() {
        ItemLayoutManager itemLayoutManager = (ItemLayoutManager) this.target;
        return itemLayoutManager.viewHeight - itemLayoutManager.getBottomPadding();
    }

    @Override
    public int getScrollOffset() {
        return ((ItemLayoutManager) this.target).computeScrollOffset();
    }

    /**
     * The request type is ignored; the target Callable is invoked directly and any exception it
     * throws propagates to the caller.
     */
    @Override
    public Object runCallable(RequestType requestType) throws Exception {
        return ((Callable) this.target).call();
    }

    /**
     * The edge is the view's bottom plus its bottom inset and bottom margin; bottom 300, inset 4
     * and margin 8 give 312.
     */
    @Override
    public int getDecoratedBottom(View view) {
        // The getClass call only makes a null target fail here with NullPointerException; the
        // result does not depend on the layout manager.
        ItemLayoutParams itemLayoutParams = (ItemLayoutParams) view.getLayoutParams();
        ((ItemLayoutManager) this.target).getClass();
        return view.getBottom() + ((ItemLayoutParams) view.getLayoutParams()).insets.bottom + itemLayoutParams.bottomMargin;
    }

    @Override
    public void onPageChanged(int i) {
    }

    /**
     * Storing the receiver as target is what turns on breadcrumb forwarding in onEventWithParams;
     * before this call events are dropped.
     */
    @Override
    public void onResult(AnalyticsEventReceiver analyticsEventReceiver) {
        this.target = analyticsEventReceiver;
        // Level 3 is Log.DEBUG, so the message is written only when debug logging is enabled for
        // this tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null);
        }
    }

    /**
     * The edge is the view's top minus its top inset and top margin; top 100, inset 4 and margin 8
     * give 88.
     */
    @Override
    public int getDecoratedTop(View view) {
        ItemLayoutParams itemLayoutParams = (ItemLayoutParams) view.getLayoutParams();
        ((ItemLayoutManager) this.target).getClass();
        return view.getTop() - ((ItemLayoutParams) view.getLayoutParams()).insets.top - itemLayoutParams.topMargin;
    }

    /**
     * Fixes kind at 0 and wraps the text view; the null check runs before the wrapper is built, so
     * a null view never reaches it.
     */
    public CallbackAdapter(TextView textView) {
        this.kind = 0;
        ActivityUiUtils.checkNotNull(textView, "textView cannot be null");
        this.target = new KeyResponse(textView);
    }

    /**
     * Every table uses CREATE TABLE IF NOT EXISTS, so calling this on an existing database neither
     * fails nor drops rows; the column lists here must stay identical to the expectations built in
     * validateTables.
     */
    public static void createAllTables(SqlDatabase sqlDatabase) {
        sqlDatabase.execute("CREATE TABLE IF NOT EXISTS `cars` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `car_maker` INTEGER, `model` TEXT NOT NULL, `year_min` TEXT NOT NULL, `year_max` TEXT, `engines` TEXT, `maker_group` TEXT, `module_type` TEXT)");
        sqlDatabase.execute("CREATE TABLE IF NOT EXISTS `car_makers` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT NOT NULL, `maker_group` TEXT, `position` INTEGER)");
        sqlDatabase.execute("CREATE TABLE IF NOT EXISTS `dpf_codes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `driver` TEXT NOT NULL, `command` TEXT NOT NULL, `byte_position` INTEGER NOT NULL, `bytes_lenght` INTEGER NOT NULL, `unit` TEXT, `header` TEXT, `translation_code` TEXT, `multiplier` REAL, `divider` REAL, `offset` REAL, `maker_group` TEXT, `mask` TEXT, `min` TEXT, `max` TEXT, `function` TEXT, `connection_type` TEXT, `confirm_command` TEXT, `reversed_answer` INTEGER)");
        sqlDatabase.execute("CREATE TABLE IF NOT EXISTS `driver_engines` (`driver` TEXT NOT NULL, `engines` TEXT, `maker_group` TEXT, PRIMARY KEY(`driver`))");
        sqlDatabase.execute("CREATE TABLE IF NOT EXISTS `dtc_codes` (`code` TEXT NOT NULL, `name` TEXT, `causes` TEXT, `notes` TEXT, `when_detected` TEXT, `symptoms` TEXT, `description` TEXT, `lang` TEXT, PRIMARY KEY(`code`))");
        sqlDatabase.execute("CREATE TABLE IF NOT EXISTS `modules` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `car_id` INTEGER, `can` INTEGER, `header` TEXT NOT NULL, `module` TEXT NOT NULL, `maker_group` TEXT, `module_group` TEXT, `connection_type` TEXT, `alternate_header` TEXT, `read_header` TEXT, `is_engine` INTEGER, `sd_alternate` TEXT)");
        sqlDatabase.execute("CREATE TABLE IF NOT EXISTS `modules_group` (`key` TEXT NOT NULL, `position` INTEGER, `maker_group` TEXT, PRIMARY KEY(`key`))");
        sqlDatabase.execute("CREATE TABLE IF NOT EXISTS `dpf_code_names` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `code` TEXT NOT NULL, `lang` TEXT NOT NULL, `name` TEXT, `maker_group` TEXT)");
        sqlDatabase.execute("CREATE TABLE IF NOT EXISTS `module_group_names` (`key` TEXT NOT NULL, `lang` TEXT NOT NULL, `name` TEXT, PRIMARY KEY(`key`, `lang`))");
        sqlDatabase.execute("CREATE TABLE IF NOT EXISTS `module_names` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `code` TEXT NOT NULL, `lang` TEXT NOT NULL, `name` TEXT, `maker_group` TEXT, `connection_type` TEXT, `module_type` TEXT)");
        sqlDatabase.execute("CREATE TABLE IF NOT EXISTS `dtc_names` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `code` TEXT NOT NULL, `lang` TEXT NOT NULL, `name` TEXT, `maker_group` TEXT, `connection_type` TEXT, `module_type` TEXT)");
        sqlDatabase.execute("CREATE TABLE IF NOT EXISTS `type_names` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `code` TEXT NOT NULL, `lang` TEXT NOT NULL, `name` TEXT, `maker_group` TEXT, `connection_type` TEXT, `module_type` TEXT)");
        sqlDatabase.execute("CREATE TABLE IF NOT EXISTS `status_names` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `code` TEXT NOT NULL, `lang` TEXT NOT NULL, `name` TEXT, `maker_group` TEXT, `connection_type` TEXT, `module_type` TEXT)");
        sqlDatabase.execute("CREATE TABLE IF NOT EXISTS `old_dtc_names` (`code` TEXT NOT NULL, `name` TEXT, `causes` TEXT, `notes` TEXT, `when_detected` TEXT, `symptoms` TEXT, `description` TEXT, `lang` TEXT NOT NULL, PRIMARY KEY(`code`, `lang`))");
        // Schema identity record checked when the database is opened.
        sqlDatabase.execute("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keyed on the id column means repeated calls leave a single identity
        // row rather than adding duplicates.
        sqlDatabase.execute("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f434a086f7d8e5a481bb56b2131e2c83')");
    }

    /**
     * Tables are checked in the same order they are created; the first mismatch returns a failed
     * result whose message shows the expected and the found table description, and success is
     * returned only when all fourteen tables match.
     */
    public static ValidationResult validateTables(SqlDatabase sqlDatabase) {
        HashMap hashMap = new HashMap(8);
        // The third argument is true exactly for the columns declared NOT NULL in createAllTables,
        // and the fourth is the column's place in the primary key, 0 when it is not part of it.
        hashMap.put("id", new ColumnInfo("id", "INTEGER", false, 1, null, 1));
        hashMap.put("car_maker", new ColumnInfo("car_maker", "INTEGER", false, 0, null, 1));
        hashMap.put("model", new ColumnInfo("model", "TEXT", true, 0, null, 1));
        hashMap.put("year_min", new ColumnInfo("year_min", "TEXT", true, 0, null, 1));
        hashMap.put("year_max", new ColumnInfo("year_max", "TEXT", false, 0, null, 1));
        hashMap.put("engines", new ColumnInfo("engines", "TEXT", false, 0, null, 1));
        hashMap.put("maker_group", new ColumnInfo("maker_group", "TEXT", false, 0, null, 1));
        hashMap.put("module_type", new ColumnInfo("module_type", "TEXT", false, 0, null, 1));
        HashSet hashSet = new HashSet(0);
        HashSet hashSet2 = new HashSet(0);
        // Expected description is built with empty sets for both trailing collections, then
        // compared with what TableInfo.read finds in the database under the same name.
        TableInfo tableInfo = new TableInfo("cars", hashMap, hashSet, hashSet2);
        TableInfo existing = TableInfo.read(sqlDatabase, "cars");
        if (!tableInfo.equals(existing)) {
            return new ValidationResult(false, "cars(belvafen.sdprog.serviceMode.model.DBCar).\n Expected:\n" + tableInfo + "\n Found:\n" + existing);
        }
        // Each later block repeats the pattern: a map sized to the column count, the expected
        // TableInfo, a read of the live table and an early return on inequality.
        HashMap hashMap2 = new HashMap(4);
        hashMap2.put("id", new ColumnInfo("id", "INTEGER", false, 1, null, 1));
        hashMap2.put("name", new ColumnInfo("name", "TEXT", true, 0, null, 1));
        hashMap2.put("maker_group", new ColumnInfo("maker_group", "TEXT", false, 0, null, 1));
        hashMap2.put("position", new ColumnInfo("position", "INTEGER", false, 0, null, 1));
        HashSet hashSet3 = new HashSet(0);
        HashSet hashSet4 = new HashSet(0);
        TableInfo tableInfo2 = new TableInfo("car_makers", hashMap2, hashSet3, hashSet4);
        TableInfo existing2 = TableInfo.read(sqlDatabase, "car_makers");
        if (!tableInfo2.equals(existing2)) {
            return new ValidationResult(false, "car_makers(belvafen.sdprog.serviceMode.model.DBCarMaker).\n Expected:\n" + tableInfo2 + "\n Found:\n" + existing2);
        }
        HashMap hashMap3 = new HashMap(19);
        hashMap3.put("id", new ColumnInfo("id", "INTEGER", false, 1, null, 1));
        hashMap3.put("driver", new ColumnInfo("driver", "TEXT", true, 0, null, 1));
        hashMap3.put("command", new ColumnInfo("command", "TEXT", true, 0, null, 1));
        hashMap3.put("byte_position", new ColumnInfo("byte_position", "INTEGER", true, 0, null, 1));
        hashMap3.put("bytes_lenght", new ColumnInfo("bytes_lenght", "INTEGER", true, 0, null, 1));
        hashMap3.put("unit", new ColumnInfo("unit", "TEXT", false, 0, null, 1));
        hashMap3.put("header", new ColumnInfo("header", "TEXT", false, 0, null, 1));
        hashMap3.put("translation_code", new ColumnInfo("translation_code", "TEXT", false, 0, null, 1));
        hashMap3.put("multiplier", new ColumnInfo("multiplier", "REAL", false, 0, null, 1));
        hashMap3.put("divider", new ColumnInfo("divider", "REAL", false, 0, null, 1));
        hashMap3.put("offset", new ColumnInfo("offset", "REAL", false, 0, null, 1));
        hashMap3.put("maker_group", new ColumnInfo("maker_group", "TEXT", false, 0, null, 1));
        hashMap3.put("mask", new ColumnInfo("mask", "TEXT", false, 0, null, 1));
        hashMap3.put("min", new ColumnInfo("min", "TEXT", false, 0, null, 1));
        hashMap3.put("max", new ColumnInfo("max", "TEXT", false, 0, null, 1));
        hashMap3.put("function", new ColumnInfo("function", "TEXT", false, 0, null, 1));
        hashMap3.put("connection_type", new ColumnInfo("connection_type", "TEXT", false, 0, null, 1));
        hashMap3.put("confirm_command", new ColumnInfo("confirm_command", "TEXT", false, 0, null, 1));
        hashMap3.put("reversed_answer", new ColumnInfo("reversed_answer", "INTEGER", false, 0, null, 1));
        HashSet hashSet5 = new HashSet(0);
        HashSet hashSet6 = new HashSet(0);
        TableInfo tableInfo3 = new TableInfo("dpf_codes", hashMap3, hashSet5, hashSet6);
        TableInfo existing3 = TableInfo.read(sqlDatabase, "dpf_codes");
        if (!tableInfo3.equals(existing3)) {
            return new ValidationResult(false, "dpf_codes(belvafen.sdprog.serviceMode.model.DBDPFCode).\n Expected:\n" + tableInfo3 + "\n Found:\n" + existing3);
        }
        HashMap hashMap4 = new HashMap(3);
        hashMap4.put("driver", new ColumnInfo("driver", "TEXT", true, 1, null, 1));
        hashMap4.put("engines", new ColumnInfo("engines", "TEXT", false, 0, null, 1));
        hashMap4.put("maker_group", new ColumnInfo("maker_group", "TEXT", false, 0, null, 1));
        HashSet hashSet7 = new HashSet(0);
        HashSet hashSet8 = new HashSet(0);
        TableInfo tableInfo4 = new TableInfo("driver_engines", hashMap4, hashSet7, hashSet8);
        TableInfo existing4 = TableInfo.read(sqlDatabase, "driver_engines");
        if (!tableInfo4.equals(existing4)) {
            return new ValidationResult(false, "driver_engines(belvafen.sdprog.serviceMode.model.DBDriverEngine).\n Expected:\n" + tableInfo4 + "\n Found:\n" + existing4);
        }
        HashMap hashMap5 = new HashMap(8);
        hashMap5.put("code", new ColumnInfo("code", "TEXT", true, 1, null, 1));
        hashMap5.put("name", new ColumnInfo("name", "TEXT", false, 0, null, 1));
        hashMap5.put("causes", new ColumnInfo("causes", "TEXT", false, 0, null, 1));
        hashMap5.put("notes", new ColumnInfo("notes", "TEXT", false, 0, null, 1));
        hashMap5.put("when_detected", new ColumnInfo("when_detected", "TEXT", false, 0, null, 1));
        hashMap5.put("symptoms", new ColumnInfo("symptoms", "TEXT", false, 0, null, 1));
        hashMap5.put("description", new ColumnInfo("description", "TEXT", false, 0, null, 1));
        hashMap5.put("lang", new ColumnInfo("lang", "TEXT", false, 0, null, 1));
        HashSet hashSet9 = new HashSet(0);
        HashSet hashSet10 = new HashSet(0);
        TableInfo tableInfo5 = new TableInfo("dtc_codes", hashMap5, hashSet9, hashSet10);
        TableInfo existing5 = TableInfo.read(sqlDatabase, "dtc_codes");
        if (!tableInfo5.equals(existing5)) {
            return new ValidationResult(false, "dtc_codes(belvafen.sdprog.serviceMode.model.DBDTCCode).\n Expected:\n" + tableInfo5 + "\n Found:\n" + existing5);
        }
        HashMap hashMap6 = new HashMap(12);
        hashMap6.put("id", new ColumnInfo("id", "INTEGER", false, 1, null, 1));
        hashMap6.put("car_id", new ColumnInfo("car_id", "INTEGER", false, 0, null, 1));
        hashMap6.put("can", new ColumnInfo("can", "INTEGER", false, 0, null, 1));
        hashMap6.put("header", new ColumnInfo("header", "TEXT", true, 0, null, 1));
        hashMap6.put("module", new ColumnInfo("module", "TEXT", true, 0, null, 1));
        hashMap6.put("maker_group", new ColumnInfo("maker_group", "TEXT", false, 0, null, 1));
        hashMap6.put("module_group", new ColumnInfo("module_group", "TEXT", false, 0, null, 1));
        hashMap6.put("connection_type", new ColumnInfo("connection_type", "TEXT", false, 0, null, 1));
        hashMap6.put("alternate_header", new ColumnInfo("alternate_header", "TEXT", false, 0, null, 1));
        hashMap6.put("read_header", new ColumnInfo("read_header", "TEXT", false, 0, null, 1));
        hashMap6.put("is_engine", new ColumnInfo("is_engine", "INTEGER", false, 0, null, 1));
        hashMap6.put("sd_alternate", new ColumnInfo("sd_alternate", "TEXT", false, 0, null, 1));
        HashSet hashSet11 = new HashSet(0);
        HashSet hashSet12 = new HashSet(0);
        TableInfo tableInfo6 = new TableInfo("modules", hashMap6, hashSet11, hashSet12);
        TableInfo existing6 = TableInfo.read(sqlDatabase, "modules");
        if (!tableInfo6.equals(existing6)) {
            return new ValidationResult(false, "modules(belvafen.sdprog.serviceMode.model.DBModule).\n Expected:\n" + tableInfo6 + "\n Found:\n" + existing6);
        }
        HashMap hashMap7 = new HashMap(3);
        hashMap7.put("key", new ColumnInfo("key", "TEXT", true, 1, null, 1));
        hashMap7.put("position", new ColumnInfo("position", "INTEGER", false, 0, null, 1));
        hashMap7.put("maker_group", new ColumnInfo("maker_group", "TEXT", false, 0, null, 1));
        HashSet hashSet13 = new HashSet(0);
        HashSet hashSet14 = new HashSet(0);
        TableInfo tableInfo7 = new TableInfo("modules_group", hashMap7, hashSet13, hashSet14);
        TableInfo existing7 = TableInfo.read(sqlDatabase, "modules_group");
        if (!tableInfo7.equals(existing7)) {
            return new ValidationResult(false, "modules_group(belvafen.sdprog.serviceMode.model.DBModuleGroup).\n Expected:\n" + tableInfo7 + "\n Found:\n" + existing7);
        }
        HashMap hashMap8 = new HashMap(5);
        hashMap8.put("id", new ColumnInfo("id", "INTEGER", false, 1, null, 1));
        hashMap8.put("code", new ColumnInfo("code", "TEXT", true, 0, null, 1));
        hashMap8.put("lang", new ColumnInfo("lang", "TEXT", true, 0, null, 1));
        hashMap8.put("name", new ColumnInfo("name", "TEXT", false, 0, null, 1));
        hashMap8.put("maker_group", new ColumnInfo("maker_group", "TEXT", false, 0, null, 1));
        HashSet hashSet15 = new HashSet(0);
        HashSet hashSet16 = new HashSet(0);
        TableInfo tableInfo8 = new TableInfo("dpf_code_names", hashMap8, hashSet15, hashSet16);
        TableInfo existing8 = TableInfo.read(sqlDatabase, "dpf_code_names");
        if (!tableInfo8.equals(existing8)) {
            return new ValidationResult(false, "dpf_code_names(belvafen.sdprog.serviceMode.model.DBDPFCodesNames).\n Expected:\n" + tableInfo8 + "\n Found:\n" + existing8);
        }
        HashMap hashMap9 = new HashMap(3);
        // Composite key: key is position 1 and lang position 2, matching PRIMARY KEY(key, lang) in
        // the create statement.
        hashMap9.put("key", new ColumnInfo("key", "TEXT", true, 1, null, 1));
        hashMap9.put("lang", new ColumnInfo("lang", "TEXT", true, 2, null, 1));
        hashMap9.put("name", new ColumnInfo("name", "TEXT", false, 0, null, 1));
        HashSet hashSet17 = new HashSet(0);
        HashSet hashSet18 = new HashSet(0);
        TableInfo tableInfo9 = new TableInfo("module_group_names", hashMap9, hashSet17, hashSet18);
        TableInfo existing9 = TableInfo.read(sqlDatabase, "module_group_names");
        if (!tableInfo9.equals(existing9)) {
            return new ValidationResult(false, "module_group_names(belvafen.sdprog.serviceMode.model.DBModuleGroupNames).\n Expected:\n" + tableInfo9 + "\n Found:\n" + existing9);
        }
        HashMap hashMap10 = new HashMap(7);
        hashMap10.put("id", new ColumnInfo("id", "INTEGER", false, 1, null, 1));
        hashMap10.put("code", new ColumnInfo("code", "TEXT", true, 0, null, 1));
        hashMap10.put("lang", new ColumnInfo("lang", "TEXT", true, 0, null, 1));
        hashMap10.put("name", new ColumnInfo("name", "TEXT", false, 0, null, 1));
        hashMap10.put("maker_group", new ColumnInfo("maker_group", "TEXT", false, 0, null, 1));
        hashMap10.put("connection_type", new ColumnInfo("connection_type", "TEXT", false, 0, null, 1));
        hashMap10.put("module_type", new ColumnInfo("module_type", "TEXT", false, 0, null, 1));
        HashSet hashSet19 = new HashSet(0);
        HashSet hashSet20 = new HashSet(0);
        TableInfo tableInfo10 = new TableInfo("module_names", hashMap10, hashSet19, hashSet20);
        TableInfo existing10 = TableInfo.read(sqlDatabase, "module_names");
        if (!tableInfo10.equals(existing10)) {
            return new ValidationResult(false, "module_names(belvafen.sdprog.serviceMode.model.DBModuleNames).\n Expected:\n" + tableInfo10 + "\n Found:\n" + existing10);
        }
        HashMap hashMap11 = new HashMap(7);
        hashMap11.put("id", new ColumnInfo("id", "INTEGER", false, 1, null, 1));
        hashMap11.put("code", new ColumnInfo("code", "TEXT", true, 0, null, 1));
        hashMap11.put("lang", new ColumnInfo("lang", "TEXT", true, 0, null, 1));
        hashMap11.put("name", new ColumnInfo("name", "TEXT", false, 0, null, 1));
        hashMap11.put("maker_group", new ColumnInfo("maker_group", "TEXT", false, 0, null, 1));
        hashMap11.put("connection_type", new ColumnInfo("connection_type", "TEXT", false, 0, null, 1));
        hashMap11.put("module_type", new ColumnInfo("module_type", "TEXT", false, 0, null, 1));
        HashSet hashSet21 = new HashSet(0);
        HashSet hashSet22 = new HashSet(0);
        TableInfo tableInfo11 = new TableInfo("dtc_names", hashMap11, hashSet21, hashSet22);
        TableInfo existing11 = TableInfo.read(sqlDatabase, "dtc_names");
        if (!tableInfo11.equals(existing11)) {
            return new ValidationResult(false, "dtc_names(belvafen.sdprog.serviceMode.model.DBDtcNames).\n Expected:\n" + tableInfo11 + "\n Found:\n" + existing11);
        }
        HashMap hashMap12 = new HashMap(7);
        hashMap12.put("id", new ColumnInfo("id", "INTEGER", false, 1, null, 1));
        hashMap12.put("code", new ColumnInfo("code", "TEXT", true, 0, null, 1));
        hashMap12.put("lang", new ColumnInfo("lang", "TEXT", true, 0, null, 1));
        hashMap12.put("name", new ColumnInfo("name", "TEXT", false, 0, null, 1));
        hashMap12.put("maker_group", new ColumnInfo("maker_group", "TEXT", false, 0, null, 1));
        hashMap12.put("connection_type", new ColumnInfo("connection_type", "TEXT", false, 0, null, 1));
        hashMap12.put("module_type", new ColumnInfo("module_type", "TEXT", false, 0, null, 1));
        HashSet hashSet23 = new HashSet(0);
        HashSet hashSet24 = new HashSet(0);
        TableInfo tableInfo12 = new TableInfo("type_names", hashMap12, hashSet23, hashSet24);
        TableInfo existing12 = TableInfo.read(sqlDatabase, "type_names");
        if (!tableInfo12.equals(existing12)) {
            return new ValidationResult(false, "type_names(belvafen.sdprog.serviceMode.model.DBTypeNames).\n Expected:\n" + tableInfo12 + "\n Found:\n" + existing12);
        }
        HashMap hashMap13 = new HashMap(7);
        hashMap13.put("id", new ColumnInfo("id", "INTEGER", false, 1, null, 1));
        hashMap13.put("code", new ColumnInfo("code", "TEXT", true, 0, null, 1));
        hashMap13.put("lang", new ColumnInfo("lang", "TEXT", true, 0, null, 1));
        hashMap13.put("name", new ColumnInfo("name", "TEXT", false, 0, null, 1));
        hashMap13.put("maker_group", new ColumnInfo("maker_group", "TEXT", false, 0, null, 1));
        hashMap13.put("connection_type", new ColumnInfo("connection_type", "TEXT", false, 0, null, 1));
        hashMap13.put("module_type", new ColumnInfo("module_type", "TEXT", false, 0, null, 1));
        HashSet hashSet25 = new HashSet(0);
        HashSet hashSet26 = new HashSet(0);
        TableInfo tableInfo13 = new TableInfo("status_names", hashMap13, hashSet25, hashSet26);
        TableInfo existing13 = TableInfo.read(sqlDatabase, "status_names");
        if (!tableInfo13.equals(existing13)) {
            return new ValidationResult(false, "status_names(belvafen.sdprog.serviceMode.model.DBStatusNames).\n Expected:\n" + tableInfo13 + "\n Found:\n" + existing13);
        }
        // Here too code is position 1 and lang position 2, and lang is NOT NULL, matching the
        // composite primary key of this table.
        HashMap hashMap14 = new HashMap(8);
        hashMap14.put("code", new ColumnInfo("code", "TEXT", true, 1, null, 1));
        hashMap14.put("name", new ColumnInfo("name", "TEXT", false, 0, null, 1));
        hashMap14.put("causes", new ColumnInfo("causes", "TEXT", false, 0, null, 1));
        hashMap14.put("notes", new ColumnInfo("notes", "TEXT", false, 0, null, 1));
        hashMap14.put("when_detected", new ColumnInfo("when_detected", "TEXT", false, 0, null, 1));
        hashMap14.put("symptoms", new ColumnInfo("symptoms", "TEXT", false, 0, null, 1));
        hashMap14.put("description", new ColumnInfo("description", "TEXT", false, 0, null, 1));
        hashMap14.put("lang", new ColumnInfo("lang", "TEXT", true, 2, null, 1));
        HashSet hashSet27 = new HashSet(0);
        HashSet hashSet28 = new HashSet(0);
        TableInfo tableInfo14 = new TableInfo("old_dtc_names", hashMap14, hashSet27, hashSet28);
        TableInfo existing14 = TableInfo.read(sqlDatabase, "old_dtc_names");
        // The final comparison is inverted relative to the others, so passing this last table is
        // what produces the success result.
        if (tableInfo14.equals(existing14)) {
            return new ValidationResult(true, null);
        }
        return new ValidationResult(false, "old_dtc_names(belvafen.sdprog.serviceMode.model.DBOldDTCCode).\n Expected:\n" + tableInfo14 + "\n Found:\n" + existing14);
    }

    /**
     * Builds an object with the event name and a nested object of every bundle entry; name login
     * with bundle {method: pin} yields {"name":"login","parameters":{"method":"pin"}}.
     */
    public static String eventToJson(String str, Bundle bundle) throws JSONException {
        JSONObject jSONObject = new JSONObject();
        JSONObject jSONObject2 = new JSONObject();
        for (String str2 : bundle.keySet()) {
            // Values are put as returned by Bundle.get; with Android's JSONObject a null value
            // removes the key, and a value JSON cannot hold, such as a NaN double, raises
            // JSONException.
            jSONObject2.put(str2, bundle.get(str2));
        }
        jSONObject.put("name", str);
        jSONObject.put("parameters", jSONObject2);
        return jSONObject.toString();
    }

    @Override
    public void onEventWithParams(String str, Bundle bundle) {
        AnalyticsEventReceiver analyticsEventReceiver = (AnalyticsEventReceiver) this.target;
        if (analyticsEventReceiver != null) {
            try {
                String eventToJson = eventToJson(str, bundle);
                // Analytics events are logged as breadcrumbs with the "$A$:" prefix.
                String breadcrumb = "$A$:" + eventToJson;
                AnalyticsSession session = analyticsEventReceiver.session;
                // Timestamp is relative to the session start in milliseconds; a start of 1000 and
                // a current time of 4500 give 3500.
                long timestamp = System.currentTimeMillis() - session.startTime;
                BreadcrumbQueue queue = session.queue;
                BreadcrumbEvent breadcrumbEvent = new BreadcrumbEvent(queue, timestamp, breadcrumb);
                // The breadcrumb is handed to the queue's worker instead of being written on the
                // calling thread.
                queue.worker.submit(breadcrumbEvent);
            } catch (JSONException unused) {
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null);
            }
        }
    }

    /**
     * General form used when the caller already holds the target object matching kind.
     */
    public CallbackAdapter(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Stores the view as target; the parent group is accepted but not kept.
     */
    public CallbackAdapter(int i, View view, ViewGroup viewGroup) {
        this.kind = i;
        this.target = view;
    }
}
