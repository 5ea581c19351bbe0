/*
 * Concrete Room database for the car-data schema of fourteen tables. The invalidation tracker is
 * built over those tables, and createOpenHelper wires a framework SQLite helper with this
 * database's callback. clearAllTables empties the tables named by the tracker. The single CarDao
 * is created lazily and shared by every caller.
 */
package belvafen.sdprog.serviceMode.manager;

import sqlite.BaseOpenHelper;

import sqliteimpl.FrameworkOpenHelper;

import roomhelper.DeviceRequest;

import android.content.Context;

import cardata.CarDao;

import callbacks.DatabaseCallback;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import roomruntime.InvalidationTracker;

public final class AppDatabase_Impl extends AppDatabase {
   public volatile CarDao dao;

   @Override
   public final InvalidationTracker createInvalidationTracker() {
      // Both maps are empty, so no table or view names are aliased. The tracker watches exactly
      // the listed table names.
      HashMap tableMap = new HashMap<>(0);
      HashMap viewMap = new HashMap<>(0);
      return new InvalidationTracker(
         this, tableMap, viewMap, new java.lang.String[]{"cars", "car_makers", "dpf_codes", "driver_engines", "dtc_codes", "modules", "modules_group", "dpf_code_names", "module_group_names", "module_names", "dtc_names", "type_names", "status_names", "old_dtc_names"}
      );
   }

   @Override
   public final BaseOpenHelper createOpenHelper(DatabaseConfiguration config) {
      // The callback receives the configuration and a DatabaseCallback bound to this database, and
      // the open helper calls back through it when the file is created or opened.
      DeviceRequest openHelperCallback = new DeviceRequest(config, new DatabaseCallback(20, this));
      Context context = config.context;
      Intrinsics.checkNotNullParameter(context, "context");
      // getClass() throws NullPointerException when no factory is configured, even though the
      // helper below is built directly.
      config.sqliteOpenHelperFactory.getClass();
      // Storing the helper here is what lets getOpenHelper in the base class succeed afterwards.
      this.internalOpenHelper = new FrameworkOpenHelper(context, config.name, openHelperCallback);
      return this.internalOpenHelper;
   }

   // Empties every table of the schema in one transaction.
   @Override
   public final void clearAllTables() {
      // Room's guard rejects this call on the main thread, since the deletes run synchronously.
      super.assertNotMainThread();
      androidx.sqlite.db.SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
      db.beginTransaction();
      try {
         // The table names come from the invalidation tracker, so they match the list given in
         // createInvalidationTracker.
         for (java.lang.String table : invalidationTracker.getTablesNames$room_runtime_release()) {
            db.execSQL("DELETE FROM `" + table + "`");
         }
         db.setTransactionSuccessful();
      } finally {
         // If any DELETE throws, setTransactionSuccessful is skipped and ending the transaction
         // rolls every table back.
         db.endTransaction();
      }
   }

   @Override
   public final List getAutoMigrations(LinkedHashMap autoMigrationSpecs) {
      return new ArrayList<>();
   }

   @Override
   public final Set getRequiredAutoMigrationSpecs() {
      return new HashSet<>();
   }

   @Override
   public final Map getRequiredTypeConverters() {
      HashMap converters = new HashMap<>();
      // Declares CarDao with an empty converter list, so Room supplies no type converters to it.
      converters.put(CarDao.class, Collections.emptyList());
      return converters;
   }

   // Creates the DAO once, with double-checked locking
   @Override
   public final CarDao getDao() {
      // The volatile read lets callers skip the lock once the DAO exists. The second check inside
      // the lock stops two threads from creating two instances.
      if (this.dao != null) {
         return this.dao;
      }
      CarDao created;
      synchronized (this) {
         if (this.dao == null) {
            this.dao = new CarDao(0, this);
         }
         created = this.dao;
      }
      return created;
   }
}
