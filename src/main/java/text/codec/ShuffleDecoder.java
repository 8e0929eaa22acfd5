/*
 * Reverses a keyed byte encoding and returns the result as UTF-8 text, working in place on the
 * caller's array. It XORs with preXorKey, undoes a per-1024-byte-block shuffle driven by
 * shuffleIndex, XORs with postXorKey, then drops each block's last spareKey.length bytes.
 */
package text.codec;

import java.io.UnsupportedEncodingException;

public class ShuffleDecoder {

	// placeholder key
	byte[] postXorKey = new byte[1024];
	// placeholder key
	int[] shuffleIndex = new int[1024];
	// placeholder key
	byte[] spareKey = new byte[24];
	// placeholder key
	byte[] preXorKey = new byte[1024];

	public String decode(byte[] input) {
		// 1차 XOR
		int maxPreXorLength = 1024;
		// 길이를 읽어옴
		int len = input.length;
		for (int i = 1; i <= len; i++) {
			int k = i;
			while (k >= maxPreXorLength) {
				k -= maxPreXorLength;
			}
			// Byte p uses key[(p + 1) % 1024], so byte 0 takes key[1] and byte 1023 takes key[0].
			input[i - 1] ^= preXorKey[k];
		}
		// 셔플
		int k = 0;
		int shuffleUnitLength = 1024;
		int arrTemp = 0;
		int bi = 1;
		int[] shuffleArr = new int[shuffleUnitLength];
		byte btemp;
		byte[] output;
		int tempLength;
		int tempIdx;
		while (k < len) {
			tempLength = len - k;
			if (tempLength > shuffleUnitLength) {
				tempLength = shuffleUnitLength;
			}
			bi = 0;
			// This keeps, in order, the shuffleIndex entries below the block length; the swap loop
			// below needs at least tempLength of them.
			for (int i = 0; i <= shuffleUnitLength - 1; i++) {
				int fIdx = shuffleIndex[i];
				if (fIdx < tempLength) {
					shuffleArr[bi] = fIdx;
					bi++;
				}
			}
			tempIdx = tempLength;
			// Swaps run from the last slot down to the first, and another order would give
			// different bytes.
			while (tempIdx - 1 >= 0) {
				arrTemp = tempIdx - 1 + k;
				btemp = input[arrTemp];
				input[arrTemp] = input[shuffleArr[tempIdx - 1] + k];
				input[shuffleArr[tempIdx - 1] + k] = btemp;
				tempIdx -= 1;
			}
			k += shuffleUnitLength;
		}
		// 2차 XOR
		int maxPostXorLength = 1024;
		for (int i = 1; i <= len; i++) {
			int x = i;
			while (x >= maxPostXorLength) {
				x -= maxPostXorLength;
			}
			input[i - 1] ^= postXorKey[x];
		}
		// 스페어 제거
		// 스페어 수 계산
		int spareCount = (len - 1) / shuffleUnitLength * spareKey.length + spareKey.length;
		int outputLength = len - spareCount;
		output = new byte[outputLength];
		int i = 0, j = 0;
		while (i < len) {
			tempIdx = i / shuffleUnitLength * shuffleUnitLength;
			tempLength = len - tempIdx;
			if (tempLength > shuffleUnitLength) {
				tempLength = shuffleUnitLength;
			}
			if (i < (tempIdx + tempLength - spareKey.length)) {
				output[j] = input[i];
				j++;
			}
			i++;
		}
		String result = "error while decoding";
		try {
			// Malformed UTF-8 sequences become U+FFFD instead of throwing.
			result = new String(output, "UTF-8");
		} catch (UnsupportedEncodingException e) {
		}
		return result;
	}
}
