/* Stand-in for junrar's rarfile.FileHeader (see com.github.junrar.Archive). Only the called members. */
package com.github.junrar.rarfile;

public class FileHeader {
    public int getHeaderType() {
        return 0;
    }

    public boolean isDirectory() {
        return false;
    }

    public String getFileNameString() {
        return "";
    }
}
