/*
 * Runs as one coroutine step: the built-in version name becomes a number, versionInfo.json is read
 * from a base stored under "dbBaseUrl" in the "settings" preferences, and each decoded VersionItem
 * is rebuilt with a parsed numeric version. A filter and a single-pass maximum then choose one
 * record, and the stored database version decides the flag given to SendActionCoroutine, which is
 * launched on a fresh scope. The only shared state is the view model in this$0, which every copy
 * made through create carries.
 */
package app.carinfo;

import android.content.Context;
import android.content.SharedPreferences;

import app.analytics.Analytics;
import app.collections.ResultUtil;
import app.collections.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import app.coroutines.Coroutines;
import app.diagnostic.callback.Callback;
import kotlin.jvm.internal.Intrinsics;
import app.iterables.CollectionUtils2;
import app.json.JsonFormat;
import app.runtime.RuntimeUtils;
import app.serialization.ListSerializer;
import app.suspend.ContinuationImpl;
import app.text.StringUtils;
import app.text.TextCharsets;
import serviceMode.model.VersionItem;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Coroutine body that downloads the version list, picks the highest entry not newer than the
 * installed version and hands it to SendActionCoroutine. Any failure hands on an answer without
 * a version.
 */
public final class VersionChecker extends ContinuationImpl implements Callback {
    public final ServiceModeViewModel2 this$0;

    public VersionChecker(ServiceModeViewModel2 serviceModeViewModel2, Continuation continuation) {
        super(2, continuation);
        this.this$0 = serviceModeViewModel2;
    }

    @Override
    public final Object accept(Object obj, Object obj2) {
        // accept makes a fresh copy through create and runs its body at once; the body has no
        // suspension point, so it finishes before accept returns Unit.
        VersionChecker versionChecker = (VersionChecker) create((CoroutineScope) obj, (Continuation) obj2);
        versionChecker.invokeSuspend(Unit.instance);
        return Unit.instance;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new VersionChecker(this.this$0, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ServiceModeViewModel2 serviceModeViewModel2 = this.this$0;
        ResultUtil.throwOnFailure(obj);
        try {
            // Drop the beta suffix before comparing versions
            String str = "2.12.1b1";
            // The search starts at index 0; a name such as "1.0b2" is cut to "1.0", and a name
            // without "b" is used whole.
            int i0 = StringUtils.indexOf("2.12.1b1", "b", 0, false, 6);
            if (i0 != -1) {
                str = "2.12.1b1".substring(0, i0);
            }
            // The same parser later turns every entry's androidVersion into a long, so the
            // installed version and the entries are compared on one scale.
            long currentVersion = ServiceModeViewModel2.parseVersionNumber(serviceModeViewModel2, str);
            // A failure while opening the stream, such as a network error, throws into the outer
            // catch.
            InputStream inputStream = new URL(serviceModeViewModel2.context.getSharedPreferences("settings", Context.MODE_PRIVATE).getString("dbBaseUrl", "https://vendor.example") + "/dbrfwsfesfkhsifhni/versionInfo.json").openStream();
            byte[] byteArray;
            try {
                Intrinsics.checkNotNull(inputStream);
                // The buffer starts at the larger of 8192 bytes and the stream's available()
                // estimate, and the copy then reads in 8192-byte chunks until the end.
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(Math.max(8192, inputStream.available()));
                RuntimeUtils.copy(inputStream, byteArrayOutputStream, 8192);
                byteArray = byteArrayOutputStream.toByteArray();
                Intrinsics.checkNotNullExpressionValue(byteArray, "toByteArray(...)");
            } catch (Throwable th) {
                // On a failed read the stream is closed with the error as its cause, and the error
                // is rethrown to the outer catch if it is an Exception.
                Analytics.closeWithCause(inputStream, th);
                throw th;
            }
            Analytics.closeWithCause(inputStream, null);
            String json = new String(byteArray, TextCharsets.DEFAULT);
            JsonFormat jsonFormat = JsonFormat.DEFAULT;
            jsonFormat.getClass();
            // The JSON must be an array; each of its elements is decoded with VersionItem's
            // serializer.
            Iterable<VersionItem> items = (Iterable) jsonFormat.decode(new ListSerializer(VersionItem.Companion.serializer(), 0), json);
            ArrayList arrayList = new ArrayList(CollectionUtils2.sizeOrDefault(items, 10));
            for (VersionItem versionItem : items) {
                String androidVersion = versionItem.androidVersion;
                // An entry without androidVersion keeps a null intVersion, and both the filter and
                // the maximum below read null as 0.
                Long parsedVersion = androidVersion != null ? new Long(ServiceModeViewModel2.parseVersionNumber(serviceModeViewModel2, androidVersion)) : null;
                arrayList.add(new VersionItem(versionItem.androidVersion, versionItem.dbVersion, versionItem.file, versionItem.iosVersion, parsedVersion));
            }
            // Keep only entries not newer than the installed version
            ArrayList arrayList2 = new ArrayList();
            for (Object item : arrayList) {
                Long itemVersion = ((VersionItem) item).intVersion;
                // For example, if the installed version parses to 30 and the entries parse to 20,
                // 30 and 40, the first two stay.
                if ((itemVersion != null ? itemVersion.longValue() : 0L) <= currentVersion) {
                    arrayList2.add(item);
                }
            }
            // Pick the entry with the highest version
            Iterator it = arrayList2.iterator();
            Object next;
            if (!it.hasNext()) {
                next = null;
            } else {
                next = it.next();
                // A single survivor is taken without any comparison. Otherwise the strict
                // less-than means that among equal highest versions the earliest in file order
                // wins; for instance 20, 30, 30 picks the first 30.
                if (it.hasNext()) {
                    Long firstVersion = ((VersionItem) next).intVersion;
                    long maxVersion = firstVersion != null ? firstVersion.longValue() : 0L;
                    do {
                        Object candidate = it.next();
                        Long candidateVersion = ((VersionItem) candidate).intVersion;
                        long candidateValue = candidateVersion != null ? candidateVersion.longValue() : 0L;
                        if (maxVersion < candidateValue) {
                            next = candidate;
                            maxVersion = candidateValue;
                        }
                    } while (it.hasNext());
                }
            }
            VersionItem latestItem = (VersionItem) next;
            // If no entry passes the filter, an answer without a version is launched, as on the
            // error path.
            if (latestItem != null) {
                SharedPreferences sharedPreferences = serviceModeViewModel2.context.getSharedPreferences("db", Context.MODE_PRIVATE);
                // A missing "dbVersion" key counts as 0, as does a null dbVersion on the chosen
                // entry. The flag is true only when the stored value is lower: stored 3 and entry
                // 5 give true, while stored 5 and entry 5 give false.
                int i = sharedPreferences.getInt("dbVersion", 0);
                Integer num = latestItem.dbVersion;
                Coroutines.launch(Coroutines.createScope(), null, new SendActionCoroutine(serviceModeViewModel2, i < (num != null ? num.intValue() : 0), latestItem, null), 3);
            } else {
                Coroutines.launch(Coroutines.createScope(), null, new SendActionCoroutine(serviceModeViewModel2, false, null, null), 3);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Network, decoding and parsing failures all end here. Errors that are not Exceptions
            // are not caught. The answer then holds no version, so a mode waiting on it still hears.
            Coroutines.launch(Coroutines.createScope(), null, new SendActionCoroutine(serviceModeViewModel2, false, null, null), 3);
        }
        return Unit.instance;
    }
}
