/*
 * Prints the text that ShuffleDecoder decodes from the raw bytes of the file named first.
 */
import java.nio.file.Files;
import java.nio.file.Paths;

import text.codec.ShuffleDecoder;

public class Decode {

	public static void main(String[] args) throws Exception {
		System.out.println(new ShuffleDecoder().decode(Files.readAllBytes(Paths.get(args[0]))));
	}
}
