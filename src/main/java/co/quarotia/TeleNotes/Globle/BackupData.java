/*
 * Copies the app's "usersManager" database file to and from a folder on external storage. exportDB
 * writes a new timestamped copy each time, and ImportDB picks the newest copy and writes it over
 * the live database file. exportToSD and importFromSD run these steps in AsyncTasks that show a
 * progress dialog. Each task then reports the returned error text, null on success, to the
 * OnBackupListener. That listener must be set through setOnBackupListener before a task finishes.
 */
package co.quarotia.TeleNotes.Globle;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Date;

public class BackupData {

    private final String folderSD = Environment.getExternalStorageDirectory() + "/TeleNoteFreeV";
    private OnBackupListener onBackupListener;
    private Context context;
    /**
     * Used by exports; imports create their own dialog in CopyDataAsyncTask.
     */
    ProgressDialog progress;

    public BackupData(Context context) {
        this.context = context;
        progress = new ProgressDialog(context);
    }

    /**
     * Restore: the newest "tele_free_backup_" file that exportDB wrote in the backup folder
     * overwrites the live database.
     */
    public String ImportDB() {

        Log.e("in", "ImportDB");

        // Starts as an error and is set to null only once a copy has finished.
        String erroe = "Error load file";

        createFolder();

        File sd = new File(folderSD);

        // Any "tele_free_backup_" name sorts after this bare prefix, so the first match always
        // replaces it. With no match, a file with the bare prefix name is looked up, and normally
        // it is not there.
        String backupDBPath = "tele_free_backup";
        // exportDB's timestamps sort by time, so the greatest name is the newest backup
        String[] names = sd.list();
        for (int i = 0; names != null && i < names.length; i++) {
            if (names[i].startsWith("tele_free_backup_") && names[i].compareTo(backupDBPath) > 0)
                backupDBPath = names[i];
        }

        File currentDB = context.getDatabasePath("usersManager");
        File backupDB = new File(sd, backupDBPath);

        try {
            // When the folder is not writable or no backup file is there, nothing is copied and
            // the error stays.
            if (sd.canWrite()) {

                if (backupDB.exists()) {

                    // transferFrom copies src.size() bytes from position 0. Opening a
                    // FileOutputStream truncates the live file first, so a shorter backup leaves
                    // no old bytes behind.
                    FileChannel src = new FileInputStream(backupDB).getChannel();
                    FileChannel dst = new FileOutputStream(currentDB).getChannel();
                    dst.transferFrom(src, 0, src.size());
                    src.close();
                    dst.close();
                    erroe = null;
                    Log.e("in", "ImportDB");

                } else
                    Log.e("in", "Backfile not exists");

            }
        } catch (FileNotFoundException fileNotFoundException) {
            fileNotFoundException.printStackTrace();
            erroe = "Error load file";
        } catch (IOException ioException) {
            ioException.printStackTrace();
            erroe = "Error import";
            Log.e("in", ioException + "<");
            Log.e("in", "! -ImportDB");
        }

        Log.e("in error", erroe + "ImportDB");

        return erroe;
    }

    /**
     * Each export writes a new file whose name carries a seconds-resolution timestamp. Import
     * reads the newest of them.
     */
    public String exportDB() {

        Log.e("in", "exportDB");

        createFolder();

        String erroe = null;

        File sd = new File(folderSD);

        // Fixed-width fields from year down to second make string order match time order, which
        // ImportDB depends on.
        SimpleDateFormat formatTime = new SimpleDateFormat("yyyy_MM_dd__HH_mm_ss");

        String backupDBPath = "tele_free_backup_" + formatTime.format(new Date());

        File currentDB = context.getDatabasePath("usersManager");
        File backupDB = new File(sd, backupDBPath);

        try {

            FileChannel src = new FileInputStream(currentDB).getChannel();
            FileChannel dst = new FileOutputStream(backupDB).getChannel();

            dst.transferFrom(src, 0, src.size());

            src.close();
            dst.close();

            Log.e("in", "Exported");

        } catch (IOException iException) {
            iException.printStackTrace();

            Log.e("in", iException + "<");
            Log.e("in", "! -Exported");
            erroe = iException.getMessage();

        } catch (Exception exception) {
            exception.printStackTrace();

            Log.e("in", exception + "<");
            Log.e("in", "! -Exported");
            erroe = exception.getMessage();
        }

        Log.e("in error", erroe + "Exported");


        return erroe;
    }

    public void exportToSD() {

        new ExportAsyncTask().execute();
    }

    /**
     * mkdir creates only the last folder level, and its result is ignored; the copies below fail
     * with an exception if the folder is still missing.
     */
    private void createFolder() {

        File sd = new File(folderSD);

        if (!sd.exists()) {
            sd.mkdir();
            System.out.println("create folder");
        } else {
            System.out.println("exits");
        }

    }


    public void importFromSD() {

        new CopyDataAsyncTask().execute();

    }

    class ExportAsyncTask extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progress.setMessage("Exporting...");
            progress.show();
        }

        @Override
        protected String doInBackground(Void... params) {

            exportDB();

            return exportDB();
        }

        @Override
        protected void onPostExecute(String error) {

            super.onPostExecute(error);

            // The dialog is dismissed before the listener is called, on the main thread.
            if (progress.isShowing())
                progress.dismiss();

            Log.e("in", error + "asycro");
            // onBackupListener must be set, or this line throws a NullPointerException.
            if (error == null)
                onBackupListener.onFinishExport(null);
            else
                onBackupListener.onFinishExport(error);

        }

    }


    class CopyDataAsyncTask extends AsyncTask<Void, Void, String> {

         /**
          * A separate dialog from the shared field, created when the task object is constructed.
          */
         ProgressDialog progress = new ProgressDialog(context);

        @Override
        protected void onPreExecute() {

            super.onPreExecute();
            progress.setMessage("Importing...");
            progress.show();
        }

        @Override
        protected String doInBackground(Void... params) {

            ImportDB();

            return ImportDB();
        }

        @Override
        protected void onPostExecute(String error) {
            super.onPostExecute(error);
            if (progress.isShowing())
                progress.dismiss();

            Log.e("in", error + "asycro");
            if (error == null)
                onBackupListener.onFinishImport(null);
            else
                onBackupListener.onFinishImport(error);
        }

    }


    /**
     * Callbacks run on the main thread. The error is null on success and a message otherwise.
     */
    public interface OnBackupListener {

        void onFinishExport(String error);

        void onFinishImport(String error);

    }


    public void setOnBackupListener(OnBackupListener onBackupListener) {

        this.onBackupListener = onBackupListener;
    }
}
