/*
 * Computes SHA-1 digests and HMAC-SHA1 over UTF-8 strings. digest pads a byte array and runs the
 * 80-round compression over each 64-byte block, using the instance's hashState and schedule
 * arrays; it returns 20 big-endian bytes. hmacSha1 builds inner and outer pads from the key and
 * chains two digest calls on one instance. digest resets hashState at its start and clears
 * schedule after each block, so calls made one after another can reuse an instance. Concurrent
 * calls on one instance would overwrite each other's state.
 */
package com.geetest.sdk;

import android.text.TextUtils;

public class Sha1Hmac {
   /**
    * SHA-1 initial hash values, copied into hashState at the start of every digest call.
    */
   public final int[] initialHash = new int[]{1732584193, -271733879, -1732584194, 271733878, -1009589776};
   public final int[] hashState = new int[5];
   /**
    * Message schedule: 16 words taken from the block, then expanded to 80.
    */
   public final int[] schedule = new int[80];

   public final byte[] digest(byte[] message) {
      System.arraycopy(this.initialHash, 0, this.hashState, 0, this.initialHash.length);
      int totalLength = message.length;
      int remainderLength = totalLength % 64;
      int paddingLength;
      int paddedLength;
      // Padding must leave room for one 0x80 byte plus 8 length bytes. With a remainder below 56,
      // one block is enough: 3 bytes gives 52 zero bytes and paddedLength 64. A remainder of
      // exactly 56, as with 56 bytes, gives 63 zeros and a total of 128. A remainder above 56, as
      // with 60 bytes, gives 59 zeros and a total of 128.
      if(remainderLength < 56) {
         paddingLength = 55 - remainderLength;
         paddedLength = totalLength - remainderLength + 64;
      } else if(remainderLength == 56) {
         paddingLength = 63;
         paddedLength = totalLength + 8 + 64;
      } else {
         paddingLength = 63 - remainderLength + 56;
         paddedLength = totalLength + 64 - remainderLength + 64;
      }

      byte[] paddedMessage = new byte[paddedLength];
      System.arraycopy(message, 0, paddedMessage, 0, totalLength);

      // Padding: a 0x80 byte, zero bytes, then the message length in bits as a big-endian 64-bit value
      int cursor = totalLength + 1;
      paddedMessage[totalLength] = -128;

      int index;
      for(index = 0; index < paddingLength; ++index) {
         paddedMessage[cursor + index] = 0;
      }

      cursor += index;
      // The bit length is computed as a long so that messages of 2^28 bytes or more do not
      // overflow int; its bytes are written most significant first.
      long bitLength = (long)totalLength * 8L;
      byte lowByte = (byte)((int)(bitLength & 255L));
      byte secondByte = (byte)((int)(bitLength >> 8 & 255L));
      int nextCursor = cursor + 1;
      paddedMessage[cursor] = (byte)((int)(bitLength >> 56));
      cursor = nextCursor;
      nextCursor = cursor + 1;
      paddedMessage[cursor] = (byte)((int)(bitLength >> 48 & 255L));
      cursor = nextCursor;
      nextCursor = cursor + 1;
      paddedMessage[cursor] = (byte)((int)(bitLength >> 40 & 255L));
      cursor = nextCursor;
      nextCursor = cursor + 1;
      paddedMessage[cursor] = (byte)((int)(bitLength >> 32 & 255L));
      cursor = nextCursor;
      nextCursor = cursor + 1;
      paddedMessage[cursor] = (byte)((int)(bitLength >> 24 & 255L));
      cursor = nextCursor;
      nextCursor = cursor + 1;
      paddedMessage[cursor] = (byte)((int)(bitLength >> 16 & 255L));
      // The two lowest length bytes, computed earlier, complete the final 8 bytes of the last
      // block.
      paddedMessage[nextCursor] = secondByte;
      paddedMessage[nextCursor + 1] = lowByte;
      int blockCount = paddedLength / 64;

      for(int block = 0; block < blockCount; ++block) {
         for(int i = 0; i < 16; ++i) {
            int messageIndex = block * 64 + i * 4;
            // Packs four bytes big-endian. The masks strip the sign extension from byte-to-int
            // promotion; without them, byte -1 would set every upper bit.
            this.schedule[i] = paddedMessage[messageIndex] << 24 & -16777216 | paddedMessage[messageIndex + 1] << 16 & 16711680 | paddedMessage[messageIndex + 2] << 8 & '\uff00' | paddedMessage[messageIndex + 3] & 255;
         }

         for(index = 16; index <= 79; ++index) {
            // Each later word is the XOR of four earlier words, rotated left by one.
            this.schedule[index] = this.rotateLeft(this.schedule[index - 3] ^ this.schedule[index - 8] ^ this.schedule[index - 14] ^ this.schedule[index - 16], 1);
         }

         int[] workingState = new int[5];

         int round;
         for(round = 0; round < 5; ++round) {
            workingState[round] = this.hashState[round];
         }

         // Four stages of 20 rounds each use their own boolean function and constant: choose,
         // parity, majority, parity. Every round shifts the five working words down one slot.
         for(round = 0; round <= 19; ++round) {
            int temp = this.rotateLeft(workingState[0], 5) + (workingState[1] & workingState[2] | ~workingState[1] & workingState[3]) + workingState[4] + this.schedule[round] + 1518500249;
            workingState[4] = workingState[3];
            workingState[3] = workingState[2];
            workingState[2] = this.rotateLeft(workingState[1], 30);
            workingState[1] = workingState[0];
            workingState[0] = temp;
         }

         for(round = 20; round <= 39; ++round) {
            int temp = this.rotateLeft(workingState[0], 5) + this.parity(workingState[1], workingState[2], workingState[3]) + workingState[4] + this.schedule[round] + 1859775393;
            workingState[4] = workingState[3];
            workingState[3] = workingState[2];
            workingState[2] = this.rotateLeft(workingState[1], 30);
            workingState[1] = workingState[0];
            workingState[0] = temp;
         }

         for(round = 40; round <= 59; ++round) {
            int temp = this.rotateLeft(workingState[0], 5) + (workingState[1] & workingState[2] | workingState[1] & workingState[3] | workingState[2] & workingState[3]) + workingState[4] + this.schedule[round] - 1894007588;
            workingState[4] = workingState[3];
            workingState[3] = workingState[2];
            workingState[2] = this.rotateLeft(workingState[1], 30);
            workingState[1] = workingState[0];
            workingState[0] = temp;
         }

         for(round = 60; round <= 79; ++round) {
            int temp = this.rotateLeft(workingState[0], 5) + this.parity(workingState[1], workingState[2], workingState[3]) + workingState[4] + this.schedule[round] - 899497514;
            workingState[4] = workingState[3];
            workingState[3] = workingState[2];
            workingState[2] = this.rotateLeft(workingState[1], 30);
            workingState[1] = workingState[0];
            workingState[0] = temp;
         }

         // Adds the block result into the running state; int overflow wraps around, which gives
         // the modulo 2^32 addition SHA-1 requires.
         for(round = 0; round < 5; ++round) {
            this.hashState[round] += workingState[round];
         }

         // All 80 words are rewritten for the next block anyway; this clearing leaves schedule all
         // zeros once digest returns.
         for(round = 0; round < this.schedule.length; ++round) {
            this.schedule[round] = 0;
         }
      }

      byte[] digestBytes = new byte[20];

      // Writes each of the five state words as four big-endian bytes, giving 5 × 4 = 20 bytes.
      for(index = 0; index < this.hashState.length; ++index) {
         int resultIndex = index * 4;
         digestBytes[resultIndex] = (byte)(this.hashState[index] >>> 24);
         digestBytes[resultIndex + 1] = (byte)(this.hashState[index] >>> 16);
         digestBytes[resultIndex + 2] = (byte)(this.hashState[index] >>> 8);
         digestBytes[resultIndex + 3] = (byte)this.hashState[index];
      }

      return digestBytes;
   }

