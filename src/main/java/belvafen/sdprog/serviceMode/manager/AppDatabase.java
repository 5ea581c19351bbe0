/*
 * Base class for the app's Room database. It holds the open helper, the read/write locks, a
 * per-thread transaction context and the invalidation tracker. Subclasses supply the tracker, the
 * open helper and the DAO. createOpenHelper must have run before getOpenHelper or
 * checkNotInSuspendingTransaction is called, and isOpen reports false until mDatabase is set. The
 * type-converter and migration hooks default to empty results.
 */
package belvafen.sdprog.serviceMode.manager;

import sqlite.BaseOpenHelper;

import sqliteimpl.FrameworkDatabase;

import kotlin.jvm.internal.Intrinsics;
import cardata.CarDao;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import collections.EmptyList;
import collections.EmptyMap;
import collections.EmptySet;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;
import roomruntime.DelegatingOpenHelper;
import roomruntime.InvalidationTracker;

public abstract class AppDatabase extends RoomDatabase {
   public volatile FrameworkDatabase cachedDao;
   public BaseOpenHelper internalOpenHelper;
   // Set by the open helper's delegate when the file is opened; DatabaseImportCoroutine closes it.
   public volatile SupportSQLiteDatabase mDatabase;
   public final ReentrantReadWriteLock readWriteLock = new ReentrantReadWriteLock();
   public boolean closed;
   public List migrations;
   /**
    * Calls the abstract factory during field initialisation, before any subclass constructor body
    * runs. The subclass implementation must therefore not depend on its own instance fields.
    */
   public final InvalidationTracker invalidationTracker = this.createInvalidationTracker();
   public final LinkedHashMap autoMigrationSpecs = new LinkedHashMap<>();
   public final ReentrantReadWriteLock transactionLock = new ReentrantReadWriteLock();
   public final ThreadLocal transactionContext = new ThreadLocal<>();
   /**
    * Filled by nothing shown here; the constructor only creates it empty.
    */
   public final LinkedHashMap typeConverters;

   public AppDatabase() {
      Intrinsics.checkNotNullExpressionValue(Collections.synchronizedMap(new LinkedHashMap<>()), "synchronizedMap(mutableMapOf())");
      typeConverters = new LinkedHashMap<>();
   }

   public final BaseOpenHelper getOpenHelper() {
      BaseOpenHelper openHelper = this.internalOpenHelper;
      if (openHelper != null) {
         return openHelper;
      } else {
         // createOpenHelper assigns internalOpenHelper; reading it before that throws.
         Intrinsics.throwUninitializedPropertyAccessException("internalOpenHelper");
         throw null;
      }
   }

   public abstract InvalidationTracker createInvalidationTracker();

   public abstract BaseOpenHelper createOpenHelper(DatabaseConfiguration config);

   // Walks through delegating helpers until one of the requested type is found
   public static Object unwrapOpenHelper(Class klass, BaseOpenHelper value) {
      if (klass.isInstance(value)) {
         return value;
      } else {
         return value instanceof DelegatingOpenHelper ? unwrapOpenHelper(klass, ((DelegatingOpenHelper)value).getDelegate()) : null;
      }
   }

   public Map getRequiredTypeConverters() {
      return EmptyMap.INSTANCE;
   }

   public Set getRequiredAutoMigrationSpecs() {
      return EmptySet.INSTANCE;
   }

   public List getAutoMigrations(LinkedHashMap autoMigrationSpecs) {
      Intrinsics.checkNotNullParameter(autoMigrationSpecs, "autoMigrationSpecs");
      return EmptyList.INSTANCE;
   }

   public final void checkNotInSuspendingTransaction() {
      // Throws only when this thread carries a transaction context while the writable database
      // reports no open transaction. That is the case of a context inherited from a suspending
      // transaction on another thread.
      if (!this.getOpenHelper().getWritableDatabase().inTransaction() && this.transactionContext.get() != null) {
         java.lang.String message = "Cannot access database on a different coroutine context inherited from a suspending transaction.";
         java.lang.String text = message.toString();
         throw new IllegalStateException(text);
      }
   }

   public abstract CarDao getDao();

   @Override
   public boolean isOpen() {
      SupportSQLiteDatabase database = this.mDatabase;
      // False before the delegate has stored an opened database and after that database reports
      // closed.
      return database != null && database.isOpen();
   }

   // The generated DAO code's name for checkNotInSuspendingTransaction.
   public final void a() {
      checkNotInSuspendingTransaction();
   }
}
