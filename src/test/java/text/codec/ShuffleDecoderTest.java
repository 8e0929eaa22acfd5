/*
 * Tests ShuffleDecoder on hand-built input: one padded block of text, then two such blocks joined
 * end to end.
 */
package text.codec;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;

public class ShuffleDecoderTest {

	// with all-zero keys an encoded block is one spare byte, the text, then 23 more spare bytes
	private static byte[] block(String text) {
		byte[] t = text.getBytes(StandardCharsets.UTF_8);
		byte[] b = new byte[t.length + 24];
		// '#' marks the spare bytes; the copy then overwrites from index 1, so "hello world" (11
		// bytes) becomes a 35-byte block.
		Arrays.fill(b, (byte) '#');
		System.arraycopy(t, 0, b, 1, t.length);
		return b;
	}

	@Test
	public void decodesOneBlock() {
		assertEquals("hello world", new ShuffleDecoder().decode(block("hello world")));
	}

	@Test
	public void dropsSpareBytesOfEachBlock() {
		char[] c = new char[1000];
		Arrays.fill(c, 'a');
		// A 1000-byte block followed by a multibyte UTF-8 block; the expected string has no '#'
		// from either block.
		byte[] first = block(new String(c));
		byte[] second = block("한글");
		byte[] input = Arrays.copyOf(first, first.length + second.length);
		System.arraycopy(second, 0, input, first.length, second.length);
		assertEquals(new String(c) + "한글", new ShuffleDecoder().decode(input));
	}
}
