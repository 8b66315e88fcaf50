// Stand-in for the B4A RandomAccessFile library, written from this project's calls: a java.io.RandomAccessFile (big-endian ints).
package anywheresoftware.b4a.randomaccessfile;

import java.io.IOException;

public class RandomAccessFile {
    public long CurrentPosition;
    private java.io.RandomAccessFile file;

    public void Initialize(String dir, String name, boolean readOnly) throws IOException {
        file = new java.io.RandomAccessFile(new java.io.File(dir, name), readOnly ? "r" : "rw");
        CurrentPosition = 0;
    }

    public void WriteInt(int value, long position) throws IOException {
        file.seek(position);
        file.writeInt(value);
        CurrentPosition = position + 4;
    }

    public void Close() throws IOException {
        file.close();
    }
}
