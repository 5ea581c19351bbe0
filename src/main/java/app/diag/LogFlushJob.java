/*
 * Drains FileLogger's pending queue on a coroutine, passing each line through the owner's cipher
 * and appending the result to the log stream. k loops, and under the owner's lock it either takes
 * one line or, when the queue is empty, clears owner.job and stops, so the next log call launches
 * a fresh job. Each line gets its own random key, which is written after the output as
 * "output:key". g builds a new instance for each start, and e runs it.
 */
package app.diag;

import kotlin.text.StringsKt;
import crypto.CarMarkHolder;


import J4.E_2;

import java.util.UUID;

import app.collections.w_2;

import s4.i_2;

import app.diagnostic.callback.p;

public final class LogFlushJob extends i_2 implements p {
    public final FileLogger owner;

    public LogFlushJob(FileLogger $owner, kotlin.coroutines.Continuation $completion) {
        super(2, $completion);
        owner = $owner;
    }

    @Override
    public final Object e(Object p1, Object p2) {
        ((LogFlushJob) g(p1, (kotlin.coroutines.Continuation) p2)).k(w_2.a);
        return w_2.a;
    }

    @Override
    public final kotlin.coroutines.Continuation g(Object value, kotlin.coroutines.Continuation $completion) {
        return new LogFlushJob(owner, $completion);
    }

    @Override
    public final Object k(Object $result) {
        m4.a_2.d($result);
        while (true) try {
            String message;
            synchronized (owner) {
                if (owner.pending.isEmpty()) {
                    owner.job = null;
                    break;
                }
                message = (String) owner.pending.remove();
            }
            owner.openLogFile();
            // A UUID with its dashes removed is 32 hex characters, and appending "==" gives a
            // 34-character per-line key.
            String key = UUID.randomUUID().toString();
            key = StringsKt.replace(key, "-", "", false);
            key = key + "==";

            CarMarkHolder cipher = owner.cipher;
            if (cipher != null) {
                // Every "ER456d7" is removed from owner.key before the key is passed on.
                String encrypted = cipher.m(2, message, StringsKt.replace(owner.key, "ER456d7", "", false), key);
                if (encrypted != null) {
                    int start = 0;
                    // Strips leading and trailing characters with code 32 or less (space and
                    // control characters). For example, " ab\n" becomes "ab".
                    int end = encrypted.length() - 1;
                    boolean matched = false;
                    while (start <= end) {
                        boolean isWhitespace = kotlin.jvm.internal.Intrinsics.compare(encrypted.charAt(!matched ? start : end), 32) <= 0;
                        if (!matched) {
                            if (isWhitespace) start++;
                            else matched = true;
                        } else {
                            if (!isWhitespace) break;
                            end--;
                        }
                    }

                    String trimmed = encrypted.subSequence(start, end + 1).toString();
                    // Lines are dropped while the stream is null, for example after openLogFile
                    // failed to open the file.
                    if (trimmed != null && owner.stream != null) {
                        String s = trimmed + ":" + key + "\n";

                        byte[] bytes = s.getBytes(kotlin.text.Charsets.UTF_8);
                        owner.stream.write(bytes);
                    }
                }
            }

        } catch (Exception e) {
            // ignore
        }
        return w_2.a;
    }
}
