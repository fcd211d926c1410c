/*
 * Static file helpers: copying single files and folder trees, deleting and measuring folders,
 * formatting byte counts as B, KB or MB text, reading and writing text or bytes, and turning a
 * file or content Uri into a filesystem path. copyDirectory walks a tree and hands each file to
 * copyFileWithOverwrite, reporting through ProgressCallback. copyUriToUploadCache copies a Uri or
 * path into the upload-cache folder under AppStorage's cache directory, and clearUploadCache
 * removes that folder. getRealPathFromUri picks a lookup by scheme, SDK level and provider
 * authority, querying the media data column through queryDataColumn. Many methods print and
 * swallow exceptions, returning null, false, empty text or partial results instead of throwing.
 */
package app.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import app.data.AppStorage;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DecimalFormat;

public class FileUtils{
    /**
     * Replaces any existing file at newPath, or creates its missing parent folders, then streams
     * sourceFile across in 4 KB chunks. If any step throws, the partly written target is deleted
     * and the caller is told nothing.
     */
    public static void copyFile(String newPath,File sourceFile){
        File newFile=new File(newPath);
        if(newFile.exists()){
            newFile.delete();
        }else{
            try{
                // For a path with no parent folder, getParentFile returns null. The
                // NullPointerException is caught here and the copy still goes ahead.
                if(!newFile.getParentFile().exists()){
                    newFile.getParentFile().mkdirs();
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        int byteRead=0;
        byte[] buffer=new byte[1024*4];
        FileInputStream fis=null;
        FileOutputStream fos=null;
        try{
            fis=new FileInputStream(sourceFile);
            fos=new FileOutputStream(newPath);
                // read returns -1 only at end of stream, so every chunk is written, including a
                // short last one.
                while((byteRead=fis.read(buffer,0,1024*4))>=0){
                    fos.write(buffer,0,byteRead);
                }
            // Closing here and again in finally has no extra effect, because closing an already
            // closed stream does nothing. The finally pass covers the paths where an exception
            // skipped these lines.
            fos.close();
            fis.close();
        }catch(Exception e){
            e.printStackTrace();
            newFile.delete();
        }finally{
            closeQuietly(fis);
            closeQuietly(fos);
        }
    }

    /**
     * Same copy as copyFile, except for two things. An existing target is left untouched unless
     * overwrite is true. An exception during the copy is ignored without deleting the target.
     */
    public static void copyFileWithOverwrite(String newPath,File sourceFile,boolean overwrite){
        File newFile=new File(newPath);
        if(newFile.exists()){
            if(overwrite){
                newFile.delete();
            }else{
                return;
            }
        }else{
            try{
                if(!newFile.getParentFile().exists()){
                    newFile.getParentFile().mkdirs();
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        int byteRead=0;
        byte[] buffer=new byte[1024*4];
        FileInputStream fis=null;
        FileOutputStream fos=null;
        try{
            fis=new FileInputStream(sourceFile);
            fos=new FileOutputStream(newPath);
            while((byteRead=fis.read(buffer,0,1024*4))>=0){
                fos.write(buffer,0,byteRead);
            }
            fos.close();
            fis.close();
        }catch(Exception e){
        }finally{
            closeQuietly(fis);
            closeQuietly(fos);
        }
    }

    /**
     * Recreates the folder tree of inputDirPath under newPath. callback.onFileCopied fires once
     * per regular file visited, even when copyFileWithOverwrite skipped it because it existed and
     * overwrite was false, so it counts files, not successful copies. Nothing happens if the input
     * is missing or is not a folder.
     */
    public static void copyDirectory(String inputDirPath,String newPath,boolean overwrite,ProgressCallback callback){
        File inputDir=new File(inputDirPath);
        File outputDir=new File(newPath);
        if(inputDir.exists() && inputDir.isDirectory()){
            try{
                outputDir.mkdirs();
                File[] fileList=inputDir.listFiles();
                // If listFiles returns null or the callback is null, the exception is caught and
                // the rest of this folder level is skipped. An exception inside a subfolder is
                // caught by that recursive call, and the parent carries on.
                for(File f:fileList){
                    if(f.isFile()){
                        copyFileWithOverwrite(newPath+File.separator+f.getName(),f,overwrite);
                        callback.onFileCopied();
                    }
                    if(f.isDirectory()){
                        copyDirectory(f.getAbsolutePath(),outputDir.getAbsolutePath()+File.separator+f.getName(),overwrite,callback);
                    }
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Deletes depth first, because File.delete fails on a folder that still has entries. Given a
     * plain file, it skips the loop and deletes just that file. A missing path does nothing.
     */
    public static void deleteDirectory(File dir){
        if(dir.exists() && dir.isDirectory()){
            for(File f:dir.listFiles()){
                if(f.isDirectory()){
                    deleteDirectory(f);
                }else{
                    try{
                        f.delete();
                    }catch(Exception e){}
                }
            }
        }
        try{
            dir.delete();
        }catch(Exception e){}
    }

    public static void clearUploadCache(Context context){
        // The folder name is appended directly to the cache directory string, matching the path
        // copyUriToUploadCache builds.
        String outputPath=AppStorage.getCacheDirectory()+"upload-cache";
        deleteDirectory(new File(outputPath));
    }



    /**
     * 格式化文件大小
     */
    public static String formatFileSize(long fileSize){
        // Integer division picks the unit. For 1536 bytes, 1536/1048576 = 0 and 1536/1024 = 1,
        // giving 1KB, since kilobytes are truncated rather than rounded. 5500000 gives 5.25MB
        // after rounding to at most two decimals. Zero and negative sizes fall to the byte branch.
        if(fileSize / (1024*1024) > 0){
            DecimalFormat df=new DecimalFormat("#.##");
            return df.format(fileSize/(1024*1024f)) + "MB";
        }else if(fileSize/1024 > 0){
            return (fileSize/1024) + "KB";
        }else{
            return fileSize + "B";
        }
    }

    /**
     * Same thresholds as formatFileSize, but with multiline true the unit goes on its own line:
     * 2048 gives 2, then KB on the next line.
     */
    public static String formatFileSizeMultiline(long fileSize,boolean multiline){
        if(!multiline){
            return formatFileSize(fileSize);
        }else if(fileSize / (1024*1024) > 0){
            DecimalFormat df=new DecimalFormat("#.##");
            return df.format(fileSize/(1024*1024f)) + "\nMB";
        }else if(fileSize/1024 > 0){
            return (fileSize/1024) + "\nKB";
        }else{
            return fileSize + "\nB";
        }
    }

    public static String formatSizeString(String sizeString){
        // Text already ending in B or b, or in a dash, is returned unchanged. Anything else must
        // be a plain byte count, so 2048 becomes 2KB. An empty string throws from substring and a
        // non-numeric one from Long.parseLong, and neither is caught.
        String lastChar=sizeString.substring(sizeString.length()-1);
        if(lastChar.equalsIgnoreCase("B") || sizeString.endsWith("-")){
            return sizeString;
        }else{
            return formatFileSize(Long.parseLong(sizeString));
        }
    }




    /**
     * Reads the DATA column of the first matching row. No row, a missing column or any query
     * exception yields null, and the cursor is closed on every path.
     */
    private static String queryDataColumn(Context context, Uri uri, String whereClause, String[] whereArgs){
        Cursor cursor=null;
        String path;
        final String[] projection={MediaStore.MediaColumns.DATA};
        try{
            cursor=context.getContentResolver().query(uri,projection,whereClause,whereArgs,null);
            if(cursor!=null && cursor.moveToFirst()){
                int col_idx=cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
                path=cursor.getString(col_idx);
                return path;
            }
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            if(cursor!=null){
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Receives one onFileCopied call per regular file that copyDirectory visits.
     */
    public abstract static class ProgressCallback{
        public abstract void onFileCopied();
    }



    public static String readTextFile(File textFile){
        String allText="";
        // Only names ending in txt are read. The check is on the name text alone, so a name like
        // notestxt also passes. Folders and other names give an empty string.
        if(textFile.isDirectory() || !textFile.getName().endsWith("txt")){
            return allText;
        }
        try{
            String encode="UTF-8";
            InputStream instream=new FileInputStream(textFile);
            InputStreamReader streamReader=new InputStreamReader(instream,encode);
            BufferedReader bufferedReader=new BufferedReader(streamReader);
            String textLine="";
            while((textLine=bufferedReader.readLine())!=null){
                // Every line, including the last, gets a trailing newline, so CRLF endings come
                // back as LF. If reading fails midway, the text read so far is returned.
                allText=allText+textLine + "\n";
            }
            instream.close();
        }catch(Exception e){
            e.printStackTrace();
        }
        return allText;
    }

    public static String getDisplayName(final Context context, Uri uri){
        if(context==null || uri==null){
            return null;
        }
        String fileName=null;
        ContentResolver resolver=context.getContentResolver();
        // When the resolver reports no MIME type, the name is taken from the Uri path instead of a
        // query.
        String type=resolver.getType(uri);
        if(type==null){
            fileName=uri.getPath();
            // Takes the text after the last slash, so /a/b/c.jpg gives c.jpg. A path ending in a
            // slash is kept whole.
            if(fileName!=null && fileName.contains("/") && !fileName.endsWith("/")){
                fileName=fileName.substring(fileName.lastIndexOf("/") +1);
            }
        }else{
            try{
                Cursor cursor=context.getContentResolver().query(uri,null,null,null,null);
                if(cursor!=null){
                    try{
                        int col_name_idx=cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                        // An empty cursor or a missing DISPLAY_NAME column (index -1) makes
                        // getString throw. That is caught below, and null is returned.
                        cursor.moveToFirst();
                        fileName=cursor.getString(col_name_idx);
                    }finally{
                        cursor.close();
                    }
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        return fileName;
    }

    /**
     * Prefers the Uri's display name. fileSource is used only when uri is null.
     */
    public static String getFileName(final Context context, Uri uri, String fileSource){
        String fileName=null;
        if(uri!=null){
            fileName=getDisplayName(context,uri);
        }else{
            fileName=getNameFromPath(fileSource);
        }
        return fileName;
    }

    /**
     * Same last-segment rule as getDisplayName: x/y.txt gives y.txt. A null, a bare name or a path
     * ending in a slash comes back unchanged.
     */
    public static String getNameFromPath(String path){
        String fileName=path;
        if(fileName!=null && fileName.contains("/") && !fileName.endsWith("/")){
            fileName=fileName.substring(fileName.lastIndexOf("/") +1);
        }
        return fileName;
    }

    /**
     * 根据 Uri 获取文件路径
     */
    public static String getRealPathFromUri(final Context context, Uri uri){
        // Checks run in this order: file scheme, content Uri before KitKat, document Uri from
        // KitKat on, then any other content Uri. A document Uri whose provider or volume no inner
        // branch handles ends at the final return null. It never reaches the generic content
        // branch.
        int sdk=Build.VERSION.SDK_INT;
        if(context ==null || uri ==null){
            return null;
        }
        if("file".equals(uri.getScheme())){
            return uri.getPath();
        }
        // 4.4以下系统 uri 为"content"开头的 ContentProvider 路径，使用 MediaStore 读取真实路径
        else if("content".equals(uri.getScheme()) && sdk< Build.VERSION_CODES.KITKAT){
            String filePath=null;
            Cursor cursor=context.getContentResolver().query(
                    uri,new String[]{MediaStore.Images.ImageColumns.DATA},null,null,null);
            if(null!=cursor){
                if(cursor.moveToFirst()){
                    int index=cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
                    if(index > -1){
                        filePath=cursor.getString(index);
                    }
                }
                cursor.close();
            }
            return filePath;
        }
        // 4.4及以上的 DocumentProvider
        else if(sdk>= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context,uri)){
            if(isExternalStorageDocument(uri)){//ExternalStorageProvider 外部存储设备
                String docId=DocumentsContract.getDocumentId(uri);
                // A primary id such as primary:DCIM/a.jpg becomes the external storage folder plus
                // /DCIM/a.jpg. A bare primary id with no colon throws from split[1], and other
                // volumes return null.
                String[] split=docId.split(":");
                String type=split[0];
                if("primary".equalsIgnoreCase(type)){
                    String filePath=Environment.getExternalStorageDirectory() +"/" + split[1];
                    return filePath;
                }
            }else if(isDownloadsDocument(uri)){//DownloadsProvider 下载目录
                String id=DocumentsContract.getDocumentId(uri);
                // Ids starting with raw: already hold the file path after that prefix.
                if(!TextUtils.isEmpty(id) && id.startsWith("raw:")){
                    return id.replaceFirst("raw:", "");
                }
                try{
                    // Otherwise only the part after the last colon is kept, and it must parse as a
                    // long. It is tried against each downloads content root in turn, and the first
                    // non-empty data path wins. A non-numeric id fails all three tries, and null
                    // is returned.
                    if(id.contains(":")){
                        id=id.substring(id.lastIndexOf(":")+1);
                    }
                    String[] contentUriPrefixesToTry=new String[]{
                        "content://downloads/public_downloads",
                        "content://downloads/my_downloads",
                        "content://downloads/all_downloads"};
                    for(String contentUriPrefix:contentUriPrefixesToTry){
                        try{
                            Uri contentUri=ContentUris.withAppendedId(Uri.parse(contentUriPrefix),Long.parseLong(id));
                            String filePath=queryDataColumn(context,contentUri,null,null);
                            if(filePath!=null && !filePath.equals("")){
                                return filePath;
                            }
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
                return null;
            }else if(isMediaDocument(uri)){//MediaProvider 媒体
                String docId=DocumentsContract.getDocumentId(uri);
                String[] split=docId.split(":");
                // An id such as image:42 selects the image collection and looks up row _id 42.
                // Unknown types use the external files collection.
                String type=split[0];
                Uri contentUri=null;
                if("image".equals(type)){
                    contentUri=MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                }else if("video".equals(type)){
                    contentUri=MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                }else if("audio".equals(type)){
                    contentUri=MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }else{
                    contentUri=MediaStore.Files.getContentUri("external");
                }
                String where="_id=?";
                String[] args={split[1]};
                return queryDataColumn(context,contentUri,where,args);
            }
        }
        // 其他 "content" 开头的 Uri，使用 MediaStore 读取真实路径
        else if("content".equalsIgnoreCase(uri.getScheme())){
            if(isGooglePhotosUri(uri)){//Return the remote address
                return uri.getLastPathSegment();
            }else if(isTencentFileUri(uri)){
                String uriPath=uri.getPath();
                File externalStorageDir=Environment.getExternalStorageDirectory(); //得到 sd 卡目录
                if(uriPath==null){
                    return null;
                }else{
                    try{
                        // The first ten characters of the Uri path are dropped, and the rest is
                        // joined to the external storage folder. A path shorter than ten
                        // characters throws and yields null.
                        return externalStorageDir +File.separator +uriPath.substring(10);
                    }catch(Exception e){
                        return null;
                    }
                }
            }else{
                // Falls back to the Uri's own path when the data column gives nothing.
                String absPath=queryDataColumn(context,uri,null,null);
                if(TextUtils.isEmpty(absPath)){
                    return uri.getPath();
                }
                return absPath;
            }
        }
        return null;
    }

    /**
     * Each authority check below is an exact string match, and a null authority simply fails it.
     */
    private static boolean isDownloadsDocument(Uri uri){
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    private static boolean isExternalStorageDocument(Uri uri){
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public static boolean isGooglePhotosUri(Uri uri){
        return "com.google.android.apps.photos.content".equals(uri.getAuthority());
    }

    private static boolean isMediaDocument(Uri uri){
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    public static boolean isTencentFileUri(Uri uri){
        return "com.tencent.mtt.fileprovider".equals(uri.getAuthority());
    }

    /**
     * Sums file lengths through every subfolder, and folders add no size of their own. A null
     * listFiles, as for a plain file or an unreadable folder, throws inside the try. That level
     * then contributes only what it had summed so far, which is zero for a plain file.
     */
    public static long getFolderSize(File folder){
        long totalSize=0;
        try{
            for(File oneFile : folder.listFiles()){
                totalSize += oneFile.isDirectory() ? getFolderSize(oneFile) : oneFile.length();
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return totalSize;
    }

    public static String readFileToString(String filePath){
        try{
            File fileToRead=new File(filePath);
            // Missing, non-regular and empty files return null, as does a read error.
            if(fileToRead.isFile() && fileToRead.exists() && fileToRead.length()>0){
                InputStreamReader inputStreamReader=new InputStreamReader(new FileInputStream(fileToRead),"UTF-8");
                BufferedReader bufferedReader=new BufferedReader(inputStreamReader);
                String lineText="";
                StringBuilder builder=new StringBuilder();
                while((lineText=bufferedReader.readLine())!=null){
                    // Lines are appended with no separator, so a file holding a, a newline, then b
                    // comes back as ab.
                    builder.append(lineText);
                }
                inputStreamReader.close();
                return String.valueOf(builder);
            }else{
                System.out.println("找不到指定的文件");
            }
        }catch(Exception e){
            System.out.println("读取文件内容出错");
            e.printStackTrace();
        }
        return null;
    }

    public static void printTextFile(String filePath){
        try{
            File fileToRead=new File(filePath);
            // Same checks as readFileToString, but each line is printed to standard output instead
            // of being returned.
            if(fileToRead.isFile() && fileToRead.exists() && fileToRead.length()>0){
                InputStreamReader inputStreamReader=new InputStreamReader(new FileInputStream(fileToRead),"UTF-8");
                BufferedReader bufferedReader=new BufferedReader(inputStreamReader);
                String lineText="";
                while((lineText=bufferedReader.readLine())!=null){
                    System.out.println(lineText);
                }
                inputStreamReader.close();
            }else{
                System.out.println("找不到指定的文件");
            }
        }catch(Exception e){
            System.out.println("读取文件内容出错");
            e.printStackTrace();
        }
    }

    public static String copyUriToUploadCache(Context context, Uri uri, String fileSource){
        // Copies the content behind uri, or the file at fileSource when uri is null, into the
        // upload-cache folder under its own file name. It returns the new path, or null when there
        // is no name, no readable source or the copy fails. A file of the same name already in the
        // folder is replaced.
        if(context==null){
            return null;
        }
        String fileName=null;
        if(uri==null){
            fileName=getNameFromPath(fileSource);
        }else{
            fileName=getDisplayName(context,uri);
        }
        if(TextUtils.isEmpty(fileName)){
            return null;
        }
        // 只保留文件名，防止写到缓存目录之外
        fileName=new File(fileName).getName();
        String outputDirPath=AppStorage.getCacheDirectory()+"upload-cache";
        File outputDir=new File(outputDirPath);
        if(!outputDir.exists()){
            // mkdir creates only the last folder, so the cache directory itself must already
            // exist. Otherwise opening the output throws, and null is returned.
            outputDir.mkdir();
        }
        File outputFile=new File(outputDirPath,fileName);
        FileOutputStream fos=null;
        FileInputStream inputStream=null;
        ParcelFileDescriptor parcelFileDescriptor=null;
        try{
            fos=new FileOutputStream(outputFile);
            if(uri!=null){
                // Opens the Uri read-only through a file descriptor, which works for content Uris
                // that have no filesystem path.
                parcelFileDescriptor=context.getContentResolver().openFileDescriptor(uri,"r");
                if(parcelFileDescriptor!=null){
                    inputStream=new FileInputStream(parcelFileDescriptor.getFileDescriptor());
                }
            }else if(!TextUtils.isEmpty(fileSource)){
                inputStream=new FileInputStream(fileSource);
            }
            if(inputStream!=null){
                byte[] buf = new byte[1024];
                int n;
                while (-1 != (n = inputStream.read(buf))) {
                    fos.write(buf,0,n);
                }
                inputStream.close();
                fos.flush();
                fos.close();
                // Returning here skips the delete below, so only the success path keeps the output
                // file. The finally block still runs, and its extra closes have no effect.
                return outputDirPath+"/"+fileName;
            }
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            closeQuietly(inputStream);
            closeQuietly(parcelFileDescriptor);
            closeQuietly(fos);
        }
        // Reached when no input stream could be opened or the copy threw, so the empty or partial
        // output is removed.
        outputFile.delete();
        return null;
    }

    /**
     * Writes data to the file at path, replacing it and creating its folder when needed. Returns
     * false when the file cannot be written.
     */
    public static boolean writeBytes(String path, byte[] data){
        // A null data array or an unwritable path throws and is reported as false. The stream is
        // closed in the inner finally even when the write fails.
        try{
            File file=new File(path);
            File parent=file.getParentFile();
            if(parent!=null && !parent.exists()){
                parent.mkdirs();
            }
            FileOutputStream fos=new FileOutputStream(file);
            try{
                fos.write(data);
                fos.flush();
            }finally{
                fos.close();
            }
            return true;
        }catch(Exception e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Deletes the file at path; an empty path or a missing file is ignored.
     */
    public static void deleteFile(String path){
        if(TextUtils.isEmpty(path)){
            return;
        }
        try{
            new File(path).delete();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public static void writeTextFile(String textData,String filePath,boolean isAppend){
        FileWriter writer=null;
        try{
            File filePathToWrite=new File(filePath);
            // FileWriter encodes with the platform default charset. With isAppend true the text is
            // added at the end; with false the file is truncated first. Unlike writeBytes, missing
            // parent folders are not created, so the write fails and the error is only printed.
            writer=new FileWriter(filePathToWrite,isAppend);
            writer.write(textData);
            writer.flush();
            writer.close();
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            closeQuietly(writer);
        }
    }

    /**
     * Accepts null and discards any exception from close, so it can follow a stream that was
     * already closed or never opened.
     */
    private static void closeQuietly(Closeable closeable){
        if(closeable!=null){
            try{
                closeable.close();
            }catch(Exception e){}
        }
    }
}
