package x4;

import java.io.File;

/** Stand-in for the R8 name of kotlin.io.FileAlreadyExistsException as File.copyTo throws it (target not replaced). */
public class FileOperationException extends kotlin.io.FileSystemException {
    public FileOperationException(File file, File other, String reason) {
        super(file, other, reason);
    }
}
