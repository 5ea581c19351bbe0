/*
 * Gives Room the service database's schema: fourteen tables kept as DDL fragments in TABLES, which
 * creation, dropping and validation all walk in the same order. Creation also writes identityHash
 * into room_master_table, and dropping removes only the listed tables. Validation compares an
 * existing file with a fresh in-memory copy built by the same create code. Opening hands the live
 * database to AppDatabase.mDatabase.
 */
package callbacks;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import belvafen.sdprog.serviceMode.manager.AppDatabase;

/**
 * Room's open-helper delegate for the service database (schema version given by the caller): creates
 * the tables with the same DDL as app.support.CallbackAdapter.createAllTables and records the open
 * database on AppDatabase.
 */
public final class DatabaseCallback extends RoomOpenHelper.Delegate {
    /**
     * This value is written as the identity_hash of the room_master_table row that createAllTables
     * inserts.
     */
    public final String identityHash = "f434a086f7d8e5a481bb56b2131e2c83";
    public final AppDatabase database;

    /**
     * Each entry must begin with the backquoted table name followed by a space. dropAllTables cuts
     * at the first space and onValidateSchema reads between the first two backquotes, so an entry
     * shaped differently breaks both.
     */
    private static final String[] TABLES = {
        "`cars` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `car_maker` INTEGER, `model` TEXT NOT NULL, `year_min` TEXT NOT NULL, `year_max` TEXT, `engines` TEXT, `maker_group` TEXT, `module_type` TEXT)",
        "`car_makers` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT NOT NULL, `maker_group` TEXT, `position` INTEGER)",
        "`dpf_codes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `driver` TEXT NOT NULL, `command` TEXT NOT NULL, `byte_position` INTEGER NOT NULL, `bytes_lenght` INTEGER NOT NULL, `unit` TEXT, `header` TEXT, `translation_code` TEXT, `multiplier` REAL, `divider` REAL, `offset` REAL, `maker_group` TEXT, `mask` TEXT, `min` TEXT, `max` TEXT, `function` TEXT, `connection_type` TEXT, `confirm_command` TEXT, `reversed_answer` INTEGER)",
        "`driver_engines` (`driver` TEXT NOT NULL, `engines` TEXT, `maker_group` TEXT, PRIMARY KEY(`driver`))",
        "`dtc_codes` (`code` TEXT NOT NULL, `name` TEXT, `causes` TEXT, `notes` TEXT, `when_detected` TEXT, `symptoms` TEXT, `description` TEXT, `lang` TEXT, PRIMARY KEY(`code`))",
        "`modules` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `car_id` INTEGER, `can` INTEGER, `header` TEXT NOT NULL, `module` TEXT NOT NULL, `maker_group` TEXT, `module_group` TEXT, `connection_type` TEXT, `alternate_header` TEXT, `read_header` TEXT, `is_engine` INTEGER, `sd_alternate` TEXT)",
        "`modules_group` (`key` TEXT NOT NULL, `position` INTEGER, `maker_group` TEXT, PRIMARY KEY(`key`))",
        "`dpf_code_names` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `code` TEXT NOT NULL, `lang` TEXT NOT NULL, `name` TEXT, `maker_group` TEXT)",
        "`module_group_names` (`key` TEXT NOT NULL, `lang` TEXT NOT NULL, `name` TEXT, PRIMARY KEY(`key`, `lang`))",
        "`module_names` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `code` TEXT NOT NULL, `lang` TEXT NOT NULL, `name` TEXT, `maker_group` TEXT, `connection_type` TEXT, `module_type` TEXT)",
        "`dtc_names` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `code` TEXT NOT NULL, `lang` TEXT NOT NULL, `name` TEXT, `maker_group` TEXT, `connection_type` TEXT, `module_type` TEXT)",
        "`type_names` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `code` TEXT NOT NULL, `lang` TEXT NOT NULL, `name` TEXT, `maker_group` TEXT, `connection_type` TEXT, `module_type` TEXT)",
        "`status_names` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `code` TEXT NOT NULL, `lang` TEXT NOT NULL, `name` TEXT, `maker_group` TEXT, `connection_type` TEXT, `module_type` TEXT)",
        "`old_dtc_names` (`code` TEXT NOT NULL, `name` TEXT, `causes` TEXT, `notes` TEXT, `when_detected` TEXT, `symptoms` TEXT, `description` TEXT, `lang` TEXT NOT NULL, PRIMARY KEY(`code`, `lang`))",
    };

    public DatabaseCallback(int version, AppDatabase database) {
        // The version goes to Room's Delegate unchanged.
        super(version);
        this.database = database;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        // IF NOT EXISTS leaves tables already in the file untouched, so on a populated database
        // only missing tables are added.
        for (String table : TABLES) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + table);
        }
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id keeps a single master row. A second call overwrites
        // the hash instead of failing on the primary key.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)", new Object[]{identityHash});
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        for (String table : TABLES) {
            // The name keeps its backquotes: "`cars` (`id` ..." yields "`cars`". room_master_table
            // is not in TABLES, so it survives a drop.
            db.execSQL("DROP TABLE IF EXISTS " + table.substring(0, table.indexOf(' ')));
        }
    }

    /**
     * An existing file (an imported one) must hold every table as this schema creates it: the same
     * columns, types, NOT NULL flags and keys, as app.support.CallbackAdapter.validateTables checks
     * them. The tables to compare with are built in memory.
     */
    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // SQLiteDatabase.create(null) opens a database held in memory with no file, so building
        // the expected tables never touches storage.
        SQLiteDatabase memory = SQLiteDatabase.create(null);
        try {
            SupportSQLiteDatabase expected = new FrameworkSQLiteDatabase(memory);
            // This also writes a master row into the memory copy, which is closed and discarded
            // afterwards.
            createAllTables(expected);
            for (String table : TABLES) {
                // In "`dpf_codes` (...", the second backquote is at index 10, which gives
                // "dpf_codes".
                String name = table.substring(1, table.indexOf('`', 1));
                TableInfo want = TableInfo.read(expected, name);
                TableInfo found = TableInfo.read(db, name);
                // TableInfo carries columns, foreign keys and indices. The first table that
                // differs ends the check with a message naming it and both shapes, and later
                // tables are not compared.
                if (!want.equals(found)) {
                    return new RoomOpenHelper.ValidationResult(false, name + "\n Expected:\n" + want + "\n Found:\n" + found);
                }
            }
            return new RoomOpenHelper.ValidationResult(true, null);
        } finally {
            // This runs on every path, including the early mismatch return and any exception
            // thrown while reading.
            memory.close();
        }
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        // The open database is stored on AppDatabase each time Room opens it.
        database.mDatabase = db;
    }
}