   /**
    * Returns null when the key is null or empty, as judged by TextUtils.isEmpty; both message and
    * key are encoded with Utf8Encoder.
    */
   public static byte[] hmacSha1(String message, String key) {
      if(TextUtils.isEmpty(key)) {
         return null;
      } else {
         byte[] ipad = new byte[64];
         byte[] opad = new byte[64];
         byte[] keyBytes = new byte[64];
         int keyLength = key.length();
         Sha1Hmac digest = new Sha1Hmac();
         // Keys longer than 64 bytes in UTF-8 are hashed first, so keyBytes then holds 20 digest
         // bytes followed by zeros.
         if(Utf8Encoder.encode(key).length > 64) {
            byte[] keyDigest = digest.digest(Utf8Encoder.encode(key));
            keyLength = keyDigest.length;

            for(int i = 0; i < keyLength; ++i) {
               keyBytes[i] = keyDigest[i];
            }
         } else {
            byte[] rawKey = Utf8Encoder.encode(key);

            for(int i = 0; i < rawKey.length; ++i) {
               keyBytes[i] = rawKey[i];
            }
         }

         for(int i = keyLength; i < 64; ++i) {
            keyBytes[i] = 0;
         }

         // XORs all 64 key bytes with the HMAC inner pad byte (54) and outer pad byte (92).
         for(int i = 0; i < 64; ++i) {
            ipad[i] = (byte)(keyBytes[i] ^ 54);
            opad[i] = (byte)(keyBytes[i] ^ 92);
         }

         // The result is digest(opad || digest(ipad || message)); both calls reuse one instance,
         // which works because digest reinitialises hashState each time.
         byte[] innerDigest = digest.digest(concat(ipad, Utf8Encoder.encode(message)));
         return digest.digest(concat(opad, innerDigest));
      }
   }

   /**
    * Returns a new array holding firstPart followed by secondPart, so lengths 64 and 20 give 84.
    */
   public static byte[] concat(byte[] firstPart, byte[] secondPart) {
      byte[] merged = new byte[firstPart.length + secondPart.length];

      for(int i = 0; i < firstPart.length; ++i) {
         merged[i] = firstPart[i];
      }

      for(int i = 0; i < secondPart.length; ++i) {
         merged[firstPart.length + i] = secondPart[i];
      }

      return merged;
   }

   public final int rotateLeft(int value, int bits) {
      // Left rotation: >>> brings the high bits around to the low end. Callers pass 1, 5 or 30.
      return value >>> 32 - bits | value << bits;
   }

   public final int parity(int first, int second, int third) {
      return first ^ second ^ third;
   }
}
