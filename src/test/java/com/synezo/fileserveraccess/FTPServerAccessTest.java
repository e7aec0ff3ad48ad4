/*
 * Integration tests that drive the FTP implementation of FileServerAccessInterface, obtained from
 * an MFTPServer, against an embedded server whose home is a temporary folder. The server starts
 * once for the class and stops after the last test, while each test gets fresh local files and a
 * new access object. Results are checked by reading the server's home on disk directly. The tests
 * cover round trips of files, folders, copies and zips, missing paths, per-user homes, a wrong
 * password and an unreachable host.
 */
package com.synezo.fileserveraccess;

import static org.junit.Assert.*;

import com.synezo.fileserveraccess.exception.FileServerAccessException;
import com.synezo.server.model.server.MFTPServer;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FTPServerAccessTest {

	/**
	 * A class rule, because the static server's home must outlive each single test; temp below is
	 * renewed per test.
	 */
	@ClassRule
	public static TemporaryFolder serverTemp = new TemporaryFolder();

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	private static EmbeddedFtpServer ftp;
	private static File home;

	private final String path = "/FSRepositories/repo7/";
	private File repo;
	private File local;
	private byte[] binary;
	private FileServerAccessInterface access;

	@BeforeClass
	public static void startServer() throws Exception {
		home = serverTemp.newFolder("home");
		ftp = new EmbeddedFtpServer("synezo", "s3cret", home);
	}

	@AfterClass
	public static void stopServer() {
		ftp.stop();
	}

	@Before
	public void setUp() throws Exception {
		// The account folder seen through the server's home on disk, the same place that path
		// names on the server.
		repo = new File(home, "FSRepositories/repo7");
		local = temp.newFolder("local");
		binary = new byte[4096];
		for (int i = 0; i < binary.length; i++) {
			// Even positions hold carriage returns and the other multiples of three hold line
			// feeds, for example i = 3 gives a line feed and i = 5 gives byte 5, so any
			// line-ending translation in transfer makes the array comparisons fail.
			binary[i] = (byte) (i % 2 == 0 ? '\r' : i % 3 == 0 ? '\n' : i);
		}
		// Reuses the helper of the local test, which also makes the parent folders.
		LocalSystemServerAccessTest.write(new File(local, "doc.txt"), "hello");
		new File(local, "site/img").mkdirs();
		Files.write(new File(local, "site/img/logo.bin").toPath(), binary);
		access = new MFTPServer("ftp://127.0.0.1/", "synezo", "s3cret").giveFileServerAccessInterface();
	}

	private static byte[] bytes(File file) throws Exception {
		return Files.readAllBytes(file.toPath());
	}

	@Test
	public void accountFilesLiveOnTheFtpServer() throws Exception {
		assertTrue(access.isReady());
		assertEquals("ftp://127.0.0.1/", access.getMountPoint());

		access.writeFile(new File(local, "doc.txt").getPath(), path + "docs/doc.txt");
		// writeFolder puts the folder itself under the target, so site lands at sites/site.
		access.writeFolder(new File(local, "site").getPath(), path + "sites");
		assertEquals("hello", new String(bytes(new File(repo, "docs/doc.txt"))));
		assertArrayEquals(binary, bytes(new File(repo, "sites/site/img/logo.bin")));

		File out = temp.newFolder("out");
		// readFile takes a destination folder, and the file arrives there under its own name as
		// out/doc.txt.
		access.readFile(path + "docs/doc.txt", out.getPath());
		access.readFolder(path + "sites", out.getPath() + "/sites");
		assertEquals("hello", new String(bytes(new File(out, "doc.txt"))));
		assertArrayEquals(binary, bytes(new File(out, "sites/site/img/logo.bin")));

		// copyFolder returns the path of the new copy: the target plus the source folder's name.
		assertEquals(path + "copies/site", access.copyFolder(path + "sites/site", path + "copies/"));
		assertArrayEquals(binary, bytes(new File(repo, "copies/site/img/logo.bin")));

		String zip = access.zipFiles(Arrays.asList(path + "docs/doc.txt", path + "sites/site"), path + "zips/", "all.zip");
		assertEquals("ftp://127.0.0.1/" + path + "zips/all.zip", zip);
		access.unzipFile(path + "zips/all.zip", path + "unzipped");
		// unzipFileAbsolute takes the zip's path on the local disk, here the file inside the
		// server home, instead of a server path.
		access.unzipFileAbsolute(new File(repo, "zips/all.zip").getPath(), path + "unzipped2");
		assertEquals("hello", new String(bytes(new File(repo, "unzipped/doc.txt"))));
		assertArrayEquals(binary, bytes(new File(repo, "unzipped/site/img/logo.bin")));
		assertArrayEquals(binary, bytes(new File(repo, "unzipped2/site/img/logo.bin")));

		assertNotNull(access.createFolder(path + "empty"));
		assertTrue(new File(repo, "empty").isDirectory());
		// createTempDir returns a path relative to the user's home.
		assertTrue(new File(home, access.createTempDir()).isDirectory());

		access.deleteFile(path + "docs/doc.txt");
		access.deleteFolder(path + "sites");
		assertFalse(new File(repo, "docs/doc.txt").exists());
		assertFalse(new File(repo, "sites").exists());
	}

	@Test
	public void aWrongPasswordIsNotReadyAndThePasswordIsStoredEncrypted() throws Exception {
		MFTPServer server = new MFTPServer("ftp://127.0.0.1/", "synezo", "wrong");
		assertFalse(server.giveFileServerAccessInterface().isReady());
		assertNotEquals("wrong", server.getPassword());
		assertEquals("wrong", server.decryptPassword());
	}

	@Test
	public void missingFilesGiveFileNotFound() throws Exception {
		// Each missing path, local or on the server, is reported with the same
		// FILE_NOT_FOUND_EXCEPTION message rather than the operation's name.
		try {
			access.readFile(path + "none.txt", temp.newFolder("none").getPath());
			fail("read a missing file");
		} catch (FileServerAccessException e) {
			assertEquals(FileServerAccessInterface.FILE_NOT_FOUND_EXCEPTION, e.getMessage());
		}
		try {
			access.deleteFile(path + "none.txt");
			fail("deleted a missing file");
		} catch (FileServerAccessException e) {
			assertEquals(FileServerAccessInterface.FILE_NOT_FOUND_EXCEPTION, e.getMessage());
		}
		try {
			access.writeFile(new File(local, "none.txt").getPath(), path + "none.txt");
			fail("wrote a missing file");
		} catch (FileServerAccessException e) {
			assertEquals(FileServerAccessInterface.FILE_NOT_FOUND_EXCEPTION, e.getMessage());
		}
		try {
			access.zipFiles(Arrays.asList(path + "none.txt"), path + "zips/", "none.zip");
			fail("zipped a missing file");
		} catch (FileServerAccessException e) {
			assertEquals(FileServerAccessInterface.FILE_NOT_FOUND_EXCEPTION, e.getMessage());
		}
		File otherHome = temp.newFolder("otherHome");
		// A second user with its own home shows that a relative path resolves against the
		// logged-in user's home: doc.txt lands in otherHome, not in the first home.
		ftp.addUser("other", "pass", otherHome);
		((FTPServerAccess) access).readFolderPart(path, temp.newFolder("part").getPath());
		new MFTPServer("ftp://127.0.0.1/", "other", "pass").giveFileServerAccessInterface()
				.writeFile(new File(local, "doc.txt").getPath(), "doc.txt");
		assertTrue(new File(otherHome, "doc.txt").exists());
		assertFalse(new File(home, "doc.txt").exists());
	}

	@Test
	public void transfersWithAnUnreachableServerFail() throws Exception {
		// The .invalid top-level name is reserved never to resolve, so connecting fails and the
		// exception message names the operation that failed.
		FileServerAccessInterface down = new MFTPServer("ftp://nowhere.invalid/", "synezo", "s3cret").giveFileServerAccessInterface();
		try {
			down.readFile(path + "docs/doc.txt", temp.newFolder("down").getPath());
			fail("read from an unreachable server");
		} catch (FileServerAccessException e) {
			assertEquals("readFile", e.getMessage());
		}
		try {
			down.writeFile(new File(local, "doc.txt").getPath(), path + "doc.txt");
			fail("wrote to an unreachable server");
		} catch (FileServerAccessException e) {
			assertEquals("writeFile", e.getMessage());
		}
	}
}
