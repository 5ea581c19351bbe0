package L3;

import java.io.File;

/** Stand-in for the R8 name of kotlin.io's FileSystemException as File.copyTo throws it (target directory not created). */
public class DirectoryCreationException extends kotlin.io.FileSystemException {
    public DirectoryCreationException(File file, File other, String reason) {
        super(file, other, reason);
    }
}
