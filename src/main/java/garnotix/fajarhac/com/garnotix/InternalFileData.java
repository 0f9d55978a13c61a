/*
 * Reads and writes a single private file in the app's internal storage, named when the object is
 * constructed. read returns the whole content line by line, and write replaces the file with the
 * given text. On an error, both print the stack trace and show a long toast instead of throwing.
 */
package garnotix.fajarhac.com.garnotix;

import android.content.Context;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class InternalFileData {
    private String filename;
    private Context ctx;

    public InternalFileData(Context context, String file) {
        ctx = context;
        filename = file;
    }

    /**
     * Returns the file contents with every line ending in "\n"; an empty or missing file gives "".
     */
    public String read() {
        BufferedReader input = null;
        try {
            input = new BufferedReader(new InputStreamReader(ctx.openFileInput(filename)));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(ctx, "File Not Found", Toast.LENGTH_LONG).show();
            return "";
        }
        StringBuffer buffer = new StringBuffer();
        try {
            String line = input.readLine();
            while (line != null) {
                // readLine strips line endings, so each line gets "\n" back, the last one
                // included; for example "a\r\nb" becomes "a\nb\n".
                buffer.append(line + "\n");
                line = input.readLine();
            }
            input.close();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(ctx, "Cannot read file", Toast.LENGTH_LONG).show();
        }
        return buffer.toString();
    }

    public void write(String data) {
        BufferedWriter output = null;
        FileOutputStream fos = null;
        try {
            // MODE_PRIVATE replaces any existing contents rather than appending to them.
            fos = ctx.openFileOutput(filename, Context.MODE_PRIVATE);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(ctx, "File Not Found", Toast.LENGTH_LONG).show();
        }
        output = new BufferedWriter(new OutputStreamWriter(fos));
        try {
            output.write(data);
            // Closing flushes the buffered text to the file; without this call the data could
            // remain in the buffer.
            output.close();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(ctx, "Cannot write data" + data, Toast.LENGTH_LONG).show();
        }
    }
}
