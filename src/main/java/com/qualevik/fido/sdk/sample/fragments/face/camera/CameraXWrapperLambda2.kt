/*
 * Runs a CameraXWrapper callback as a Runnable and, in its companion, checks values reached from a
 * Context against two expected objects, reporting the outcome in int holders. lookupObjects
 * rebuilds every type and member name it needs at call time with decodeBytes, decodeShorts,
 * decodeChars or decodeWithKey, then reaches them by reflection. Methods resolved through
 * MethodCache.resolveClass are stored in MethodCache.cache under fixed int keys, so later calls
 * reuse them. The counters cursor, cursorStep, firstIndex and secondIndex are shared by all
 * methods here and stepped modulo 128. Where their parity is tested it picks between two branches,
 * so the order of the updates matters. Each return of lookupObjects builds four slots, and its
 * second holder differs from input only when a match is found.
 */
package com.qualevik.fido.sdk.sample.fragments.face.camera

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import java.io.ByteArrayInputStream
import java.io.InputStream
import java.lang.reflect.Constructor
import java.lang.reflect.Method

import runtime.CharPairCursor
import runtime.CipherCursor
import runtime.MethodCache

/**
 * Keeps the wrapper it is given and, on each run, hands it to a static method of CameraXWrapper;
 * the shared counters are stepped before and after that call but are never passed to it.
 */
class CameraXWrapperLambda2(val wrapper: CameraXWrapper) : Runnable {
    override fun run() {
        // Example with firstIndex 1: step is 70, so secondIndex becomes 70; the later step then
        // gives 70 + 37 = 107 for firstIndex.
        val step = firstIndex + 69
        secondIndex = step % 128
        CameraXWrapper.`$r8$lambda$suVUjyHN5SvFTMWEsK5njCmfzGk`(wrapper)
        val next = secondIndex + 37
        firstIndex = next % 128
    }

