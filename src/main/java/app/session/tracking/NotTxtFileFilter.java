/*
 * Filter that rejects files whose names end in "txt"; CachedSession uses it to list init-response
 * files.
 */
package app.session.tracking;

import java.io.File;
import java.io.FileFilter;

public class NotTxtFileFilter implements FileFilter {
    @Override
    public boolean accept(File pathname) {
        return !pathname.getName().endsWith("txt");
    }
}
