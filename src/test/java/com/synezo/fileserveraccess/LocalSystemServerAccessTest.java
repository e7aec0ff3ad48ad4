/*
 * Tests the local-disk implementation of FileServerAccessInterface, taken from an MLocalFileSystem
 * whose root is a temporary folder given as a file URI. Each test gets a fresh server folder,
 * local source files and the path of an account with id 7, and reads results straight from the
 * server folder. Besides round trips of files, folders, copies and zips, it checks that paths
 * climbing out of the root are refused and that missing sources and roots are reported. Its write
 * and read helpers are shared with the FTP test.
 */
package com.synezo.fileserveraccess;

import static org.junit.Assert.*;

import com.synezo.fileserveraccess.exception.FileServerAccessException;
import com.synezo.server.model.server.MLocalFileSystem;
import com.synezo.server.model.user.MAccount;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LocalSystemServerAccessTest {

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	private File server;
	private File local;
	private FileServerAccessInterface access;
	private String path;

	@Before
	public void setUp() throws Exception {
		server = temp.newFolder("server");
		local = temp.newFolder("local");
		write(new File(local, "doc.txt"), "hello");
		write(new File(local, "site/pages/index.html"), "<html/>");
		// The root is given as a file URI; the mount point comes back as the plain path with a
		// trailing slash, as the first test asserts.
		access = new MLocalFileSystem(server.toURI().toString()).giveFileServerAccessInterface();
		MAccount account = new MAccount();
		account.setId(7L);
		// The account path depends on the id: with id 7 the files written below are read back
		// under FSRepositories/repo7.
		path = account.getPath();
	}

	static void write(File file, String text) throws Exception {
		// Makes missing parent folders so nested files such as site/pages/index.html can be
		// written in one call.
		file.getParentFile().mkdirs();
		// Both helpers use the platform charset, so text written here reads back unchanged.
		Files.write(file.toPath(), text.getBytes());
	}

	static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()));
	}

	@Test
	public void accountFilesLiveInTheServerFolder() throws Exception {
		File repo = new File(server, "FSRepositories/repo7");
		assertTrue(access.isReady());
		assertEquals(server.getPath() + "/", access.getMountPoint());

		access.writeFile(new File(local, "doc.txt").getPath(), path + "docs/doc.txt");
		access.writeFolder(new File(local, "site").getPath(), path + "sites");
		assertEquals("hello", read(new File(repo, "docs/doc.txt")));
		assertEquals("<html/>", read(new File(repo, "sites/site/pages/index.html")));
		// A path with no account prefix lands directly in the server root.
		access.writeFile(new File(local, "doc.txt").getPath(), "doc.txt");
		assertEquals("hello", read(new File(server, "doc.txt")));

		File out = temp.newFolder("out");
		// The destination folder is given with a trailing slash here, and the file still arrives
		// under its own name.
		access.readFile(path + "docs/doc.txt", out.getPath() + "/");
		access.readFolder(path + "sites", out.getPath() + "/sites");
		assertEquals("hello", read(new File(out, "doc.txt")));
		assertEquals("<html/>", read(new File(out, "sites/site/pages/index.html")));

		assertNotNull(access.copyFolder(path + "sites/site", path + "copies/"));
		assertEquals("<html/>", read(new File(repo, "copies/site/pages/index.html")));

		String zip = access.zipFiles(Arrays.asList(path + "docs/doc.txt", path + "sites/site"), path + "zips/", "all.zip");
		// Canonical paths are compared so that only the file named matters, not how each path is
		// spelled.
		assertEquals(new File(repo, "zips/all.zip").getCanonicalPath(), new File(zip).getCanonicalPath());
		access.unzipFile(path + "zips/all.zip", path + "unzipped");
		access.unzipFileAbsolute(zip, path + "unzipped2");
		assertEquals("hello", read(new File(repo, "unzipped/doc.txt")));
		assertEquals("<html/>", read(new File(repo, "unzipped2/site/pages/index.html")));

		assertNotNull(access.createFolder(path + "empty"));
		assertTrue(new File(repo, "empty").isDirectory());
		String tempDir = access.createTempDir();
		assertTrue(new File(server, tempDir).isDirectory());

		access.deleteFile(path + "docs/doc.txt");
		access.deleteFolder(path + "sites");
		assertFalse(new File(repo, "docs/doc.txt").exists());
		assertFalse(new File(repo, "sites").exists());
	}

	@Test
	public void pathsThatClimbOutOfTheServerFolderAreRefused() throws Exception {
		// From repo7, the first two steps up reach FSRepositories and then the server root, and
		// the third reaches the temporary root, where the checks below look for escaped.txt.
		String outside = path + "../../../escaped.txt";
		try {
			access.writeFile(new File(local, "doc.txt").getPath(), outside);
			fail("written outside the server folder");
		} catch (FileServerAccessException e) {
			assertEquals("PATH_OUTSIDE_SERVER_FOLDER", e.getMessage());
		}
		try {
			access.readFile(outside, local.getPath() + "/");
			fail("read outside the server folder");
		} catch (FileServerAccessException e) {
			assertEquals("PATH_OUTSIDE_SERVER_FOLDER", e.getMessage());
		}
		// createFolder answers null instead of throwing when the path would leave the root.
		assertNull(access.createFolder("../escaped"));
		assertFalse(new File(temp.getRoot(), "escaped.txt").exists());
		assertFalse(new File(temp.getRoot(), "escaped").exists());
	}

	@Test
	public void missingFilesAndFoldersAreReported() throws Exception {
		try {
			access.writeFile(new File(local, "none.txt").getPath(), path + "none.txt");
			fail("a missing file was written");
		} catch (FileServerAccessException e) {
			assertEquals(FileServerAccessInterface.FILE_NOT_FOUND_EXCEPTION, e.getMessage());
		}
		// A root folder that does not exist makes isReady false.
		assertFalse(new MLocalFileSystem(new File(server, "missing").toURI().toString()).giveFileServerAccessInterface().isReady());
	}
}
