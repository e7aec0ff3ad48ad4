/*
 * Moves files and folders between the local disk and an FTP server at the host of a URI, logging
 * in with a username and a password decrypted once in the constructor. Most methods share one
 * FTPClient. Entry points such as readFile, writeFile and deleteFolder connect and log in when
 * needed, delegate to the *Part methods, and disconnect in a finally block, so a nested
 * entry-point call ends the session for its caller. Copy, unzip and zip stage data in local
 * temporary directories: they download, transform, re-upload, then delete the staged copy.
 * createFolder and isReady open their own short-lived clients.
 */
package com.synezo.fileserveraccess;

import com.synezo.fileserveraccess.exception.FileServerAccessException;
import com.synezo.util.crypto.tripledes.DoEncrypt;
import com.synezo.util.file.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.SocketException;
import java.net.URI;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.log4j.Logger;

public class FTPServerAccess implements FileServerAccessInterface {

    private URI serverURI;
    private String username;
    private String password;

    private static final Logger LOGGER = Logger
	    .getLogger(FTPServerAccess.class);

    /**
     * Shared session for every method except createFolder and isReady; it carries the remote
     * working directory between calls, which writeFile and writeFolder set before uploading by
     * bare file name.
     */
    public FTPClient client = new FTPClient();

    /**
     * The password argument goes through DoEncrypt.decrypt, so callers pass it in the form decrypt
     * accepts, and only the decrypted value is kept for logins.
     */
    public FTPServerAccess(URI serverURI, String username, String password) {
	super();
	this.serverURI = serverURI;
	this.username = username;
	DoEncrypt encrypter = new DoEncrypt();
	this.password = encrypter.decrypt(password);
    }

    /**
     * Downloads one remote file into the local destination folder and ends with the shared session
     * closed, whether the transfer succeeded or failed.
     */
    public void readFile(String filePath, String destination)
	    throws FileServerAccessException {
	try {

	    if (!client.isConnected()) {
		client.connect(serverURI.getHost());
		client.login(username, password);
	    }
	    // Only logs; readFilePart runs anyway and reconnects itself if the session is still down.
	    if (!client.isConnected()) {
		LOGGER.info("Not connected to FTP Server");
	    }
	    readFilePart(filePath, destination);

	} catch (SocketException e) {
	    LOGGER.error("SocketExceptio" + e.toString());
	    throw new FileServerAccessException("readFile", e);
	} catch (IOException e) {
	    LOGGER.error("IOException:" + e.toString());
	    throw new FileServerAccessException("readFile", e);
	} finally {

	    try {
		if (client.isConnected()) {
		    client.disconnect();
		}
	    } catch (Exception e) {
		LOGGER.error(e);
	    }

	}

    }

    /**
     * Saves the remote file under its last path segment inside destination, creating destination
     * first; it does not close the session, so readFolderPart and zipFiles can chain many
     * downloads on one connection.
     */
    public void readFilePart(String filePath, String destination)
	    throws FileServerAccessException {

	try {
	    if (!client.isConnected()) {
		client.connect(serverURI.getHost());
		client.login(username, password);
	    }

	    File out = new File(destination);

	    out.mkdirs();

	    File folder = out;

	    out = new File(destination + "/" + getFileName(filePath));

	    // getFileName keeps only the text after the last '/', but that text can still be ".." and
	    // resolve elsewhere: with destination "/tmp/d" and filePath "x/..", out is "/tmp/d/..",
	    // whose canonical path "/tmp" fails the check, so nothing is written.
	    if (!isInsideFolder(folder, out)) {
		throw new FileServerAccessException("Invalid file name: "
			+ filePath);
	    }

	    // The local file is created and truncated before the transfer, so a failed retrieve still
	    // leaves a zero-length file at out.
	    try (FileOutputStream fos = new FileOutputStream(out)) {

		// Binary mode keeps bytes unchanged; it is set per transfer because the session may be
		// fresh.
		client.setFileType(FTP.BINARY_FILE_TYPE);
		if (client.retrieveFile(filePath, fos) == false) {
		    throw new FileServerAccessException(FILE_NOT_FOUND_EXCEPTION);
		}

	    }
	} catch (SocketException e) {
	    LOGGER.error("SocketExceptio" + e.toString());
	    throw new FileServerAccessException("readFile", e);
	} catch (IOException e) {
	    LOGGER.error("IOException:" + e.toString());
	    throw new FileServerAccessException("readFile", e);
	}

    }

