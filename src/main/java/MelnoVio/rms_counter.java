/*
 * Keeps name/value strings in the "counter" record store, with each record stored as
 * "#name#value". Each public method opens the store (creating it if absent), works on it and
 * closes it again. They share the static store field with closeStore, which cleans up after
 * errors. Get reads a value, Set overwrites matching records or falls back to Add, and Add appends
 * a new record.
 */
package MelnoVio;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/*
 * Stores named string values in the "counter" record store
 */

public class rms_counter
{

    private static String STORE_NAME = "counter";
    private static RecordStore store;

    /**
     * Only static methods are used, and the private constructor prevents instances.
     */
    private rms_counter()
    {
    }

    /**
     * Returns the text after "#name#" in the last record that contains it, "" when no record does,
     * or null on a store error. For example, with record "#best#120", name "best" gives "120".
     */
    public static String Get(String name)
    {
        String buf = "";

        try
        {
            store = RecordStore.openRecordStore(STORE_NAME, true);

            int num = store.getNumRecords();

            String rf = "#" + name + "#";

            for (int i = 1; i <= num; i++)
            {
                byte buffer[] = store.getRecord(i);
                String tmp = new String(buffer);
                if (tmp.indexOf(rf) >= 0)
                {
                    buf = tmp.substring(tmp.indexOf(rf) + rf.length());
                }
            }
            store.closeRecordStore();
        }
        catch (RecordStoreException e)
        {
            closeStore();
            return null;
        }

        return buf;
    }

    /**
     * Rewrites every record containing "#name#" to "#name#value" and returns "". When no record
     * matched, it returns Add's result instead; on a store error it returns the exception message.
     */
    public static String Set(String name, String value)
    {
        String buf = "";
        try
        {
            store = RecordStore.openRecordStore(STORE_NAME, true);

            int num = store.getNumRecords();
            //перебор всех записей, если есть, то обновляем
            String rf = "#" + name + "#";
            for (int i = 1; i <= num; i++)
            {
                byte buffer[] = store.getRecord(i);
                String tmp = new String(buffer);
                if (tmp.indexOf(rf) >= 0)
                {
                    buf = "#" + name + "#" + value;
                    //обновляем записи
                    byte b[] = buf.getBytes();
                    store.setRecord(i, b, 0, b.length);

                }
            }
            store.closeRecordStore();
            if (buf == "")
            {
                return Add(name, value);
            }
            return "";
        }
        catch (RecordStoreException e)
        {
            closeStore();
            return e.getMessage();
        }
    }

    // Closes the store after an error; a store that was not open is left as it is.
    private static void closeStore()
    {
        try
        {
            store.closeRecordStore();
        }
        catch (Exception e)
        {
        }
    }

    public static String Add(String name, String value)
    {
        try
        {
            store = RecordStore.openRecordStore(STORE_NAME, true);
            //добавляемый объект
            String buf = "#" + name + "#" + value;

            //добавляем запись
            byte b[] = buf.getBytes();
            // Appends without checking for an existing name, so calling Add directly for a stored
            // name leaves two records, and Get then reads the later one in ID order; Set avoids
            // this by updating first.
            store.addRecord(b, 0, b.length);
            store.closeRecordStore();
            return "";
        }
        catch (RecordStoreException e)
        {
            closeStore();
            return e.getMessage();
        }
    }
}
