/*
 * Opens HTTP connections with a method name and URL, then reads the response as text or copies its
 * bytes to a file in the cache directory or on external storage. openConnection feeds every public
 * method; the stream copy closes only its output, so each public caller that opens a stream is the
 * one that closes it.
 */
package app.util;

import android.content.Context;
import android.os.Environment;

import androidx.appcompat.app.AppCompatActivity;

import app.data.AppStorage;
import app.notice.ToastUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Blocking HTTP and file helpers. Every failure is printed and swallowed, so callers learn of it
 * only through a null return or a missing file.
 */
public class FileDownloader {

    public FileDownloader() {
    }

    /**
     * Never closes the input stream; the caller owns it.
     */
    private void writeStream(InputStream is, String dir, String fileName){
        // A failed connection writes no file, so an existing file always holds a download.
        if (is == null) {
            return;
        }
        OutputStream output = null;
        // dir and fileName are joined as plain strings, so dir must end with a separator:
        // "/data/x" plus "a.txt" gives "/data/xa.txt".
        final File file = new File(dir + fileName);
        try {
            output = new FileOutputStream(file);
            int read;
            byte[] buffer = new byte[1024];
            while((read = is.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
        } catch(Exception e) {
            e.printStackTrace();
            // Removes a partly written file after a read or write failure.
            file.delete();
        } finally{
            if(output!=null){
                try {
                    output.close();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    private void makeDirs(String dir){
        File file=new File(dir);
        file.mkdirs();
    }

    private boolean checkFileExists(String fileName){
        return fileExists(fileName);
    }

    private boolean fileExists(String fileName){
        File file=new File(fileName);
        return file.exists();
    }

    /**
     * Returns null on any failure, including a bad URL, a timeout, or an HTTP error status, for
     * which getInputStream throws.
     */
    private InputStream openConnection(String method, String strUrl){
        HttpURLConnection conn;
        InputStream is = null;
        try{
            URL url=new URL(strUrl);
            conn=(HttpURLConnection)url.openConnection();
            conn.setRequestMethod(method);
            // Limits only connecting to 5000 ms; no read timeout is set, so a stalled response
            // blocks the reading method.
            conn.setConnectTimeout(5000);
            conn.connect();
            is=conn.getInputStream();
        } catch(Exception e){
            e.printStackTrace();
        }

        return is;
    }

    /**
     * Leaves the stream open for the caller. A null stream still passes the storage check and may
     * create the directories, but writes no file.
     */
    public void saveToSdCard(Context uiContext, InputStream is, String path, String fileName){
        String storageState = Environment.getExternalStorageState();
        if (storageState.equals(Environment.MEDIA_MOUNTED)) {
            // mkdirs creates every missing parent; its result is ignored, so a failure surfaces
            // later when the output file cannot be opened.
            if(!fileExists(path)) {
                makeDirs(path);
            }
            writeStream(is, path, fileName);
        } else {
            // Only an AppCompatActivity can post to its UI thread here, so for any other context
            // the unmounted storage case is silent.
            if(uiContext!=null && uiContext instanceof AppCompatActivity){
                ((AppCompatActivity)uiContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort(uiContext, "SDCard异常，请检查SDCard是否安装正确！");
                    }
                });
            }
        }
    }

    /**
     * Returns null only when the connection fails; a read error mid-body returns the text gathered
     * so far.
     */
    public String fetchText(String method, String url){
        InputStream is = openConnection(method, url);
        if(is == null)
            return null;

        StringBuilder sb=new StringBuilder();
        BufferedReader reader=new BufferedReader(new InputStreamReader(is));
        String line;

        try {
            while ((line=reader.readLine()) != null) {
                // readLine drops line terminators and none are added back, so "a\nb" comes back as
                // "ab".
                sb.append(line);
            }
        } catch (Exception e){
            e.printStackTrace();
        } finally {
            try {
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    public void downloadFile(String method, String url, final String fileName){
        InputStream is = openConnection(method, url);
        // A failed connection writes no file, so an existing file always holds a download.
        if (is == null) {
            return;
        }
        OutputStream output = null;
        // Saves under the cache directory by string concatenation, so the same separator rule as
        // writeStream applies.
        final File file = new File(AppStorage.getCacheDirectory() + fileName);
        try {
            output = new FileOutputStream(file);
            int read;
            byte[] buffer = new byte[1024];
            while((read = is.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
        } catch(Exception e) {
            e.printStackTrace();
            file.delete();
        } finally{
            if(output!=null){
                try {
                    output.close();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            try {
                // Closes the input here because this method opened it.
                is.close();
            } catch (IOException e3) {
                e3.printStackTrace();
            }
        }
    }

    public void downloadToSdCard(String method, Context uiContext, String url, String path, String fileName){
        InputStream is = openConnection(method, url);
        // The finally block closes the stream even if saveToSdCard throws.
        try {
            saveToSdCard(uiContext, is, path, fileName);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