    /**
     * Deletes one remote file on the current session without closing it; socket and I/O failures
     * are only logged, while a refusal by the server raises FILE_NOT_FOUND_EXCEPTION.
     */
    public void deleteFilePart(String filepath)
	    throws FileServerAccessException {

	try {
	    if (!client.isConnected()) {
		client.connect(serverURI.getHost());
		client.login(username, password);
	    }

	    if (client.deleteFile(filepath) == false) {
		throw new FileServerAccessException(FILE_NOT_FOUND_EXCEPTION);
	    }

	} catch (SocketException e) {
	    LOGGER.error("SocketExceptio" + e.toString());
	} catch (IOException e) {
	    LOGGER.error("IOException:" + e.toString());
	}

    }

    /**
     * Appending the separator makes this a directory-prefix match: for base "/tmp/d", "/tmp/dx/f"
     * is not inside while "/tmp/d/f" is. Canonical paths resolve ".." and symbolic links before
     * the comparison.
     */
    private boolean isInsideFolder(File folder, File file) throws IOException {
	String base = folder.getCanonicalPath();
	if (!base.endsWith(File.separator)) {
	    base = base + File.separator;
	}
	return file.getCanonicalPath().startsWith(base);
    }

    /**
     * "a/b/c.txt" gives "c.txt", "c.txt" stays "c.txt", and "a/" gives an empty string.
     */
    private String getFileName(String filePath) {
	int index = filePath.lastIndexOf("/");
	if (index == -1) {
	    return filePath;
	} else {
	    return filePath.substring(index + 1);
	}
    }

    /**
     * Mirrors a remote folder tree into destination, then closes the shared session.
     */
    public void readFolder(String folderPath, String destination)
	    throws FileServerAccessException {
	try {
	    if (!client.isConnected()) {
		client.connect(serverURI.getHost());
		client.login(username, password);
	    }

	    readFolderPart(folderPath, destination);
	} catch (SocketException e) {
	    LOGGER.error("SocketException:" + e.toString());
	    throw new FileServerAccessException("readFolder", e);
	} catch (IOException e) {
	    LOGGER.error("SocketException:" + e.toString());
	    throw new FileServerAccessException("readFolder", e);
	} finally {
	    try {
		if (client.isConnected()) {
		    client.disconnect();
		}
	    } catch (Exception e) {
		LOGGER.error(e);
	    }
	}

    }

    /**
     * Walks the remote listing depth first: files land directly in destination, and each subfolder
     * recurses with both the remote and the local path extended by its name, so the local tree
     * mirrors the remote one.
     */
    public void readFolderPart(String folderPath, String destination)
	    throws SocketException, IOException, FileServerAccessException {
	if (!client.isConnected()) {
	    client.connect(serverURI.getHost());
	    client.login(username, password);
	}

	FTPFile[] listFiles;

	listFiles = client.listFiles(folderPath);

	for (int i = 0; i < listFiles.length; i++) {
	    if (listFiles[i].isFile()) {
		readFilePart(folderPath + "/" + listFiles[i].getName(),
			destination);
	    } else {
		// A subfolder whose local counterpart would resolve outside destination, such as one named
		// "..", is skipped rather than recursed into.
		if (!isInsideFolder(new File(destination), new File(destination
			+ "/" + (listFiles[i].getName())))) {
		    continue;
		}
		readFolderPart(folderPath + "/" + (listFiles[i].getName()),
			destination + "/" + (listFiles[i].getName()));
	    }
	}

    }

    /**
     * storeFile gets only the local file name, so the upload lands in the session's current remote
     * directory; callers set that directory first.
     */
    public void writeFilePart(String filePath) throws SocketException,
	    IOException {
	if (!client.isConnected()) {
	    client.connect(serverURI.getHost());
	    client.login(username, password);
	}
	File in = new File(filePath);

	try (FileInputStream fis = new FileInputStream(in)) {

	    client.setFileType(FTP.BINARY_FILE_TYPE);

	    client.storeFile(in.getName(), fis);

	}
    }

