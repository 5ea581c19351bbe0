/*
 * Appends timestamped, tag-padded lines to a per-instance file under the app's Logs directory and
 * hands the writing to a background coroutine. log builds each line and enqueues it in pending.
 * Under the lock on this instance, it starts a LogFlushJob only when job is null. That job drains
 * pending, reopening the file through openLogFile when needed. The pending queue and the job field
 * are shared with the job and are read and changed only inside synchronized blocks on this logger.
 */
package app.diag;

import android.content.Context;

import crypto.CarMarkHolder;

import app.obd.TextHelper;

import J4.E_2;
import J4.H_2;
import J4.P_2;
import J4.i0_2;
import J4.y0_2;

import java.io.File;
import java.io.FileOutputStream;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;

import javax.crypto.NoSuchPaddingException;

import kotlin.coroutines.CoroutineContext;

public final class FileLogger implements E_2 {
    public final CarMarkHolder cipher;
    public final Context context;
    public final CoroutineContext dispatchContext;
    public final String fileName;
    public final String key;
    public final LinkedList pending;
    public File logFile;
    public FileOutputStream stream;
    public SimpleDateFormat timeFormat;
    public i0_2 job;


    public FileLogger(Context context) {
        super();
        this.context = context;
        Q4.d_2 dispatcher = P_2.c;
        y0_2 supervisorJob = H_2.d();
        this.dispatchContext = e5.d_2.N(dispatcher, supervisorJob);

        // The name is fixed from the date at construction, so a logger that stays alive past
        // midnight keeps writing to the first day's file.
        this.fileName = String.format("SDPROG_%s.log", Arrays.copyOf(new Object[]{new SimpleDateFormat("yyyy_MM_dd", Locale.getDefault()).format(new Date())}, 1));
        this.key = "YOUR_LOG_KEY";
        CarMarkHolder carMarkHolder = null;
        try {
            if (false) {
                throw (NoSuchAlgorithmException) null;
            }
            if (false) {
                throw (NoSuchPaddingException) null;
            }
            // If construction throws one of the caught exceptions, cipher stays null and the flush
            // job then writes nothing for any line.
            carMarkHolder = new CarMarkHolder(15);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        }
        this.cipher = carMarkHolder;
        openLogFile();
        pending = new LinkedList();
    }

    @Override
    public final CoroutineContext a() {
        return dispatchContext;
    }

    public final void openLogFile() {
        File logFile = this.logFile;
        // Returns only when a file is set, still exists and is still open (closing a link closes
        // the stream). Otherwise it recreates the directory and reopens the file.
        if (logFile != null && logFile.exists() && stream != null) return;

        // timeFormat is only assigned here, and the constructor's call ensures log sees a non-null
        // formatter afterwards.
        timeFormat = new SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault());
        // A stream still open on a deleted file is closed first, with errors ignored, so that
        // handle is not kept alive.
        if (stream != null) {
            try { stream.close(); } catch (Exception e) { }
            stream = null;
        }
        try {
            File file = new File(context.getFilesDir(), "Logs");
            if (!file.exists()) file.mkdirs();
            this.logFile = new File(file, fileName);
            // The file is opened in append mode, so reopening keeps earlier lines in the same
            // file. On any failure the stream stays null and the flush job skips writing.
            stream = new FileOutputStream(this.logFile, true);
        } catch (Exception e) { }
    }

    public final void write(String tag, String message) {
        log(tag, message);
    }

    public final void log(String tag, String message) {
        // tag must be non-null because its length is read. An empty tag with a null or empty
        // message is dropped, but an empty tag with text is still logged.
        if (tag.length() == 0 && (message == null || message.length() == 0)) {
            return;
        }

        String timeStamp = timeFormat != null ? timeFormat.format(Long.valueOf(System.currentTimeMillis())) : null;

        String tagPart = tag;
        // Tags of 25 characters or more are kept whole and unpadded, so column alignment holds
        // only for shorter tags.
        if (tagPart.length() < 25) {
            // pad the tag to 25 characters
            String fmt = TextHelper.padFormat(25 - tagPart.length(), "%", "s");
            var args = new Object[]{" "};
            tagPart += String.format(fmt, Arrays.copyOf(args, args.length));
        }

        // A null message that passes the filter (because the tag is non-empty) appears as the text
        // "null".
        String line = timeStamp + " " + tagPart + message;

        // The queue is shared with the drain job: while one runs, later calls only enqueue; the job
        // clears job when it finds the queue empty, so the next call starts another.
        synchronized (this) {
            pending.add(line);
            if (job == null) {
                job = H_2.q(this, null, new LogFlushJob(this, null), 3);
            }
        }
    }
}
