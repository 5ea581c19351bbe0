/*
 * Imports a service database archive in the background, then hands control back to the mode screen
 * on the main thread. When removal is requested, it shows an importing dialog and unpacks the zip
 * into the app files directory. It then replaces serviceMode.db with the unpacked
 * sdprog_service.db, stores the new version in the "db" preferences and closes the open database;
 * after that, ModeSwitchCoroutine switches to the chosen mode. When removal is not requested,
 * ShowDialogCoroutine shows an error dialog instead. Any failure leaves invokeSuspend unchanged
 * through sneakyThrow.
 */
package app.chart;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;
import androidx.sqlite.db.SupportSQLiteDatabase;
import app.carinfo.DeviceViewModel;
import F4.StreamsKt;
import G4.ConstrainedEntrySequence;
import G4.EnumerationEntrySequence;
import G4.EntrySequence;
import kotlinx.coroutines.CoroutineScope;
import J4.Coroutines;
import a.Analytics;
import belvafen.sdprog.R;
import belvafen.sdprog.serviceMode.manager.AppDatabase;
import app.collections.ResultUtil;
import app.collections.Unit;
import n4.EnumerationAdapter;
import kotlin.coroutines.Continuation;
import kotlin.io.FileAlreadyExistsException;
import kotlin.io.FileSystemException;
import kotlin.io.NoSuchFileException;
import s4.SuspendLambda;
import app.diagnostic.callback.Function2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.concurrent.locks.Lock;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class DatabaseImportCoroutine extends SuspendLambda implements Function2 {
    public final ModeSelectionFragment fragment;
    /**
     * When true, the import and then the mode switch run. When false, no file is touched and only
     * the error dialog follows.
     */
    public final boolean shallRemove;
    /**
     * The zip archive to unpack. When null, extraction and copying are skipped, but the version is
     * still saved and the database still closed.
     */
    public final File file;
    /**
     * Written as dbVersion into the "db" preferences after the import step.
     */
    public final int version;
    /**
     * Passed on to ModeSwitchCoroutine. A null mode makes that coroutine only dismiss the dialog.
     */
    public final AppMode mode;

    public DatabaseImportCoroutine(ModeSelectionFragment fragment, boolean shallRemove, File file, int version, AppMode mode, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
        this.shallRemove = shallRemove;
        this.file = file;
        this.version = version;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Builds a fresh instance bound to the given continuation and runs its body at once. The
        // body never suspends, so Unit is returned directly and the body's own return value is
        // dropped.
        DatabaseImportCoroutine databaseImportCoroutine = (DatabaseImportCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        databaseImportCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The value argument is ignored. Every captured field is copied into the new instance.
        int version = this.version;
        AppMode mode = this.mode;
        return new DatabaseImportCoroutine(this.fragment, this.shallRemove, this.file, version, mode, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            // Rethrows any failure carried in by the resumed result before work starts.
            ResultUtil.throwOnFailure(result);
            ModeSelectionFragment modeSelectionFragment = this.fragment;
            String string = modeSelectionFragment.getString(R.string.importing_data);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            // The dialog stays up until ModeSwitchCoroutine or ShowDialogCoroutine dismisses it.
            modeSelectionFragment.showMessageDialog(string);
            CoroutineScope scope;
            Function2 block;
            if (this.shallRemove) {
                Context context = this.fragment.getContext();
                // Without a context or a database path, the import is skipped, but the mode switch
                // still runs.
                if (context != null) {
                    File databasePath = context.getDatabasePath("serviceMode.db");
                    if (databasePath != null) {
                        ModeSelectionFragment target = this.fragment;
                        File file = this.file;
                        int version = this.version;
                        if (file != null) {
                            Context context3 = target.getContext();
                            String filesPath = "";
                            File filesDir;
                            String path;
                            // If there is no context or files directory, the path falls back to
                            // the empty string.
                            if (context3 == null || (filesDir = context3.getFilesDir()) == null || (path = filesDir.getPath()) == null) {
                                path = "";
                            }
                            File outputDir = new File(path);
                            if (!outputDir.exists()) {
                                outputDir.mkdirs();
                            }
                            // Every entry is checked against this containment root.
                            File baseDir = new File(path + File.separator);
                            ZipFile zipFile = new ZipFile(file);
                            try {
                                Enumeration<? extends ZipEntry> entries = zipFile.entries();
                                Intrinsics.checkNotNullExpressionValue(entries, "entries(...)");
                                EnumerationAdapter adapter = new EnumerationAdapter(entries);
                                EntrySequence sequence = new EnumerationEntrySequence(adapter);
                                Iterator it = ((ConstrainedEntrySequence) (!(sequence instanceof ConstrainedEntrySequence) ? new ConstrainedEntrySequence(sequence) : sequence)).iterator();
                                while (it.hasNext()) {
                                    ZipEntry zipEntry = (ZipEntry) it.next();
                                    // The entry stream is opened before the containment check, and
                                    // it is closed after each entry on both the normal and the
                                    // failing path.
                                    InputStream open = zipFile.getInputStream(zipEntry);
                                    try {
                                        String entryPath = path + File.separator + zipEntry.getName();
                                        // Entries whose canonical path falls outside the files
                                        // directory are skipped without being written.
                                        if (isWithinDirectory(baseDir, entryPath)) {
                                            if (zipEntry.isDirectory()) {
                                                // mkdir creates only the last level, so a directory
                                                // entry whose parent does not exist yet is not
                                                // created.
                                                new File(entryPath).mkdir();
                                            } else {
                                                try {
                                                    Intrinsics.checkNotNull(open);
                                                    // A failure on one entry removes its partial file,
                                                    // and extraction goes on with the next entry.
                                                    ModeSelectionFragment.copyStream(open, entryPath);
                                                } catch (Exception e) {
                                                    new File(entryPath).delete();
                                                }
                                            }
                                        }
                                    } catch (Throwable th) {
                                        Analytics.closeFinally(open, th);
                                        throw th;
                                    }
                                    Analytics.closeFinally(open, null);
                                }
                            } catch (Throwable th) {
                                Analytics.closeFinally(zipFile, th);
                                throw th;
                            }
                            // The archive is closed before the unpacked database is looked for.
                            Analytics.closeFinally(zipFile, null);
                            Context context4 = target.getContext();
                            if (context4 != null) {
                                File filesDir2 = context4.getFilesDir();
                                if (filesDir2 != null) {
                                    String path2 = filesDir2.getPath();
                                    if (path2 != null) {
                                        filesPath = path2;
                                    }
                                }
                            }
                            // The archive must hold sdprog_service.db at its top level. Otherwise
                            // NoSuchFileException stops the import before the current database is
                            // touched.
                            File sourceFile = new File(filesPath, "sdprog_service.db");
                            if (!sourceFile.exists()) {
                                throw new NoSuchFileException(sourceFile, null, "The source file doesn't exist.");
                            }
                            Context context2 = target.getContext();
                            if (context2 != null) {
                                // The current database is removed only after the archive has been
                                // unpacked and holds the database file.
                                context2.deleteDatabase("serviceMode.db");
                            }
                            // deleteDatabase may already have removed the file. This deletes
                            // whatever is left and fails if it cannot.
                            if (databasePath.exists() && !databasePath.delete()) {
                                throw new FileAlreadyExistsException(sourceFile, databasePath, "Tried to overwrite the destination, but failed to delete it.");
                            }
                            // A regular source file is copied byte for byte with an 8192-byte
                            // buffer. A directory source only creates the target directory.
                            if (!sourceFile.isDirectory()) {
                                File parentFile = databasePath.getParentFile();
                                if (parentFile != null) {
                                    parentFile.mkdirs();
                                }
                                FileInputStream fileInputStream = new FileInputStream(sourceFile);
                                try {
                                    FileOutputStream fileOutputStream = new FileOutputStream(databasePath);
                                    try {
                                        StreamsKt.copyTo(fileInputStream, fileOutputStream, 8192);
                                    } catch (Throwable th) {
                                        Analytics.closeFinally(fileOutputStream, th);
                                        throw th;
                                    }
                                    Analytics.closeFinally(fileOutputStream, null);
                                } catch (Throwable th) {
                                    Analytics.closeFinally(fileInputStream, th);
                                    throw th;
                                }
                                Analytics.closeFinally(fileInputStream, null);
                            } else if (!databasePath.mkdirs()) {
                                throw new FileSystemException(sourceFile, databasePath, "Failed to create target directory.");
                            }
                            // Both the unpacked copy and the archive are removed once the database
                            // is in place.
                            sourceFile.delete();
                            file.delete();
                        }
                        DeviceViewModel deviceViewModel = (DeviceViewModel) target.viewModelC.getValue();
                        SharedPreferences sharedPreferences = deviceViewModel.context.getSharedPreferences("db", Context.MODE_PRIVATE);
                        Intrinsics.checkNotNull(sharedPreferences);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        // apply writes the version to disk asynchronously; the in-memory
                        // preferences change at once.
                        editor.putInt("dbVersion", version);
                        editor.apply();
                        AppDatabase database = deviceViewModel.dbRepository.getDatabase();
                        SupportSQLiteDatabase openDatabase = database.mDatabase;
                        // Closes the database only while it is open
                        if (Intrinsics.areEqual(openDatabase != null ? Boolean.valueOf(openDatabase.isOpen()) : null, Boolean.TRUE)) {
                            // The database is closed under its write lock. The lock is released in
                            // finally even if stopping invalidation or closing throws.
                            Lock writeLock = database.readWriteLock.writeLock();
                            Intrinsics.checkNotNullExpressionValue(writeLock, "readWriteLock.writeLock()");
                            writeLock.lock();
                            try {
                                database.invalidationTracker.stopMultiInstanceInvalidation();
                                database.getOpenHelper().close();
                            } finally {
                                writeLock.unlock();
                            }
                        }
                    }
                }
                // GlobalScope is used, so the follow-up runs even if the fragment's view lifecycle
                // has ended.
                scope = Coroutines.getGlobalScope();
                ModeSelectionFragment fragment = this.fragment;
                AppMode mode = this.mode;
                block = new ModeSwitchCoroutine(fragment, mode, null);
            } else {
                scope = Coroutines.getGlobalScope();
                ModeSelectionFragment fragment = this.fragment;
                block = new ShowDialogCoroutine(fragment, null);
            }
            // Both follow-ups close dialogs and open screens, so they run on the main thread.
            Coroutines.launch$default(scope, kotlinx.coroutines.Dispatchers.getMain(), block, 2);
            return Unit.INSTANCE;
        } catch (Throwable th) {
            // Any failure, checked or not, is rethrown as it is rather than wrapped.
            throw sneakyThrow(th);
        }
    }

    // Tells whether the given path resolves to a location inside the base directory
    private static boolean isWithinDirectory(File baseDir, String entryPath) throws IOException {
        // Both paths are canonicalised, so ".." and symbolic links are resolved. For example, base
        // /data/files becomes /data/files/, and entry /data/files/../x resolves to /data/x and
        // fails. The added separator also keeps /data/files2/a from matching.
        String basePath = baseDir.getCanonicalPath();
        if (!basePath.endsWith(File.separator)) {
            basePath = basePath + File.separator;
        }
        return new File(entryPath).getCanonicalPath().startsWith(basePath);
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at run time, so the original throwable propagates. The
        // RuntimeException return type only lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