    /**
     * Uploads a local file to a remote path, creating missing parent folders, and closes the
     * session afterwards.
     */
    public void writeFile(String filePath, String destinationFilePath)
	    throws FileServerAccessException {
	try {
	    if (!client.isConnected()) {
		client.connect(serverURI.getHost());
		client.login(username, password);
	    }
	    File in = new File(filePath);
	    if (!in.exists()) {
		throw new FileServerAccessException(FILE_NOT_FOUND_EXCEPTION);
	    }

	    File workingDir = new File(client.printWorkingDirectory().replace(
		    "//", "/"));

	    // Guarantees a '/' so the split below finds a parent: "out/a.txt" gives parent "out" and
	    // name "a.txt", while "a.txt" becomes "/a.txt" with parent "" and name "a.txt".
	    if (destinationFilePath.indexOf("/") == -1)
		destinationFilePath = "/" + destinationFilePath;
	    destinationFilePath = destinationFilePath.replace("//", "/");

	    String destPath = destinationFilePath.substring(0,
		    destinationFilePath.lastIndexOf('/'));

	    File destFile = new File(destinationFilePath);
	    String destName = destFile.getName();

	    destFile = new File(destPath);

	    // createFolder works on its own connection, so its directory changes do not carry over and
	    // the shared session must change directory itself.
	    if (workingDir.compareTo(destFile) != 0) {
		createFolder(destPath);
		client.changeWorkingDirectory(destPath);
	    }

	    writeFilePart(filePath);

	    // the file is uploaded under its local name, then renamed
	    client.rename(in.getName(), destName);

	} catch (SocketException e) {
	    LOGGER.error("SocketException:" + e.toString());
	    throw new FileServerAccessException("writeFile", e);
	} catch (IOException e) {
	    LOGGER.error("SocketException:" + e.toString());
	    throw new FileServerAccessException("writeFile", e);
	} finally {
	    try {
		if (client.isConnected()) {
		    client.disconnect();
		}
	    } catch (Exception e) {
		LOGGER.error(e);
	    }
	}

    }

    /**
     * Creates the destination path through createFolder, moves the shared session into it, then
     * uploads the local folder itself, not just its content, beneath it.
     */
    public void writeFolder(String folderPath, String destination)
	    throws FileServerAccessException {
	try {
	    if (!client.isConnected()) {
		client.connect(serverURI.getHost());
		client.login(username, password);
	    }

	    createFolder(destination);
	    client.changeWorkingDirectory(destination);

	    writeFolderPart(folderPath, destination);
	} catch (SocketException e) {
	    LOGGER.error("SocketException:" + e.toString());
	    throw new FileServerAccessException("writeFolder", e);
	} catch (IOException e) {
	    LOGGER.error("SocketException:" + e.toString());
	    throw new FileServerAccessException("writeFolder", e);
	} finally {
	    try {
		if (client.isConnected()) {
		    client.disconnect();
		}
	    } catch (Exception e) {
		LOGGER.error(e);
	    }
	}
    }

    /**
     * Creates a remote folder named after the local one and enters it, uploads files into it,
     * recurses into subfolders, and steps back up one level, so each call leaves the remote
     * working directory where it found it.
     */
    public void writeFolderPart(String folderPath, String destination)
	    throws SocketException, IOException {
	File folderPathFile = new File(folderPath);

	if (folderPathFile.isDirectory()) {
	    client.makeDirectory(folderPathFile.getName());
	    client.changeWorkingDirectory(folderPathFile.getName());
	}

	// Drops one trailing '/' so child paths are built as "dir/name" rather than "dir//name".
	if (folderPath.lastIndexOf("/") + 1 == folderPath.length()) {
	    folderPath = folderPath.substring(0, folderPath.length() - 1);
	}

	String[] listFiles = folderPathFile.list();

	for (int i = 0; i < listFiles.length; i++) {
	    File temp = new File(folderPath + "/" + (listFiles[i]));

	    if (!temp.isDirectory()) {
		writeFilePart(folderPath + "/" + listFiles[i]);
	    } else {
		writeFolderPart(folderPath + "/" + (listFiles[i]), destination
			+ "/" + (folderPathFile.getName()));
	    }
	}

	client.changeToParentDirectory();

    }

    /**
     * Stages the remote folder locally under the last segment of destination, then uploads it into
     * destination's parent; because writeFolderPart names the remote folder after the local one,
     * the content arrives at destination itself.
     */
    public void copyFolderContent(String folderPath, String destination)
	    throws FileServerAccessException {
	File local = new File(createLocalTempDir(), new File(destination).getName());
	local.mkdirs();
	readFolder(folderPath, local.getPath());
	writeLocalFolder(local, destination);
    }

