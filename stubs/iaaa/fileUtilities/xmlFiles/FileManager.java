// Stand-in for the maker's file utilities (iaaa.fileUtilities.xmlFiles.FileManager).
package iaaa.fileUtilities.xmlFiles;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/** Reads and writes text files in UTF-8. */
public class FileManager {

	public static String encodingUTF8 = "UTF-8";

	public static void saveFile(String path, String content) {
		try {
			Files.write(Paths.get(path), content.getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public static String loadXMLFile(String path) throws IOException {
		return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
	}
}
