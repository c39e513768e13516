// Part of the CameraX stand-in (see VideoCapture.kt): writes a real, tiny MP4 in place of the camera's
// encoder: one 16x16 grey H.264 (Baseline) picture, coded as a single raw I_PCM macroblock, shown for
// the whole recorded duration.
package androidx.camera.core

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File

internal object StandInMp4 {
    private const val SIZE = 16
    private const val TIMESCALE = 1000

    fun write(file: File, durationMs: Long) {
        val sps = nal(0x67, Bits().apply {
            bits(66, 8); bits(0xC0, 8); bits(10, 8) // Baseline, constraint_set0/1, level 1.0
            ue(0); ue(0); ue(2); ue(1); bit(0)      // sps id, log2_max_frame_num-4, poc type 2, 1 ref, no gaps
            ue(0); ue(0); bit(1); bit(1); bit(0); bit(0) // 1x1 macroblocks, frames only, 8x8 inference, no crop, no VUI
        })
        val pps = nal(0x68, Bits().apply {
            ue(0); ue(0); bit(0); bit(0); ue(0); ue(0); ue(0) // ids, CAVLC, 1 slice group, 1 ref each
            bit(0); bits(0, 2); se(0); se(0); se(0)           // no weighted prediction, qp/qs/chroma offsets 0
            bit(1); bit(0); bit(0)                            // deblocking control present, no constrained intra/redundant
        })
        val idr = nal(0x65, Bits().apply {
            ue(0); ue(7); ue(0); bits(0, 4); ue(0) // first mb, I slice, pps, frame_num, idr_pic_id
            bit(0); bit(0); se(0); ue(1)           // ref pic marking, qp delta 0, deblocking off
            ue(25); align()                         // mb_type I_PCM, then the raw samples
            repeat(SIZE * SIZE * 3 / 2) { bits(0x80, 8) }
        })
        val sample = u32(idr.size) + idr
        val ftyp = box("ftyp", "isom".toByteArray() + u32(0x200) + "isomiso2avc1mp41".toByteArray())
        val duration = durationMs.toInt()
        val matrix = intArrayOf(0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000).fold(ByteArray(0)) { a, v -> a + u32(v) }
        val avcC = box("avcC", byteArrayOf(1, 66, 0xC0.toByte(), 10, 0xFF.toByte(), 0xE1.toByte()) +
                u16(sps.size) + sps + byteArrayOf(1) + u16(pps.size) + pps)
        val avc1 = box("avc1", ByteArray(6) + u16(1) + ByteArray(16) + u16(SIZE) + u16(SIZE) +
                u32(0x480000) + u32(0x480000) + u32(0) + u16(1) + ByteArray(32) + u16(0x18) + u16(0xFFFF) + avcC)
        val stbl = box("stbl",
            full("stsd", 0, u32(1) + avc1),
            full("stts", 0, u32(1) + u32(1) + u32(duration)),
            full("stsc", 0, u32(1) + u32(1) + u32(1) + u32(1)),
            full("stsz", 0, u32(0) + u32(1) + u32(sample.size)),
            full("stco", 0, u32(1) + u32(ftyp.size + 8)))
        val minf = box("minf",
            full("vmhd", 1, ByteArray(8)),
            box("dinf", full("dref", 0, u32(1) + full("url ", 1, ByteArray(0)))),
            stbl)
        val mdia = box("mdia",
            full("mdhd", 0, u32(0) + u32(0) + u32(TIMESCALE) + u32(duration) + u16(0x55C4) + u16(0)),
            full("hdlr", 0, u32(0) + "vide".toByteArray() + ByteArray(12) + "VideoHandler\u0000".toByteArray()),
            minf)
        val trak = box("trak",
            full("tkhd", 3, u32(0) + u32(0) + u32(1) + u32(0) + u32(duration) + ByteArray(16) + matrix +
                    u32(SIZE shl 16) + u32(SIZE shl 16)),
            mdia)
        val moov = box("moov",
            full("mvhd", 0, u32(0) + u32(0) + u32(TIMESCALE) + u32(duration) + u32(0x10000) + u16(0x100) +
                    ByteArray(10) + matrix + ByteArray(24) + u32(2)),
            trak)
        file.parentFile?.mkdirs()
        file.writeBytes(ftyp + box("mdat", sample) + moov)
    }

    private fun u32(v: Int) = ByteArrayOutputStream().also { DataOutputStream(it).writeInt(v) }.toByteArray()

    private fun u16(v: Int) = byteArrayOf((v shr 8).toByte(), v.toByte())

    private fun box(type: String, vararg parts: ByteArray): ByteArray {
        val body = parts.fold(ByteArray(0)) { a, p -> a + p }
        return u32(body.size + 8) + type.toByteArray() + body
    }

    private fun full(type: String, flags: Int, body: ByteArray) = box(type, u32(flags), body)

    /** A NAL unit: header byte, then the payload with start-code emulation prevented. */
    private fun nal(header: Int, payload: Bits): ByteArray {
        val out = ByteArrayOutputStream().apply { write(header) }
        var zeros = 0
        for (b in payload.finish()) {
            val v = b.toInt() and 0xFF
            if (zeros >= 2 && v <= 3) { out.write(3); zeros = 0 }
            out.write(v)
            zeros = if (v == 0) zeros + 1 else 0
        }
        return out.toByteArray()
    }

    /** An RBSP bit writer with Exp-Golomb codes. */
    private class Bits {
        private val out = ByteArrayOutputStream()
        private var current = 0
        private var count = 0

        fun bit(b: Int) {
            current = (current shl 1) or (b and 1)
            if (++count == 8) { out.write(current); current = 0; count = 0 }
        }

        fun bits(v: Int, n: Int) {
            for (i in n - 1 downTo 0) bit(v shr i)
        }

        fun ue(v: Int) {
            val n = 32 - Integer.numberOfLeadingZeros(v + 1)
            bits(0, n - 1); bits(v + 1, n)
        }

        fun se(v: Int) = ue(if (v > 0) 2 * v - 1 else -2 * v)

        fun align() {
            while (count != 0) bit(0)
        }

        fun finish(): ByteArray {
            bit(1); align()
            return out.toByteArray()
        }
    }
}