    /**
     * Downloads the archive into a temp folder, unpacks and uploads it through unzipFileAbsolute,
     * then deletes the download folder.
     */
    public void unzipFile(String srcFile, String destFile)
	    throws FileServerAccessException {
	File temp = createLocalTempDir();
	readFile(srcFile, temp.getPath());
	unzipFileAbsolute(new File(temp, getFileName(srcFile)).getPath(), destFile);
	FileUtils.deepDeleteDir(temp.getPath());
    }

    /**
     * srcFile is a local path; the archive is unpacked into a temp folder named after destFile's
     * last segment, which writeLocalFolder uploads and removes.
     */
    public void unzipFileAbsolute(String srcFile, String destFile)
	    throws FileServerAccessException {
	File local = new File(createLocalTempDir(), new File(destFile).getName());
	try {
	    FileUtils.unZip(srcFile, local.getPath());
	} catch (IOException e) {
	    throw new FileServerAccessException("unZip", e);
	}
	writeLocalFolder(local, destFile);
    }

    private File createLocalTempDir() throws FileServerAccessException {
	try {
	    return Files.createTempDirectory("ftp").toFile();
	} catch (IOException e) {
	    throw new FileServerAccessException("createTempDirectory", e);
	}
    }

    // uploads a local folder as the server folder path, then deletes it
    private void writeLocalFolder(File local, String path)
	    throws FileServerAccessException {
	// A path without a '/', such as "out", has a null parent, replaced by "", for which
	// createFolderPart creates no folder.
	String parent = new File(path).getParent();
	writeFolder(local.getPath(), parent != null ? parent : "");
	// Deletes the whole temp directory holding local, since both callers create local as a child
	// of a fresh temp directory.
	FileUtils.deepDeleteDir(local.getParent());
    }

    /**
     * Same session handling as readFile, but socket and I/O failures are only logged, not
     * rethrown.
     */
    public void deleteFile(String filePath) throws FileServerAccessException {
	try {

	    if (!client.isConnected()) {
		client.connect(serverURI.getHost());
		client.login(username, password);
	    }

	    if (!client.isConnected()) {
		LOGGER.info("Not connected to FTP Server");
	    }
	    deleteFilePart(filePath);

	} catch (SocketException e) {
	    LOGGER.error("SocketExceptio" + e.toString());
	} catch (IOException e) {
	    LOGGER.error("IOException:" + e.toString());
	} finally {

	    try {
		if (client.isConnected()) {
		    client.disconnect();
		}
	    } catch (Exception e) {
		LOGGER.error(e);
	    }

	}

    }

    /**
     * Empties the remote folder depth first, then removes it; socket and I/O failures are logged,
     * not rethrown.
     */
    public void deleteFolder(String folderPath) throws FileServerAccessException {
	try {
	    if (!client.isConnected()) {
		client.connect(serverURI.getHost());
		client.login(username, password);
	    }

	    if (!client.isConnected()) {
		LOGGER.info("Not connected to FTP Server");
	    }

	    FTPFile[] listFiles;

	    listFiles = client.listFiles(folderPath);

	    for (int i = 0; i < listFiles.length; i++) {
		if (listFiles[i].isFile()) {
		    deleteFilePart(folderPath + "/"
			    + listFiles[i].getName());
		} else {
		    deleteFolder(folderPath + "/"
			    + (listFiles[i].getName()));
		}
	    }
	    // Each nested deleteFolder call disconnects the shared session in its finally block, so
	    // the session is re-established before removing the now-empty folder; deleteFilePart
	    // reconnects for the same reason.
	    if (!client.isConnected()) {
		client.connect(serverURI.getHost());
		client.login(username, password);
	    }
	    client.removeDirectory(folderPath);

	} catch (SocketException e) {
	    LOGGER.error("SocketExceptio" + e.toString());
	} catch (IOException e) {
	    LOGGER.error("IOException:" + e.toString());
	} finally {

	    try {
		if (client.isConnected()) {
		    client.disconnect();
		}
	    } catch (Exception e) {
		LOGGER.error(e);
	    }

	}
    }

