/*
 * Gives file operations on a folder of the local disk whose location is the path part of the URI
 * given at construction. Server-side paths are appended to that folder path and checked by
 * resolvePath, which rejects any that normalize to a place outside the folder. Reads copy from the
 * server folder to a caller-given local destination, writes copy local files into it, and the
 * copy, zip and delete work is handed to FileUtils. IOExceptions from FileUtils are wrapped in
 * FileServerAccessException.
 */
package com.synezo.fileserveraccess;

import com.synezo.fileserveraccess.exception.FileServerAccessException;
import com.synezo.util.file.FileUtils;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class LocalSystemServerAccess implements FileServerAccessInterface {

    private URI serverURI;

    /**
     * Path part of serverURI; resolvePath puts it in front of every server-side path, and
     * getMountPoint returns it.
     */
    private String serverPath;

	public LocalSystemServerAccess(URI serverURI) {
	    this.serverURI = serverURI;
	    serverPath = serverURI.getPath();
	}

    /**
     * Appends relativePath to serverPath with no separator added, normalizes both to absolute form
     * and checks containment; it returns the joined string, not the normalized one. Example:
     * serverPath "/srv/data/" and "a/../../etc" join to "/srv/data/a/../../etc", which normalizes
     * to "/srv/etc", outside "/srv/data", so PATH_OUTSIDE_SERVER_FOLDER is thrown.
     */
    private String resolvePath(String relativePath) throws FileServerAccessException {
        String path = serverPath + relativePath;
        try {
            Path base = Paths.get(serverPath).toAbsolutePath().normalize();
            Path target = Paths.get(path).toAbsolutePath().normalize();
            // Path.startsWith compares whole name elements, so "/srv/data2" does not count as
            // inside "/srv/data".
            if (!target.startsWith(base)) {
                throw new FileServerAccessException("PATH_OUTSIDE_SERVER_FOLDER");
            }
        } catch (InvalidPathException e) {
            throw new FileServerAccessException("INVALID_PATH", e);
        }
        return path;
    }
	
    /**
     * The file keeps its name and lands at destination + name, so destination needs a trailing
     * separator or the name is glued onto the last folder name.
     */
    public void readFile(String filePath, String destination) throws FileServerAccessException {
        File filePathFile = new File(resolvePath(filePath));
        File dest = new File(destination);
        // Creates the destination folder and any missing parents; the boolean result is ignored.
        dest.mkdirs();
        File destinationFile = new File(destination + filePathFile.getName());
        try {
            FileUtils.copySimpleFile(filePathFile, destinationFile);
        } catch (IOException e) {
            throw new FileServerAccessException("copySimpleFile", e);
        }
    }
    
    public void readFolder(String folderPath, String destination) throws FileServerAccessException {
        String sourcePath = resolvePath(folderPath);
        File dir = new File(sourcePath);
        // A missing source folder is created before copying, so deepCopy is given an existing,
        // empty directory.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        
        try {
            FileUtils.deepCopy(sourcePath, destination);
        } catch (IOException e) {
            throw new FileServerAccessException("deepCopy", e);
        }
    }
    
    public void writeFile(String filePath, String destinationFilePath) throws FileServerAccessException {
        File filePathFile = new File(filePath);
        // The local source is checked for existence before the server destination is resolved.
        if (!filePathFile.exists()) {
            throw new FileServerAccessException(FILE_NOT_FOUND_EXCEPTION);
        }
        
        File destinationFile = new File(resolvePath(destinationFilePath));
        File directory = destinationFile.getParentFile();
        directory.mkdirs();
        try {              
            FileUtils.copyFileTo(filePathFile, destinationFile);
        } catch (IOException e) {
            throw new FileServerAccessException("copySimpleFile", e);
        }
    }
    
    public void writeFolder(String folderPath, String destination) throws FileServerAccessException {
        File folder = new File(folderPath);
        // The target is destination/folderName inside the server, created beforehand so deepCopy
        // copies into it.
        String destinationPath = resolvePath(destination + "/" + folder.getName());
        File dir = new File(destinationPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        
        try {
            FileUtils.deepCopy(folderPath, destinationPath);
        } catch (IOException e) {
            throw new FileServerAccessException("deepCopy", e);
        }
    }
    
    public void copyFolderContent(String folderPath, String destination) throws FileServerAccessException {
        // Copy from root dir to destination dir
        try {
            FileUtils.deepCopy(resolvePath(folderPath), resolvePath(destination));
        } catch (IOException e) {
            throw new FileServerAccessException("copyFolderContent", e);
        }

    }
    
    public String copyFolder(String folderPath, String destination) throws FileServerAccessException {
        File fFolderPath = new File(folderPath);
        // Returns what createFolder gives, which is null if the folder could not be made; a
        // FileServerAccessException from the copy still propagates.
        String newFolder = createFolder(destination + fFolderPath.getName());
        copyFolderContent(folderPath, destination + "/" + fFolderPath.getName());
        
        return newFolder;
    }
    
    public void unzipFile(String srcFile, String destFile) throws FileServerAccessException {
        try {
            FileUtils.unZip(resolvePath(srcFile), resolvePath(destFile));
        } catch (IOException e) {
            throw new FileServerAccessException("unZip", e);
        }  
    }
    
    public void unzipFileAbsolute(String srcFile, String destFile) throws FileServerAccessException {
        try {
            // srcFile is used as given; only destFile goes through resolvePath.
            FileUtils.unZip(srcFile, resolvePath(destFile));
        } catch (IOException e) {
            throw new FileServerAccessException("unZip", e);
        }  
    }
    
    public String zipFiles(List<String> files, String destFile, String name) throws FileServerAccessException {
        try {
            List<String> absoluteFiles = new ArrayList<String>();
            for (String file : files) {
                absoluteFiles.add(resolvePath(file));
            }
            
            // Checks that the archive's full path stays inside the folder; the result is
            // discarded, and zip gets the folder and name separately.
            resolvePath(destFile + name);
            FileUtils.zip(absoluteFiles, resolvePath(destFile), name);
        } catch (IOException e) {
            throw new FileServerAccessException("zip", e);
        }
        
        // Builds the archive path the same way resolvePath joins it.
        return serverPath + destFile + name;
    }
    
    public void deleteFile(String filePath) throws FileServerAccessException {
        File filePathFile = new File(resolvePath(filePath));
        // File.delete returns false for any failure, such as a non-empty directory, and each such
        // failure is reported as FILE_NOT_FOUND_EXCEPTION.
        if (!filePathFile.delete()) {
            throw new FileServerAccessException(FILE_NOT_FOUND_EXCEPTION);
        }
    }
    
    public void deleteFolder(String folderPath) throws FileServerAccessException {
        File folder = new File(resolvePath(folderPath));
        // Missing paths and plain files are ignored without error.
        if (folder.exists()) {
            if (folder.isDirectory()) {
                FileUtils.deepDeleteDir(folder.getAbsolutePath());
            }
        }
    }
    
    /**
     * Returns null instead of throwing when the path escapes the folder, is invalid, or cannot be
     * created.
     */
    public String createFolder(String folder) {

        File newFolder;
        try {
            newFolder = new File(resolvePath(folder) + "/");
        } catch (FileServerAccessException e) {
            return null;
        }
        try {
            // mkdirs returns false when the folder already exists, so the isDirectory check lets
            // an existing folder count as success.
            if (!newFolder.mkdirs() && !newFolder.isDirectory()) {
                return null;
            }
        } catch (SecurityException e) {
            return null;
        }

        // java.io.File drops the trailing slash added above, so the returned path has none.
        return newFolder.getPath();
    }
    
    public boolean isReady() {
        try {
            // File(URI) throws IllegalArgumentException unless the URI is an absolute,
            // hierarchical file URI with no authority, query or fragment; that case is reported as
            // not ready.
            File temp = new File(serverURI);
            if (!temp.exists()) {
                return false;
            }
            if (!temp.isDirectory()) {
                return false;
            }
            if (!temp.canRead() || !temp.canWrite()) {
                return false;
            }
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
    
    public String getMountPoint() {
        return serverPath;
    }
    
    public String createTempDir() {
        // The random long may be negative, giving names like "temp/-42"; the returned value is
        // relative to the server folder and ends with a slash, unlike createFolder's result.
        String tmp = "temp/" + new Random().nextLong();
        if(createFolder(tmp)!=null) return tmp + "/";
        return null;
    }
    
    

}
