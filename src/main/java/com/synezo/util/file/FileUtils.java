package com.synezo.util.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Copies, zips and deletes files and folders on the local disk.
 */
public class FileUtils {

	public static void copySimpleFile(File source, File destination) throws IOException {
		Files.copy(source.toPath(), destination.toPath(), StandardCopyOption.REPLACE_EXISTING);
	}

	/**
	 * Copies a file, making the folders of its destination.
	 */
	public static void copyFileTo(File source, File destination) throws IOException {
		destination.getAbsoluteFile().getParentFile().mkdirs();
		copySimpleFile(source, destination);
	}

	/**
	 * Copies the whole content of a folder into another, making folders.
	 */
	public static void deepCopy(String from, String to) throws IOException {
		Path source = Paths.get(from);
		Path target = Paths.get(to);
		try (Stream<Path> paths = Files.walk(source)) {
			for (Path path : (Iterable<Path>) paths::iterator) {
				Path copy = target.resolve(source.relativize(path).toString());
				if (Files.isDirectory(path)) {
					Files.createDirectories(copy);
				} else {
					copyFileTo(path.toFile(), copy.toFile());
				}
			}
		}
	}

	/**
	 * Extracts a zip file into a folder.
	 */
	public static void unZip(String zip, String folder) throws IOException {
		Path target = Paths.get(folder).toAbsolutePath().normalize();
		Files.createDirectories(target);
		try (ZipInputStream in = new ZipInputStream(Files.newInputStream(Paths.get(zip)))) {
			for (ZipEntry entry; (entry = in.getNextEntry()) != null;) {
				Path path = target.resolve(entry.getName()).normalize();
				if (!path.startsWith(target)) {
					throw new IOException("Zip entry outside the folder: " + entry.getName());
				}
				if (entry.isDirectory()) {
					Files.createDirectories(path);
				} else {
					Files.createDirectories(path.getParent());
					Files.copy(in, path, StandardCopyOption.REPLACE_EXISTING);
				}
			}
		}
	}

	/**
	 * Writes the zip file {@code name} in {@code folder}, holding the given
	 * files, and folders with their content, under their own names.
	 */
	public static void zip(List<String> files, String folder, String name) throws IOException {
		Files.createDirectories(Paths.get(folder));
		try (ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(Paths.get(folder, name)))) {
			for (String file : files) {
				Path source = Paths.get(file).toAbsolutePath().normalize();
				try (Stream<Path> paths = Files.walk(source)) {
					for (Path path : (Iterable<Path>) paths.filter(Files::isRegularFile)::iterator) {
						out.putNextEntry(new ZipEntry(source.getParent().relativize(path).toString().replace(File.separatorChar, '/')));
						Files.copy(path, out);
						out.closeEntry();
					}
				}
			}
		}
	}

	/**
	 * Deletes a folder and everything in it.
	 */
	public static void deepDeleteDir(String folder) {
		try (Stream<Path> paths = Files.walk(Paths.get(folder))) {
			paths.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
		} catch (IOException e) {
			// what could not be read is left in place
		}
	}
}