    /**
     * Uses its own client so the shared session's working directory is untouched; returns
     * destination on success, or null when an I/O error occurs.
     */
    public String createFolder(String destination) {
	FTPClient ftpClient = new FTPClient();
	try {
	    ftpClient.connect(serverURI.getHost());
	    ftpClient.login(username, password);

	    createFolderPart(destination, ftpClient);

	    if (ftpClient.isConnected()) {
		ftpClient.disconnect();
	    }
	} catch (SocketException e) {
	    LOGGER.error(e);
	    return null;
	} catch (IOException e) {
	    LOGGER.error(e);
	    return null;
	}

	return destination;
    }

    /**
     * Creates each segment of a relative path in turn, entering it before the next: "a/b/c" makes
     * and enters a, then b, then c. makeDirectory results are ignored, so existing segments are
     * simply entered.
     */
    private void createFolderPart(String destination, FTPClient ftpClient)
	    throws IOException {
	int index = destination.indexOf("/");
	if (!destination.equals("")) {

	    if (index == -1) {
		ftpClient.makeDirectory(destination);
		ftpClient.changeWorkingDirectory(destination);
	    } else {
		ftpClient.makeDirectory(destination.substring(0, index));
		ftpClient.changeWorkingDirectory(destination.substring(0, index));
		createFolderPart(
			destination.substring(destination.indexOf("/") + 1),
			ftpClient);
	    }
	}
	return;
    }

    /**
     * Reports true only when a fresh connection accepts the login; any socket or I/O error counts
     * as not ready.
     */
    public boolean isReady() {
	boolean isReady = false;
	FTPClient ftpClient = new FTPClient();
	try {
	    ftpClient.connect(serverURI.getHost());
	    isReady = ftpClient.login(username, password);

	    ftpClient.disconnect();
	} catch (SocketException e) {
	    LOGGER.info("SocketExceptio" + e.toString());
	    isReady = false;
	} catch (IOException e) {
	    LOGGER.info("IOException:" + e.toString());
	    isReady = false;
	}

	return isReady;
    }

    public String getMountPoint() {
	return serverURI.toString();
    }

    /**
     * Builds a random folder under "temp", such as "temp/42", and returns it with a trailing '/',
     * or null if createFolder failed.
     */
    public String createTempDir() {
	String tmp = "temp/" + new Random().nextLong();
	if (createFolder(tmp) != null)
	    return tmp + "/";
	return null;
    }

    /**
     * Returns createFolder's result, null on an I/O error, after copying the folder's content to
     * destination + "/" + its last segment.
     */
    public String copyFolder(String folderPath, String destination)
	    throws FileServerAccessException {
	File fFolderPath = new File(folderPath);
	String newFolder = createFolder(destination + fFolderPath.getName());
	this.copyFolderContent(folderPath, destination + "/"
		+ fFolderPath.getName());
	return newFolder;
    }

    @Override
    public String zipFiles(List<String> files, String destFile, String name)
	    throws FileServerAccessException {
	File temp = createLocalTempDir();
	try {
	    if (!client.isConnected()) {
		client.connect(serverURI.getHost());
		client.login(username, password);
	    }
	    List<String> absoluteFiles = new ArrayList<String>();
	    for (String file : files) {
		File local = new File(temp, getFileName(file));
		// The entry's type is taken from the parent's listing; a name not found there is treated
		// as a file.
		boolean isFile = true;
		for (FTPFile info : client.listFiles(new File(file).getParent())) {
		    if (info.getName().equals(local.getName())) {
			isFile = info.isFile();
		    }
		}
		if (!isFile) {
		    readFolderPart(file, local.getPath());
		} else {
		    readFilePart(file, temp.getPath());
		}
		absoluteFiles.add(local.getPath());
	    }
	    FileUtils.zip(absoluteFiles, temp.getPath(), name);
	    // writeFile closes the shared session in its own finally block, which is why the finally
	    // below checks isConnected first.
	    writeFile(new File(temp, name).getPath(), destFile + name);
	} catch (IOException e) {
	    throw new FileServerAccessException("zip", e);
	} finally {
	    try {
		if (client.isConnected()) {
		    client.disconnect();
		}
	    } catch (Exception e) {
		LOGGER.error(e);
	    }
	    FileUtils.deepDeleteDir(temp.getPath());
	}
	return serverURI + destFile + name;
    }

}