    companion object {
        /**
         * Written by decodeChars and by decodeWithKey, both from cursorStep; decodeWithKey turns
         * it back into the next cursorStep after each output char.
         */
        private var cursor = 0
        /**
         * Starts at 1 and is changed only in decodeWithKey, which adds 47 and then 63 modulo 128,
         * a net 110 per output char; because 110 and 128 are both even, cursorStep stays odd.
         * Example: 1 gives cursor 48, then cursorStep 111.
         */
        private var cursorStep = 1
        /**
         * firstIndex and secondIndex step each other modulo 128 in run and lookupObjects; each
         * update adds a positive constant before the remainder, so both stay in 0..127.
         * lookupObjects tests the parity of their sums to choose branches.
         */
        private var firstIndex = 1
        private var secondIndex = 0
        /**
         * Only masked bits of it are used: 101 and 3 is 1, and 101 and 0x1f is 5; these become
         * decodeBytes seeds in decodeChars and decodeWithKey.
         */
        private val keyMask: Int = 101
        /**
         * Key chars for the decode routines: keyA and keyC feed the keyed terms of each
         * decodeChars round, keyB and keyD are passed to its reflected round method, and keyE
         * joins the output mask of decodeWithKey.
         */
        private var keyA: Char = '\u79b9'
        private var keyB: Char = '\u3e8f'
        private var keyC: Char = '\ubb9a'
        private var keyD: Char = '\u6f1c'
        private var keyE: Char = '\u2528'
        /**
         * keyInt and keyLong are each XORed with the same 64-bit constant as keyE before they
         * enter the output mask of decodeWithKey.
         */
        private var keyInt: Int = 2057512232
        private var keyLong: Long = 6233692850479957385L
        /**
         * Byte tables read by decodeBytes and decodeShorts; some call sites also take a seed from
         * a table's size or from one of its entries.
         */
        private val encodedNames = byteArrayOf()
        private val encodedTable = byteArrayOf()

        // Builds a string from [encodedNames]: each byte is the previous one minus the next table entry.
        private fun decodeBytes(
            valueSeed: Short,
            indexSeed: Byte,
            lengthSeed: Byte,
            out: Array<Any?>
        ) {
            // The output length is lengthSeed * 3 + 1, and table reads start at index 4 -
            // indexSeed * 3. For example, lengthSeed 2 and indexSeed 1 give 7 bytes, built from
            // table indices 1 through 6.
            val bytes = encodedNames
            var index = 4 - indexSeed * 3
            // The first output byte is valueSeed + 109, truncated to 8 bits; for example,
            // valueSeed 20 gives 129, which is stored as the byte -127.
            var value = valueSeed + 109
            val decryptLen = lengthSeed * 3 + 1
            val decrypt = ByteArray(decryptLen)
            var pos = 0
            var b: Int
            if (bytes == null) {
                b = decryptLen
            } else {
                decrypt[pos++] = value.toByte()
                // With a one-byte output no table entry is read at all, because pos already equals
                // decryptLen.
                b = if (pos == decryptLen) 0 else bytes[index].toInt()
            }
            // Each pass subtracts the pending table byte and loads the next one only if another
            // output byte is still due. The last index read is therefore start + length - 2.
            while (pos != decryptLen) {
                value += -b
                index++
                decrypt[pos++] = value.toByte()
                if (pos != decryptLen) {
                    b = bytes[index].toInt()
                }
            }
            // Masking with 0xff maps each byte to a char in 0..255, so the byte -127 becomes char
            // code 129 rather than a sign-extended value.
            out[0] = String(CharArray(decrypt.size) { (decrypt[it].toInt() and 0xff).toChar() })
        }

        // Builds a string from [encodedTable]: each byte is the previous one plus the next table entry minus 3.
        private fun decodeShorts(valueSeed: Short, indexSeed: Short, lengthSeed: Int, out: Array<Any?>) {
            // The first byte is valueSeed * 4 + 103, truncated to 8 bits. Each later byte adds the
            // next table entry and subtracts 3, reading entries from index 4 - indexSeed * 4
            // onward.
            var value = valueSeed * 4 + 103
            val scaled = lengthSeed * 3
            val bytes = encodedTable
            var index = 3 - indexSeed * 4
            // The output length is 8 - lengthSeed * 3, so lengthSeed must be at most 2: 0 gives 8
            // bytes, 1 gives 5 and 2 gives 2, while 3 would ask for a negative size and throw.
            val decrypt = ByteArray(8 - scaled)

            // last is the final output index. The loop writes decrypt[last] and returns before
            // touching the table again, so a result of n bytes reads n - 1 entries.
            val last = 7 - scaled
            var i = 0
            if (bytes == null) {
                value = value + index - 3
            }
            while (true) {
                decrypt[i] = value.toByte()
                index++
                if (i == last) {
                    out[0] = String(CharArray(decrypt.size) { (decrypt[it].toInt() and 0xff).toChar() })
                    return
                }
                value = value + bytes[index] - 3
                i++
            }
        }

        // Decodes [text] two chars at a time in up to 16 rounds; the round function is resolved by reflection.
        private fun decodeChars(text: CharArray, len: Int, out: Array<Any?>) {
            // pair holds the read position and is also both arguments of the reflected call that
            // ends each block. Nothing else here moves pair.index after it is set to 0, so the
            // loop ends only through that call.
            val pair = CharPairCursor()
            val storage = CharArray(text.size)

            pair.index = 0
            val block = CharArray(2)

            // Each block reads text[pair.index] and text[pair.index + 1] and writes both back, so
            // text needs room for a full pair at every position the loop visits.
            while (pair.index < text.size) {
                // The parity of cursorStep + 31 picks the branch. With cursorStep 1, step is 32,
                // so both chars are loaded and all 16 rounds run. An odd step loads only the right
                // char, keeps block[0] from the previous block and runs 15 rounds.
                val step = cursorStep + 31
                cursor = step % 128
                // sum is reset for every block and drops by 40503 after each round, so round r
                // uses 58224 - 40503 * r. After 16 rounds it has reached 58224 - 648048 = -589824.
                var sum = 58224
                var round: Int
                if (step % 2 != 0) {
                    block[1] = text[pair.index]
                    round = 1
                } else {
                    block[0] = text[pair.index]
                    block[1] = text[pair.index + 1]
                    round = 0
                }

                // Each round first derives the new right from left, then the new left from that
                // new right, so the two halves must stay in this order.
                while (round < 16) {
                    cursor = (cursorStep + 17) % 128
                    val right = block[1]
                    val left = block[0]
                    // The keyed term keeps only the low 16 bits of keyC XOR the constant (through
                    // toInt and then toChar). It is added to left shifted by 4, and the sum is
                    // XORed with left + sum.
                    val leftMix = (left.code + sum) xor
                        ((left.code shl 4) + (keyC.code.toLong() xor 0x8aeec469fa481577UL.toLong()).toInt().toChar().code)
                    val leftShift = left.code ushr 5
                    // The new right comes from a static reflected method taking four ints: the old
                    // right, leftMix, leftShift and keyD; its result is cast to Char.
                    val newRight = try {
                        // Looked up under key -332082387 only on a cache miss. The class comes
                        // from MethodCache.resolveClass and the name from decodeBytes, with seeds
                        // derived from encodedNames[1] (b and b - 2).
                        var method = MethodCache.cache.get(-332082387)
                        if (method == null) {
                            val type = MethodCache.resolveClass(
                                938 - (ViewConfiguration.getEdgeSlop() shr 16),
                                (ViewConfiguration.getPressedStateDuration() shr 16).toChar(),
                                (android.os.Process.myTid() shr 22) + 49
                            ) as Class<*>
                            val b = (-encodedNames[1]).toByte()
                            val b1 = (b - 2).toByte()
                            val name = arrayOfNulls<Any>(1)
                            decodeBytes(b.toShort(), b1, b1, name)
                            method = type.getMethod(
                                name[0] as String,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType
                            )
                            MethodCache.cache.put(-332082387, method)
                        }
                        (method as Method).invoke(null, right.code, leftMix, leftShift, keyD.code) as Char
                    } catch (e: Throwable) {
                        // Reflection wraps exceptions thrown inside the invoked method; rethrowing
                        // the cause, when there is one, passes the inner exception to the caller.
                        throw e.cause ?: e
                    }
                    block[1] = newRight

                    // Mirrors the first half, with keyA in the keyed term and keyB as the last
                    // argument, and works from the right value just produced.
                    val rightMix = (newRight.code + sum) xor
                        ((newRight.code shl 4) + (keyA.code.toLong() xor 0x8aeec469fa481577UL.toLong()).toInt().toChar().code)
                    val rightShift = newRight.code ushr 5
                    val newLeft = try {
                        // Uses the same cache key as the first half, so whichever half runs first
                        // resolves the method and the other reuses it; the class arguments here
                        // matter only on a miss.
                        var method = MethodCache.cache.get(-332082387)
                        if (method == null) {
                            val actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                            val elapsed = SystemClock.elapsedRealtime()
                            val type = MethodCache.resolveClass(
                                939 - (if (actionTimeout < 0L) -1 else if (actionTimeout == 0L) 0 else 1),
                                ((if (elapsed < 0L) -1 else if (elapsed == 0L) 0 else 1) - 1).toChar(),
                                49 - Gravity.getAbsoluteGravity(0, 0)
                            ) as Class<*>
                            val b = (-encodedNames[1]).toByte()
                            val b1 = (b - 2).toByte()
                            val name = arrayOfNulls<Any>(1)
                            decodeBytes(b.toShort(), b1, b1, name)
                            method = type.getMethod(
                                name[0] as String,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType
                            )
                            MethodCache.cache.put(-332082387, method)
                        }
                        (method as Method).invoke(null, left.code, rightMix, rightShift, keyB.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    block[0] = newLeft

                    sum -= 40503
                    round++
                }

                // Both halves go back to the positions they were read from, so storage matches
                // text in size and order.
                storage[pair.index] = block[0]
                storage[pair.index + 1] = block[1]

                try {
                    // Cached under 1793768779: a static method taking two Objects, named by
                    // decodeBytes with seeds 1 and 0 (keyMask and 3 = 1, minus 1), and called with
                    // pair for both arguments.
                    var method = MethodCache.cache.get(1793768779)
                    if (method == null) {
                        val type = MethodCache.resolveClass(
                            KeyEvent.getDeadChar(0, 0) + 1732,
                            ((android.os.Process.myPid() shr 22) + 7363).toChar(),
                            TextUtils.indexOf("", "", 0) + 12
                        ) as Class<*>
                        val b = (keyMask and 3).toByte()
                        val b1 = (b - 1).toByte()
                        val name = arrayOfNulls<Any>(1)
                        decodeBytes(b.toShort(), b1, b1, name)
                        method = type.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        MethodCache.cache.put(1793768779, method)
                    }
                    (method as Method).invoke(null, pair, pair)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Only the first len chars are kept, so len must lie between 0 and text.size.
            out[0] = String(storage, 0, len)
        }

        // Decodes [salt] against a keyed copy of [original] and [text]; the state steps are resolved by reflection.
        private fun decodeWithKey(original: CharArray, key: Char, salt: CharArray, offset: Int, text: CharArray, out: Array<Any?>) {
            // state carries position and value between the reflected steps. The loop advances
            // position itself and produces one output char per salt char.
            val state = CipherCursor()
            val temp = CharArray(text.size)
            val storage = CharArray(original.size)
            // Working copies leave the callers' arrays unchanged. temp[0] is XORed with key and
            // storage[2] is shifted by offset, so text needs at least one char and original at
            // least three.
            System.arraycopy(text, 0, temp, 0, text.size)
            System.arraycopy(original, 0, storage, 0, original.size)
            temp[0] = (temp[0].code xor key.code).toChar()
            storage[2] = (storage[2].code + offset).toChar()
            val output = CharArray(salt.size)

            state.position = 0

            while (state.position < salt.size) {
                // cursor is set here from cursorStep and turned back into the next cursorStep once
                // the char is written.
                cursor = (cursorStep + 47) % 128

                val storageSlot: Int
                val tempSlot: Int
                try {
                    // Two static methods, each taking one Object, read state and return the slots
                    // used for this char: storageSlot indexes storage, and tempSlot indexes both
                    // temp and storage. Each method is cached after its first lookup.
                    var method = MethodCache.cache.get(1797533486)
                    if (method == null) {
                        val type = MethodCache.resolveClass(
                            1019 - TextUtils.indexOf("", ""),
                            (30813 - TextUtils.indexOf("", "", 0, 0)).toChar(),
                            (ViewConfiguration.getTapTimeout() shr 16) + 23
                        ) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeBytes(0, 0, 0, name)
                        method = type.getMethod(name[0] as String, Any::class.java)
                        MethodCache.cache.put(1797533486, method)
                    }
                    storageSlot = (method as Method).invoke(null, state) as Int

                    var second = MethodCache.cache.get(1284211000)
                    if (second == null) {
                        val type = MethodCache.resolveClass(
                            987 - TextUtils.indexOf("", "", 0, 0),
                            ExpandableListView.getPackedPositionGroup(0L).toChar(),
                            32 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)
                        ) as Class<*>
                        // This seed is the size of encodedNames truncated to a byte, and the other
                        // two seeds are that value minus 4.
                        val b = encodedNames.size.toByte()
                        val b1 = (b - 4).toByte()
                        val name = arrayOfNulls<Any>(1)
                        decodeBytes(b.toShort(), b1, b1, name)
                        second = type.getMethod(name[0] as String, Any::class.java)
                        MethodCache.cache.put(1284211000, second)
                    }
                    tempSlot = (second as Method).invoke(null, state) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }

                // temp is indexed by position modulo 4, so from the fifth salt char on the same
                // four slots are revisited; position 5 reads temp[1]. A char code of 2 gives
                // 65436.
                val mixBit1 = temp[state.position % 4].code * 32718
                val storageChar = storage[storageSlot]
                try {
                    // A static method taking state and two ints. Its return value is discarded,
                    // and it receives state before state.value is read further down.
                    var method = MethodCache.cache.get(-525767835)
                    if (method == null) {
                        val childPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                        val complex = TypedValue.complexToFloat(0)
                        val type = MethodCache.resolveClass(
                            1323 - (if (childPosition < 0L) -1 else if (childPosition == 0L) 0 else 1),
                            ((if (complex > 0.0f) 1 else if (complex == 0.0f) 0 else -1) + 10966).toChar(),
                            TextUtils.indexOf("", "", 0) + 31
                        ) as Class<*>
                        val name = arrayOfNulls<Any>(1)
                        decodeBytes(6, 0, 0, name)
                        method = type.getMethod(
                            name[0] as String,
                            Any::class.java,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        MethodCache.cache.put(-525767835, method)
                    }
                    (method as Method).invoke(null, state, mixBit1, storageChar.code)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }

                // The second mix uses the temp char at tempSlot and the storage char read before
                // the previous call, not a fresh read of storage.
                val mixBit2 = temp[tempSlot].code * 32718
                val mixed = try {
                    var method = MethodCache.cache.get(-538671903)
                    if (method == null) {
                        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        val type = MethodCache.resolveClass(
                            (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 444,
                            (7509 - KeyEvent.getModifierMetaStateMask().toByte()).toChar(),
                            TextUtils.indexOf("", "", 0) + 22
                        ) as Class<*>
                        // Seeds 5 and 0 come from keyMask: 101 and 0x1f is 5, and 5 - 5 is 0.
                        val b = (keyMask and 0x1f).toByte()
                        val b1 = (b - 5).toByte()
                        val name = arrayOfNulls<Any>(1)
                        decodeBytes(b.toShort(), b1, b1, name)
                        method = type.getMethod(name[0] as String, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        MethodCache.cache.put(-538671903, method)
                    }
                    (method as Method).invoke(null, mixBit2, storageChar.code) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }

                // These writes feed later chars: storage[tempSlot] takes the mixed value and
                // temp[tempSlot] takes state.value, and the output char is built from that new
                // temp value.
                storage[tempSlot] = mixed
                temp[tempSlot] = state.value
                // XORing the same constant three times leaves it once, so the mask equals keyLong
                // XOR keyInt XOR keyE XOR that constant. The conversion through toInt and toChar
                // keeps only the low 16 bits.
                output[state.position] = (temp[tempSlot].code.toLong() xor salt[state.position].code.toLong()
                    xor (keyLong xor 0xdaf51a597aa32528UL.toLong())
                    xor (keyInt.toLong() xor 0xdaf51a597aa32528UL.toLong())
                    xor (keyE.code.toLong() xor 0xdaf51a597aa32528UL.toLong())).toInt().toChar()
                // position is advanced here, not by the reflected calls. cursorStep then becomes
                // cursor + 63 modulo 128.
                state.position++
                cursorStep = (cursor + 63) % 128
            }

            out[0] = String(output)
        }

        // Returns four slots: two int holders for [input], an empty slot and an int holder for the resolved value.
        // The second holder gets [input] with its lowest bit flipped when a resolved entry matches an expected value.
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun lookupObjects(context: Context?, input: Int, token: Int): Array<Any?> {
            // Without a context nothing is looked up: the result gets the unflipped layout, and
            // the reflected call receives 0 as its middle argument.
            if (context == null) {
                val result = arrayOfNulls<Any>(4)
                val first = IntArray(1)
                result[0] = first
                val second = IntArray(1)
                result[1] = second
                result[3] = IntArray(1)
                // The parity of secondIndex + 31 decides which holder is written first. The second
                // holder is set to input again just after, so in the even case result[0] keeps 0,
                // and in the odd case both holders hold input.
                val step = secondIndex + 0x1f
                firstIndex = step % 128
                if (step % 2 == 0) {
                    second[0] = input
                } else {
                    first[0] = input
                }
                second[0] = input
                result[2] = null
                val inverted = input.inv()
                // argument mixes input with fixed masks. Int arithmetic wraps on 32 bits, so the
                // large products overflow silently instead of failing.
                val argument = 1213207808 +
                    ((0xceb37c11.toInt() or inverted).inv() or 0x3f93d592) * -90 +
                    ((0xceb37c11.toInt() or input).inv() or 0xc0202801.toInt()) * -45 +
                    ((input or 0xc06c2a6d.toInt()).inv() or 0xceb37c11.toInt() or (inverted or 0x3f93d592).inv()) * 45
                val value = try {
                    // Key 322715050 is shared by all three ways out of this method: the first one
                    // to run resolves the method and the others reuse it. The class arguments
                    // therefore matter only on a miss.
                    var method = MethodCache.cache.get(322715050)
                    if (method == null) {
                        val type = MethodCache.resolveClass(
                            KeyEvent.getModifierMetaStateMask().toByte() + 1783,
                            (-1 - TextUtils.indexOf("", '0', 0)).toChar(),
                            21 - TextUtils.indexOf("", "", 0)
                        ) as Class<*>
                        val b = (encodedTable[4] - 1).toByte()
                        val name = arrayOfNulls<Any>(1)
                        // All three decodeShorts seeds are encodedTable[4] - 1, and the length is
                        // 8 - 3 * seed, so the seed must be at most 2; seed 1 would give a 5-char
                        // name read from index 0 onward.
                        decodeShorts(b.toShort(), b.toShort(), b.toInt(), name)
                        method = type.getMethod(
                            name[0] as String,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        MethodCache.cache.put(322715050, method)
                    }
                    (method as Method).invoke(null, token, 0, argument) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                firstIndex = (secondIndex + 85) % 128
                (result[3] as IntArray)[0] = value
                return result
            }

            // With a context, every step runs inside one try block. Any Throwable, including one
            // rethrown from a reflected call, ends the scan and falls through to the default
            // result at the end.
            val inverted = input.inv()
            try {
                val indexOf = TextUtils.indexOf("", "", 0)
                val base = indexOf * 784 + 0xffff8bec.toInt() + 0x7749
                val notIndex = indexOf.inv()
                val mask = notIndex or inverted
                val step = firstIndex + 0x19
                secondIndex = step % 128
                val arrayTypeName = arrayOfNulls<Any>(1)
                // The parity of firstIndex + 25 picks one of two formulas for the length handed to
                // decodeChars; both mix input with the result of TextUtils.indexOf.
                if (step % 2 != 0) {
                    val quotient = base / (-783 / (mask or 0x26).inv())
                    decodeChars(charArrayOf(), quotient / (783 / (indexOf.inv() or (inverted or 0x26).inv())), arrayTypeName)
                } else {
                    val left = base + (mask or 0x26).inv() * -783
                    val right = ((input.inv() or 0x26).inv() or notIndex) * 783
                    decodeChars(charArrayOf(), left + right, arrayTypeName)
                }
                // expected is a reflectively created array of length 2, whose element type is
                // named by the first decode. The later comparison loop runs over exactly these two
                // slots.
                val expected = java.lang.reflect.Array.newInstance(Class.forName(arrayTypeName[0] as String), 2) as Array<Any?>

                // tapBase + tapExtra is truncated to a Char and becomes the XOR key of the label
                // decode, while labelOffset shifts storage[2] in decodeWithKey.
                val tapTimeout = ViewConfiguration.getDoubleTapTimeout() shr 16
                val notTap = tapTimeout.inv()
                val tapLow = (notTap or 0xffffeadb.toInt()).inv()
                val tapInput = (0xffffeadb.toInt() or inverted).inv()
                val tapBase = tapTimeout * -167 - 903804 + (tapLow or tapInput) * 168 +
                    (notTap or 0xffffeadb.toInt() or input).inv() * 168
                val tapExtra = ((notTap or inverted).inv() or (notTap or 0x1524).inv() or
                    (tapTimeout or 0xffffeadb.toInt() or input).inv()) * 168
                val labelOffset = 733764431 - (-KeyEvent.getDeadChar(0, 0)).inv()
                val labelHolder = arrayOfNulls<Any>(1)
                decodeWithKey(charArrayOf(), (tapBase + tapExtra).toChar(), charArrayOf(), labelOffset, charArrayOf(), labelHolder)
                val label = labelHolder[0] as String
                secondIndex = (firstIndex + 13) % 128

                val minVolume = AudioTrack.getMinVolume()
                val volumeSign = if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1
                val firstTypeName = arrayOfNulls<Any>(1)
                decodeChars(charArrayOf(), volumeSign + 0x26, firstTypeName)
                // expected[0] comes from the decoded class's one-String constructor applied to
                // label.
                expected[0] = Class.forName(firstTypeName[0] as String).getDeclaredConstructor(String::class.java).newInstance(label)

                val trimmedLength = TextUtils.getTrimmedLength("")
                val trimOffset = -trimmedLength + 0x1f
                firstIndex = (secondIndex + 49) % 128
                val secondLabel = arrayOfNulls<Any>(1)
                // secondLabel is decoded before the class whose constructor receives it, and the
                // counter updates between the two decodes still take effect.
                decodeChars(charArrayOf(), trimOffset, secondLabel)
                val capsMode = TextUtils.getCapsMode("", 0, 0)
                firstIndex = (secondIndex + 19) % 128
                val capsHigh = capsMode or 0xffffffd9.toInt()
                val capsBase = capsMode * 465 + 0xffffbb46.toInt() +
                    ((inverted or 0xffffffd9.toInt()).inv() or capsHigh.inv() or (inverted or capsMode).inv()) * 464
                val capsLow = (capsMode.inv() or input or 0xffffffd9.toInt()) * -464
                secondIndex = (firstIndex + 81) % 128
                // capsOffset is the length handed to the second type-name decode, mixed from input
                // and the result of TextUtils.getCapsMode.
                val capsOffset = capsBase + capsLow + 464 * (capsHigh.inv() or (capsMode or input).inv())
                val secondTypeName = arrayOfNulls<Any>(1)
                decodeChars(charArrayOf(), capsOffset, secondTypeName)
                val constructor: Constructor<*> = Class.forName(secondTypeName[0] as String).getDeclaredConstructor(String::class.java)
                firstIndex = (secondIndex + 31) % 128
                // expected[1] is built the same way as expected[0], but from a separately decoded
                // class and label, so the two expected values may differ in type.
                expected[1] = constructor.newInstance(secondLabel[0] as String)
                firstIndex = (secondIndex + 0x5b) % 128

                val lastIndex = TextUtils.lastIndexOf("", '0', 0)
                // This formula uses only bit 0 of input and of inverted, so inputs that differ
                // only in higher bits give the same key for the owner type name.
                val lastKey = (lastIndex * -244 + 0xf6 +
                    -245 * ((input and 1) or (lastIndex.inv() and 1)) +
                    (inverted and 1) * -245 +
                    (lastIndex or (inverted and 1)) * 245).toChar()
                val alpha = Color.alpha(0)
                firstIndex = (secondIndex + 0x37) % 128
                val alphaOffset = alpha * -419 + 1519388575 + (0x161b18f3 or input).inv() * 420 +
                    (0x161b18f3 or alpha.inv()) * -420 +
                    ((alpha.inv() or 0xe9e4e70c.toInt()).inv() or (0x161b18f3 or inverted).inv()) * 420
                val ownerTypeName = arrayOfNulls<Any>(1)
                decodeWithKey(charArrayOf(), lastKey, charArrayOf(), alphaOffset, charArrayOf(), ownerTypeName)
                // ownerType and the decoded method name together yield owner, the result of a
                // no-argument method of ownerType invoked on the context.
                val ownerType = Class.forName(ownerTypeName[0] as String)

                val flingShift = -(ViewConfiguration.getMaximumFlingVelocity() shr 16)
                firstIndex = (secondIndex + 35) % 128
                val notFling = flingShift.inv()
                val flingKey = (236 * flingShift + 0xfdd571 +
                    (0x89f7 or (notFling or inverted).inv()) * -235 +
                    (0x89f7 or (notFling or input).inv()) * -470 +
                    ((flingShift or 0xffff7608.toInt()).inv() or (notFling or 0x89f7 or input).inv()) * 235).toChar()
                val maxKeyShift = -(KeyEvent.getMaxKeyCode() shr 16)
                val maxKeyHigh = (maxKeyShift.inv() or 0xd46a24b3.toInt()).inv()
                val maxKeyLow = (0x2b95db4c or maxKeyShift).inv()
                val maxKeyOffset = maxKeyShift * 399 + 0x116f32fd +
                    ((0x2b95db4c or input).inv() or maxKeyHigh or maxKeyLow) * 398 +
                    (maxKeyShift or 0xd46a24b3.toInt()) * -1194 +
                    (maxKeyLow or (0x2b95db4c or inverted).inv() or (maxKeyShift.inv() or 0xd46a24b3.toInt()).inv()) * 398
                val ownerMethod = arrayOfNulls<Any>(1)
                decodeWithKey(charArrayOf(), flingKey, charArrayOf(), maxKeyOffset, charArrayOf(), ownerMethod)
                // getMethod finds only public methods, including inherited ones, so the decoded
                // name must name a public no-argument method on ownerType.
                val owner = ownerType.getMethod(ownerMethod[0] as String).invoke(context)

                val gidKey = (-android.os.Process.getGidForName("") - 1).toChar()
                val opacity = Drawable.resolveOpacity(0, 0)
                val opacityStep = secondIndex + 0x59
                firstIndex = opacityStep % 128
                val negOpacity = -opacity
                // The parity of secondIndex + 0x59 picks either integer division or multiplication
                // by -559 for one term of the offset used in the next decode.
                val opacityTerm = if (opacityStep % 2 == 0) -559 / negOpacity else negOpacity * -559
                val opacityOffset = opacityTerm + 1902226563 + (inverted or negOpacity).inv() * -560 +
                    (0xe9e4e70c.toInt() or negOpacity or input).inv() * -560 +
                    ((negOpacity.inv() or 0x161b18f3).inv() or (0x161b18f3 or inverted).inv()) * 560
                val contextTypeName = arrayOfNulls<Any>(1)
                decodeWithKey(charArrayOf(), gidKey, charArrayOf(), opacityOffset, charArrayOf(), contextTypeName)
                val contextType = Class.forName(contextTypeName[0] as String)
                val elapsed = SystemClock.elapsedRealtime()
                val elapsedSign = -(if (elapsed < 0L) -1 else if (elapsed == 0L) 0 else 1)
                val volume = AudioTrack.getMinVolume()
                val volumeOffset = if (volume > 0.0f) 1 else if (volume == 0.0f) 0 else -1
                val contextMethod = arrayOfNulls<Any>(1)
                decodeWithKey(charArrayOf(), (elapsedSign + 0xd9df).toChar(), charArrayOf(), volumeOffset, charArrayOf(), contextMethod)
                // ownerArg is the result of a second no-argument method called on the context,
                // this time looked up on contextType; it becomes the String argument of the lookup
                // below.
                val ownerArg = contextType.getMethod(contextMethod[0] as String).invoke(context)
                firstIndex = (secondIndex + 0x51) % 128

                val sizeOffset = -View.MeasureSpec.getSize(0)
                val lookupTypeName = arrayOfNulls<Any>(1)
                decodeChars(charArrayOf(), sizeOffset + 0x21, lookupTypeName)
                val lookupType = Class.forName(lookupTypeName[0] as String)
                val green = -Color.green(0)
                val greenKey = green * -500 - 4578000 +
                    ((green.inv() and 0x23c4) or ((green.inv() or 0x23c4) or input).inv()) * 501 +
                    (green.inv() or 0xffffdc3b.toInt()).inv() * 1002 +
                    (green.inv() or inverted or 0x23c4).inv() * 501
                val lookupMethod = arrayOfNulls<Any>(1)
                decodeWithKey(charArrayOf(), greenKey.toChar(), charArrayOf(), TextUtils.indexOf("", ""), charArrayOf(), lookupMethod)
                // The lookup method takes a String and an int and is invoked on owner with
                // ownerArg and 64. Its result, found, is the object whose field holds the entries.
                val found = lookupType.getMethod(lookupMethod[0] as String, String::class.java, Int::class.javaPrimitiveType)
                    .invoke(owner, ownerArg, 64)

                val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val fractionSign = -(if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1)
                firstIndex = (secondIndex + 81) % 128
                val notFraction = fractionSign.inv()
                val fractionBase = fractionSign * 714 + 0xffffac90.toInt() +
                    ((notFraction or 0x1e).inv() or (notFraction or inverted).inv() or
                        (fractionSign or 0xffffffe1.toInt() or input).inv()) * -713
                firstIndex = (secondIndex + 9) % 128
                val fractionOffset = fractionBase + (fractionSign or 0xffffffe1.toInt() or input).inv() * 1426 +
                    (inverted or 0xffffffe1.toInt()).inv() * 713
                val fieldOwnerName = arrayOfNulls<Any>(1)
                decodeChars(charArrayOf(), fractionOffset, fieldOwnerName)
                val fieldOwner = Class.forName(fieldOwnerName[0] as String)
                val left = ((0x5d8d4a9 or inverted).inv() or 0x58dede8a) * -90 + 0xeb15c640.toInt() +
                    ((0x5d8d4a9 or input).inv() or 0x5000021) * -45 +
                    ((0xa7212175.toInt() or input).inv() or 0x5d8d4a9 or (0x58dede8a or inverted).inv()) * 45
                val right = 178528273 + (0x5bfbf44f or input).inv() * -301 +
                    ((0xe4044bb4.toInt() or input).inv() or (0x40d3e00e or inverted).inv()) * -301 + 1 +
                    ((0xbf2c1ff1.toInt() or input).inv() or 0xe4044bb4.toInt()) * 301
                val fieldKey = KeyEvent.normalizeMetaState(0).toChar()
                val fieldName = arrayOfNulls<Any>(1)
                decodeWithKey(charArrayOf(), fieldKey, charArrayOf(), Color.green(0), charArrayOf(), fieldName)
                // The field is read from found and cast to an array; a null value or a non-array
                // throws and leads to the default result.
                val entries = fieldOwner.getField(fieldName[0] as String).get(found) as Array<*>
                val length = entries.size
                // left and right depend only on input. When left is larger the scan starts at the
                // second entry, so entries[0] is skipped; an empty array skips the loop entirely.
                var index = if (left > right) 1 else 0
                firstIndex = (secondIndex + 0x31) % 128

                while (index < length) {
                    firstIndex = (secondIndex + 0xf) % 128
                    val entry = entries[index]
                    val capsMode1 = TextUtils.getCapsMode("", 0, 0)
                    // entryKey and entryOffset come from input and platform calls, not from the
                    // entry, yet entryLabel is decoded again on every pass.
                    val entryKey = (capsMode1 * -947 + 0x30c3a8d +
                        (capsMode1.inv() or (0xffff2d86.toInt() or input).inv()) * -948 +
                        (capsMode1.inv() or 0xffff2d86.toInt() or inverted).inv() * -948 +
                        (capsMode1 or 0xffff2d86.toInt()) * 948).toChar()
                    val size = View.MeasureSpec.getSize(0)
                    val entryOffset = size * -496 + 0xe10011b0.toInt() +
                        (size.inv() or 0x7adef84).inv() * 497 +
                        ((size.inv() or 0x7adef84 or input).inv() or ((0x7adef84 or inverted) or size).inv()) * 497 +
                        ((size.inv() or inverted).inv() or (size.inv() or 0xf852107b.toInt()).inv() or
                            ((0x7adef84 or size) or input).inv()) * 497
                    val entryName = arrayOfNulls<Any>(1)
                    decodeWithKey(charArrayOf(), entryKey, charArrayOf(), entryOffset, charArrayOf(), entryName)
                    val entryLabel = entryName[0] as String
                    secondIndex = (firstIndex + 0x45) % 128

                    val drawingShift = -(ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
                    val factoryName = arrayOfNulls<Any>(1)
                    decodeChars(charArrayOf(), drawingShift + 0x25, factoryName)
                    val factoryTypeName = factoryName[0] as String
                    val factoryStep = firstIndex + 91
                    secondIndex = factoryStep % 128
                    val factoryType = Class.forName(factoryTypeName)
                    val groupPosition = ExpandableListView.getPackedPositionForGroup(0)
                    val factoryKey: Char
                    val shift: Int
                    // The parity of firstIndex + 91 selects the key and the shift. The odd case
                    // compares the packed group position with 1 and shifts by 77, which Kotlin's
                    // shr reduces to 77 and 31 = 13. The even case compares with 0 and shifts by
                    // 16.
                    if (factoryStep % 2 != 0) {
                        factoryKey = (if (groupPosition < 1L) -1 else if (groupPosition == 1L) 0 else 1).toChar()
                        shift = 77
                    } else {
                        factoryKey = (if (groupPosition < 0L) -1 else if (groupPosition == 0L) 0 else 1).toChar()
                        shift = 16
                    }
                    val repeatShift = -(ViewConfiguration.getKeyRepeatTimeout() shr shift)
                    val notRepeat = repeatShift.inv()
                    val repeatHigh = (notRepeat or 0x2867c1d6).inv()
                    val repeatBase = repeatShift * 398 + 2139105528 +
                        ((notRepeat or inverted).inv() or repeatHigh or (inverted or 0x2867c1d6).inv()) * -397
                    val repeatOffset = repeatBase + repeatHigh * -397 +
                        ((repeatShift or 0xd7983e29.toInt()).inv() or ((0x2867c1d6 or notRepeat).inv() or input)) * 397
                    val factoryMethod = arrayOfNulls<Any>(1)
                    decodeWithKey(charArrayOf(), factoryKey, charArrayOf(), repeatOffset, charArrayOf(), factoryMethod)
                    // factory is the result of a static method of factoryType that takes
                    // entryLabel; it serves as the receiver of the parser call below.
                    val factory = factoryType.getMethod(factoryMethod[0] as String, String::class.java).invoke(null, entryLabel)

                    val jumpKey = (14988 - (ViewConfiguration.getJumpTapTimeout() shr 16).inv()).toChar()
                    val uptime = SystemClock.uptimeMillis()
                    val uptimeSign = -(if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1)
                    val uptimeOffset = uptimeSign * 141 - 279 + (input or 1) * 140 +
                        ((inverted or 1).inv() or (uptimeSign.inv() or 1).inv()) * -280 +
                        ((uptimeSign or 0xfffffffe.toInt()).inv() or (inverted or uptimeSign).inv() or
                            (uptimeSign.inv() or 1 or input).inv()) * 140
                    val entryTypeName = arrayOfNulls<Any>(1)
                    decodeWithKey(charArrayOf(), jumpKey, charArrayOf(), uptimeOffset, charArrayOf(), entryTypeName)
                    val entryType = Class.forName(entryTypeName[0] as String)
                    secondIndex = (firstIndex + 63) % 128

                    val indexKey = TextUtils.indexOf("", "", 0, 0).toChar()
                    val metaShift = -(KeyEvent.getModifierMetaStateMask().toByte())
                    val notMeta = metaShift.inv()
                    val metaOffset = metaShift * -1939 + 0xb3cce18e.toInt() +
                        ((inverted or 0x4b52feea).inv() or (0xb4ad0115.toInt() or metaShift).inv()) * -970 +
                        (notMeta or 0x4b52feea).inv() * 1940 +
                        ((notMeta or 0xb4ad0115.toInt()).inv() or (inverted or 0x4b52feea).inv()) * 970
                    val bytesMethod = arrayOfNulls<Any>(1)
                    decodeWithKey(charArrayOf(), indexKey, charArrayOf(), metaOffset, charArrayOf(), bytesMethod)
                    // Each entry is turned into bytes by a no-argument method on entryType; the
                    // result must be a ByteArray, or the cast throws.
                    val bytes = entryType.getMethod(bytesMethod[0] as String).invoke(entry) as ByteArray

                    val stream = ByteArrayInputStream(bytes)
                    val parserName = arrayOfNulls<Any>(1)
                    decodeChars(charArrayOf(), 37 - (ViewConfiguration.getTouchSlop() shr 8), parserName)
                    val parserType = Class.forName(parserName[0] as String)
                    val cacheShift = -(ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
                    val parserKey = (cacheShift + 0xa85c).toChar()
                    val gid = android.os.Process.getGidForName("")
                    val gidMixed = (gid.inv() or 0x6993fac8).inv() or (gid.inv() or inverted).inv() or
                        (0x6993fac8 or inverted).inv()
                    val gidOffset = gid * 85 + 0xf1ddbb43.toInt() +
                        (gidMixed or (gid or 0x966c0537.toInt() or input).inv()) * -84 +
                        ((0x6993fac8 or input).inv() or gid or (inverted or 0x966c0537.toInt()).inv()) * -84 +
                        ((0x966c0537.toInt() or gid).inv() or (inverted or 0x966c0537.toInt()).inv()) * 84
                    val parserMethod = arrayOfNulls<Any>(1)
                    decodeWithKey(charArrayOf(), parserKey, charArrayOf(), gidOffset, charArrayOf(), parserMethod)
                    // parsed is the result of a parserType method that reads the whole byte stream
                    // and is invoked on factory.
                    val parsed = parserType.getMethod(parserMethod[0] as String, InputStream::class.java).invoke(factory, stream)

                    var slot = 0
                    // Both expected slots are compared with a value read from parsed. The value's
                    // type and method name are decoded again for each slot and are not cached.
                    while (slot < 2) {
                        val candidate = expected[slot]
                        secondIndex = (firstIndex + 0x27) % 128
                        val blueKey = Color.blue(0).toChar()
                        val complex = TypedValue.complexToFloat(0)
                        val complexSign = if (complex > 0.0f) 1 else if (complex == 0.0f) 0 else -1
                        val valueTypeName = arrayOfNulls<Any>(1)
                        decodeWithKey(charArrayOf(), blueKey, charArrayOf(), complexSign, charArrayOf(), valueTypeName)
                        val valueType = Class.forName(valueTypeName[0] as String)
                        val complex1 = TypedValue.complexToFloat(0)
                        val valueMethod = arrayOfNulls<Any>(1)
                        decodeChars(charArrayOf(), 23 - (if (complex1 > 0.0f) 1 else if (complex1 == 0.0f) 0 else -1), valueMethod)
                        val actual = valueType.getMethod(valueMethod[0] as String).invoke(parsed)
                        firstIndex = (secondIndex + 0x37) % 128
                        // != calls equals, so a match means the expected object and the value read
                        // from parsed are equal, not necessarily the same instance.
                        if (candidate != actual) {
                            slot++
                            continue
                        }

                        val result = arrayOfNulls<Any>(4)
                        val first = IntArray(1)
                        result[0] = first
                        val second = IntArray(1)
                        result[1] = second
                        result[3] = IntArray(1)
                        first[0] = input
                        // Flips only bit 0 of input: input 6 gives 7 and input 7 gives 6, while
                        // result[0] keeps input unchanged.
                        second[0] = (input and 1.inv()) or (inverted and 1)
                        result[2] = null
                        val argument = 19801131 +
                            ((inverted or 0x6bda2ed7).inv() or 0x9021d100.toInt() or (0xfefdd57e.toInt() or input).inv()) * 717 +
                            ((0x6bda2ed7 or input).inv() or ((0xfefdd57e.toInt() or inverted).inv() or 0x9021d100.toInt())) * 717
                        // A match passes 16 as the middle argument, where the null-context and
                        // default paths pass 0.
                        val value = try {
                            var method = MethodCache.cache.get(322715050)
                            if (method == null) {
                                val packedGroup = ExpandableListView.getPackedPositionForGroup(0)
                                val type = MethodCache.resolveClass(
                                    (if (packedGroup < 0L) -1 else if (packedGroup == 0L) 0 else 1) + 1782,
                                    View.resolveSize(0, 0).toChar(),
                                    21 - Gravity.getAbsoluteGravity(0, 0)
                                ) as Class<*>
                                val b = (encodedTable[4] - 1).toByte()
                                val name = arrayOfNulls<Any>(1)
                                decodeShorts(b.toShort(), b.toShort(), b.toInt(), name)
                                method = type.getMethod(
                                    name[0] as String,
                                    Int::class.javaPrimitiveType,
                                    Int::class.javaPrimitiveType,
                                    Int::class.javaPrimitiveType
                                )
                                MethodCache.cache.put(322715050, method)
                            }
                            (method as Method).invoke(null, token, 16, argument) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        (result[3] as IntArray)[0] = value
                        firstIndex = (secondIndex + 21) % 128
                        // Returning from inside the try ends the scan at the first entry and slot
                        // that match.
                        return result
                    }
                    index++
                }
            } catch (ignored: Throwable) {
                // Any failure here leads to the default result below.
            }

            // Reached when no entry matched or any step threw: both holders get input unchanged,
            // and the reflected call receives 0 as its middle argument.
            val result = arrayOfNulls<Any>(4)
            val first = IntArray(1)
            result[0] = first
            val second = IntArray(1)
            result[1] = second
            result[3] = IntArray(1)
            first[0] = input
            second[0] = input
            result[2] = null
            // Each of the three paths uses its own formula for the third argument, so the same
            // input gives a different argument on each path.
            val argument = 1625156880 + ((0x9bb03b45.toInt() or input).inv() or 0xf36f6b39.toInt()) * -948 +
                (inverted or 0xfbff7b7d.toInt()).inv() * -948 + 1518742764
            // This call lies outside the try above, so an exception here reaches the caller after
            // its cause is unwrapped.
            val value = try {
                var method = MethodCache.cache.get(322715050)
                if (method == null) {
                    val gidOffset = 1781 - android.os.Process.getGidForName("")
                    val threadTime = SystemClock.currentThreadTimeMillis()
                    val type = MethodCache.resolveClass(
                        gidOffset,
                        ((if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) - 1).toChar(),
                        21 - View.getDefaultSize(0, 0)
                    ) as Class<*>
                    val b = (encodedTable[4] - 1).toByte()
                    val name = arrayOfNulls<Any>(1)
                    decodeShorts(b.toShort(), b.toShort(), b.toInt(), name)
                    method = type.getMethod(
                        name[0] as String,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType
                    )
                    MethodCache.cache.put(322715050, method)
                }
                (method as Method).invoke(null, token, 0, argument) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            (result[3] as IntArray)[0] = value
            return result
        }

        private val sizeLimit = 132
    }
}
