/*
 * Handles clicks for the log-sending form. Case 0 validates the form, builds a plain-text message
 * from its fields, zips every file in the app's Logs folder and opens a share chooser with the
 * archive attached. It reads all inputs through ActivityUiUtils, clears and then sets errors on
 * the required layouts, and goes on only when name, phone, email and confirmation email are all
 * filled. Other action ids match no case and do nothing; after the chooser starts, the activity is
 * finished.
 */
package app.ui2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.ArrayIteratorKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;
import kotlin.text.StringsKt;

import binding.LogFormHolder;


import app.model.OBDParameter;

import belvafen.sdprog.activities.LogActivity;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import helpers.ActivityUiUtils;
import belvafen.sdprog.R;


/**
 * Generic holder whose two objects take their meaning from actionId; case 0 expects a
 * LogFormHolder in primary and a LogActivity in secondary.
 */
public final class MultiActionClickListener
        implements View.OnClickListener {
    public final int actionId;
    public final Object primary;
    public final Object secondary;

    public MultiActionClickListener(final Object primary, final int actionId, final Object secondary) {
        this.actionId = actionId;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final void onClick(View view) {
        Object secondaryVal = secondary;
        Object primaryVal = primary;

        switch (actionId) {
            // Kinds 1-5 (the row clicks of the service-mode lists and the parameter list) stand apart in
            // MultiActionClickListenerListKinds: this version's adapters handle their rows themselves.
            case 0:
                int requestCode = LogActivity.DEFAULT_MODE;
                LogFormHolder formHolder = (LogFormHolder) primaryVal;
                // Throws if the holder is null; the activity is checked the same way just below.
                Intrinsics.checkNotNullParameter(formHolder, "$this_apply");
                LogActivity activity = (LogActivity) secondaryVal;
                Intrinsics.checkNotNullParameter(activity, "this$0");

                StringBuilder messageBuilder = new StringBuilder();
                TextInputEditText nameInput = formHolder.nameInput;
                String nameStr = ActivityUiUtils.getText(nameInput);
                TextInputEditText phoneInput = formHolder.phoneInput;
                String phoneStr = ActivityUiUtils.getText(phoneInput);
                TextInputEditText emailInput = formHolder.emailInput;
                String emailStr = ActivityUiUtils.getText(emailInput);
                String companyStr = ActivityUiUtils.getText(formHolder.companyInput);
                String messageStr = ActivityUiUtils.getText(formHolder.messageInput);
                TextInputEditText confirmEmailInput = formHolder.confirmEmailInput;
                String confirmEmailStr = ActivityUiUtils.getText(confirmEmailInput);

                // Consent is rendered as a localized yes or no string rather than a boolean.
                int checkboxId = formHolder.agreeCheckBox.isChecked() ? R.string.answer_yes : R.string.answer_no;
                String checkboxText = activity.getString(checkboxId);
                Intrinsics.checkNotNull(checkboxText);

                String deviceStr = ActivityUiUtils.getText(formHolder.deviceInput);

                // Errors from an earlier click are cleared first so corrected fields lose their
                // stale message; when getInputLayout returns null the field simply shows no error.
                TextInputLayout nameLayout = ActivityUiUtils.getInputLayout(nameInput);
                if (nameLayout != null) {
                    nameLayout.setError(null);
                }
                TextInputLayout phoneLayout = ActivityUiUtils.getInputLayout(phoneInput);
                if (phoneLayout != null) {
                    phoneLayout.setError(null);
                }
                TextInputLayout emailLayout = ActivityUiUtils.getInputLayout(emailInput);
                if (emailLayout != null) {
                    emailLayout.setError(null);
                }
                TextInputLayout confirmEmailLayout = ActivityUiUtils.getInputLayout(confirmEmailInput);
                if (confirmEmailLayout != null) {
                    confirmEmailLayout.setError(null);
                }

                // Each required field is checked on its own, so one click marks every empty field,
                // not just the first.
                boolean hasError = false;

                boolean nameEmpty = nameStr.length() == 0;
                if (nameEmpty) {
                    TextInputLayout nameLayout2 = ActivityUiUtils.getInputLayout(nameInput);
                    if (nameLayout2 != null) {
                        String errorMsg = activity.getString(R.string.log_field_required);
                        nameLayout2.setError(errorMsg);
                    }
                    hasError = true;
                }

                boolean phoneEmpty = phoneStr.length() == 0;
                if (phoneEmpty) {
                    TextInputLayout phoneLayout2 = ActivityUiUtils.getInputLayout(phoneInput);
                    if (phoneLayout2 != null) {
                        String errorMsg = activity.getString(R.string.log_field_required);
                        phoneLayout2.setError(errorMsg);
                    }
                    hasError = true;
                }

                boolean emailEmpty = emailStr.length() == 0;
                if (emailEmpty) {
                    TextInputLayout emailLayout2 = ActivityUiUtils.getInputLayout(emailInput);
                    if (emailLayout2 != null) {
                        String errorMsg = activity.getString(R.string.log_field_required);
                        emailLayout2.setError(errorMsg);
                    }
                    hasError = true;
                }

                boolean confirmEmailEmpty = confirmEmailStr.length() == 0;
                if (confirmEmailEmpty) {
                    TextInputLayout confirmLayout2 = ActivityUiUtils.getInputLayout(confirmEmailInput);
                    if (confirmLayout2 != null) {
                        String errorMsg = activity.getString(R.string.log_field_required);
                        confirmLayout2.setError(errorMsg);
                    }
                    hasError = true;
                }

                if (!hasError) {
                    Intent shareIntent;
                    // Each non-empty field is appended as label line, value and blank line, in a
                    // fixed order: name, phone, email, confirmation, message, company, device,
                    // consent. The four required fields are always non-empty at this point.
                    if (nameStr.length() > 0) {
                        String nameLabel = activity.getString(R.string.log_label_name);
                        messageBuilder.append(nameLabel).append("\n").append(nameStr).append("\n\n");
                    }

                    if (phoneStr.length() > 0) {
                        String phoneLabel = activity.getString(R.string.log_label_phone);
                        messageBuilder.append(phoneLabel).append("\n").append(phoneStr).append("\n\n");
                    }

                    if (emailStr.length() > 0) {
                        // Asterisks at either end of the two email labels are trimmed, e.g.
                        // "Email*" becomes "Email"; the other labels are used unchanged.
                        String emailLabelRaw = activity.getString(R.string.log_label_email);
                        Intrinsics.checkNotNullExpressionValue(emailLabelRaw, "getString(...)");
                        // drop leading and trailing '*' from the label
                        String emailLabel = StringsKt.trim(emailLabelRaw, '*').toString();
                        messageBuilder.append(emailLabel).append("\n").append(emailStr).append("\n\n");
                    }

                    if (confirmEmailStr.length() > 0) {
                        String confirmEmailLabelRaw = activity.getString(R.string.log_label_email_confirm);
                        Intrinsics.checkNotNullExpressionValue(confirmEmailLabelRaw, "getString(...)");
                        String confirmEmailLabel = StringsKt.trim(confirmEmailLabelRaw, '*').toString();
                        messageBuilder.append(confirmEmailLabel).append("\n").append(confirmEmailStr).append("\n\n");
                    }

                    if (messageStr.length() > 0) {
                        String messageLabel = activity.getString(R.string.log_label_message);
                        messageBuilder.append(messageLabel).append("\n").append(messageStr).append("\n\n");
                    }

                    if (companyStr.length() > 0) {
                        String companyLabel = activity.getString(R.string.log_label_company);
                        messageBuilder.append(companyLabel).append("\n").append(companyStr).append("\n\n");
                    }

                    if (deviceStr.length() > 0) {
                        String deviceLabel = activity.getString(R.string.log_label_device);
                        messageBuilder.append(deviceLabel).append("\n").append(deviceStr).append("\n\n");
                    }

                    // checkboxText is always the yes or no string, so this block runs whenever
                    // that string is non-empty.
                    if (checkboxText.length() > 0) {
                        String directoryLabel = activity.getString(R.string.log_label_consent);
                        messageBuilder.append(directoryLabel).append("\n").append(checkboxText).append("\n\n");
                    }

                    File filesDir = activity.getFilesDir();
                    File logsDir = new File(filesDir, "Logs");
                    File[] filteredFiles = null;
                    // filteredFiles stays null when Logs does not exist, and listFiles also
                    // returns null when it cannot list the folder; both lead to the no-logs toast.
                    if (logsDir.exists()) {
                        filteredFiles = logsDir.listFiles();
                    }

                    File tempDir = new File(activity.getFilesDir(), "temp");
                    if (!tempDir.exists()) {
                        // The result of mkdir is ignored; if it fails, opening the zip below
                        // throws and is caught there.
                        tempDir.mkdir();
                    }
                    File tempZipFile = new File(tempDir, "logs_android.zip");

                    // On the toast path the activity stays open and the message built above is
                    // discarded.
                    boolean shouldShowToast = filteredFiles == null || filteredFiles.length == 0;

                    if (shouldShowToast) {
                        String toastMsg = activity.getString(R.string.no_logs);
                        Toast.makeText(activity, toastMsg, Toast.LENGTH_SHORT).show();
                    } else {
                        int fileCount = filteredFiles.length;
                        String[] absolutePaths = new String[fileCount];

                        // Fills absolutePaths index by index, so absolutePaths[i] is the path of
                        // filteredFiles[i] and the array is filled completely.
                        Iterator fileIter = ArrayIteratorKt.iterator(filteredFiles);
                        int index = 0;
                        while (fileIter.hasNext()) {
                            File file = (File) fileIter.next();
                            String path = file.getAbsolutePath();
                            absolutePaths[index] = path;
                            index++;
                        }

                        String zipPath = tempZipFile.getAbsolutePath();
                        // FileOutputStream without append replaces any archive left by an earlier
                        // send.
                        try (FileOutputStream fos = new FileOutputStream(zipPath);
                             BufferedOutputStream bos = new BufferedOutputStream(fos);
                             ZipOutputStream zos = new ZipOutputStream(bos)) {
                            // One 8096-byte buffer is reused for every entry and also sets the
                            // BufferedInputStream size.
                            byte[] buffer = new byte[8096];
                            for (int idx = 0; idx < fileCount; idx++) {
                                String filePath = absolutePaths[idx];
                                try (FileInputStream fis = new FileInputStream(filePath);
                                     BufferedInputStream bis = new BufferedInputStream(fis, buffer.length)) {
                                String entryPath = absolutePaths[idx];
                                String fileName = entryPath;
                                if (entryPath != null) {
                                    // The entry name is the part after the last '/', e.g.
                                    // a/Logs/session1.txt becomes session1.txt; a path without '/'
                                    // gives -1 + 1 = 0 and keeps the whole string.
                                    int lastSlash = StringsKt.lastIndexOf((CharSequence) entryPath, "/", StringsKt.getLastIndex(entryPath), false);
                                    fileName = entryPath.substring(lastSlash + 1);
                                    Intrinsics.checkNotNullExpressionValue(fileName, "substring(...)");
                                } else {
                                    fileName = null;
                                }
                                ZipEntry zipEntry = new ZipEntry(fileName);
                                zos.putNextEntry(zipEntry);
                                // Copies the file in buffer-sized chunks until read returns -1;
                                // only bytesRead bytes are written, so a short final chunk is not
                                // padded.
                                while (true) {
                                    int bytesRead = bis.read(buffer, 0, buffer.length);
                                    if (bytesRead == -1) {
                                        break;
                                    }
                                    zos.write(buffer, 0, bytesRead);
                                }
                                bis.close();
                                }
                            }
                            // Closing the zip stream writes the archive's central directory, which
                            // a reader needs to open the file.
                            zos.close();
                        } catch (Exception e) {
                            // Any I/O failure, such as a subdirectory in Logs that FileInputStream
                            // cannot open, stops the archive at that point. The error is only
                            // printed, and the share below still runs with whatever was written.
                            e.printStackTrace();
                        }

                        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
                        // The authority must match a FileProvider declared in the manifest whose
                        // paths cover files/temp; otherwise getUriForFile throws
                        // IllegalArgumentException.
                        Uri fileUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", tempZipFile);

                        // ACTION_SEND carries the recipients as a String array in EXTRA_EMAIL,
                        // plus subject, body text and the zip as EXTRA_STREAM.
                        shareIntent = new Intent("android.intent.action.SEND");
                        String[] recipients = new String[]{"contact@support.example"};
                        shareIntent.putExtra("android.intent.extra.EMAIL", recipients);

                        String subject = activity.getString(R.string.log_mail_subject);
                        shareIntent.putExtra("android.intent.extra.SUBJECT", subject);

                        String messageBody = messageBuilder.toString();
                        shareIntent.putExtra("android.intent.extra.TEXT", messageBody);

                        // The MIME type is looked up from the zip extension; if the map has no
                        // entry, setType receives null.
                        shareIntent.setType(mimeTypeMap.getMimeTypeFromExtension("zip"));

                        shareIntent.putExtra("android.intent.extra.STREAM", fileUri);

                        String chooserTitle = activity.getString(R.string.log_send_chooser);
                        // The chooser lets the user pick the mail or sharing app on every send.
                        Intent chooser = Intent.createChooser(shareIntent, chooserTitle);
                        activity.startActivity(chooser);
                        // Finishing right after startActivity closes the form; the zip stays in
                        // temp until the next send overwrites it.
                        activity.finish();
                    }
                }
                break;
        }
    }
}
